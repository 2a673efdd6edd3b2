/*
 * Exercises the work-history form as the profile opens it, with UPDATE_PROFILE set. searchPlace
 * fills the employer by running the Places AutocompleteActivity that the field starts and passing
 * its result back by hand. fill sets the remaining fields, and save taps Save and waits for the
 * activity either to finish or to show a message. Results are checked on the screen and in the
 * store's experience list, whose size is taken before each attempt so a refused save can be shown
 * to add nothing.
 */
package com.jalnolor.m;

import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.jalnolor.IntentExtraKey;
import com.jalnolor.PrefKey;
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

/** The onboarding's work-history step: the profile's "Add" opens SignupWorkHistory, the facility comes from the Places search. */
@RunWith(RobolectricTestRunner.class)
public class SignupWorkHistoryTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        server.logIn(app);
    }

    /** As MyProfileFragment's "Add" under Experience opens it. */
    private SignupWorkHistory open() {
        // UPDATE_PROFILE set to true is the extra the profile's Add button passes.
        Intent intent = new Intent(app, SignupWorkHistory.class).putExtra(IntentExtraKey.UPDATE_PROFILE.getKey(), true);
        return Robolectric.buildActivity(SignupWorkHistory.class, intent).setup().get();
    }

    /** Taps the employer field, types the place in the search screen it opens, presses OK and hands the result back. */
    private static void searchPlace(SignupWorkHistory activity, String place) {
        activity.findViewById(R.id.employer).performClick();
        // Tapping the employer field starts the search for a result. Robolectric does not run that
        // screen, so the test builds it from the same intent.
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        Activity autocomplete = Robolectric.buildActivity(AutocompleteActivity.class, search.intent).setup().get();
        // If the search screen finished during setup, there is no form to fill, and its result is
        // passed back as it stands.
        if (!autocomplete.isFinishing()) {
            // The form is reached by position: the content view's first child, whose child 0 is
            // the query field and child 1 the OK button.
            ViewGroup form = (ViewGroup) ((ViewGroup) autocomplete.findViewById(android.R.id.content)).getChildAt(0);
            ((EditText) form.getChildAt(0)).setText(place);
            form.getChildAt(1).performClick();
        }
        // Hands back the search screen's own result code and intent, so the employer field shows
        // exactly what the search returned.
        shadowOf(activity).receiveResult(search.intent, shadowOf(autocomplete).getResultCode(), shadowOf(autocomplete).getResultIntent());
    }

    private static void fill(SignupWorkHistory activity) {
        ((EditText) activity.findViewById(R.id.position_input)).setText("Charge Nurse");
        ((EditText) activity.findViewById(R.id.start_date_input)).setText("03/01/2019");
        ((EditText) activity.findViewById(R.id.end_date_input)).setText("06/01/2021");
        ((EditText) activity.findViewById(R.id.city_input)).setText("Springfield");
        ((EditText) activity.findViewById(R.id.state_input)).setText("MA");
        ((Spinner) activity.findViewById(R.id.type_spinner)).setSelection(2);
        // Runs the work posted to the main looper, so the spinner's selection takes effect before
        // Save.
        ShadowLooper.idleMainLooper();
    }

    private static TextView message(SignupWorkHistory activity) {
        return activity.findViewById(R.id.message_text);
    }

    private static void save(SignupWorkHistory activity) throws InterruptedException {
        activity.findViewById(R.id.save_button).performClick();
        // The wait covers both endings: a successful save finishes the activity, and a refused one
        // writes to message_text.
        pump(() -> activity.isFinishing() || message(activity).length() > 0);
    }

    @Test
    public void placeFromTheSearchIsSavedToTheProfile() throws InterruptedException {
        SignupWorkHistory activity = open();
        searchPlace(activity, "Riverside Care Center");
        assertEquals("Riverside Care Center", ((EditText) activity.findViewById(R.id.employer)).getText().toString());
        fill(activity);
        save(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The new record is the last entry of experience, so the assertions read index size() - 1.
        JsonObject saved = server.store().experience().get(server.store().experience().size() - 1).getAsJsonObject();
        assertEquals("Riverside Care Center", saved.get("facility").getAsString());
        assertEquals("Charge Nurse", saved.get("title").getAsString());
        assertEquals("Contract", saved.get("type").getAsString());
        // The start date's month and year are stored as separate text fields, fromMonth and
        // fromYear, and the month keeps its leading zero.
        assertEquals("03", saved.get("fromMonth").getAsString());
        assertEquals("2019", saved.get("fromYear").getAsString());
        assertEquals("2021", saved.get("toYear").getAsString());
        assertEquals("MA", saved.get("state").getAsString());
    }

    @Test
    public void emptyFormMarksTheEmployerRequired() {
        SignupWorkHistory activity = open();
        int before = server.store().experience().size();
        // No pump is used here: the required-field check happens on the click itself, and nothing
        // is sent.
        activity.findViewById(R.id.save_button).performClick();
        assertFalse(activity.isFinishing());
        assertEquals(app.getString(R.string.error_required), ((TextInputLayout) activity.findViewById(R.id.employer_input_layout)).getError().toString());
        assertEquals(before, server.store().experience().size());
    }

    @Test
    public void refusedSaveShowsTheServersMessage() throws InterruptedException {
        // Storing UID 17 before opening makes the save go out for a provider the server does not
        // know, so the server refuses it.
        Tools.saveInt(app, PrefKey.UID.getKey(), 17);
        SignupWorkHistory activity = open();
        int before = server.store().experience().size();
        searchPlace(activity, "Riverside Care Center");
        fill(activity);
        save(activity);
        assertFalse(activity.isFinishing());
        // The server's refusal text appears unchanged in message_text, and the activity stays
        // open.
        assertEquals("No provider with this uid", message(activity).getText().toString());
        assertEquals(before, server.store().experience().size());
    }
}
