/*
 * Opens SpecialtySelection as a nurse already logged in by ServerRule and waits for the list
 * served by StubServer. It ticks a row by its label, then saves. One test checks that the result
 * intent hands the selection back and that the store recorded it. The other stops the server
 * before saving and checks that the screen closes cancelled with nothing stored.
 */
package com.jalnolor.m.specialty;

import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnolor.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Picking specialties from the profile's specialty section, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SpecialtySelectionTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        // Puts the seed nurse's token, uid and pid in the prefs before each test, so the screen's
        // requests are made as her.
        server.logIn(app);
    }

    /** The selection as the profile's add button opens it, with the nurse's saved specialties (none yet), once the list is in. */
    private SpecialtySelection openSelection() throws InterruptedException {
        // An empty ArrayList stands for no saved specialties; it must be a Serializable list to go
        // into the extra.
        Intent intent = new Intent(app, SpecialtySelection.class).putExtra("providerSpecialties", new ArrayList<>());
        SpecialtySelection selection = Robolectric.buildActivity(SpecialtySelection.class, intent).setup().get();
        RecyclerView list = selection.getBinding().specialtyList;
        // The rows come from a server reply, so the test waits until the adapter is set and at
        // least one row is laid out.
        pump(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return selection;
    }

    /** Ticks the specialty shown with the given label. */
    private static void tick(RecyclerView list, String label) {
        // Only rows attached as children are searched, and each is assumed to be a CheckBox. A
        // click toggles the box, so ticking the same label twice unticks it.
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox box = (CheckBox) list.getChildAt(i);
            if (label.contentEquals(box.getText())) box.performClick();
        }
    }

    @Test
    public void tickedSpecialtyIsSavedAndHandedBack() throws InterruptedException {
        SpecialtySelection selection = openSelection();
        RecyclerView list = selection.getBinding().specialtyList;
        // The server offers two specialties, and the save button stays hidden until something is
        // ticked.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, selection.getBinding().saveButton.getVisibility());
        tick(list, "ICU");
        assertEquals(View.VISIBLE, selection.getBinding().saveButton.getVisibility());
        selection.getBinding().saveButton.performClick();
        pump(selection::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(selection).getResultCode());
        List<?> handedBack = (List<?>) shadowOf(selection).getResultIntent().getSerializableExtra("providerSpecialties");
        assertEquals(1, handedBack.size());
        assertEquals(1, server.store().specialties().size());
        // The store records the type name in lower case, although the row's label is "ICU".
        assertEquals("icu", server.store().specialties().get(0).getAsJsonObject().get("specialtyTypeName").getAsString());
    }

    @Test
    public void saveWithoutTheServerClosesWithNothingHandedBack() throws InterruptedException {
        SpecialtySelection selection = openSelection();
        tick(selection.getBinding().specialtyList, "Med-Surg");
        // The server stops only after the list has loaded, so only the save request goes
        // unanswered.
        server.stop();
        selection.getBinding().saveButton.performClick();
        pump(selection::isFinishing);
        // pump gives up without failing, so this assert is what fails the test if the screen never
        // closes.
        assertTrue(selection.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(selection).getResultCode());
        assertEquals(0, server.store().specialties().size());
    }
}
