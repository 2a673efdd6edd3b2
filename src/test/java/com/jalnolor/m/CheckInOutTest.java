package com.jalnolor.m;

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

import com.jalnolor.IntentExtraKey;
import com.jalnolor.PrefKey;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalnolor.server.ServerRule;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

/** J17: a sent-home check-out of an accepted shift: the check-out form, the staff's signature, then the record queued for the rating. */
@RunWith(RobolectricTestRunner.class)
public class CheckInOutTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        server.logIn(app);
    }

    /** The check-out form as an accepted shift's details open it after Sent home and the PIN (CheckInOutLauncherK's extras), submitted to its signature screen. */
    private CheckInOut openCheckOut() {
        JsonObject shift = null;
        for (JsonElement e : server.store().myShifts()) if ("7001".equals(e.getAsJsonObject().get("reqdid").getAsString())) shift = e.getAsJsonObject();
        Intent form = new Intent(app, CheckInOut.class).putExtra(IntentExtraKey.SHIFT_ID.getKey(), "7001")
                .putExtra("cLat", shift.get("clat").getAsString()).putExtra("cLon", shift.get("clong").getAsString())
                .putExtra(IntentExtraKey.CHECK_IN_OUT_ACTION.getKey(), "sentHome")
                .putExtra(IntentExtraKey.REQUEST_DETAIL_JSON.getKey(), shift.toString())
                .putExtra("calculatedEndTime", app.getString(R.string.shift_status_assigned_value));
        CheckInOut checkOut = Robolectric.buildActivity(CheckInOut.class, form).setup().get();
        assertEquals("Sent home", checkOut.binding.titleText.getText().toString());
        checkOut.binding.submitButton.performClick();
        return checkOut;
    }

    /** A stroke across the signature pad, as a finger draws it. */
    private static void sign(View pad) {
        ViewGroup container = pad.findViewById(R.id.signContainer);
        View canvas = container.getChildAt(container.getChildCount() - 1);
        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60, 40, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 120, 30, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void signedSentHomeIsQueuedAndTheFacilityIsRatedNext() throws Exception {
        CheckInOut checkOut = openCheckOut();
        IntentForResult signature = shadowOf(checkOut).getNextStartedActivityForResult();
        StaffSignatureCheckIn staff = Robolectric.buildActivity(StaffSignatureCheckIn.class, signature.intent).setup().get();
        staff.findViewById(R.id.fourth_radio).performClick();
        sign(staff.findViewById(R.id.signature_pad));
        assertTrue(staff.findViewById(R.id.second_button).isEnabled());
        staff.findViewById(R.id.second_button).performClick();
        assertTrue(staff.isFinishing());
        shadowOf(checkOut).receiveResult(signature.intent, shadowOf(staff).getResultCode(), shadowOf(staff).getResultIntent());

        JSONObject record = new JSONObject(Tools.getStringPref(app, PrefKey.CHECK_IN_OUT_JSON.getKey(), null)).getJSONArray("checkinout").getJSONObject(0);
        assertEquals("7001", record.getString("reqid"));
        assertEquals("out", record.getString("action"));
        assertTrue(record.getBoolean("sentHome"));
        assertFalse(record.getString("signature").isEmpty());
        assertEquals(CheckInOutSuccess.class.getName(), shadowOf(checkOut).getNextStartedActivity().getComponent().getClassName());
        Intent rating = shadowOf(checkOut).getNextStartedActivity();
        assertEquals(ShiftRating.class.getName(), rating.getComponent().getClassName());
        assertEquals("7001", rating.getStringExtra("extrasShiftID"));
        assertTrue(checkOut.isFinishing());
    }

    @Test
    public void withoutTheStaffSignatureNothingIsQueuedAndSigningCanBeRetried() throws Exception {
        CheckInOut checkOut = openCheckOut();
        IntentForResult signature = shadowOf(checkOut).getNextStartedActivityForResult();
        shadowOf(checkOut).receiveResult(signature.intent, Activity.RESULT_CANCELED, null);
        assertNull(Tools.getStringPref(app, PrefKey.CHECK_IN_OUT_JSON.getKey(), null));
        assertEquals(View.VISIBLE, checkOut.binding.retryButton.getVisibility());
        checkOut.binding.retryButton.performClick();
        assertEquals(StaffSignatureCheckIn.class.getName(), shadowOf(checkOut).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
