/*
 * Robolectric tests of checking in and out of an accepted shift, against a local ServerRule, on a
 * 640dp-tall screen. The helpers walk the chain a user takes: from My shifts to the shift detail,
 * then the pre-check screen, then the check-in/out form, then a confirmation sheet or the staff
 * signature screen. Each screen is built from the intent the one before it started. The fields
 * keep the requests made along the way, so the tests can pass results back up the chain and watch
 * the detail reload. Other tests cover a queued offline record that is sent with the next
 * check-out, the sent-home check-out and its retry, and queueing while offline.
 */
package com.jalnolor.m;

import static com.jalnolor.m.ShiftDetailTest.shownDetail;
import static com.jalnolor.m.ShiftDetailTest.throughPin;
import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnolor.PrefKey;
import com.jalnolor.m.fragments.MyShiftsTest;
import com.jalnolor.m.fragments.SlideUpDialogFragment;
import com.jalnolor.server.ServerRule;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

/**
 * Check in and out of an accepted shift from its detail (My shifts), through the screen before it, the confirmation or the
 * staff's signature, to the server (CHECK_IN_OUT) and the result screen; the sent-home check-out; the queue kept while offline.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp")
public class CheckInOutTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * These three are set by throughPreCheckInOut and read later, to pass each screen's result
     * back to the screen that started it.
     */
    private PreCheckInOut pre;
    private IntentForResult preRequest;
    private IntentForResult formRequest;

    @Before
    public void logIn() throws Exception {
        server.logIn(app);
        // The PIN is stored in the form Tools.encrypt produces, because the sent-home path goes
        // through throughPin first.
        Tools.putStringPref(app, PrefKey.PIN.getKey(), Tools.encrypt("2468"));
    }


    /** Home's My shifts tab with its first accepted shift (7001, Maple Grove Rehab) tapped: the detail as the list opens it. */
    private ShiftDetailActivity openAcceptedShift() throws InterruptedException {
        Home home = server.openHome().get();
        RecyclerView list = MyShiftsTest.openTab(home, 0).findViewById(R.id.shifts_recycler_view);
        list.scrollToPosition(0);
        // Scrolling and idling lay out row 0, so getChildAt(0) is the first shift and can be
        // clicked.
        ShadowLooper.idleMainLooper();
        list.getChildAt(0).performClick();
        ShiftDetailActivity detail = Robolectric.buildActivity(ShiftDetailActivity.class, shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        // The detail loads from the server, so the test waits until shownDetail finds its content.
        pump(() -> shownDetail(detail) != null);
        return detail;
    }

    private static String checkInOutLabel(ShiftDetailActivity detail) {
        return ((TextView) shownDetail(detail).findViewById(R.id.check_in_out_button)).getText().toString();
    }

    /** Taps the detail's check-in/out button and Continue on the screen it opens; returns the form that Continue opens. */
    private CheckInOut throughPreCheckInOut(ShiftDetailActivity detail) {
        shownDetail(detail).findViewById(R.id.check_in_out_button).performClick();
        preRequest = shadowOf(detail).getNextStartedActivityForResult();
        pre = Robolectric.buildActivity(PreCheckInOut.class, preRequest.intent).setup().get();
        pre.getBinding().continueButton.performClick();
        formRequest = shadowOf(pre).getNextStartedActivityForResult();
        // Each screen is built from the intent its predecessor started for result, the same as in
        // the app.
        return Robolectric.buildActivity(CheckInOut.class, formRequest.intent).setup().get();
    }

    /** Submits a check-in and confirms it in the sheet that asks; waits until the form has closed. */
    private static void confirmCheckIn(CheckInOut form) throws InterruptedException {
        form.binding.submitButton.performClick();
        // Idling adds the confirmation sheet, so the tag lookup below finds it.
        ShadowLooper.idleMainLooper();
        SlideUpDialogFragment sheet = (SlideUpDialogFragment) form.getSupportFragmentManager().findFragmentByTag("SlideUpDialogFragment");
        sheet.requireView().findViewById(R.id.okButton).performClick();
        pump(form::isFinishing);
    }

    /** The title of the result screen the form opened last (the latest started activity, taken off the list). */
    private static String successTitle(CheckInOut form) {
        // getNextStartedActivity takes the intent off the list, so a second call returns the
        // activity started after it (e.g. ShiftRating).
        CheckInOutSuccess success = Robolectric.buildActivity(CheckInOutSuccess.class, shadowOf(form).getNextStartedActivity()).setup().get();
        return success.getBinding().titleText.getText().toString();
    }

    /** A stroke across the signature pad, as a finger draws it. */
    private static void sign(View pad) {
        ViewGroup container = pad.findViewById(R.id.signContainer);
        // The drawing surface is the container's last child, and the touches must reach it rather
        // than the views beneath it.
        View canvas = container.getChildAt(container.getChildCount() - 1);
        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60, 40, 0));
        // A down, a move and an up make one stroke across three points.
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 120, 30, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Submits a check-out form; on the signature screen it opens the staff ticks the agreement (or, sent home, picks a reason), signs and saves. */
    private static void signCheckOut(CheckInOut form, int choice) throws InterruptedException {
        form.binding.submitButton.performClick();
        IntentForResult signature = shadowOf(form).getNextStartedActivityForResult();
        StaffSignatureCheckIn staff = Robolectric.buildActivity(StaffSignatureCheckIn.class, signature.intent).setup().get();
        // choice is a view id: agree_check_box for a normal check-out, or a reason radio for sent
        // home.
        staff.findViewById(choice).performClick();
        sign(staff.findViewById(R.id.signature_pad));
        // The save button must be enabled once a choice is made and a stroke is drawn.
        assertTrue(staff.findViewById(R.id.second_button).isEnabled());
        staff.findViewById(R.id.second_button).performClick();
        // The staff screen's real code and intent are handed back, so the form sends what was
        // actually signed.
        shadowOf(form).receiveResult(signature.intent, shadowOf(staff).getResultCode(), shadowOf(staff).getResultIntent());
        pump(form::isFinishing);
    }

    /** The detail's sent-home check-out, behind the PIN; returns the form it opens. */
    private CheckInOut sentHome(ShiftDetailActivity detail) {
        throughPin(detail, R.id.sent_home_button);
        CheckInOut form = Robolectric.buildActivity(CheckInOut.class, shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("Sent home", form.binding.titleText.getText().toString());
        // The message's first part, before " • ", must be the facility name.
        assertEquals("Maple Grove Rehab", form.binding.messageText.getText().toString().split(" • ")[0]);
        return form;
    }

    @Test
    public void checkInIsSentAndTheReloadedDetailOffersCheckOut() throws InterruptedException {
        ShiftDetailActivity detail = openAcceptedShift();
        // An accepted shift hides the accept button and offers check-in.
        assertEquals(View.GONE, shownDetail(detail).findViewById(R.id.accept_button).getVisibility());
        assertEquals("Check in", checkInOutLabel(detail));
        CheckInOut form = throughPreCheckInOut(detail);
        assertEquals("Ready to Check In?", pre.getBinding().titleText.getText().toString());
        confirmCheckIn(form);
        assertEquals("You're Checked In", successTitle(form));
        assertTrue(server.myShift("7001").has("checkInTime"));
        assertFalse(server.myShift("7001").has("checkout"));
        // A null queue shows the check-in went to the server and was not stored for later.
        assertNull(Tools.getStringPref(app, PrefKey.CHECK_IN_OUT_JSON.getKey(), null));

        shadowOf(pre).receiveResult(formRequest.intent, shadowOf(form).getResultCode(), null);
        // Results go back from the form to the pre-check screen and then to the detail, which
        // makes the detail reload the shift.
        shadowOf(detail).receiveResult(preRequest.intent, shadowOf(pre).getResultCode(), null);
        pump(() -> "Check out".equals(checkInOutLabel(detail)));
        assertEquals("Check out", checkInOutLabel(detail));
    }

    @Test
    public void signedCheckOutCompletesTheShiftWithWhatWasQueuedAndItsRatingIsTaken() throws Exception {
        server.myShift("7001").addProperty("checkin", "09:02:00");
        // Marking the shift as checked in is what makes the detail offer "Check out".
        server.myShift("7001").addProperty("checkInTime", "2026-12-15 09:02:00");
        // A check-in that was made offline earlier waits in the queue.
        Tools.putStringPref(app, PrefKey.CHECK_IN_OUT_JSON.getKey(), new JSONObject().put("checkinout", new org.json.JSONArray()
                .put(new JSONObject().put("reqid", "7002").put("action", "in").put("time", "2026-12-14 07:01:00"))).toString());
        ShiftDetailActivity detail = openAcceptedShift();
        assertEquals("Check out", checkInOutLabel(detail));
        CheckInOut form = throughPreCheckInOut(detail);
        signCheckOut(form, R.id.agree_check_box);

        assertEquals("Completed", server.myShift("7001").get("status").getAsString());
        assertTrue(server.myShift("7001").has("checkout"));
        // The queued record reached the server: the shift's checkin is the time part of the
        // record's time.
        assertEquals("07:01:00", server.myShift("7002").get("checkin").getAsString());
        // The queue is cleared once the queued record has been sent.
        assertNull(Tools.getStringPref(app, PrefKey.CHECK_IN_OUT_JSON.getKey(), null));
        assertEquals("You're Checked Out", successTitle(form));
        Intent rating = shadowOf(form).getNextStartedActivity();
        assertEquals(ShiftRating.class.getName(), rating.getComponent().getClassName());
        ShiftRating rate = Robolectric.buildActivity(ShiftRating.class, rating).setup().get();
        // Tapping rating_img_3 is expected to be stored as a rating of 4.
        rate.findViewById(R.id.rating_img_3).performClick();
        rate.findViewById(R.id.submit_button).performClick();
        // peek leaves the intent in place for the assertion below, which takes it.
        pump(() -> FeedbackReceived.class.getName().equals(shadowOf(rate).peekNextStartedActivity().getComponent().getClassName()));
        assertEquals(FeedbackReceived.class.getName(), shadowOf(rate).getNextStartedActivity().getComponent().getClassName());
        assertEquals(4, server.myShift("7001").get("rating").getAsInt());
    }

    @Test
    public void signedSentHomeChecksOutAndTheFacilityIsRatedNext() throws Exception {
        CheckInOut form = sentHome(openAcceptedShift());
        signCheckOut(form, R.id.fourth_radio);
        assertEquals("Completed", server.myShift("7001").get("status").getAsString());
        // A sent-home check-out is expected to record lastCheckOutTime and to complete the shift.
        assertTrue(server.myShift("7001").has("lastCheckOutTime"));
        assertEquals("You're Checked Out", successTitle(form));
        Intent rating = shadowOf(form).getNextStartedActivity();
        assertEquals(ShiftRating.class.getName(), rating.getComponent().getClassName());
        assertEquals("7001", rating.getStringExtra("extrasShiftID"));
    }

    @Test
    public void withoutTheStaffSignatureNothingIsSentAndSigningCanBeRetried() throws Exception {
        CheckInOut form = sentHome(openAcceptedShift());
        form.binding.submitButton.performClick();
        IntentForResult signature = shadowOf(form).getNextStartedActivityForResult();
        // A cancelled signature must leave the shift Accepted and show retry, which reopens the
        // signature screen.
        shadowOf(form).receiveResult(signature.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Accepted", server.myShift("7001").get("status").getAsString());
        assertEquals(View.VISIBLE, form.binding.retryButton.getVisibility());
        form.binding.retryButton.performClick();
        assertEquals(StaffSignatureCheckIn.class.getName(), shadowOf(form).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aStraightStrokeWithoutMovesSignsThePadAtOnce() throws Exception {
        CheckInOut form = sentHome(openAcceptedShift());
        form.binding.submitButton.performClick();
        StaffSignatureCheckIn staff = Robolectric.buildActivity(StaffSignatureCheckIn.class, shadowOf(form).getNextStartedActivityForResult().intent).setup().get();
        staff.findViewById(R.id.fourth_radio).performClick();
        ViewGroup container = staff.findViewById(R.id.signature_pad).findViewById(R.id.signContainer);
        View canvas = container.getChildAt(container.getChildCount() - 1);
        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A stroke with only a down and an up, and no move, must still count as a signature.
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 120, 30, 0));
        assertTrue(staff.findViewById(R.id.second_button).isEnabled());
    }

    @Test
    public void checkInWithoutTheServerIsQueuedAndShownOffline() throws Exception {
        ShiftDetailActivity detail = openAcceptedShift();
        CheckInOut form = throughPreCheckInOut(detail);
        // The server stops only after the form is open, so only the submit fails.
        server.stop();
        confirmCheckIn(form);
        // The first record of the "checkinout" array is expected to hold this shift's id and the
        // "in" action.
        JSONObject record = new JSONObject(Tools.getStringPref(app, PrefKey.CHECK_IN_OUT_JSON.getKey(), null)).getJSONArray("checkinout").getJSONObject(0);
        assertEquals("7001", record.getString("reqid"));
        assertEquals("in", record.getString("action"));
        // Offline, the result screen still shows the usual check-in success title.
        assertEquals(app.getString(R.string.check_in_success_title), successTitle(form));
    }
}
