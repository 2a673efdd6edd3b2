/*
 * Runs two document-upload journeys with Robolectric against the rule's store. For the Hep B
 * record, openCamera walks from a shift detail through its required documents and
 * HepBVaccineOptions into UploadDocumentActivity and its camera request. It keeps options, upload,
 * camera and activity in fields for the test that follows. takePhoto plays CustomCameraActivity,
 * and its result is fed back by hand. For a rejected profile photo, the journey starts from
 * DocumentDetails and goes through the cropper, which itself starts the camera. Both journeys end
 * by reading the stored document through stored and attribute.
 */
package com.jalnolor.m;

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
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnolor.IntentExtraKey;
import com.jalnolor.m.fragments.CropPhotoPreview;
import com.jalnolor.m.fragments.DocumentIntroFragment;
import com.jalnolor.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Document uploads against the server stand-in: the Hep B record from its options screen (intro, camera, upload form) and a rejected profile photo from its details (intro, photo review, cropper, camera). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadDocumentTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openCamera. upload is the request the options screen made, camera is the request the
     * upload activity made, and each result is handed back against its own request intent.
     */
    private HepBVaccineOptions options;
    private IntentForResult upload, camera;
    /**
     * shown() reads this field, so it must be assigned before any fragment lookup.
     */
    private UploadDocumentActivity activity;

    @Before
    public void logIn() throws Exception {
        server.logIn(app);
        // Camera permission is granted before any screen is built.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    /** The views shown under a view, itself first. */
    public static List<View> views(View view) {
        List<View> out = new ArrayList<>();
        // A hidden view adds nothing, not even itself, and hides its whole subtree. The list is in
        // pre-order, each parent before its children.
        if (view.getVisibility() != View.VISIBLE) return out;
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(views(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static View withText(View root, String text) {
        // Only an exact match of the whole text counts; text that merely contains the string does
        // not. If nothing matches, the test fails with the missing text in the message.
        for (View view : views(root)) if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        throw new AssertionError("No \"" + text + "\" shown");
    }

    /** The action button under the document's details: the last of the buttons shown, after Back. */
    static View actionButton(DocumentDetails details) {
        List<View> buttons = views(details.getWindow().getDecorView());
        // Only Button instances remain, still in screen order.
        buttons.removeIf(v -> !(v instanceof Button));
        // With fewer than two buttons only Back can be showing, so null means the action is not
        // there yet. The tests use this as a wait condition.
        return buttons.size() < 2 ? null : buttons.get(buttons.size() - 1);
    }

    private Fragment shown(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * The upload screen as a shift that needs the Hep B vaccine leads to it: the locked shift's detail opens its
     * documents, whose Hep B row opens the options screen; then past the upload's intro to the camera it starts.
     */
    private void openCamera() throws InterruptedException {
        // Attaches required document 50 to open shift 8102 before the detail screen is built. Its
        // lock text then leads to a documents list that contains it.
        for (JsonElement e : server.store().openShifts())
            if ("8102".equals(e.getAsJsonObject().get("reqdid").getAsString())) e.getAsJsonObject().add("requiredDocs", JsonParser.parseString("[\"50\"]"));
        ShiftDetailActivity detail = Robolectric.buildActivity(ShiftDetailActivity.class,
                new Intent(app, ShiftDetailActivity.class).putExtra(IntentExtraKey.SHIFT_ID.getKey(), "8102")).setup().get();
        // The lock text is tapped only after ShiftDetailFragment is attached.
        pump(() -> detail.getSupportFragmentManager().findFragmentByTag("ShiftDetailFragment") != null);
        detail.findViewById(R.id.lock_text).performClick();
        ShiftRequiredDocuments docs = Robolectric.buildActivity(ShiftRequiredDocuments.class, shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView list = docs.findViewById(R.id.required_docs_list);
        pump(() -> list.getChildCount() > 0);
        // The row text is asserted first, but the tap goes to child 0, so the Hep B row is
        // expected to be first in the list.
        withText(list, "Hep B Vaccine");
        list.getChildAt(0).performClick();
        options = Robolectric.buildActivity(HepBVaccineOptions.class, shadowOf(docs).getNextStartedActivityForResult().intent).setup().get();
        options.getViewBinding().uploadButton.performClick();
        upload = shadowOf(options).getNextStartedActivityForResult();
        activity = Robolectric.buildActivity(UploadDocumentActivity.class, upload.intent).setup().get();
        // The intro is awaited by tag and type before its upload button is used.
        pump(() -> shown("DocumentIntroFragment") instanceof DocumentIntroFragment);
        shown("DocumentIntroFragment").requireView().findViewById(R.id.upload_button).performClick();
        pump(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        camera = shadowOf(activity).getNextStartedActivityForResult();
        // On the Hep B path the intro leads straight to the in-app camera. The profile-photo path
        // starts the cropper instead.
        assertEquals(CustomCameraActivity.class.getName(), camera.intent.getComponent().getClassName());
    }

    /** Takes one photo with the in-app camera and confirms it; returns the camera's result. */
    static Intent takePhoto(Intent request) throws InterruptedException {
        // The request intent is used as it is, so the camera gets whatever extras the caller set.
        CustomCameraActivity screen = Robolectric.buildActivity(CustomCameraActivity.class, request).setup().get();
        screen.findViewById(R.id.take_photo_button).performClick();
        // Confirm becomes visible only after a photo is taken, so its visibility is the wait
        // condition.
        pump(() -> screen.findViewById(R.id.confirm_button).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.confirm_button).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The camera must have finished with RESULT_OK. Its result intent is what the caller
        // passes back to the screen that asked for it.
        return shadowOf(screen).getResultIntent();
    }

    private JsonObject stored(String docListId) {
        // Returns null when no document with that docListID is stored. The tests that expect
        // nothing to be sent rely on this.
        for (JsonElement e : server.store().docs()) if (docListId.equals(e.getAsJsonObject().get("docListID").getAsString())) return e.getAsJsonObject();
        return null;
    }

    private static String attribute(JsonObject doc, String id) {
        // Values are looked up by attrID, and an id that is not present gives null.
        for (JsonElement e : doc.getAsJsonArray("attributes")) {
            if (id.equals(e.getAsJsonObject().get("attrID").getAsString())) return e.getAsJsonObject().get("value").getAsString();
        }
        return null;
    }

    @Test
    public void photoAndLotNumberAreUploadedForReview() throws Exception {
        openCamera();
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, takePhoto(camera.intent));
        View form = shown("DocumentUploadFragment").requireView();
        // The absence of no_attributes_text means the form has input fields for this document.
        assertNull(form.findViewById(R.id.no_attributes_text));
        // Every visible field gets the same value. Attribute 9 is where the test expects that
        // value to be stored.
        for (View v : views(form)) if (v instanceof EditText) ((EditText) v).setText("HB-2291");
        withText(form, "Submit for review").performClick();
        // Submitting finishes the activity, so finishing is the wait condition.
        pump(() -> activity.isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonObject doc = stored("50");
        assertEquals("Review", doc.get("docStatus").getAsString());
        assertEquals("HB-2291", attribute(doc, "9"));
        // Attribute 6 holds the key of the uploaded photo, and that key must exist in the store's
        // uploads.
        assertNotNull(server.store().upload(attribute(doc, "6")));
        // The upload result is passed back to the options screen, which then finishes.
        shadowOf(options).receiveResult(upload.intent, Activity.RESULT_OK, null);
        assertTrue(options.isFinishing());
    }

    @Test
    public void missingLotNumberIsAskedForAndNothingIsSent() throws Exception {
        openCamera();
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, takePhoto(camera.intent));
        // Submits with the lot field left empty.
        withText(shown("DocumentUploadFragment").requireView(), "Submit for review").performClick();
        pump(() -> shown("PopupDialogFragment") != null);

        DialogFragment popup = (DialogFragment) shown("PopupDialogFragment");
        withText(popup.getDialog().getWindow().getDecorView(), "Missing Lot number");
        assertFalse(activity.isFinishing());
        // The activity stays open, and no document 50 is stored.
        assertNull(stored("50"));
    }

    @Test
    public void cancelledCaptureGoesBackToTheIntro() throws Exception {
        openCamera();
        // A cancelled camera result removes the upload form and shows the intro again, with
        // nothing stored.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();

        assertNull(shown("DocumentUploadFragment"));
        assertTrue(shown("DocumentIntroFragment").isVisible());
        assertNull(stored("50"));
    }

    @Test
    public void rejectedProfilePhotoIsRetakenCroppedAndSentForReview() throws Exception {
        // Seeds a rejected Profile Photo with an earlier upload in attribute 6, so the details
        // screen offers an action button.
        server.store().docs().add(JsonParser.parseString("{\"docListID\": \"11\", \"docSchema\": \"Universal\", \"docID\": \"4403\", \"docName\": \"Profile Photo\","
                + " \"docType\": \"Photo\", \"docStatus\": \"Rejected\", \"rejectReason\": \"Your face is not clearly visible\","
                + " \"attributes\": [{\"attrID\": \"6\", \"label\": \"Photo\", \"value\": \"uploads/old.jpg\"}]}"));
        Intent row = new Intent(app, DocumentDetails.class).putExtra("docID", "4403").putExtra("docListID", "11")
                .putExtra("schema", "Universal").putExtra("onBoarding", true);
        DocumentDetails details = Robolectric.buildActivity(DocumentDetails.class, row).setup().get();
        // Waits until a second button besides Back is showing.
        pump(() -> actionButton(details) != null);
        actionButton(details).performClick();
        // The details screen starts the upload with a plain startActivity, not for a result.
        activity = Robolectric.buildActivity(UploadDocumentActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        pump(() -> shown("DocumentIntroFragment") instanceof DocumentIntroFragment);
        shown("DocumentIntroFragment").requireView().findViewById(R.id.upload_button).performClick();
        pump(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // For the photo, the intro's request opens CropPhotoPreview rather than the camera.
        IntentForResult cropRequest = shadowOf(activity).getNextStartedActivityForResult();

        CropPhotoPreview crop = Robolectric.buildActivity(CropPhotoPreview.class, cropRequest.intent).setup().get();
        // The cropper starts the camera for a result as soon as it is set up. The photo taken here
        // is fed back to it.
        Intent cameraRequest = shadowOf(crop).getNextStartedActivityForResult().intent;
        shadowOf(crop).receiveResult(cameraRequest, Activity.RESULT_OK, takePhoto(cameraRequest));
        // Save finishes the cropper with a result intent. That intent is forwarded to the upload
        // activity against the crop request.
        crop.getBinding().saveButton.performClick();
        pump(crop::isFinishing);
        shadowOf(activity).receiveResult(cropRequest.intent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        View review = shown("PhotoReviewFragment").requireView();
        // The review screen asks about the badge before it can be submitted.
        withText(review, "Do you like how this looks on your badge?");
        review.findViewById(R.id.submit_btn).performClick();
        pump(() -> activity.isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonObject doc = stored("11");
        assertEquals("Review", doc.get("docStatus").getAsString());
        // The document goes back to Review status, and the upload its attribute 6 names must exist
        // in the store.
        assertNotNull(server.store().upload(attribute(doc, "6")));
    }
}
