/*
 * Logs in with the camera permission granted, opens My Documents with the intent Home's drawer
 * starts, and waits for the seeded CPR Card row. withText finds rows by exact text, and open
 * climbs from that text to its clickable parent and builds the screen it starts. The update test
 * goes from the details screen to DynamicDocuments, supplies a photo from
 * UploadDocumentTest.takePhoto and a date through the picker, then reads the store's CPR Card
 * entry. The other tests cover the TB screening, the forms tab, the email screen, and the error
 * shown when the server is stopped.
 */
package com.jalnolor.m;

import static com.jalnolor.m.HomeTest.texts;
import static com.jalnolor.server.ServerRule.NO_CONNECTION;
import static com.jalnolor.server.ServerRule.awaitToast;
import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnolor.PhotoAdapter;
import com.jalnolor.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** My Documents from Home's drawer: the documents list, a document's details and its update, the TB screening, the forms tab and the email of the documents. */
@RunWith(RobolectricTestRunner.class)
public class MyDocumentsTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        server.logIn(app);
        server.confirmShiftOfTheNextDay();
        // Granted here because the update test's photo slot opens the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    private static TextView withText(Activity screen, String text) {
        // Returns the first TextView in the tree whose text equals the given string exactly, or
        // null if there is none.
        for (TextView view : texts(screen.getWindow().getDecorView())) if (text.contentEquals(view.getText())) return view;
        return null;
    }

    /** The intent with which the drawer of Home opens My Documents. */
    private static Intent fromDrawer() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.getNavBinding().infoLayout.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        while (!MyDocuments.class.getName().equals(next.getComponent().getClassName())) next = shadowOf(home).getNextStartedActivity();
        return next;
    }

    /** My Documents, once its list is in. */
    private static MyDocuments openDocuments(Intent intent) throws InterruptedException {
        MyDocuments docs = Robolectric.buildActivity(MyDocuments.class, intent).setup().get();
        // The seeded CPR Card row appearing is the sign that the list reply has been shown.
        pump(() -> withText(docs, "CPR Card") != null);
        return docs;
    }

    /** The screen a tap on a row opens, set up. */
    private static <T extends Activity> T open(Activity from, String row, Class<T> type) {
        View tapped = withText(from, row);
        while (!tapped.hasOnClickListeners()) tapped = (View) tapped.getParent();
        tapped.performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void listShowsEachDocumentsStatusAndOpensItsDetailsToUpdateIt() throws InterruptedException {
        MyDocuments docs = openDocuments(fromDrawer());
        assertTrue(withText(docs, "Expired January 15, 2024") != null);

        DocumentDetails details = open(docs, "CPR Card", DocumentDetails.class);
        TextView name = details.findViewById(R.id.document_name);
        // The details load asynchronously, so the name is read only after it matches.
        pump(() -> "CPR Card".contentEquals(name.getText()));
        assertEquals("CPR Card", name.getText().toString());

        // Its update from the details' button: a photo of the card and a new expiry date from the date picker.
        pump(() -> UploadDocumentTest.actionButton(details) != null);
        UploadDocumentTest.actionButton(details).performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(DynamicDocuments.class.getName(), next.getComponent().getClassName());
        DynamicDocuments update = Robolectric.buildActivity(DynamicDocuments.class, next).setup().get();
        pump(() -> withText(update, "Submit for review") != null);
        // Flattens the form's view tree once; the photo list and the date field are then picked
        // from it by type and hint.
        List<View> form = UploadDocumentTest.views(update.getWindow().getDecorView());
        // Picks the RecyclerView whose adapter is a PhotoAdapter, so other lists in the form are
        // passed over.
        RecyclerView photos = (RecyclerView) form.stream().filter(v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof PhotoAdapter).findFirst().get();
        // The first photo slot starts the camera for a result.
        photos.getChildAt(0).performClick();
        IntentForResult camera = shadowOf(update).getNextStartedActivityForResult();
        assertEquals(CustomCameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        // Returns the result from takePhoto directly instead of running the camera screen.
        shadowOf(update).receiveResult(camera.intent, Activity.RESULT_OK, UploadDocumentTest.takePhoto(camera.intent));
        form.stream().filter(v -> v instanceof EditText && "Expiration date".contentEquals(((EditText) v).getHint())).findFirst().get().performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month index 8 is zero-based, so it is sent as 09 in expdate.
        picker.updateDate(2028, 8, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        withText(update, "Submit for review").performClick();
        pump(update::isFinishing);

        JsonObject card = server.store().docs().get(1).getAsJsonObject(); // the seed's CPR Card
        assertEquals("Review", card.get("docStatus").getAsString());
        assertEquals("2028-09-15", card.get("expdate").getAsString());
        String photo = null;
        // Reads the value of the attribute with attrID "6"; if there is none, photo stays null.
        for (JsonElement e : card.getAsJsonArray("attributes")) if ("6".equals(e.getAsJsonObject().get("attrID").getAsString())) photo = e.getAsJsonObject().get("value").getAsString();
        assertNotNull(server.store().upload(photo));
    }

    @Test
    public void tbScreeningShowsTheCurrentTestAndItsUploads() throws InterruptedException {
        // Adds an approved Stage 2 TB document, so the screening has a current test to show in its
        // title and uploads.
        server.store().docs().add(JsonParser.parseString("{\"docListID\": \"13\", \"docSchema\": \"Universal\", \"docID\": \"4410\", \"docName\": \"TB Skin Test\","
                + " \"docType\": \"TB\", \"tbType\": \"Stage 2\", \"group\": \"Health\", \"docStatus\": \"Approved\", \"expdate\": \"2099-02-01\"}"));
        TbScreening tb = open(openDocuments(fromDrawer()), "TB Screening", TbScreening.class);
        // Waits until the uploads section holds more than two child views, which the test takes as
        // the uploads having come in.
        pump(() -> tb.getBinding().sectionCurrentUploads.getChildCount() > 2);
        assertEquals("TB Skin Test Two-Step (Stage 2)", tb.getBinding().titleType.getText().toString());
        assertTrue(withText(tb, "TB Skin Test") != null);
    }

    @Test
    public void formsTabListsTheFormsToShare() throws InterruptedException {
        MyDocuments docs = openDocuments(fromDrawer());
        TabLayout tabs = docs.findViewById(R.id.tabs);
        // Tab index 1 is the forms tab, whose list loads after the tab is selected.
        tabs.getTabAt(1).select();
        pump(() -> withText(docs, "W-4") != null);
        assertTrue(withText(docs, "W-4") != null);
    }

    @Test
    public void emailingTheDocumentsSaysWhereTheyGo() throws InterruptedException {
        MyDocuments docs = openDocuments(fromDrawer());
        docs.findViewById(R.id.emailButton).performClick();
        pump(() -> shadowOf(docs).peekNextStartedActivity() != null);
        EmailMyDocsAct sent = Robolectric.buildActivity(EmailMyDocsAct.class, shadowOf(docs).getNextStartedActivity()).setup().get();
        // The email screen's message names the account's email address as where the documents go.
        assertTrue(sent.getBinding().messageText.getText().toString().contains("dana.reyes@example.com"));
    }

    @Test
    public void listWithoutTheServerShowsTheError() throws InterruptedException {
        Intent intent = fromDrawer();
        // The intent is captured while the server is still running; the server is then stopped and
        // the toasts cleared, so only the error from this screen counts.
        server.stop();
        ShadowToast.reset();
        MyDocuments docs = Robolectric.buildActivity(MyDocuments.class, intent).setup().get();
        awaitToast(NO_CONNECTION);
        // No rows are shown when the list can't be loaded.
        assertTrue(withText(docs, "CPR Card") == null);
    }
}
