/*
 * Tests emergency contacts and work references in the profile editor. open builds a
 * ProfileActivity at a destination, and current returns whatever fragment its nav host is showing,
 * so a test can follow navigation from the contact list to the add form and back. Contact tests
 * fill EmergencyContactInputLayoutBinding on the add screen and check the store's contact list.
 * Reference tests open ReferenceEditActivity from a row of the references list, fill
 * ReferenceEditBinding and check the store's references. Each open replaces the activity field,
 * which current and the started-activity checks read.
 */
package com.jalnolor.m.profile.emergencycontact;

import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.JsonObject;
import com.jalnolor.EmergencyContactBinding;
import com.jalnolor.EmergencyContactInputLayoutBinding;
import com.jalnolor.MyReferencesBinding;
import com.jalnolor.ReferenceEditBinding;
import com.jalnolor.m.R;
import com.jalnolor.m.ReferenceEditActivity;
import com.jalnolor.m.profile.ProfileActivity;
import com.jalnolor.m.profile.reference.MyReferencesFragment;
import com.jalnolor.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Emergency contacts and work references from the profile editor, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyContactTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private ProfileActivity activity;

    @Before
    public void logIn() throws Exception {
        server.logIn(app);
    }

    /** The profile editor opened at the given screen, as the profile page opens it. */
    private Fragment open(int destination) {
        Intent intent = new Intent(app, ProfileActivity.class).putExtra(ProfileActivity.PROFILE_DESTINATION_ID, destination);
        activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        return current();
    }

    private Fragment current() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_profile);
        // The primary navigation fragment is the destination currently shown, so this value
        // changes as the editor navigates.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private EmergencyContactBinding openContacts() throws InterruptedException {
        EmergencyContactBinding list = ((EmergencyContactFragment) open(R.id.emergencyContactFragment)).binding;
        // At least one contact row shows the stored contacts have been loaded.
        pump(() -> list.contactsContainer.getChildCount() > 0);
        return list;
    }

    /** Taps add on the contact list and fills the new contact's form. */
    private EmergencyContactBinding addContact(EmergencyContactBinding list, String phone) throws InterruptedException {
        list.addButton.performClick();
        // The add button navigates inside the same nav host, so the test waits until
        // AddEmergencyContactFragment is the shown destination.
        pump(() -> current() instanceof AddEmergencyContactFragment);
        // The add screen's view is bound with EmergencyContactBinding, so it uses the same layout
        // type as the list.
        EmergencyContactBinding add = EmergencyContactBinding.bind(current().requireView());
        // The first child of contactForm holds the inputs for a single contact.
        EmergencyContactInputLayoutBinding form = EmergencyContactInputLayoutBinding.bind(add.contactForm.getChildAt(0));
        form.nameEditText.setText("Rosa Diaz");
        // The relationship is chosen by its spinner key, which is also the value the store records
        // under "relationship".
        form.relationshipTextInputLayout.setSelectedSpinnerDataByKey("A Friend");
        form.phoneNumberEditText.setText(phone);
        // The add binding is returned so callers can read validation errors on the form after the
        // save.
        add.saveButton.performClick();
        return add;
    }

    @Test
    public void addedContactIsStoredAndListed() throws InterruptedException {
        EmergencyContactBinding list = openContacts();
        assertEquals("Sam Reyes", ((TextView) list.contactsContainer.getChildAt(0).findViewById(R.id.contact_name)).getText().toString());
        addContact(list, "6145550123");
        // Waits both for navigation back to the list and for it to show two rows, the contact that
        // was already stored plus the new one.
        pump(() -> current() instanceof EmergencyContactFragment && ((EmergencyContactFragment) current()).binding.contactsContainer.getChildCount() == 2);

        EmergencyContactBinding shown = ((EmergencyContactFragment) current()).binding;
        assertEquals("Rosa Diaz", ((TextView) shown.contactsContainer.getChildAt(1).findViewById(R.id.contact_name)).getText().toString());
        // Index 1 of the stored contacts is the one just added, after the contact that was there
        // before.
        JsonObject stored = server.store().emergencyContacts().get(1).getAsJsonObject();
        assertEquals("6145550123", stored.get("phoneNumber").getAsString());
        assertEquals("A Friend", stored.get("relationship").getAsString());
    }

    @Test
    public void shortPhoneIsMarkedAndNothingIsSaved() throws InterruptedException {
        // A six-digit number is too short, so the save only marks the field.
        EmergencyContactBinding add = addContact(openContacts(), "614555");
        EmergencyContactInputLayoutBinding form = EmergencyContactInputLayoutBinding.bind(add.contactForm.getChildAt(0));
        assertEquals(app.getString(R.string.error_phone_number), String.valueOf(form.phoneNumberTextInputLayout.getError()));
        // The screen stays on the add form and the store still holds one contact, which shows
        // nothing was sent.
        assertTrue(current() instanceof AddEmergencyContactFragment);
        assertEquals(1, server.store().emergencyContacts().size());
    }

    private MyReferencesBinding openReferences() throws InterruptedException {
        MyReferencesBinding list = ((MyReferencesFragment) open(R.id.profile_references)).binding;
        // At least one row shows the stored references have been loaded.
        pump(() -> list.referencesContainer.getChildCount() > 0);
        return list;
    }

    @Test
    public void newReferenceIsSavedFromTheList() throws InterruptedException {
        MyReferencesBinding list = openReferences();
        // Row 1 is a reference that shows an edit button with the edit-reference label, while row
        // 0 hides its edit button.
        View rejected = list.referencesContainer.getChildAt(1);
        assertEquals("Lee Moss", ((TextView) rejected.findViewById(R.id.reference_name)).getText().toString());
        assertEquals(app.getString(R.string.button_edit_reference), ((TextView) rejected.findViewById(R.id.reference_edit_button)).getText().toString());
        assertEquals(View.GONE, list.referencesContainer.getChildAt(0).findViewById(R.id.reference_edit_button).getVisibility());

        // Row 2 is a third, empty slot, and it opens a blank ReferenceEditActivity titled
        // "Reference #3".
        list.referencesContainer.getChildAt(2).performClick();
        ReferenceEditActivity edit = Robolectric.buildActivity(ReferenceEditActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The edit form is the first child of the activity's content view, so it is bound from
        // there.
        ReferenceEditBinding form = ReferenceEditBinding.bind(((android.view.ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("Reference #3", form.referenceTitle.getText().toString());
        form.nameEditText.setText("Ana Ruiz");
        form.phoneEditText.setText("6145550188");
        form.facilityEditText.setText("Mercy Hospital");
        form.roleEditText.setText("Charge Nurse");
        form.saveButton.performClick();
        pump(edit::isFinishing);
        assertTrue(edit.isFinishing());
        // The new reference is appended at index 2, which brings the store to three references.
        assertEquals(3, server.store().references().size());
        assertEquals("Ana Ruiz", server.store().references().get(2).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void referenceWithoutAValidPhoneIsRefused() throws InterruptedException {
        MyReferencesBinding list = openReferences();
        list.referencesContainer.getChildAt(2).performClick();
        ReferenceEditActivity edit = Robolectric.buildActivity(ReferenceEditActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ReferenceEditBinding form = ReferenceEditBinding.bind(((android.view.ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0));
        form.nameEditText.setText("Ana Ruiz");
        // Two digits fail the phone check, so a toast is shown, the screen stays open and the
        // store keeps its two references.
        form.phoneEditText.setText("12");
        form.saveButton.performClick();
        assertEquals(app.getString(R.string.invalid_reference_number), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals(2, server.store().references().size());
    }
}
