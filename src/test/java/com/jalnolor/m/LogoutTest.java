/*
 * Logs in through AuthApiKt.login against the fake server, saves the ids and opens Home, then
 * confirms the logout dialog from the drawer. It checks that the server no longer accepts the
 * saved token, that the token is gone from preferences, and that Home finishes and starts
 * MainActivity with CLEAR_TOP.
 */
package com.jalnolor.m;

import static com.jalnolor.server.ServerRule.awaitToast;
import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.jalnolor.AuthApiKt;
import com.jalnolor.PrefKey;
import com.jalnolor.m.singleactivityarch.MainActivity;
import com.jalnolor.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Logging out from the drawer of Home. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The preferences file the login writes the token into; mode 0 is private.
     */
    private final SharedPreferences prefs = app.getSharedPreferences(PrefKey.FILE.getKey(), 0);

    @Test
    public void logOutEndsTheSessionAndGoesBackToTheStart() throws InterruptedException {
        AuthApiKt.login(app, "dana.reyes@example.com", "Nurse#2024", null);
        // Login is asynchronous, so this waits until a non-empty token is saved; the token is kept
        // so the server can be asked about it after logout.
        pump(() -> !prefs.getString(PrefKey.AUTH_TOKEN.getKey(), "").isEmpty());
        String token = prefs.getString(PrefKey.AUTH_TOKEN.getKey(), "");
        Tools.saveInt(app, PrefKey.UID.getKey(), 5021);
        Tools.saveInt(app, PrefKey.PID.getKey(), 3107);
        Home home = Robolectric.buildActivity(Home.class).setup().get();

        home.getNavBinding().detailLayout.performClick();
        // Clicking the detail row opens a confirmation dialog, and its positive button confirms
        // the logout.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast(app.getString(R.string.logout_successful));

        assertFalse(server.store().authorized(token));
        assertFalse(prefs.contains(PrefKey.AUTH_TOKEN.getKey()));
        assertTrue(home.isFinishing());
        Intent next = shadowOf(home).getNextStartedActivity();
        // Home may start other activities before MainActivity, so the loop skips them; if none
        // matches, next ends as null and the flag check throws.
        while (next != null && !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(home).getNextStartedActivity();
        }
        // The mask tests only the CLEAR_TOP bit, so other flags may also be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
