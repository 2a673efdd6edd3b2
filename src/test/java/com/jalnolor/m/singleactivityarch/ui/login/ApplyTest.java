/*
 * Drives MainActivity's login screen for an account whose status is Applicant, against the
 * StubServer that ServerRule starts, then polls the main looper until the apply prompt dialog
 * shows. It then accepts that prompt and checks two things: WebBrowser is started with the
 * portal's continue-apply URL, and the navigation graph stays on the login destination.
 * Robolectric does not launch started activities itself, so the test builds WebBrowser from the
 * captured intent.
 */
package com.jalnolor.m.singleactivityarch.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import androidx.navigation.fragment.NavHostFragment;

import com.jalnolor.ApiUrls;
import com.jalnolor.PrefKey;
import com.jalnolor.m.R;
import com.jalnolor.m.Tools;
import com.jalnolor.m.WebBrowser;
import com.jalnolor.m.singleactivityarch.MainActivity;
import com.jalnolor.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** An applicant who logs in is offered to continue the application, which opens in the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class ApplyTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        // This runs before every test, so the permission and the preference are already set when
        // the test builds MainActivity.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Tools.setBooleanPreference(app, PrefKey.NOTIFICATION_SCREEN_VIEWED.getKey(), true);
    }

    @Test
    public void applicantContinuesTheApplicationInTheBrowser() throws InterruptedException {
        // The store is changed before login, so the account the server replies with during login
        // carries this status.
        server.store().account().addProperty("status", "Applicant");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainActivityNavHost);
        LoginFragment login = (LoginFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        login.getBinding().email.setText("dana.reyes@example.com");
        login.getBinding().password.setText("Nurse#2024");
        login.getBinding().loginButton.performClick();
        AlertDialog prompt = null;
        // Runs at most 300 rounds of idling the main looper and sleeping 20 ms, about 6 s in all.
        // The sleep gives the network reply time to arrive off the main thread. Matching the
        // message text means another dialog is never taken for the prompt. If the prompt never
        // shows, prompt stays null and the click below throws NullPointerException.
        for (int i = 0; i < 300 && prompt == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            if (latest != null && latest.isShowing() && app.getString(R.string.apply_prompt_message).contentEquals(shadowOf(latest).getMessage())) {
                prompt = latest;
            }
        }
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // getNextStartedActivity removes the intent it returns, so a later call sees only
        // activities started after this one.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebBrowser.class.getName(), browser.getComponent().getClassName());
        WebBrowser page = Robolectric.buildActivity(WebBrowser.class, browser).setup().get();
        WebView web = page.findViewById(R.id.partner_web_view);
        assertEquals(ApiUrls.Companion.getPortalRoot() + "/apply/career.html?continue_apply=true", shadowOf(web).getLastLoadedUrl());
        // Accepting the prompt starts the browser without navigating, so login is still the
        // current destination.
        assertEquals(R.id.loginFragment, host.getNavController().getCurrentDestination().getId());
    }
}
