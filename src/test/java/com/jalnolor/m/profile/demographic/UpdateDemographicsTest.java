/*
 * Tests the demographics editor. ProfileActivity is opened at R.id.updateDemographicsFragment, and
 * the FormBinding that UpdateDemographicsFragment holds is read. The tests change eighthInput and
 * the firstLayout selection, then submit. They check either that the screen closes and reopens
 * with the new answers, or that with the server stopped a snackbar appears and the screen stays
 * open.
 */
package com.jalnolor.m.profile.demographic;

import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.jalnolor.FormBinding;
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

/** Editing the demographics from the profile editor (provDemographics.php), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDemographicsTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private ProfileActivity activity;
    private FormBinding binding;

    @Before
    public void logIn() throws Exception {
        server.logIn(app);
    }

    /** The demographics screen as the profile opens it, once the stored answers are loaded. */
    private void openDemographics() throws InterruptedException {
        Intent intent = new Intent(app, ProfileActivity.class).putExtra(ProfileActivity.PROFILE_DESTINATION_ID, R.id.updateDemographicsFragment);
        activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_profile);
        binding = ((UpdateDemographicsFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).binding;
        // A non-empty eighthInput shows the stored answers have been loaded into the form.
        pump(() -> binding.eighthInput.length() > 0);
    }

    @Test
    public void changedWeightIsSavedAndTheScreenCloses() throws InterruptedException {
        openDemographics();
        assertEquals("140", binding.eighthInput.getText().toString());
        assertEquals("US", binding.nameInput.getText().toString());
        // The save group is hidden until an answer changes, and editing eighthInput and the
        // selection makes it visible.
        assertEquals(View.GONE, binding.group.getVisibility());
        binding.eighthInput.setText("150");
        // The spinner entry is chosen by its key, and firstInput shows that same key after the
        // form is reloaded.
        binding.firstLayout.setSelectedSpinnerDataByKey("Hispanic or Latino");
        assertEquals(View.VISIBLE, binding.group.getVisibility());
        binding.submitButton.performClick();
        pump(activity::isFinishing);
        assertTrue(activity.isFinishing());

        // Reopening builds a new ProfileActivity that loads from the server, so the values below
        // must have been saved there.
        openDemographics();
        assertEquals("150", binding.eighthInput.getText().toString());
        assertEquals("Hispanic or Latino", binding.firstInput.getText().toString());
    }

    @Test
    public void saveWithoutTheServerSaysSoAndStays() throws InterruptedException {
        openDemographics();
        binding.eighthInput.setText("150");
        binding.firstLayout.setSelectedSpinnerDataByKey("Hispanic or Latino");
        // The server stops only after the form has loaded, so loading succeeds and only the save
        // fails.
        server.stop();
        binding.submitButton.performClick();
        pump(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        // Only a non-empty snackbar message is required, so the failure text itself is not
        // checked.
        assertFalse(((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString().isEmpty());
        assertFalse(activity.isFinishing());
    }
}
