/*
 * Robolectric tests of the onboarding screens, logged in as the store's new hire against a local
 * ServerRule. shown searches a view tree for a visible text and is how these tests find rows and
 * titles. Each test starts one screen, acts on it, and either waits with pump for a server round
 * trip or checks the store for what was saved. The offer letter tests share request, so the
 * signature screen's result can be fed back to the letter that started it.
 */
package com.jalnolor.m;

import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnolor.IntentExtraKey;
import com.jalnolor.m.singleactivityarch.MainActivity;
import com.jalnolor.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

/** The onboarding steps the activation gate opens for the seed's new hire, not yet activated, and the steps' own screens (education, gender, offer letter signature). */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStepsTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        // The new hire is the logged-in user, so the steps and profile saves below apply to that
        // record.
        server.logIn(app, server.store().newHire());
    }

    /**
     * Returns the first visible TextView whose text equals the given string exactly, searching
     * depth first.
     */
    private static TextView shown(View view, String text) {
        // A hidden view ends the search of its whole subtree, so text inside a GONE or INVISIBLE
        // parent is never matched.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the characters of any CharSequence, so styled text still matches
        // plain text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void stepsScreenOpensTheApplicationStatus() throws InterruptedException {
        ApplicationStepsActivity steps = Robolectric.buildActivity(ApplicationStepsActivity.class).setup().get();
        View root = steps.getWindow().getDecorView();
        // The screen's texts appear only after its data loads, so the test waits for the button
        // text first.
        pump(() -> shown(root, "View my application") != null);
        assertTrue(shown(root, "Finish your application") != null);
        shown(root, "View my application").performClick();
        Intent next = shadowOf(steps).getNextStartedActivity();
        assertEquals(ApplicationStatus.class.getName(), next.getComponent().getClassName());
        ApplicationStatus status = Robolectric.buildActivity(ApplicationStatus.class, next).setup().get();
        pump(() -> status.getBinding().remainingStepsArea.getChildCount() > 0);
        // The remaining-steps rows and the completed rows are checked separately, so a step that
        // shows up in the wrong area fails.
        assertNotNull(shown(status.getBinding().remainingStepsArea, "1 to upload"));
        assertNotNull(shown(status.getBinding().completedArea, "Work history"));
    }

    @Test
    public void checklistThatCannotLoadGoesBackToTheStart() throws InterruptedException {
        // With the server stopped the checklist cannot load, and the screen must finish and start
        // MainActivity.
        server.stop();
        ApplicationStepsActivity steps = Robolectric.buildActivity(ApplicationStepsActivity.class).setup().get();
        pump(steps::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(steps).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void educationIsSavedToTheProfile() throws InterruptedException {
        EducationInfoActivity screen = Robolectric.buildActivity(EducationInfoActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.school_input)).setText("Ohio State University");
        ((Spinner) screen.findViewById(R.id.degree_spinner)).setSelection(4);
        ((EditText) screen.findViewById(R.id.city_input)).setText("Columbus");
        ((EditText) screen.findViewById(R.id.state_input)).setText("OH");
        ((EditText) screen.findViewById(R.id.date_input)).setText("05/2014");
        // Idling lets the spinner's posted selection and the text watchers run before save reads
        // the form.
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.save_button).performClick();
        pump(screen::isFinishing);
        JsonObject education = server.store().newHire().getAsJsonObject("education");
        assertEquals("Ohio State University", education.get("school").getAsString());
        assertEquals("Bachelor's Degree", education.get("degree").getAsString());
        // The date "05/2014" is expected to be saved as the year 2014.
        assertEquals(2014, education.get("year").getAsInt());
    }

    @Test
    public void genderIsSavedToTheProfile() throws InterruptedException {
        SelectGender screen = Robolectric.buildActivity(SelectGender.class).setup().get();
        // Continue stays disabled until a gender is picked.
        assertFalse(screen.getBinding().continueButton.isEnabled());
        screen.getBinding().femaleOption.performClick();
        // Removing any stored gender means the "F" asserted below can only come from this save.
        server.store().newHire().remove("gender");
        screen.getBinding().continueButton.performClick();
        // The screen is not finished right after the click, because it waits for the server's
        // reply.
        assertFalse(screen.isFinishing());
        pump(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("F", server.store().newHire().get("gender").getAsString());
    }

    /**
     * Set by openSignature and read by the tests to hand the signature screen's result back to the
     * letter.
     */
    private IntentForResult request;

    /** The offer letter's "sign" opens the signature screen; a stroke drawn on its pad. */
    private OfferLetterSignature openSignature(OfferLetterDocs docs) {
        docs.getBinding().signText.performClick();
        request = shadowOf(docs).getNextStartedActivityForResult();
        OfferLetterSignature sign = Robolectric.buildActivity(OfferLetterSignature.class, request.intent).setup().get();
        // The pad is taken as the first child of the container, and the touches go straight to it.
        View pad = ((ViewGroup) sign.findViewById(R.id.signpad_container)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A down and an up at different points with no move in between make the stroke.
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 80, 40, 0));
        return sign;
    }

    /** The offer letter as Home opens it while the nurse's offer is unsigned (the HOME reply's offer). */
    private OfferLetterDocs offerLetter() throws InterruptedException {
        server.confirmShiftOfTheNextDay();
        server.store().newHire().add("offer", JsonParser.parseString("{'docLink':'https://portal.example.com/offer/5022'}"));
        // Home's startup is what opens the offer letter, because the new hire now has an unsigned
        // offer.
        Intent next = server.openedByHome();
        // The doc link must reach the letter unchanged as an intent extra.
        assertEquals("https://portal.example.com/offer/5022", next.getStringExtra(IntentExtraKey.DOC_LINK.getKey()));
        return Robolectric.buildActivity(OfferLetterDocs.class, next).setup().get();
    }

    @Test
    public void signedOfferLetterIsSentAndClosesTheLetter() throws InterruptedException {
        OfferLetterDocs docs = offerLetter();
        OfferLetterSignature sign = openSignature(docs);
        sign.findViewById(R.id.checkbox_terms).performClick();
        sign.findViewById(R.id.checkbox_consent).performClick();
        sign.findViewById(R.id.submit_button).performClick();
        pump(sign::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
        JsonObject signed = server.store().signed().getAsJsonObject("sign_up_signature");
        // The expected uid matches the last path segment of the offer's docLink, "5022".
        assertEquals("5022", signed.get("uid").getAsString());
        assertFalse(signed.get("sign").getAsString().isEmpty());
        // Feeding RESULT_OK back to the letter is what must make it finish.
        shadowOf(docs).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(docs.isFinishing());
    }

    @Test
    public void cancelledSignatureKeepsTheLetterOpen() throws InterruptedException {
        OfferLetterDocs docs = offerLetter();
        OfferLetterSignature sign = openSignature(docs);
        sign.findViewById(R.id.cancel_button).performClick();
        assertTrue(sign.isFinishing());
        // The cancel's real result code is passed back, so the letter reacts exactly as it would
        // in the app.
        shadowOf(docs).receiveResult(request.intent, shadowOf(sign).getResultCode(), null);
        assertFalse(docs.isFinishing());
    }

    @Test
    public void signatureWithoutAgreeingIsNotSent() throws InterruptedException {
        OfferLetterDocs docs = offerLetter();
        OfferLetterSignature sign = openSignature(docs);
        sign.findViewById(R.id.submit_button).performClick();
        assertEquals(sign.getString(R.string.please_agree_msg), ((TextView) sign.findViewById(R.id.message_text)).getText().toString());
        assertFalse(sign.isFinishing());
        // Nothing may be stored under sign_up_signature while the boxes are unticked.
        assertNull(server.store().signed().get("sign_up_signature"));
    }
}
