/*
 * Runs under Robolectric with the ServerRule rule and a fresh Volley queue per test, stopped after
 * it. Volley hands its callbacks to the main looper, so await keeps idling that looper until a
 * reply is stored. logIn posts the form login; the first test saves the returned token in
 * preferences before sending the JSON request, and the second checks that a wrong password is
 * refused.
 */
package com.jalnolor;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalnolor.m.Global;
import com.jalnolor.server.ServerRule;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The app's form and JSON request classes against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private RequestQueue queue;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void newQueue() {
        queue = Volley.newRequestQueue(context);
    }

    @After
    public void stopQueue() {
        queue.stop();
    }

    /**
     * Polls up to 500 times, 20 ms apart (about 10 seconds), and returns null if nothing arrived.
     */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        for (int i = 0; i < 500 && result.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return result.get();
    }

    private JSONObject logIn(String password) throws Exception {
        Map<String, String> fields = new HashMap<>();
        fields.put("email", "dana.reyes@example.com");
        fields.put("password", password);
        AtomicReference<String> reply = new AtomicReference<>();
        queue.add(new FormPostRequest(context, Request.Method.POST, Global.getBaseUrl() + ApiEndpoint.JWT_LOGIN.getPath(),
                fields, reply::set, error -> reply.set("{\"code\":-1}")));
        return new JSONObject(await(reply));
    }

    @Test
    public void formLogInThenJsonConfigWithTheToken() throws Exception {
        JSONObject login = logIn("Nurse#2024");
        assertEquals(200, login.getInt("code"));
        // The token is read from data.cookievalue of the login reply.
        String token = login.getJSONObject("data").getString("cookievalue");
        // Saved with commit, synchronously, under the app's auth-token key before the next request
        // is queued.
        context.getSharedPreferences(PrefKey.FILE.getKey(), 0).edit().putString(PrefKey.AUTH_TOKEN.getKey(), token).commit();

        AtomicReference<JSONObject> reply = new AtomicReference<>();
        queue.add(new JsonPostRequest(context, Request.Method.POST, Global.getBaseUrl() + ApiEndpoint.CONFIG_CAT_PILOT_MARKET.getPath(),
                new JSONObject().put("pid", "3107").put("feature", "onboard"), reply::set, error -> reply.set(new JSONObject())));
        JSONObject config = await(reply);
        // The reply body is the assert message, so a failure shows what the server sent.
        assertEquals(config.toString(), 200, config.optInt("code"));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        // A wrong password has to come back as code 401.
        assertEquals(401, logIn("wrong").getInt("code"));
    }
}
