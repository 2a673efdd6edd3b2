/*
 * Drives one check-in or check-out from the launching extras to the server. onCreate reads the
 * shift id, the action and the request JSON. Submitting either opens the confirmation sheet, whose
 * confirmation reaches onSlideUpConfirmed and then continueCheckInOut, or starts the signature
 * screen, whose result fills checkInOutDetails before CheckInOutHandler takes over.
 * continueCheckInOut completes the record, appends it to the stored queue and posts the whole
 * queue. showResult then stores what is left, resets the shift caches and finishes with RESULT_OK.
 * The static helpers take the activity as an argument and share its public fields.
 */
package com.jalnolor.m;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.jalnolor.ApiEndpoint;
import com.jalnolor.CheckInOutFormBinding;
import com.jalnolor.FormPostRequest;
import com.jalnolor.IntentExtraKey;
import com.jalnolor.PrefKey;
import com.jalnolor.m.fragments.SlideUpDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Check in, check out or sent-home check-out of a shift. A check-in is confirmed in a
 * slide-up sheet; a check-out is signed by the facility's staff first. The record goes to the
 * server; until it is taken it waits in the queue kept in CHECK_IN_OUT_JSON, where the rating
 * screens add to it.
 */
public class CheckInOut extends AppCompatActivity {
    /**
     * Request code that ties the signature screen started in onSubmit to onActivityResult; results
     * with any other code are ignored there.
     */
    private static final int SIGNATURE_REQUEST = 1;

    public CheckInOutFormBinding binding;
    public String shiftId = "";
    /**
     * A check-in when the launching intent has no action extra. Only "in" and "sentHome" are
     * tested anywhere, so any other value is handled as a plain check-out.
     */
    public String checkInOutAction = "in";
    public boolean offline;
    /**
     * Stays an empty object when the extra is missing or malformed, so every optString read on it
     * gives "" instead of throwing.
     */
    public JSONObject requestDetail = new JSONObject();
    /**
     * One record: the signature result fills it, and continueCheckInOut completes it with the
     * shift, action, pid and time before queueing it.
     */
    public JSONObject checkInOutDetails = new JSONObject();

    public static String getCheckInOutState(CheckInOut activity) {
        return activity.checkInOutAction;
    }

    public static JSONObject getCheckInOutDetails(CheckInOut activity) {
        return activity.checkInOutDetails;
    }

    public static void onCancel(CheckInOut activity) {
        activity.setResult(RESULT_CANCELED);
        activity.finish();
    }

    /** A check-in asks for a confirmation; a check-out goes to the staff signature. */
    public static void onSubmit(CheckInOut activity) {
        // Hidden at each attempt; onActivityResult shows it again when no signature comes back.
        activity.binding.retryButton.setVisibility(View.GONE);
        if ("in".equals(activity.checkInOutAction)) {
            SlideUpDialogFragment sheet = SlideUpDialogFragment.newInstance();
            sheet.layoutId = R.layout.check_in_out_confirm;
            sheet.hostActivity = activity;
            sheet.title = "Check in to " + activity.requestDetail.optString("client") + " now?";
            sheet.callback = new CheckInOutPopupListener(activity);
            sheet.show(activity.getSupportFragmentManager(), "SlideUpDialogFragment");
        } else {
            Intent intent = new Intent(activity, StaffSignatureCheckIn.class);
            // Passes the raw action string, "sentHome" included, not just in or out.
            intent.putExtra("extrasCheckOut", activity.checkInOutAction);
            intent.putExtra("careTime", activity.requestDetail.optString("caretime"));
            intent.putExtra("scheduledStartTime", activity.requestDetail.optString("caretime"));
            intent.putExtra("scheduledDate", activity.requestDetail.optString("caredate"));
            intent.putExtra("shiftHours", activity.requestDetail.optString("hours"));
            intent.putExtra("location", activity.requestDetail.optString("client"));
            intent.putExtra("shiftFacility", activity.requestDetail.optString("client"));
            intent.putExtra("isCaliforniaState", activity.requestDetail.optString("state"));
            // Forwarded from this activity's own launching intent; if it is absent there, the
            // extra is null.
            intent.putExtra("calculatedShiftEndTime", activity.getIntent().getStringExtra("calculatedEndTime"));
            intent.putExtra("isOffline", activity.offline);
            // Started for a result so that the signature comes back to onActivityResult under
            // SIGNATURE_REQUEST.
            activity.startActivityForResult(intent, SIGNATURE_REQUEST);
        }
    }

    public static void onRetry(CheckInOut activity) {
        // Retry repeats the whole submit, so the confirmation sheet or a fresh signature is asked
        // for again.
        onSubmit(activity);
    }

    public static void handleAction(CheckInOut activity) {
        continueCheckInOut(activity, getCheckInOutState(activity), getCheckInOutDetails(activity));
    }

    /**
     * Sends the record to the server with any still queued from an earlier offline check-in/out (a
     * sent-home check-out counts as a check-out). Without a connection, or when the send fails,
     * the records stay queued; a refusal shows the server's message and records nothing.
     */
    public static void continueCheckInOut(CheckInOut activity, String state, JSONObject details) {
        try {
            // State "sentHome" gives action "out" with sentHome true. "in" gives "in" with false.
            // Any other state gives "out" with false.
            boolean checkingIn = "in".equals(state);
            details.put("reqid", activity.shiftId);
            details.put("action", checkingIn ? "in" : "out");
            details.put("sentHome", "sentHome".equals(state));
            // With no PID stored, the record carries "0".
            details.put("pid", Integer.toString(Tools.getIntPref(activity, PrefKey.PID.getKey(), 0)));
            // Stamped in the device's time zone when the record is sent or queued, so an offline
            // record keeps the time of the tap, not of a later upload.
            details.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            String stored = Tools.getStringPref(activity, PrefKey.CHECK_IN_OUT_JSON.getKey(), null);
            // The queue has the shape {"checkinout": [...]} and starts empty when nothing is
            // stored. Stored text that isn't valid JSON throws into the catch below.
            JSONObject queue = stored != null ? new JSONObject(stored) : new JSONObject().put("checkinout", new JSONArray());
            // The new record joins the queue in memory only. Only showResult rewrites the
            // preference, so a code-400 reply leaves the stored queue as it was.
            queue.getJSONArray("checkinout").put(details);
            // With no connection, showResult stores the queue as it is.
            if (!Tools.isNetworkAvailable(activity)) {
                showResult(activity, checkingIn, queue);
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("pid", details.getString("pid"));
            // Every queued record goes in one form field as JSON array text, so records from
            // earlier offline attempts are sent with this one.
            params.put("checkinout", queue.getJSONArray("checkinout").toString());
            Tools.showProgress(activity, "", activity.getString(R.string.common_loading));
            FormPostRequest request = new FormPostRequest(activity, Request.Method.POST, Global.getBaseUrl() + ApiEndpoint.CHECK_IN_OUT.getPath(), params,
                    response -> onSent(activity, checkingIn, queue, response),
                    error -> {
                        Tools.hideProgress();
                        showResult(activity, checkingIn, queue);
                    });
            // A 60-second timeout with zero retries: a slow or failed attempt goes straight to the
            // error listener, which keeps the queue.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 2.0f));
            Volley.newRequestQueue(activity).add(request);
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSONException's text contains "exception", so parseError gives the generic
            // message. Nothing is stored and the screen stays open.
            Tools.showMessage(activity, Tools.parseError(activity, e.toString(), false));
        }
    }

    private static void onSent(CheckInOut activity, boolean checkingIn, JSONObject queue, String response) {
        Tools.hideProgress();
        try {
            JSONObject reply = new JSONObject(response);
            // 400 is the refusal, and only an exact 200 clears the queue. Any other code, or none
            // (optInt gives 0), counts as not taken: a reply with code 500 keeps every record
            // queued.
            if (reply.optInt("code") == 400) {
                Tools.showMessage(activity, reply.optString("message"));
            } else {
                showResult(activity, checkingIn, reply.optInt("code") == 200 ? null : queue);
            }
        } catch (JSONException e) {
            // A reply that isn't JSON is handled like a failed send.
            showResult(activity, checkingIn, queue);
        }
    }

    /**
     * Keeps the records the server has not taken (none once it has), then shows the result
     * screen, offline while records wait; after a check-out the facility is rated first.
     */
    private static void showResult(CheckInOut activity, boolean checkingIn, JSONObject queue) {
        // Storing null removes the key, so the next continueCheckInOut starts a new queue.
        Tools.putStringPref(activity, PrefKey.CHECK_IN_OUT_JSON.getKey(), queue == null ? null : queue.toString());
        // Zeroes the cache timestamps, the same reset Home.onLaunchResult applies to the
        // open-shift cache.
        Tools.saveLong(activity, PrefKey.ACCEPTED_SHIFTS_CACHE.getKey(), 0L);
        Tools.saveLong(activity, PrefKey.COMPLETED_SHIFTS_CACHE.getKey(), 0L);

        if (!checkingIn) {
            activity.startActivity(new Intent(activity, ShiftRating.class).putExtra("extrasShiftID", activity.shiftId));
        }
        // A missing or empty doubleShifts array gives false below.
        JSONArray doubles = activity.requestDetail.optJSONArray("doubleShifts");
        Intent success = new Intent(activity, CheckInOutSuccess.class);
        success.putExtra(IntentExtraKey.CHECKING_IN.getKey(), checkingIn);
        // The queue is null only after a 200 reply, so that case alone is shown as online.
        success.putExtra(IntentExtraKey.OFFLINE.getKey(), queue != null);
        success.putExtra(IntentExtraKey.CHECK_IN_OUT_DOUBLE.getKey(), doubles != null && doubles.length() > 0);
        activity.startActivity(success);
        // The result is set before finish so that it reaches the caller.
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    public void onSlideUpConfirmed() {
        handleAction(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != SIGNATURE_REQUEST) return;
        if (resultCode != RESULT_OK || data == null) {
            // Without the staff signature nothing is recorded; the user may sign again.
            binding.retryButton.setVisibility(View.VISIBLE);
            return;
        }
        try {
            // A missing string extra puts null, which org.json treats as removing that key.
            // starRate defaults to 0 and isUpdated to false.
            checkInOutDetails.put("signature", data.getStringExtra("signedValue"));
            checkInOutDetails.put("starRate", data.getIntExtra("starRate", 0));
            checkInOutDetails.put("reasonCode", data.getStringExtra("reasonCode"));
            checkInOutDetails.put("isUpdated", data.getBooleanExtra("isUpdated", false));
            checkInOutDetails.put("updatedTime", data.getStringExtra("updatedTime"));
            checkInOutDetails.put("updatedDate", data.getStringExtra("updatedDate"));
            checkInOutDetails.put("mealBreakTime", data.getStringExtra("mealBreakTime"));
        } catch (JSONException e) {
            // A failed put keeps the fields written so far, and the handler still runs.
            e.printStackTrace();
        }
        new CheckInOutHandler(this).invoke();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CheckInOutFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        // Absent extras keep the field defaults: an empty shift id and a check-in.
        if (intent.hasExtra(IntentExtraKey.SHIFT_ID.getKey())) shiftId = intent.getStringExtra(IntentExtraKey.SHIFT_ID.getKey());
        if (intent.hasExtra(IntentExtraKey.CHECK_IN_OUT_ACTION.getKey())) checkInOutAction = intent.getStringExtra(IntentExtraKey.CHECK_IN_OUT_ACTION.getKey());
        offline = intent.getBooleanExtra(IntentExtraKey.OFFLINE.getKey(), false);
        try {
            String detail = intent.getStringExtra(IntentExtraKey.REQUEST_DETAIL_JSON.getKey());
            if (detail != null && !detail.isEmpty()) requestDetail = new JSONObject(detail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The same three cases as continueCheckInOut: "in", "sentHome", and anything else as a
        // check-out.
        String title = "in".equals(checkInOutAction) ? "Check in" : "sentHome".equals(checkInOutAction) ? "Sent home" : "Check out";
        binding.titleText.setText(title);
        // With no request JSON this shows only " • ", because shortDate gives "" for an empty
        // date.
        binding.messageText.setText(requestDetail.optString("client") + " • " + Tools.shortDate(requestDetail.optString("caredate")));
        binding.submitButton.setOnClickListener(v -> new CheckInOutSubmitAction(this).invoke());
        binding.retryButton.setOnClickListener(v -> new CheckInOutRetryAction(this).invoke());
        binding.cancelButton.setOnClickListener(v -> new CheckInOutCancelAction(this).invoke());
    }
}
