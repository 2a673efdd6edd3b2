/*
 * Tests RequiredDocs for each page type it can be opened with, AcknowledgeDocs for signing
 * orientation documents one at a time, and ResidenceQuestion for the state residency answer. Each
 * screen is built from an intent carrying the page type and JSON a caller would pass. The tests
 * click the primary button and pump until the activity finishes. They then check the intents it
 * started and the server store's arrays: the background lists missing and pending, and stateRes.
 */
package com.jalnolor.m;

import static com.jalnolor.server.ServerRule.NO_CONNECTION;
import static com.jalnolor.server.ServerRule.awaitToast;
import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnolor.IntentExtraKey;
import com.jalnolor.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The drug screen and background check pages a document row or the inbox opens, and the inbox's residency question. */
@RunWith(RobolectricTestRunner.class)
public class RequiredDocsTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        server.logIn(app);
    }

    /** RequiredDocs as a document row or the inbox opens it, with its page type and the row's JSON. */
    private RequiredDocs page(String type, String json) {
        // The JSON extra may be null, as for the drug screen request, whose page needs no row.
        Intent intent = new Intent(app, RequiredDocs.class).putExtra(IntentExtraKey.PAGE_TYPE.getKey(), type).putExtra(IntentExtraKey.JSON_STR.getKey(), json);
        return Robolectric.buildActivity(RequiredDocs.class, intent).setup().get();
    }

    @Test
    public void drugScreenRequestOpensItsThanksPage() throws InterruptedException {
        RequiredDocs docs = page("DrugScreenRequest", null);
        // On success the request page finishes and starts a new RequiredDocs with page type
        // DrugScreenThanks.
        docs.getBinding().primaryButton.performClick();
        pump(docs::isFinishing);

        Intent next = shadowOf(docs).getNextStartedActivity();
        assertEquals("DrugScreenThanks", next.getStringExtra(IntentExtraKey.PAGE_TYPE.getKey()));
        // The thanks page is also a RequiredDocs, told apart only by its page type; its title is
        // the documents-sent string.
        RequiredDocs thanks = Robolectric.buildActivity(RequiredDocs.class, next).setup().get();
        assertEquals(app.getString(R.string.documents_sent_title), thanks.getBinding().titleText.getText().toString());
    }

    @Test
    public void drugScreenRequestWithoutTheServerSaysSoAndStays() throws InterruptedException {
        RequiredDocs docs = page("DrugScreenRequest", null);
        // Stopped after setup, so the page renders and only the button's request fails:
        // NO_CONNECTION is toasted and the page does not finish.
        server.stop();
        docs.getBinding().primaryButton.performClick();
        awaitToast(NO_CONNECTION);

        assertFalse(docs.isFinishing());
    }

    @Test
    public void backgroundCheckFormIsSentAndOpened() throws InterruptedException {
        // A missing-document row in the shape the background list holds; it is added to the
        // store's missing array so the server has an entry to move to pending.
        String missing = "{\"type\": \"Fingerprint\", \"state\": \"OH\", \"title\": \"Fingerprint background check\", \"msg1\": \"Ohio asks for a fingerprint check.\","
                + " \"msg2\": \"We will email you the form.\", \"doclink\": \"forms/oh-fingerprint.pdf\", \"S3B_doclink\": \"https://files.example.com/oh-fingerprint.pdf\","
                + " \"upload\": \"No\", \"docListID\": \"34\", \"docSchema\": \"IP\"}";
        server.store().background().getAsJsonArray("missing").add(JsonParser.parseString(missing));
        RequiredDocs docs = page("FingerprintRequest", missing);
        // The message joins msg1 and msg2 with a blank line between them.
        assertEquals("Ohio asks for a fingerprint check.\n\nWe will email you the form.", docs.getBinding().messageText.getText().toString());
        docs.getBinding().primaryButton.performClick();
        pump(docs::isFinishing);

        // Two activities are started in order: first one whose SIGN_DOC_URL is the row's
        // S3B_doclink, not its doclink, then the FingerprintThanks page. Each
        // getNextStartedActivity call takes the next one from the queue.
        assertEquals("https://files.example.com/oh-fingerprint.pdf", shadowOf(docs).getNextStartedActivity().getStringExtra(IntentExtraKey.SIGN_DOC_URL.getKey()));
        assertEquals("FingerprintThanks", shadowOf(docs).getNextStartedActivity().getStringExtra(IntentExtraKey.PAGE_TYPE.getKey()));
        // After sending, the row leaves missing and a pending entry takes its place, with the
        // row's type as its description.
        assertFalse(server.store().background().getAsJsonArray("missing").toString().contains("Fingerprint"));
        assertEquals("Fingerprint", server.store().background().getAsJsonArray("pending").get(0).getAsJsonObject().get("description").getAsString());
    }

    @Test
    public void orientationDocumentsAreSignedOneByOne() throws InterruptedException {
        // Two unsigned documents; the primary button hands them to AcknowledgeDocs through
        // startActivityForResult.
        RequiredDocs docs = page("OrientationDocs", "[{\"id\": \"611\", \"S3B_link\": \"https://files.example.com/orientation/badge-policy\", \"sign\": \"No\"},"
                + " {\"id\": \"612\", \"S3B_link\": \"https://files.example.com/orientation/parking\", \"sign\": \"No\"}]");
        docs.getBinding().primaryButton.performClick();
        // The request is kept so the result can be delivered back to the page for that same
        // request.
        Intent request = shadowOf(docs).getNextStartedActivityForResult().intent;
        AcknowledgeDocs sign = Robolectric.buildActivity(AcknowledgeDocs.class, request).setup().get();
        assertEquals("Document 1 of 2", sign.getBinding().docCountView.getText().toString());
        // The agree box is checked before each sign; pump then waits for the counter to move on to
        // the second document.
        sign.getBinding().agreeCheckBox.performClick();
        sign.getBinding().signButton.performClick();
        pump(() -> sign.getBinding().docCountView.getText().toString().equals("Document 2 of 2"));
        sign.getBinding().agreeCheckBox.performClick();
        sign.getBinding().signButton.performClick();
        pump(sign::isFinishing);

        // Signing the last document finishes with RESULT_OK; handing that result to the page
        // finishes the page as well.
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
        shadowOf(docs).receiveResult(request, Activity.RESULT_OK, null);
        assertTrue(docs.isFinishing());
    }

    /** The residency question as the inbox opens it for its stateRes entry. */
    private ResidenceQuestion residency(JsonObject question) {
        // The question goes in as a JSON string extra, as the inbox passes it.
        Intent intent = new Intent(app, ResidenceQuestion.class).putExtra(IntentExtraKey.REQUEST_DETAIL_JSON.getKey(), question.toString());
        return Robolectric.buildActivity(ResidenceQuestion.class, intent).setup().get();
    }

    /**
     * Yes maps to value Y and No to N; state OH is what the server matches against its stored
     * questions.
     */
    private static final String QUESTION = "{\"state\": \"OH\", \"title\": \"Ohio residency\", \"msg1\": \"Do you live in Ohio?\","
            + " \"choices\": [{\"description\": \"Yes\", \"value\": \"Y\"}, {\"description\": \"No\", \"value\": \"N\"}]}";

    @Test
    public void residencyAnswerSettlesTheQuestion() throws InterruptedException {
        JsonObject question = JsonParser.parseString(QUESTION).getAsJsonObject();
        // Stored so the server knows the question; a Yes then empties stateRes and the screen
        // returns RESULT_OK.
        server.store().stateRes().add(question);
        ResidenceQuestion screen = residency(question);
        assertEquals("Yes", screen.yesButton.getText().toString());
        screen.yesButton.performClick();
        pump(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(server.store().stateRes().isEmpty());
    }

    @Test
    public void refusedResidencyAnswerShowsTheServersMessage() throws InterruptedException {
        // Not stored this time, so the answer is refused: the screen toasts the server's message
        // and finishes with RESULT_CANCELED.
        ResidenceQuestion screen = residency(JsonParser.parseString(QUESTION).getAsJsonObject());
        screen.noButton.performClick();
        pump(screen::isFinishing);

        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals("There is no residency question for OH", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void residencyAnswerWithoutAStateShowsTheServersMessage() throws InterruptedException {
        JsonObject question = JsonParser.parseString(QUESTION).getAsJsonObject();
        // Without a state the server answers "Missing state", which the screen toasts before it
        // finishes.
        question.remove("state");
        ResidenceQuestion screen = residency(question);
        screen.yesButton.performClick();
        pump(screen::isFinishing);

        assertEquals("Missing state", ShadowToast.getTextOfLatestToast());
    }
}
