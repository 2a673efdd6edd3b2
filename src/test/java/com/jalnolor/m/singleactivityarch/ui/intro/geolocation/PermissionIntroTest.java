/*
 * Walks the permission prompts a first start shows. Nothing is granted in setup, so MainActivity
 * opens on the location prompt. answerLocationPrompt taps Allow, takes the permission request the
 * activity made, answers every requested permission with the same result and delivers that back.
 * Tests then read the navigation destination and the NOTIFICATION_SCREEN_VIEWED preference.
 * Granting leads through the notification prompt to log in, while denying keeps the location
 * prompt.
 */
package com.jalnolor.m.singleactivityarch.ui.intro.geolocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.jalnolor.PrefKey;
import com.jalnolor.m.R;
import com.jalnolor.m.Tools;
import com.jalnolor.m.singleactivityarch.MainActivity;
import com.jalnolor.m.singleactivityarch.ui.intro.notifications.NotificationPromptFragment;
import com.jalnolor.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** The location and notification prompts a first start shows before log in. */
@RunWith(RobolectricTestRunner.class)
public class PermissionIntroTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private NavHostFragment host;

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainActivityNavHost);
    }

    /** Taps Allow on the location prompt and answers the system's permission dialog. */
    private NavController answerLocationPrompt(int answer) {
        GeoLocationPromptFragment prompt = (GeoLocationPromptFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        prompt.getBinding().positiveButton.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Holds one result per requested permission, all the same; for example, two requested
        // permissions answered GRANTED give {GRANTED, GRANTED}.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, answer);
        // Delivering results alone does not change what permission checks report, so a grant is
        // also applied to the shadow application; a denial needs nothing, since nothing was
        // granted.
        if (answer == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(request.requestedPermissions);
        // The result is passed to the activity directly because no system dialog runs here.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        ShadowLooper.idleMainLooper();
        return host.getNavController();
    }

    @Test
    public void allowedLocationLeadsThroughTheNotificationPromptToLogIn() throws InterruptedException {
        NavController nav = answerLocationPrompt(PackageManager.PERMISSION_GRANTED);
        assertEquals(R.id.notificationPromptFragment, nav.getCurrentDestination().getId());
        NotificationPromptFragment prompt = (NotificationPromptFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        prompt.getBinding().disableButton.performClick();
        // Up to 300 rounds of 20 ms, about 6 seconds, idling the main looper each round until log
        // in appears; the assertion after the loop fails if it never does.
        for (int i = 0; i < 300 && nav.getCurrentDestination().getId() != R.id.loginFragment; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(R.id.loginFragment, nav.getCurrentDestination().getId());
        // Declining notifications must still mark the notification screen viewed.
        assertTrue(Tools.getBooleanPref(app, PrefKey.NOTIFICATION_SCREEN_VIEWED.getKey(), false));
    }

    @Test
    public void deniedLocationStaysOnThePrompt() {
        NavController nav = answerLocationPrompt(PackageManager.PERMISSION_DENIED);
        assertEquals(R.id.geoLocationPromptFragment, nav.getCurrentDestination().getId());
        // A denial must not mark the notification screen viewed, because that screen was never
        // reached.
        assertFalse(Tools.getBooleanPref(app, PrefKey.NOTIFICATION_SCREEN_VIEWED.getKey(), false));
    }
}
