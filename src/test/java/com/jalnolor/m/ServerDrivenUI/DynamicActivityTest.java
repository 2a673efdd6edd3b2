/*
 * Robolectric tests that open DynamicActivity against the local server ServerRule starts for each
 * test, after the seed nurse has been logged in. Most tests open the welcome screen through
 * open(); one test first goes through Home's inbox. To find a view, the tests walk the window's
 * views for a TextView with exactly the given text, and a tap clicks that text's parent. Each test
 * checks both what the window shows and what the server's store recorded, through server.store().
 */
package com.jalnolor.m.ServerDrivenUI;

import static com.jalnolor.m.UploadDocumentTest.views;
import static com.jalnolor.server.ServerRule.latestDialogMessage;
import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnolor.ApiEndpoint;
import com.jalnolor.m.Global;
import com.jalnolor.m.Home;
import com.jalnolor.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Server-driven screens in DynamicActivity as the activation gate opens the welcome screen: a form posted by an Api action, the screen its reply names, Close, a popup; and the form an inbox row opens from Home. */
@RunWith(RobolectricTestRunner.class)
public class DynamicActivityTest {
    /**
     * A fresh server per test, so the tests' edits to server.store() do not carry over into later
     * tests.
     */
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so each screen request the activity makes is sent as the seed nurse.
     */
    @Before
    public void logIn() throws Exception {
        server.logIn(app);
    }

    /**
     * Set by open() and kept so that a test can recreate the same activity, as a rotation does.
     */
    private ActivityController<DynamicActivity> controller;

    private DynamicActivity open() throws InterruptedException {
        // apiPathArg holds the full URL the activity loads its screen from: the base URL followed
        // by the welcome screen's path.
        Intent intent = new Intent(app, DynamicActivity.class).putExtra("apiPathArg", Global.getBaseUrl() + ApiEndpoint.MOBILE_WELCOME_SCREEN.getPath());
        controller = Robolectric.buildActivity(DynamicActivity.class, intent).setup();
        DynamicActivity activity = controller.get();
        // Waits for either outcome because, with no screen to show, the activity finishes instead
        // of showing the welcome text. pump gives up after 500 rounds of 20 ms, about ten seconds,
        // so open returns even if neither happens.
        pump(() -> activity.isFinishing() || shown(activity, "Welcome to Jalnolor") != null);
        return activity;
    }

    private static View shown(DynamicActivity activity, String text) {
        return shown(activity.getWindow().getDecorView(), text);
    }

    /**
     * Returns the first match in the order views(root) gives, or null. contentEquals compares the
     * characters, so styled text matches too.
     */
    private static View shown(View root, String text) {
        for (View view : views(root)) if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        return null;
    }

    /**
     * Clicks the parent of the matching text. If the text is not shown, shown returns null and the
     * test fails with a NullPointerException.
     */
    private static void tap(DynamicActivity activity, String text) {
        ((View) shown(activity, text).getParent()).performClick();
    }

    @Test
    public void formIsPostedAndTheScreenItsReplyNamesIsShownThenClosed() throws InterruptedException {
        DynamicActivity activity = open();
        ((EditText) activity.findViewById(com.jalnolor.m.R.id.edit_text)).setText("Dee");
        tap(activity, "Continue");
        pump(() -> shown(activity, "You are all set") != null);
        // The store files each posted form under its screen's key (here welcome) by field name.
        assertEquals("Dee", server.store().screenForms().getAsJsonObject("welcome").get("preferredName").getAsString());
        // The screen the reply names replaces the welcome screen instead of stacking over it.
        assertNull(shown(activity, "Welcome to Jalnolor"));
        tap(activity, "Done");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linkToAPopupShowsItOverTheScreenOnceRetried() throws InterruptedException {
        DynamicActivity activity = open();
        // Keeps the popup's definition and serves an empty array in its place, so the first load
        // gets a reply the app rejects with its error dialog.
        JsonElement why = server.store().screens().get("why");
        server.store().screens().add("why", JsonParser.parseString("[]"));
        tap(activity, "Why we ask");
        pump(() -> "We received an unexpected response. Please try again.".equals(latestDialogMessage()));
        // Puts the definition back before the retry, so the retry loads the real popup.
        server.store().screens().add("why", why);
        // The dialog's positive button asks for the popup again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pump(() -> activity.getSupportFragmentManager().findFragmentByTag("DynamicPopupTag") != null);
        DialogFragment popup = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DynamicPopupTag");
        assertNotNull(popup.getDialog());
        assertTrue(popup.getDialog().isShowing());
        // The popup is drawn over the screen, so the welcome text is still shown beneath it.
        assertNotNull(shown(activity, "Welcome to Jalnolor"));
        View popupView = popup.getDialog().getWindow().getDecorView();
        assertNotNull(shown(popupView, "We greet you by this name"));
        ((View) shown(popupView, "Got it").getParent()).performClick();
        // Lets the fragment transaction that removes the popup run before the check.
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DynamicPopupTag"));
    }

    @Test
    public void popupRebuiltAfterARotationCloses() throws InterruptedException {
        DynamicActivity activity = open();
        tap(activity, "Why we ask");
        pump(() -> activity.getSupportFragmentManager().findFragmentByTag("DynamicPopupTag") != null);
        // recreate() destroys the activity and builds a new one, as a rotation does. The fragment
        // manager restores the popup fragment, and the test expects that fragment to be gone once
        // the looper has run.
        DynamicActivity rotated = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        assertNull(rotated.getSupportFragmentManager().findFragmentByTag("DynamicPopupTag"));
    }

    @Test
    public void emptyRequiredFieldIsNotPosted() throws InterruptedException {
        DynamicActivity activity = open();
        // The required field is left empty.
        tap(activity, "Continue");
        ShadowLooper.idleMainLooper();
        // The check happens before any request is sent, so idling the looper once is enough and
        // pump is not needed.
        assertEquals("Please complete all required fields.", ShadowToast.getTextOfLatestToast());
        assertFalse(server.store().screenForms().has("welcome"));
        assertNotNull(shown(activity, "Welcome to Jalnolor"));
    }

    @Test
    public void inboxRowOpensAFormThatIsRefusedUntilFilledThenStoredAndThanked() throws InterruptedException {
        // This keeps Home from opening the popup that asks her to confirm the shift, which would
        // otherwise cover the inbox.
        server.confirmShiftOfTheNextDay();
        Home home = server.openHome().get();
        home.findViewById(com.jalnolor.m.R.id.nav_inbox).performClick();
        pump(() -> shown(home.getWindow().getDecorView(), "Background check authorization is needed") != null);
        View row = shown(home.getWindow().getDecorView(), "Background check authorization is needed");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        // Drops the activities Home has already started, so the next one recorded is the one this
        // row starts.
        shadowOf(home).clearNextStartedActivities();
        row.performClick();
        pump(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(DynamicActivity.class.getName(), next.getComponent().getClassName());

        // Robolectric only records the started activity, so the form is built from the intent that
        // Home sent.
        DynamicActivity form = Robolectric.buildActivity(DynamicActivity.class, next).setup().get();
        assertNotNull(shown(form, "Background check authorization"));
        List<EditText> fields = new ArrayList<>();
        for (View view : views(form.getWindow().getDecorView())) if (view instanceof EditText) fields.add((EditText) view);
        // Two fields, legal name then license number, and both are required.
        assertEquals(2, fields.size());
        fields.get(0).setText("Dana Marie Reyes");
        tap(form, "Submit");
        ShadowLooper.idleMainLooper();
        assertEquals("Please complete all required fields.", ShadowToast.getTextOfLatestToast());
        // With only one field filled, nothing is posted and the store has no entry for this form.
        assertFalse(server.store().screenForms().has("background_authorization"));

        fields.get(1).setText("OH4821937");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the button takes one tap a second
        tap(form, "Submit");
        pump(() -> shown(form, "Thank you, we received your authorization") != null);
        JsonObject stored = server.store().screenForms().getAsJsonObject("background_authorization");
        assertEquals("Dana Marie Reyes", stored.get("legalName").getAsString());
        assertEquals("OH4821937", stored.get("licenseNumber").getAsString());
        assertNotNull(shown(form, "Thank you, we received your authorization"));
    }

    @Test
    public void noScreensNeededClosesTheScreen() throws InterruptedException {
        // With the welcome screen's entry removed, the test expects open() to return an activity
        // that is already finishing.
        server.store().screens().remove("mobile_welcome_screen");
        assertTrue(open().isFinishing());
    }
}
