/*
 * Tests the screen that offers replacement shifts after a shift is canceled. openSuggestions
 * builds the JSON extra from the store's own shift objects, so the screen's request names shifts
 * the server holds. acceptSuggestion then walks through the row, confirm, the PIN result and the
 * popup action, in that order. Each test changes the store between those two calls to choose the
 * server's answer: success adds the new shift and records an accepted swap, a missing open shift
 * gives a dialog, and a missing canceled shift gives a toast.
 */
package com.jalnolor.m;

import static com.jalnolor.server.ServerRule.latestDialogMessage;
import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;


import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalnolor.m.settings.PinEnter;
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

/** A canceled shift's swap suggestions: picking a new shift, PIN, the popup, then the accept and the swap answer on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CancelSuggestionsTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openSuggestions and used by every later step, so each test must call that first.
     */
    private CancelSuggestionsActivity screen;

    @Before
    public void logIn() throws Exception {
        server.logIn(app);
    }

    /**
     * Linear search by the reqdid string; returns null when it is absent, which the tests use to
     * assert that a shift is or is not in a list. Each element must be an object with a reqdid, or
     * the lookup throws.
     */
    private static JsonObject find(JsonArray list, String reqdid) {
        for (JsonElement e : list) if (reqdid.equals(e.getAsJsonObject().get("reqdid").getAsString())) return e.getAsJsonObject();
        return null;
    }

    /** The screen as the cancellation notice opens it: the swap suggestion for the canceled 7001, offering open shift 8101. */
    private void openSuggestions() {
        JsonArray newShifts = new JsonArray();
        // Reusing the store's objects for 8101 and 7001 keeps the suggestion's fields equal to
        // what the server holds.
        newShifts.add(find(server.store().openShifts(), "8101"));
        JsonObject suggestion = new JsonObject();
        suggestion.addProperty("title", "Your shift was canceled");
        suggestion.add("newShifts", newShifts);
        suggestion.add("cancelShift", find(server.store().myShifts(), "7001"));
        JsonArray json = new JsonArray();
        json.add(suggestion);
        // The suggestions go in as a one-element JSON array string under the "json" extra.
        screen = Robolectric.buildActivity(CancelSuggestionsActivity.class, new Intent(app, CancelSuggestionsActivity.class)
                .putExtra("json", json.toString())).setup().get();
    }

    /** Picks the suggested shift, confirms, passes the PIN and continues past the popup. */
    private void acceptSuggestion() {
        ViewGroup rows = screen.findViewById(R.id.rows_container);
        // The only row must be selected before confirm, which then asks for the PIN.
        rows.getChildAt(0).performClick();
        screen.findViewById(R.id.confirm_button).performClick();
        IntentForResult pin = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PinEnter.class.getName(), pin.intent.getComponent().getClassName());
        // A RESULT_OK reply to the PIN request lets the flow go on; idling then commits the popup
        // fragment so that it can be found by its tag.
        shadowOf(screen).receiveResult(pin.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        DialogFragment popup = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("PopupDialogFragment");
        // The popup's block_request_action view is the continue step that sends the accept.
        popup.getDialog().findViewById(R.id.block_request_action).performClick();
    }

    @Test
    public void pickedShiftIsAcceptedAndConfirmed() throws InterruptedException {
        openSuggestions();
        acceptSuggestion();
        pump(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShiftConfirmation.class.getName(), next.getComponent().getClassName());
        assertEquals("Riverside Care Center", next.getStringExtra("clientName"));
        // The accepted shift moves into my shifts, and the swap is recorded as an "Accepted"
        // response for 8101.
        assertNotNull(find(server.store().myShifts(), "8101"));
        assertTrue(server.store().swapResponses().toString().contains("{\"reqdid\":\"8101\",\"response\":\"Accepted\"}"));
    }

    @Test
    public void shiftTakenMeanwhileShowsTheRefusal() throws InterruptedException {
        openSuggestions();
        // Removing 8101 from the open shifts after the screen is built makes the server reject the
        // accept.
        server.store().openShifts().remove(find(server.store().openShifts(), "8101"));
        acceptSuggestion();
        pump(() -> "This shift is no longer available".equals(latestDialogMessage()));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("This shift is no longer available", message.getText().toString());
        // The refusal leaves my shifts without 8101.
        assertNull(find(server.store().myShifts(), "8101"));
    }

    @Test
    public void refusedSwapDoesNotConfirm() throws InterruptedException {
        openSuggestions();
        // Removing the canceled shift 7001 makes the swap answer fail, even though the new shift
        // is still taken.
        server.store().myShifts().remove(find(server.store().myShifts(), "7001"));
        acceptSuggestion();
        // The wait needs both the toast and 8101 in my shifts: the accept succeeds first, and then
        // the swap answer fails.
        pump(() -> ShadowToast.showedToast("Canceled shift not found") && find(server.store().myShifts(), "8101") != null);
        assertTrue(ShadowToast.showedToast("Canceled shift not found"));
        // An activity is still started, but it is not the confirmation, and the screen stays open.
        assertNotEquals(ShiftConfirmation.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(screen.isFinishing());
    }
}
