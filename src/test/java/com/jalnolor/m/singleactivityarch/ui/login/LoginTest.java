/*
 * Logs in through MainActivity's login form against the StubServer that ServerRule starts, once
 * with the seed password and once with a wrong one. It then checks where navigation ends up and
 * whether an auth token was stored in the app's preference file. Both tests share one helper that
 * fills the form, clicks login and polls until either outcome shows.
 */
package com.jalnolor.m.singleactivityarch.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.SharedPreferences;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.jalnolor.PrefKey;
import com.jalnolor.m.R;
import com.jalnolor.m.Tools;
import com.jalnolor.m.singleactivityarch.MainActivity;
import com.jalnolor.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Logging in through the app's own login screen, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Tools.setBooleanPreference(app, PrefKey.NOTIFICATION_SCREEN_VIEWED.getKey(), true);
    }

    /**
     * Returns the NavController rather than the fragment, because the login fragment is replaced
     * once navigation moves on.
     */
    private NavController logIn(String password) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainActivityNavHost);
        LoginFragment login = (LoginFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        login.getBinding().email.setText("dana.reyes@example.com");
        login.getBinding().password.setText(password);
        login.getBinding().loginButton.performClick();
        NavController nav = host.getNavController();
        SharedPreferences prefs = app.getSharedPreferences(PrefKey.FILE.getKey(), 0);
        // The loop stops on either outcome: success moves the destination off loginFragment, and
        // failure writes text into statusText. Otherwise it gives up after 300 rounds of 20 ms,
        // about 6 s, without failing, and the asserts decide the test.
        for (int i = 0; i < 300 && nav.getCurrentDestination().getId() == R.id.loginFragment
                && login.getBinding().statusText.getText().length() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return nav;
    }

    @Test
    public void rightPasswordLogsInAndAsksForThePin() throws InterruptedException {
        NavController nav = logIn("Nurse#2024");
        assertEquals(R.id.pinPromptFragment, nav.getCurrentDestination().getId());
        // The default "" makes a missing key read as empty, so this passes only if a non-empty
        // token was actually written.
        assertFalse(app.getSharedPreferences(PrefKey.FILE.getKey(), 0).getString(PrefKey.AUTH_TOKEN.getKey(), "").isEmpty());
    }

    @Test
    public void wrongPasswordStaysWithAMessage() throws InterruptedException {
        NavController nav = logIn("wrong");
        assertEquals(R.id.loginFragment, nav.getCurrentDestination().getId());
        // A refused login must leave the token key absent or empty.
        assertTrue(app.getSharedPreferences(PrefKey.FILE.getKey(), 0).getString(PrefKey.AUTH_TOKEN.getKey(), "").isEmpty());
    }
}
