/*
 * Covers the guaranteed-pay features against the rule's server store. The promotion card in Home's
 * explore feed leads to the list of guaranteed-pay shifts. The terms screen must be ticked before
 * it can be accepted. The on-call screen confirms a swap offer or shows the server's refusal.
 * Screens started by another screen are built by hand from the intent Robolectric recorded.
 * Assertions about what the server did read the store directly, through gpShift.
 */
package com.jalnolor.m;

import static com.jalnolor.m.fragments.MyProfileTest.texts;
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
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalnolor.IntentExtraKey;
import com.jalnolor.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Guaranteed pay shifts, their terms, and the on-call swap offer against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GuaranteedPayTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        server.logIn(app);
    }

    /**
     * The first guaranteed-pay shift in the store. Reading it again after a click sees whatever
     * the server wrote back, such as swapConfirmed.
     */
    private JsonObject gpShift() {
        return server.store().gpShifts().get(0).getAsJsonObject();
    }

    /** OnCallResult as the on-call message opens it: the shift JSON holding the offer or the cancellation. */
    private OnCallResult onCall(String key, JsonObject value) {
        JsonObject json = new JsonObject();
        json.add(key, value);
        return Robolectric.buildActivity(OnCallResult.class, new Intent(app, OnCallResult.class)
                .putExtra(IntentExtraKey.SHIFT_JSON.getKey(), json.toString())).setup().get();
    }

    /** Explore's promotion card, scrolled into view, once the feed holds it; else null. */
    private static View promotionCard(RecyclerView feed) {
        // Walks every adapter position, scrolling to it and idling the main looper so RecyclerView
        // binds that row. Only bound rows can be found by id, so a card further down would be
        // missed without the scroll. Returns null while the adapter is absent or none of its rows
        // is the promotion card.
        for (int i = 0; feed.getAdapter() != null && i < feed.getAdapter().getItemCount(); i++) {
            feed.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            if (feed.findViewById(R.id.layoutPromotion) != null) return feed.findViewById(R.id.layoutPromotion);
        }
        return null;
    }

    @Test
    public void guaranteedPayListShowsTheOnCallShifts() throws InterruptedException {
        Home home = server.openHome().get();
        RecyclerView feed = HomeTest.feed(home);
        // Waits until the feed has loaded far enough to contain the card. The card is then looked
        // up again for the click, because a scroll may have rebound the earlier view.
        pump(() -> promotionCard(feed) != null);
        assertTrue(texts(feed).contains("Guaranteed Pay"));
        promotionCard(feed).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GuaranteedPayShifts.class.getName(), next.getComponent().getClassName());
        GuaranteedPayShifts screen = Robolectric.buildActivity(GuaranteedPayShifts.class, next).setup().get();
        // The shift cards arrive after setup returns. Waiting for a first child avoids asserting
        // on an empty container.
        pump(() -> screen.getCardContainer().getChildCount() > 0);
        List<String> shown = texts(screen.getCardContainer());
        assertTrue(shown.toString(), shown.contains("Lakeview Hospital"));
    }

    @Test
    public void guaranteedPayListWithoutTheServerSaysSo() throws InterruptedException {
        server.stop();
        GuaranteedPayShifts screen = Robolectric.buildActivity(GuaranteedPayShifts.class).setup().get();
        // With no server, the only sign of the failure is the toast, and the card container must
        // stay empty.
        awaitToast(NO_CONNECTION);
        assertEquals(0, screen.getCardContainer().getChildCount());
    }

    @Test
    public void termsAreShownAndAcceptedOnceTicked() throws InterruptedException {
        AcceptGPTerms terms = Robolectric.buildActivity(AcceptGPTerms.class).setup().get();
        // The title comes from the server's terms reply, so its arrival marks that the terms text
        // is also filled in.
        pump(() -> "Guaranteed pay".contentEquals(terms.getBinding().titleView.getText()));
        assertTrue(terms.getBinding().termsView.getText().toString().contains("30 miles"));
        // Accept stays disabled until the checkbox is clicked. Accepting then finishes the screen
        // with RESULT_OK for the activity that asked for the terms.
        assertFalse(terms.getBinding().acceptButton.isEnabled());
        terms.getBinding().agreeCheckBox.performClick();
        terms.getBinding().acceptButton.performClick();
        assertTrue(terms.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(terms).getResultCode());
    }

    @Test
    public void swapOfferIsConfirmedAndThanked() throws InterruptedException {
        // The offer is the stored shift's own assign object, so the server can match it to a held
        // shift. The secondary button sends the swap confirmation.
        OnCallResult screen = onCall("gpAssign", gpShift().getAsJsonObject("assign"));
        assertEquals("Lakeview Hospital", screen.getBinding().caption.getText().toString());
        screen.getBinding().secondaryButton.performClick();
        pump(screen::isFinishing);
        // The server records the confirmation on the stored shift, and the screen moves on to the
        // thanks popup.
        assertTrue(gpShift().get("swapConfirmed").getAsBoolean());
        assertEquals(ThanksForLettingUsKnowPopup.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void swapOfferForAShiftNoLongerHeldShowsTheRefusal() throws InterruptedException {
        // deepCopy keeps the stored offer unchanged, so replacing reqdid alters only this offer.
        // The server does not match it to a held shift: it replies with the refusal toast and
        // leaves the stored shift without swapConfirmed.
        JsonObject offer = gpShift().getAsJsonObject("assign").deepCopy();
        offer.addProperty("reqdid", "1");
        OnCallResult screen = onCall("gpAssign", offer);
        screen.getBinding().secondaryButton.performClick();
        pump(screen::isFinishing);
        assertEquals("Guaranteed pay shift not found", ShadowToast.getTextOfLatestToast());
        assertFalse(gpShift().has("swapConfirmed"));
    }
}
