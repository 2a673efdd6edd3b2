/*
 * Checks one round trip from the login screen. Setup grants location and marks the notification
 * screen viewed so the gate lands on log in. The help link must then navigate to the help
 * destination, whose web view must have loaded a page on the help site with its host shown in a
 * text field. The close button must return to log in.
 */
package com.jalnolor.m.singleactivityarch.ui.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.jalnolor.PrefKey;
import com.jalnolor.m.R;
import com.jalnolor.m.Tools;
import com.jalnolor.m.singleactivityarch.MainActivity;
import com.jalnolor.m.singleactivityarch.ui.login.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The login screen's help link opens the help page and its close button leads back. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    @Test
    public void helpLinkOpensTheHelpPageAndCloseReturnsToLogIn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Tools.setBooleanPreference(app, PrefKey.NOTIFICATION_SCREEN_VIEWED.getKey(), true);
        // setup() runs create through resume, so the gate's navigation has already happened when
        // the host is read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainActivityNavHost);
        NavController nav = host.getNavController();
        ((LoginFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).getBinding().helpLink.performClick();
        // Navigation is committed on the main looper, so the looper is idled before the
        // destination is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.helpFragment, nav.getCurrentDestination().getId());

        HelpFragment help = (HelpFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // getLastLoadedUrl reports the last loadUrl call on the shadow WebView, and only the URL
        // prefix is checked.
        assertTrue(shadowOf(help.getBinding().webView).getLastLoadedUrl().startsWith("https://help.example/"));
        assertEquals("help.example", help.getBinding().hostText.getText().toString());
        help.getBinding().navigationButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.loginFragment, nav.getCurrentDestination().getId());
    }
}
