/*
 * Launches MainActivity through the app's launcher intent and reads which navigation destination
 * the start gate settles on. With no permission or preference set, the first start lands on the
 * location intro. With location granted and the notification screen marked viewed, it lands on log
 * in. With test-keys build tags, the activity stays on the main fragment behind a dialog that is
 * showing.
 */
package com.jalnolor.m.singleactivityarch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.jalnolor.PrefKey;
import com.jalnolor.m.R;
import com.jalnolor.m.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static ActivityController<MainActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Asserting the launcher component makes the test fail if the manifest launches a
        // different activity.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup();
    }

    private static int currentScreen(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.mainActivityNavHost);
        // The id comes from the NavHostFragment's controller, so it reflects the screen after
        // setup() has run the gate's navigation.
        return host.getNavController().getCurrentDestination().getId();
    }

    @Test
    public void firstStartPassesTheGateToTheLocationIntro() {
        // try-with-resources closes the controller when each test ends.
        try (ActivityController<MainActivity> controller = launch()) {
            assertEquals(R.id.geoLocationPromptFragment, currentScreen(controller.get()));
        }
    }

    @Test
    public void afterTheIntroTheGateLeadsToLogIn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Tools.setBooleanPreference(app, PrefKey.NOTIFICATION_SCREEN_VIEWED.getKey(), true);
        try (ActivityController<MainActivity> controller = launch()) {
            assertEquals(R.id.loginFragment, currentScreen(controller.get()));
        }
    }

    @Test
    public void rootedDeviceStaysBlockedAtTheGate() {
        // The build tags are the only change from the first test, so the dialog and the
        // main-fragment destination follow from the tags alone.
        ShadowBuild.setTags("test-keys");
        try (ActivityController<MainActivity> controller = launch()) {
            assertEquals(R.id.mainFragment, currentScreen(controller.get()));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            TextView message = dialog.findViewById(android.R.id.message);
            // Only the opening words of the message are checked, so the wording after that prefix
            // can change freely.
            assertTrue(message.getText().toString().startsWith("For security reasons"));
        }
    }
}
