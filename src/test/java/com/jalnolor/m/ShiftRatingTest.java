/*
 * Drives the post-check-out rating screen with Robolectric and checks what it stores and which
 * screen comes next. Each test calls rate, which builds ShiftRating for a shift id and taps the
 * chosen star and Submit. The tests then follow the FeedbackReceived screen it starts for a
 * result, or look for the refusal toast, and read the shift back through server.myShift. Every
 * test starts from server.logIn(app) in the @Before method.
 */
package com.jalnolor.m;

import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.jalnolor.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Rating the facility after a check-out (RATE_FACILITY), and the contact follow-up a low rating asks for. */
@RunWith(RobolectricTestRunner.class)
public class ShiftRatingTest {
    /**
     * The rule whose store the assertions read back through myShift.
     */
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        server.logIn(app);
    }


    /** The rating screen as a check-out opens it, its empty stars shown, with the given number of stars picked and submitted. */
    private static ShiftRating rate(String reqdid, int stars) {
        // The shift id is passed in the extrasShiftID extra. setup() takes the activity through
        // create, start and resume, so its views exist before the taps.
        ShiftRating rating = Robolectric.buildActivity(ShiftRating.class, new Intent(RuntimeEnvironment.getApplication(), ShiftRating.class)
                .putExtra("extrasShiftID", reqdid)).setup().get();
        int[] ids = {R.id.rating_img_0, R.id.rating_img_1, R.id.rating_img_2, R.id.rating_img_3, R.id.rating_img_4};
        // Fails early, with a clear message, if a star image has no drawable.
        for (int id : ids) assertNotNull("a star to tap", ((ImageView) rating.findViewById(id)).getDrawable());
        // Stars count from 1, so a rating of 4 taps ids[3], rating_img_3. A value outside 1 to 5
        // throws ArrayIndexOutOfBoundsException before anything is submitted.
        rating.findViewById(ids[stars - 1]).performClick();
        rating.findViewById(R.id.submit_button).performClick();
        return rating;
    }

    @Test
    public void goodRatingIsStoredAndThanked() throws InterruptedException {
        ShiftRating rating = rate("6002", 4);
        // The started activity is read only after pump's condition finds one queued for a result.
        pump(() -> shadowOf(rating).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(rating).getNextStartedActivityForResult().intent;
        assertEquals(FeedbackReceived.class.getName(), next.getComponent().getClassName());
        // The same 4 must reach both the next screen's starRate extra and the stored shift's
        // rating.
        assertEquals(4, next.getIntExtra("starRate", 0));
        assertEquals(4, server.myShift("6002").get("rating").getAsInt());
    }

    @Test
    public void lowRatingAsksHowToFollowUpAndSendsTheChoice() throws InterruptedException {
        ShiftRating rating = rate("6002", 2);
        // The FeedbackReceived intent is taken from the rating screen's queue and built as its own
        // activity, because Robolectric does not launch started activities by itself.
        FeedbackReceived feedback = Robolectric.buildActivity(FeedbackReceived.class, shadowOf(rating).getNextStartedActivityForResult().intent).setup().get();
        assertEquals(View.VISIBLE, feedback.getBinding().contactOptions.getVisibility());
        // Picking the call option is what later reaches the store as the contact value "Call
        // contact".
        feedback.getBinding().callContactOption.performClick();
        feedback.getBinding().submitButton.performClick();
        // The store is read only after the PopupDialogFragment tag appears on the feedback screen.
        pump(() -> feedback.getSupportFragmentManager().findFragmentByTag("PopupDialogFragment") != null);
        assertTrue(feedback.getSupportFragmentManager().findFragmentByTag("PopupDialogFragment") != null);
        assertEquals(2, server.myShift("6002").get("rating").getAsInt());
        assertEquals("Call contact", server.myShift("6002").get("contact").getAsString());
    }

    @Test
    public void ratingAShiftNotYetWorkedIsRefused() throws InterruptedException {
        // The tests treat shift 7002 as not yet worked, yet five stars are submitted for it.
        ShiftRating rating = rate("7002", 5);
        // The refusal finishes the screen, so isFinishing is the wait condition. The toast text
        // and the absence of a rating key are checked after that.
        pump(rating::isFinishing);
        assertTrue(ShadowToast.showedToast("Only completed shifts can be rated"));
        assertFalse(server.myShift("7002").has("rating"));
    }
}
