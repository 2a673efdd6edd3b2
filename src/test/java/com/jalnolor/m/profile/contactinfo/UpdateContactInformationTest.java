/*
 * Tests the phone and email editor. ProfileActivity is opened with PROFILE_DESTINATION_ID set to
 * R.id.profileFragment, and the binding field of the UpdateContactInformationFragment shown in its
 * nav host is read. The tests edit a field and press submit, then check the screen's state and the
 * server store's account record. A successful save also writes the phone number to the local
 * PROVIDER_PHONE_NUMBER preference.
 */
package com.jalnolor.m.profile.contactinfo;

import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.jalnolor.PrefKey;
import com.jalnolor.UpdateContactInformationBinding;
import com.jalnolor.m.R;
import com.jalnolor.m.Tools;
import com.jalnolor.m.profile.ProfileActivity;
import com.jalnolor.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Editing the phone and email from the profile editor, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UpdateContactInformationTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private ProfileActivity activity;
    private UpdateContactInformationBinding binding;

    @Before
    public void logIn() throws Exception {
        server.logIn(app);
    }

    /** The contact screen as the profile opens it, once the stored phone and email are loaded. */
    private void openContactInfo() throws InterruptedException {
        Intent intent = new Intent(app, ProfileActivity.class).putExtra(ProfileActivity.PROFILE_DESTINATION_ID, R.id.profileFragment);
        activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_profile);
        // The cast shows that the profileFragment destination opens
        // UpdateContactInformationFragment, and its binding is read from its field rather than
        // bound anew.
        binding = ((UpdateContactInformationFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).binding;
        // A non-empty email field shows the stored contact details have been loaded.
        pump(() -> binding.emailEditText.length() > 0);
    }

    @Test
    public void changedPhoneIsSavedAndTheScreenCloses() throws InterruptedException {
        openContactInfo();
        assertEquals("dana.reyes@example.com", binding.emailEditText.getText().toString());
        // The save group stays hidden until a field differs from the loaded value, and typing a
        // new number makes it visible.
        assertEquals(View.GONE, binding.saveGroup.getVisibility());
        binding.mobileNumberEditText.setText("6145550199");
        assertEquals(View.VISIBLE, binding.saveGroup.getVisibility());
        binding.submitButton.performClick();
        pump(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // The saved number must reach both the server's account under "tel" and the local phone
        // preference.
        assertEquals("6145550199", server.store().account().get("tel").getAsString());
        assertEquals("6145550199", Tools.getStringPref(app, PrefKey.PROVIDER_PHONE_NUMBER.getKey(), ""));
    }

    @Test
    public void malformedEmailIsMarkedAndNothingIsSent() throws InterruptedException {
        openContactInfo();
        // An address with no top-level domain fails the email check, so submit only marks the
        // field.
        binding.emailEditText.setText("dana.reyes@example");
        binding.submitButton.performClick();
        assertEquals(app.getString(R.string.valid_email_address), String.valueOf(binding.emailAddressTextInputLayout.getError()));
        assertFalse(activity.isFinishing());
        // The account email in the store keeps its loaded value, which shows nothing was sent.
        assertEquals("dana.reyes@example.com", server.store().account().get("email").getAsString());
    }
}
