/*
 * Drives the I-9 screens under Robolectric against the fake server in ServerRule and checks what
 * that server received. fillIn walks the names, birth date and SSN, address and review steps,
 * handing each step's intent to the next through next, and returns the signature step that the two
 * submission tests share. The documents-screen tests build I9RequiredDocs through requiredDocs.
 * The upload test follows I9DocumentUpload into CustomCameraActivity and feeds the camera's result
 * back. Every test depends on the login done in logIn and reads its outcome from server.store().
 */
package com.jalnolor.m;

import static com.jalnolor.server.ServerRule.awaitToast;
import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnolor.m.helper.Signpad;
import com.jalnolor.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The I-9 form step by step (names, birth date and SSN, address and contact, review) to its signature, sent as CONFIRM_EMPLOYMENT_INFO; the I-9 documents screen and a document's photo upload. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class I9Test {
    /**
     * The rule runs the fake server for each test and exposes the store the assertions read.
     */
    @Rule
    public final ServerRule server = new ServerRule();
    /**
     * Used for the login and, in the upload test, to grant the camera permission.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so each screen starts in a signed-in session.
     */
    @Before
    public void logIn() throws Exception {
        server.logIn(app);
    }

    /**
     * Sets the text directly instead of simulating keystrokes; setText still notifies any
     * TextWatcher on the field.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The next step a step opens, set up. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Each step must finish itself when it moves on, so a step that opens the next one but
        // stays on the back stack fails here.
        assertTrue(from.isFinishing());
        // getNextStartedActivity removes the intent from the shadow's queue, so calling next twice
        // on the same screen would see a later intent or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the captured intent keeps the extras the previous step passed along; setup
        // runs create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Fills every step as the nurse does and returns the signature step. */
    private I9ConfirmationActivity fillIn() {
        I9NamesActivity names = Robolectric.buildActivity(I9NamesActivity.class).setup().get();
        type(names, R.id.name_edit_text, "Dana");
        type(names, R.id.last_name_edit_text, "Reyes");
        // With this box ticked and no middle name typed, the sent form is expected to carry "N/A"
        // as mName.
        names.findViewById(R.id.no_middle_name_check_box).performClick();
        names.findViewById(R.id.no_other_last_name_check_box).performClick();
        names.findViewById(R.id.continue_button).performClick();

        I9DobSsnActivity dob = next(names, I9DobSsnActivity.class);
        dob.findViewById(R.id.dob_edit_text).performClick();
        // Clicking the birth date field opens a DatePickerDialog rather than taking typed text, so
        // the test answers the dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month index 3 comes out as 04 in the dob the server
        // receives.
        picker.updateDate(1990, 3, 12);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dialog's callback write the picked date into the field before the next button
        // reads it.
        ShadowLooper.idleMainLooper();
        type(dob, R.id.ssn_edit_text, "123456789");
        dob.findViewById(R.id.next_button).performClick();

        I9AddrContactActivity address = next(dob, I9AddrContactActivity.class);
        type(address, R.id.address_edit_text, "120 Oak St");
        address.findViewById(R.id.no_apt_check_box).performClick();
        type(address, R.id.city_edit_text, "Columbus");
        Spinner states = address.findViewById(R.id.state_spinner);
        // Scans the spinner's items for "OH" instead of using a fixed position, so the order of
        // the state list doesn't matter; if nothing matches, the selection is left as it was and
        // the sent state check fails.
        for (int i = 0; i < states.getCount(); i++) if ("OH".equals(states.getItemAtPosition(i))) states.setSelection(i);
        type(address, R.id.zip_edit_text, "43215");
        type(address, R.id.email_edit_text, "dana.reyes@example.com");
        type(address, R.id.phone_edit_text, "6145550142");
        // Runs pending main-looper work, such as the spinner's selection callback, before continue
        // reads the fields.
        shadowOf(address.getMainLooper()).idle();
        address.findViewById(R.id.continue_button).performClick();

        I9InformationActivity review = next(address, I9InformationActivity.class);
        // The review masks the SSN down to its last four digits, while the form that is sent
        // carries all nine.
        assertTrue(((TextView) review.findViewById(R.id.summary_text)).getText().toString().contains("SSN: ***-**-6789"));
        review.findViewById(R.id.continue_button).performClick();
        // The returned step is still unsigned; the two submission tests differ only in whether
        // they sign before submitting.
        return next(review, I9ConfirmationActivity.class);
    }

    /** A stroke across the signature pad. */
    private static void sign(Signpad pad) {
        // The pad draws on the first child of its signContainer, so the touches go to that child
        // rather than to the Signpad.
        View surface = ((ViewGroup) pad.findViewById(R.id.signContainer)).getChildAt(0);
        // All three events share one down time, and their event times run 20 and 40 ms later,
        // which makes a single down, move, up stroke through three points.
        long now = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 80, 40, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 120, 30, 0));
    }

    @Test
    public void signedFormIsSentAsEntered() throws InterruptedException {
        I9ConfirmationActivity confirm = fillIn();
        sign(confirm.findViewById(R.id.signpad));
        confirm.findViewById(R.id.submit_button).performClick();
        // Submission is asynchronous; pump blocks until the confirmation step finishes before the
        // next screen and the store are read.
        pump(confirm::isFinishing);

        next(confirm, I9InfoUpdated.class);
        // signed() holds what the server received, keyed by form; this test reads only the
        // confirm_employment_info entry.
        JsonObject sent = server.store().signed().getAsJsonObject("confirm_employment_info");
        assertEquals("Dana", sent.get("fName").getAsString());
        assertEquals("N/A", sent.get("mName").getAsString());
        assertEquals("1990-04-12", sent.get("dob").getAsString());
        assertEquals("123456789", sent.get("social").getAsString());
        assertEquals("OH", sent.get("state").getAsString());
        assertEquals("6145550142", sent.get("phone").getAsString());
        // Checks only that signature data is present, not what it contains.
        assertFalse(sent.get("sign").getAsString().isEmpty());
    }

    @Test
    public void unsignedFormAsksForTheSignatureAndSendsNothing() throws InterruptedException {
        I9ConfirmationActivity confirm = fillIn();
        // No stroke was drawn, so the step must refuse to submit.
        confirm.findViewById(R.id.submit_button).performClick();
        awaitToast("Signature is required.");

        // The screen stays open, and the store has no confirm_employment_info entry, which shows
        // nothing was sent.
        assertFalse(confirm.isFinishing());
        assertNull(server.store().signed().get("confirm_employment_info"));
    }

    /** The I-9 documents screen as the application steps open it, once its screens are in or, given a message, once it shows it. */
    private static I9RequiredDocs requiredDocs(String message) throws InterruptedException {
        I9RequiredDocs docs = Robolectric.buildActivity(I9RequiredDocs.class).setup().get();
        // With no message, waits until the screen has set its screens field from the reply; with a
        // message, waits for that toast instead, because in the failure cases screens may never be
        // set.
        pump(() -> message == null ? docs.screens != null : ShadowToast.showedToast(message));
        return docs;
    }

    @Test
    public void requiredDocumentsListOpensTheUploadOfARow() throws InterruptedException {
        I9RequiredDocs docs = requiredDocs(null);
        // Keeps only touchables with click listeners; the first is expected to be the document row
        // and the second to close the screen.
        List<View> rows = docs.getWindow().getDecorView().getTouchables();
        rows.removeIf(v -> !v.hasOnClickListeners());
        rows.get(0).performClick();

        Intent upload = shadowOf(docs).getNextStartedActivity();
        assertEquals(I9DocumentUpload.class.getName(), upload.getComponent().getClassName());
        // The row passes the upload endpoint and its list id from the seeded i9_documents screen.
        assertEquals("api/i9_upload/61", upload.getStringExtra("apiToStart"));
        assertEquals("61", upload.getStringExtra("docListID"));
        rows.get(1).performClick();
        // The second clickable view closes the documents screen.
        assertTrue(docs.isFinishing());
    }

    @Test
    public void requiredDocumentsWithoutAScreenSayTheyAreNotAvailable() throws InterruptedException {
        // With the seeded entry removed, the reply has no i9_documents screen to show.
        server.store().screens().remove("i9_documents");
        requiredDocs("I9 Documents not available.");
        assertTrue(ShadowToast.showedToast("I9 Documents not available."));
    }

    /** A reply the screen can't read is reported to Crashlytics and shown; the screen stays open. */
    @Test
    public void requiredDocumentsReplyThatCantBeReadShowsTheMessage() throws InterruptedException {
        // Replaces the seeded screen with a bare JSON string in place of the object the screen
        // reads.
        server.store().screens().add("i9_documents", JsonParser.parseString("\"Service unavailable\""));
        I9RequiredDocs docs = requiredDocs("Something went wrong. Please try again.");
        assertTrue(ShadowToast.showedToast("Something went wrong. Please try again."));
        assertFalse(docs.isFinishing());
    }

    @Test
    public void documentPhotoIsUploadedForReview() throws InterruptedException {
        // Granted up front so the upload screen's camera permission check passes.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The extras match what a documents row passes in the list test, plus a docSchema.
        Intent row = new Intent(app, I9DocumentUpload.class).putExtra("apiToStart", "api/i9_upload/61").putExtra("docListID", "61").putExtra("docSchema", "IP");
        I9DocumentUpload upload = Robolectric.buildActivity(I9DocumentUpload.class, row).setup().get();
        // The upload screen starts the camera for a result by itself; peek leaves the request
        // queued, so the next line can still take it.
        pump(() -> shadowOf(upload).peekNextStartedActivityForResult() != null);
        Intent camera = shadowOf(upload).getNextStartedActivityForResult().intent;

        // The camera screen is built from the same intent, so its result can be handed back
        // against that request.
        CustomCameraActivity shot = Robolectric.buildActivity(CustomCameraActivity.class, camera).setup().get();
        shot.findViewById(R.id.take_photo_button).performClick();
        // The confirm button only becomes visible after the photo is taken, which happens
        // asynchronously.
        pump(() -> shot.findViewById(R.id.confirm_button).getVisibility() == View.VISIBLE);
        shot.findViewById(R.id.confirm_button).performClick();
        // Hands the camera's result intent to the upload screen, as if the camera had returned
        // with RESULT_OK.
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, shadowOf(shot).getResultIntent());
        // Clicks every touchable TextView labelled Submit, since no id is used to find the button.
        for (View v : upload.getWindow().getDecorView().getTouchables()) if (v instanceof TextView && "Submit".contentEquals(((TextView) v).getText())) v.performClick();
        pump(upload::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
        JsonObject doc = null;
        // Takes the store's entry with docListID "61"; if there is none, doc stays null and the
        // next assertion throws.
        for (JsonElement e : server.store().docs()) if ("61".equals(e.getAsJsonObject().get("docListID").getAsString())) doc = e.getAsJsonObject();
        assertEquals("Review", doc.get("docStatus").getAsString());
        // The value of the first attribute is expected to be the key of the stored upload.
        assertNotNull(server.store().upload(doc.getAsJsonArray("attributes").get(0).getAsJsonObject().get("value").getAsString()));
    }
}
