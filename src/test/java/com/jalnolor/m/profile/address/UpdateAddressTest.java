/*
 * Tests the address editor, reached the way the application flow reaches it. ApplicationDocuments
 * opens with stepName "Profile", the completed "Home address" item is tapped, and ProfileActivity
 * is built from the intent that tap started. pickPlace drives the Places AutocompleteActivity and
 * hands its result back to ProfileActivity. call posts directly to an ApiEndpoint on its own
 * Volley queue to change server state in the middle of a test, and snackbar waits for and reads
 * the Material snackbar text. openAddress must run first in each test, because activity and
 * binding stay null until it does.
 */
package com.jalnolor.m.profile.address;

import static com.jalnolor.m.fragments.MyProfileTest.texts;
import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.jalnolor.ApiEndpoint;
import com.jalnolor.FormPostRequest;
import com.jalnolor.UpdateAddressBinding;
import com.jalnolor.m.ApplicationDocuments;
import com.jalnolor.m.Global;
import com.jalnolor.m.R;
import com.jalnolor.m.profile.ProfileActivity;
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

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** Editing the address from the application's profile step, through the Places search, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAddressTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced by every openAddress call, so after a second open it refers to the newly built
     * ProfileActivity.
     */
    private ProfileActivity activity;
    private UpdateAddressBinding binding;

    @Before
    public void logIn() throws Exception {
        server.logIn(app);
    }

    private String call(ApiEndpoint endpoint, Map<String, String> fields) throws InterruptedException {
        // A separate queue per call, stopped once the reply arrives, so it does not depend on the
        // app's own request queue.
        RequestQueue queue = Volley.newRequestQueue(app);
        AtomicReference<String> reply = new AtomicReference<>();
        // An error stores "{}", so reply becomes non-null on failure as well and the pump below
        // always ends.
        queue.add(new FormPostRequest(app, Request.Method.POST, Global.getBaseUrl() + endpoint.getPath(), fields, reply::set, error -> reply.set("{}")));
        pump(() -> reply.get() != null);
        queue.stop();
        return reply.get();
    }

    /** The address screen as the application's profile step opens it (its home address task), once the stored address is loaded. */
    private void openAddress() throws InterruptedException {
        ApplicationDocuments step = Robolectric.buildActivity(ApplicationDocuments.class,
                new Intent(app, ApplicationDocuments.class).putExtra("stepName", "Profile")).setup().get();
        ViewGroup done = step.getViewBinding().completedContainer;
        // Waits until completedContainer holds more than one child, which shows the step's
        // completed tasks have been added.
        pump(() -> done.getChildCount() > 1);
        for (int i = 0; i < done.getChildCount(); i++)
            if (texts(done.getChildAt(i)).contains("Home address")) done.getChildAt(i).performClick();
        activity = Robolectric.buildActivity(ProfileActivity.class, shadowOf(step).getNextStartedActivityForResult().intent).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_profile);
        // The layout is bound from the view of the nav host's primary navigation fragment, the
        // address screen the profile editor opened.
        binding = UpdateAddressBinding.bind(host.getChildFragmentManager().getPrimaryNavigationFragment().requireView());
        // A non-empty zip field shows the stored address has been loaded into the form.
        pump(() -> binding.zipEditText.length() > 0);
    }

    /** Taps the street field, types the place into the Places search that opens and presses OK. */
    private void pickPlace(String typed) {
        binding.address1EditText.performClick();
        // Tapping the street field starts the Places search for a result, and capturing it keeps
        // the request intent that receiveResult needs below.
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        AutocompleteActivity places = Robolectric.buildActivity(AutocompleteActivity.class, search.intent).setup().get();
        // The search screen's form is the first child of its content view: child 0 is the text
        // input and child 1 is the OK button.
        ViewGroup form = (ViewGroup) ((ViewGroup) places.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(typed);
        form.getChildAt(1).performClick();
        // The search's result code and data are handed to ProfileActivity as the answer to the
        // captured request. Idling then lets the form fill from the chosen place.
        shadowOf(activity).receiveResult(search.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    private String snackbar() throws InterruptedException {
        pump(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        return ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void pickedAddressIsSavedAndLoadedAgain() throws InterruptedException {
        openAddress();
        assertEquals("120 Oak St", binding.address1EditText.getText().toString());
        assertEquals("Columbus", binding.cityEditText.getText().toString());
        // The typed place is split into a street line and a city, which the next assertions check.
        pickPlace("12 Main St, Boston, MA 02101, USA");
        assertEquals("12 Main St", binding.address1EditText.getText().toString());
        assertEquals("Boston", binding.cityEditText.getText().toString());
        // The state is entered in lower case and reads back upper case after reopening, so the
        // case is changed somewhere between save and load.
        binding.stateEditText.setText("ma");
        binding.zipEditText.setText("02101");
        binding.submitButton.performClick();
        // Closing the screen is the signal that the save succeeded.
        pump(activity::isFinishing);
        assertTrue(activity.isFinishing());

        openAddress();
        assertEquals("12 Main St", binding.address1EditText.getText().toString());
        // The second address line was never edited, so it comes back with the value stored before
        // the test.
        assertEquals("Apt 4", binding.address2EditText.getText().toString());
        assertEquals("Boston", binding.cityEditText.getText().toString());
        assertEquals("MA", binding.stateEditText.getText().toString());
        assertEquals("02101", binding.zipEditText.getText().toString());
    }

    @Test
    public void placeWithoutStreetAsksForTheStreet() throws InterruptedException {
        openAddress();
        // A place with no street part fills only the city, which leaves the street empty and
        // raises the address error snackbar.
        pickPlace("Boston, MA, USA");
        assertEquals("Boston", binding.cityEditText.getText().toString());
        assertEquals("", binding.address1EditText.getText().toString());
        assertEquals(app.getString(R.string.form_address_error), snackbar());
    }

    @Test
    public void emptyCityIsMarkedAndNothingIsSaved() throws InterruptedException {
        openAddress();
        binding.cityEditText.setText("");
        binding.submitButton.performClick();
        assertEquals(app.getString(R.string.error_field_required), binding.cityTextInputLayout.getError().toString());
        // A failed local check neither finishes the screen nor sends anything.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void saveAfterTheSessionEndedIsRefused() throws InterruptedException {
        openAddress();
        // Logging off on the server through its own request leaves the app's local session in
        // place, so the next save goes out with a session the server no longer accepts.
        call(ApiEndpoint.JWT_LOGOFF, Map.of());
        binding.address2EditText.setText("Apt 9");
        binding.submitButton.performClick();
        assertEquals("Your session has expired. Please log in again.", snackbar());
        assertFalse(activity.isFinishing());
    }
}
