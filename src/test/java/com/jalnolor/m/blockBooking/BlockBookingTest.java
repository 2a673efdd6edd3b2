/*
 * Robolectric tests that walk BlockBookingActivity from its block list through the summary, review
 * and terms fragments, then check the block record held in the ServerRule store.
 * openTermsFromTheList and agreeToTheTerms split the walk so a test can change the store between
 * them; bookFromTheList runs both. Navigation is observed through shown(), which reads the nav
 * host's primary navigation fragment, and waitFor pumps until that fragment has the expected type
 * and is resumed. The activity field is only set by openTermsFromTheList, so every other helper
 * needs it called first.
 */
package com.jalnolor.m.blockBooking;

import static com.jalnolor.server.ServerRule.latestDialogMessage;
import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalnolor.m.R;
import com.jalnolor.m.blockBooking.autoApproveFragment.AutoApproveFragment;
import com.jalnolor.m.blockBooking.reviewBlockBookingFragment.ReviewBlockBookingFragment;
import com.jalnolor.m.blockBooking.summaryBlockBookingFragment.SummaryBlockBookingFragment;
import com.jalnolor.m.blockBooking.termsAgreementFragment.TermsAgreementFragment;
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

/** A block from the my-blocks list through its summary, review and terms (PIN) to the booking on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BlockBookingTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private BlockBookingActivity activity;

    @Before
    public void logIn() throws Exception {
        server.logIn(app);
    }

    /**
     * The nav host itself stays in place; the current destination is the primary navigation
     * fragment of its child manager, so a lookup on the activity's own manager would only ever
     * find the host.
     */
    private Fragment shown() {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * The assertion repeats the type check with the shown fragment's string as its message, so a
     * failure names the screen that was actually reached.
     */
    private void waitFor(Class<? extends Fragment> type) throws InterruptedException {
        pump(() -> type.isInstance(shown()) && shown().isResumed());
        assertTrue(String.valueOf(shown()), type.isInstance(shown()));
    }

    /**
     * Tests read and change this first block in place; get(0) fails once the store's block list is
     * empty.
     */
    private JsonObject block() {
        return server.store().blocks().get(0).getAsJsonObject();
    }

    /** Opens the block from the list, reviews it and agrees to the terms past the PIN and the confirmation. */
    private void bookFromTheList() throws InterruptedException {
        openTermsFromTheList();
        agreeToTheTerms();
    }

    /** Opens the block from the list and reviews it, up to its terms. */
    private void openTermsFromTheList() throws InterruptedException {
        // The blockBookingGraph extra selects the list as the start of the flow, and setup()
        // resumes the activity so the list starts loading.
        activity = Robolectric.buildActivity(BlockBookingActivity.class, new Intent(app, BlockBookingActivity.class)
                .putExtra("blockBookingGraph", "blockBookingList")).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The load-more row shows before the blocks arrive; wait for the block's own row.
        pump(() -> list.findViewById(R.id.facilityTitle) != null);
        // After the wait above, the first child is the block's own row rather than the load-more
        // row.
        list.getChildAt(0).performClick();
        waitFor(SummaryBlockBookingFragment.class);
        TextView total = shown().requireView().findViewById(R.id.total_shifts_text);
        // Waiting until the count begins with 2 means the assertion below checks the full wording
        // of the bound block (2 shifts give "2 Total Shifts Requested") and not whatever showed
        // before its data arrived.
        pump(() -> total.getText().toString().startsWith("2"));
        assertEquals("2 Total Shifts Requested", total.getText().toString());
        // Summary and review both move on with a next_button, and each click is followed by
        // waitFor so the next findViewById runs on the new fragment's view.
        shown().requireView().findViewById(R.id.next_button).performClick();
        waitFor(ReviewBlockBookingFragment.class);
        shown().requireView().findViewById(R.id.next_button).performClick();
        waitFor(TermsAgreementFragment.class);
    }

    /** Agrees to the terms shown, past the PIN and the confirmation. */
    private void agreeToTheTerms() {
        shown().requireView().findViewById(R.id.agree_button).performClick();
        // Agreeing starts a PIN activity for a result; the test takes that request from the shadow
        // and answers RESULT_OK without running the PIN screen.
        IntentForResult pin = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pin.intent, Activity.RESULT_OK, null);
        // Idling the main looper lets the activity handle the result and show the confirmation
        // dialog before its positive button is clicked.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void reviewedBlockIsBookedAndAutoApproved() throws InterruptedException {
        bookFromTheList();
        waitFor(AutoApproveFragment.class);
        // A successful booking leaves the store's block with status accept and the booked shift
        // ids 8801 and 8802.
        assertEquals("accept", block().get("status").getAsString());
        assertEquals("[8801,8802]", block().get("bookedShifts").toString());
    }

    @Test
    public void blockNoLongerOpenShowsTheRefusalAndCloses() throws InterruptedException {
        // The block still shows in the list and opens normally, but agreeing to it now brings back
        // the refusal message checked below.
        block().addProperty("status", "filled");
        bookFromTheList();
        pump(() -> "This block is no longer open".equals(latestDialogMessage()));
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("This block is no longer open", ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        // Dismissing the refusal finishes the activity once the main looper runs, and the status
        // is still filled, so the refusal changed nothing.
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals("filled", block().get("status").getAsString());
    }

    @Test
    public void blockRemovedBeforeAgreeShowsTheServersError() throws InterruptedException {
        // The walk stops at the terms so the block can be removed from the store while its terms
        // are on screen; agreeing then asks for a block the store no longer holds.
        openTermsFromTheList();
        server.store().blocks().remove(0);
        agreeToTheTerms();
        // The reply arrives asynchronously, so pump waits for the dialog text before it is
        // asserted.
        pump(() -> "Block not found".equals(latestDialogMessage()));
        assertEquals("Block not found", latestDialogMessage());
    }
}
