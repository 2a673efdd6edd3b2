/*
 * Checks the referral screen that Home's drawer opens: the link fetched from the server, each
 * share button's intent and the clipboard, and what is left when the fetch fails. setUp logs in
 * and readies the Facebook SDK so it makes no network calls. fromDrawer returns the intent the
 * drawer starts. tap clicks a button found by its exact text and returns the activity that click
 * started.
 */
package com.jalnolor.m;

import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.TextView;

import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;
import com.jalnolor.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Refer a friend: the drawer's Refer row opens the screen that shares the nurse's referral link (PROFILE section=myReferralLink). */
@RunWith(RobolectricTestRunner.class)
public class ReferTest {
    /**
     * The link the logged-in user's referral fetch yields; the shown text, both share intents and
     * the clipboard are compared to it.
     */
    private static final String LINK = "https://portal.example.com/refer?ref=5021";

    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server.logIn(app);
        // Nothing of the Facebook SDK leaves for the network: its background fetches (app settings, gatekeepers) never
        // run, and it logs no app events.
        FacebookSdk.setExecutor(task -> { });
        FacebookSdk.setAutoLogAppEventsEnabled(false);
        // What Android does when the app is installed and starts, and Robolectric doesn't: it grants the manifest's
        // INTERNET permission and starts the manifest's providers, the SDK's init provider among them.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        Robolectric.buildContentProvider(FacebookInitProvider.class).create();
    }

    /** The intent with which the Refer row of Home's open drawer starts the refer screen. */
    private Intent fromDrawer() {
        Home home = server.openHome().get();
        home.openMenu();
        // Clicks the drawer's bottom container, which holds the Refer row.
        home.getNavBinding().bottomContainer.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        while (!ReferActivity.class.getName().equals(next.getComponent().getClassName())) next = shadowOf(home).getNextStartedActivity();
        return next;
    }

    /** Taps the button with this text; the intent it started, if any. */
    private static Intent tap(Activity screen, String button) {
        // Walks every TextView in the window and clicks the first whose text equals the label;
        // contentEquals compares the CharSequence without building a String.
        for (TextView view : HomeTest.texts(screen.getWindow().getDecorView())) {
            if (button.contentEquals(view.getText())) {
                view.performClick();
                // Returns null when the click started nothing.
                return shadowOf(screen).getNextStartedActivity();
            }
        }
        // Fails the test with the label that was looked for.
        throw new AssertionError("No \"" + button + "\" shown");
    }

    @Test
    public void referScreenSharesTheLinkTheStandInGave() throws InterruptedException {
        ReferActivity refer = Robolectric.buildActivity(ReferActivity.class, fromDrawer()).setup().get();
        TextView link = refer.findViewById(R.id.referral_text);
        // Waits until the fetched link replaces the layout's text.
        pump(() -> LINK.contentEquals(link.getText()));
        assertEquals(LINK, link.getText().toString());

        // Email and text message both start ACTION_SEND with the link inside EXTRA_TEXT;
        // Robolectric only records the intents.
        Intent email = tap(refer, "Invite by email");
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains(LINK));
        Intent sms = tap(refer, "Invite by text message");
        assertEquals(Intent.ACTION_SEND, sms.getAction());
        assertTrue(sms.getStringExtra(Intent.EXTRA_TEXT).contains(LINK));
        tap(refer, "Copy link");
        // Copy link puts the link as the clipboard's first item.
        assertEquals(LINK, app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(FacebookActivity.class.getName(), tap(refer, "Share on Facebook").getComponent().getClassName());
        assertEquals(PastInvitesActivity.class.getName(), tap(refer, "Past invites").getComponent().getClassName());
    }

    /** A failed fetch is ignored: the screen keeps its layout's text where the link would be. */
    @Test
    public void unfetchedLinkLeavesTheLayoutsText() throws InterruptedException {
        // The drawer intent is captured while the server still runs, so only the refer screen's
        // own fetch meets the stopped server.
        Intent intent = fromDrawer();
        server.stop();
        ReferActivity refer = Robolectric.buildActivity(ReferActivity.class, intent).setup().get();
        // The refused connection's error comes back within milliseconds; a second of the main loop lets it in.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // "Referral link" is the text the layout gives this view before any fetch.
        assertEquals("Referral link", ((TextView) refer.findViewById(R.id.referral_text)).getText().toString());
    }
}
