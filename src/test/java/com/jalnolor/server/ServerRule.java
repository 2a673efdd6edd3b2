package com.jalnolor.server;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.firebase.provider.FirebaseInitProvider;
import com.jalnolor.ApiEndpoint;
import com.jalnolor.FormPostRequest;
import com.jalnolor.PrefKey;
import com.jalnolor.m.Global;
import com.jalnolor.m.Home;
import com.jalnolor.m.Tools;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Starts the server stand-in for each test and points the app at it; pump() runs the main looper until the replies are in. */
public class ServerRule extends ExternalResource {
    /** What Tools.parseError says of a request that finds no server. */
    public static final String NO_CONNECTION = "No internet connection. Please check your connection and try again.";
    private StubServer server;
    private final List<ActivityController<Home>> homes = new ArrayList<>();

    @Override
    protected void before() throws Exception {
        server = StubServer.start(0);
        System.setProperty("jalnolor.server", "http://127.0.0.1:" + server.port() + "/");
        startFirebase();
        // A new process reads FileProvider's roots afresh; each test's app has its own folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * What Android does as it starts the app and Robolectric doesn't: it starts the manifest's providers, Firebase's among them,
     * which sets up FirebaseApp. Crashlytics then hands uncaught exceptions on to the handler the process had before it; the
     * JVM has none, so it gets the JVM's last resort, which prints them.
     */
    public static void startFirebase() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
    }

    @Override
    protected void after() {
        for (ActivityController<Home> home : homes) if (!home.get().isDestroyed()) home.pause().stop().destroy();
        server.stop();
    }

    public Store store() {
        return server.store();
    }

    /** The seed nurse's shift with this reqdid as the stand-in holds it; null when she has none. */
    public JsonObject myShift(String reqdid) {
        for (JsonElement e : store().myShifts()) if (reqdid.equals(e.getAsJsonObject().get("reqdid").getAsString())) return e.getAsJsonObject();
        return null;
    }

    public void stop() {
        server.stop();
    }

    /** Logs the seed nurse in as the login screen leaves her: the token, uid and pid in the prefs. */
    public void logIn(Context app) throws Exception {
        logIn(app, store().account());
    }

    /** Logs in the seed's account (the seed nurse, or the new hire) as the login screen leaves her. */
    public void logIn(Context app, JsonObject account) throws Exception {
        RequestQueue queue = Volley.newRequestQueue(app);
        AtomicReference<String> reply = new AtomicReference<>();
        queue.add(new FormPostRequest(app, Request.Method.POST, Global.getBaseUrl() + ApiEndpoint.JWT_LOGIN.getPath(),
                Map.of("email", account.get("email").getAsString(), "password", account.get("password").getAsString()), reply::set, error -> reply.set("{}")));
        pump(() -> reply.get() != null);
        queue.stop();
        Tools.putStringPref(app, PrefKey.AUTH_TOKEN.getKey(), new JSONObject(reply.get()).getJSONObject("data").getString("cookievalue"));
        Tools.saveInt(app, PrefKey.UID.getKey(), account.get("uid").getAsInt());
        Tools.saveInt(app, PrefKey.PID.getKey(), account.get("pid").getAsInt());
    }

    /** Home as the activation gate opens it for a nurse who has made her PIN; closed after the test. */
    public ActivityController<Home> openHome() {
        Tools.setBooleanPreference(RuntimeEnvironment.getApplication(), PrefKey.PIN_CREATED.getKey(), true);
        ActivityController<Home> home = Robolectric.buildActivity(Home.class).setup();
        homes.add(home);
        return home;
    }

    /** Marks the seed nurse's shift of the next day (7001) confirmed, so Home opens no popup asking her to confirm it. */
    public void confirmShiftOfTheNextDay() {
        store().myShifts().get(0).getAsJsonObject().addProperty("confirmed", "Yes");
    }

    /** The screen a new Home opens from its HOME reply; Home started it for a result, so it is taken off both started lists. */
    public Intent openedByHome() throws InterruptedException {
        Home home = openHome().get();
        pump(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        shadowOf(home).clearNextStartedActivities();
        return next;
    }

    /** Runs the main looper until a toast with this text has been shown; fails if none is. */
    public static void awaitToast(String text) throws InterruptedException {
        pump(() -> ShadowToast.showedToast(text));
        assertTrue(text, ShadowToast.showedToast(text));
    }

    /** The message of the latest dialog shown, or null. */
    public static String latestDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    public static void pump(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }
}
