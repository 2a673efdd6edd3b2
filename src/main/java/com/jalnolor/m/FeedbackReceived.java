/*
 * Collects a follow-up after a star rating for a shift and reports it. onCreate reads the rating
 * and shift id from the intent. Ratings at or below ratingThreshold show contact options, and one
 * must be chosen. Submitting posts pid, rating, reqId and contact as a form to
 * ApiEndpoint.RATE_FACILITY. When offline, or when the request fails, the rating and contact are
 * written into the stored check-in/out JSON instead. A code of 200 leads to a thank-you popup, or
 * straight to finishing for "No contact".
 */
package com.jalnolor.m;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.ActivityFeedbackReceivedBinding;
import com.jalnolor.ApiEndpoint;
import com.android.volley.DefaultRetryPolicy;
import com.jalnolor.FormPostRequest;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import com.jalnolor.PrefKey;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.jalnolor.m.fragments.PopupDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FeedbackReceived
extends AppCompatActivity {
    /**
     * Inflated on the first getBinding() call with no locking. It is read only from activity
     * callbacks and Volley responses, which Volley delivers on the main thread.
     */
    public final Lazy binding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FeedbackReceived$BindingFactory(this));
    /**
     * Ratings above 2 count as positive. For example, 3 hides the contact options, while 1 or 2
     * shows them.
     */
    public int ratingThreshold = 2;
    /**
     * Matched against each check-in/out entry's "reqid". It stays "" when the intent carries no
     * shift id.
     */
    public String shiftId = "";
    /**
     * Stays 0 unless the intent carries "starRate", and submitRating treats 0 as nothing to send.
     */
    public int starRating;

    /**
     * With no server answer, the rating is kept locally as in the offline path. The screen then
     * closes without the thank-you popup.
     */
    public static final void handleFeedbackError(FeedbackReceived feedbackReceived, String contactWay, VolleyError volleyError) {
        Tools.hideProgress();
        feedbackReceived.saveCheckOutRating(String.valueOf(feedbackReceived.starRating), contactWay);
        feedbackReceived.finish();
    }

    /**
     * Any code other than 200 shows the server's "message" and closes. A body that is not JSON or
     * lacks "code" lands in the catch, which shows the exception text instead. The progress dialog
     * is hidden on every path.
     */
    public static final void handleFeedbackResponse(FeedbackReceived feedbackReceived, String contactWay, String response) {
        try {
            Tools.hideProgress();
            JSONObject jSONObject = new JSONObject(response);
            if (jSONObject.getInt("code") == 200) {
                feedbackReceived.showThankYouPopup(contactWay);
            } else {
                String string = jSONObject.getString("message");
                feedbackReceived.showToast(string);
                feedbackReceived.finish();
            }
        }
        catch (Exception exception) {
            Tools.hideProgress();
            String localizedMessage = exception.getLocalizedMessage();
            feedbackReceived.showToast(localizedMessage);
            exception.printStackTrace();
            feedbackReceived.finish();
        }
    }

    /**
     * Any contact choice enables submit. onResume sets the starting state from hasFeedbackInput.
     */
    public static final void onContactOptionClicked(FeedbackReceived feedbackReceived, View view) {
        feedbackReceived.getBinding().submitButton.setEnabled(true);
    }

    public static final void onEmailOptionClicked(FeedbackReceived feedbackReceived, View view) {
        feedbackReceived.getBinding().submitButton.setEnabled(true);
    }

    public static final void onNoContactOptionClicked(FeedbackReceived feedbackReceived, View view) {
        feedbackReceived.getBinding().submitButton.setEnabled(true);
    }

    public static final void onPopupClosed(FeedbackReceived feedbackReceived) {
        feedbackReceived.finish();
    }

    public final ActivityFeedbackReceivedBinding getBinding() {
        return (ActivityFeedbackReceivedBinding)this.binding$delegate.getValue();
    }

    // a high rating needs no contact choice
    public final boolean hasFeedbackInput() {
        return this.starRating > this.ratingThreshold || this.getBinding().callContactOption.isChecked() || this.getBinding().emailContactOption.isChecked() || this.getBinding().noContactOption.isChecked();
    }

    /**
     * Only the first entry whose reqid equals shiftId and whose action is "out" gets pid, rating
     * and contact. The rest of the object is written back unchanged. If the stored object has no
     * "checkinout" array, or an entry lacks "reqid" or "action", the code throws and logs the
     * error, and nothing is saved.
     */
    public final void saveCheckOutRating(String rating, String contact) {
        try {
            JSONObject jsonObject = null;
            String stored = Tools.getStringPref(this.getApplicationContext(), PrefKey.CHECK_IN_OUT_JSON.getKey(), null);
            if (stored != null) {
                jsonObject = new JSONObject(stored);
                JSONArray jSONArray = jsonObject.getJSONArray("checkinout");
                // pid is stored as a string, and a missing PID preference gives "0".
                String pid = Integer.toString(Tools.getIntPref(this.getApplicationContext(), PrefKey.PID.getKey(), 0));
                int n = jSONArray.length();
                for (int i = 0; i < n; i++) {
                    JSONObject entry = jSONArray.getJSONObject(i);
                    String reqId = entry.getString("reqid");
                    String action = entry.getString("action");
                    if (reqId.equals(this.shiftId) && "out".equals(action)) {
                        entry.put("pid", pid);
                        entry.put("rating", rating);
                        entry.put("contact", contact);
                        break;
                    }
                }
            }
            // with nothing stored, jsonObject stays null and this ends in the catch below
            Tools.putStringPref(this.getApplicationContext(), PrefKey.CHECK_IN_OUT_JSON.getKey(), jsonObject.toString());
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void showThankYouPopup(String contactWay) {
        if (!"No contact".equals(contactWay)) {
            // The popup has two lines. The first is a fixed string; the second is chosen by
            // contact way, with one text for "Call contact" and another for "Email contact".
            ArrayList arrayList = CollectionsKt.arrayListOf(new String[]{this.getString(2132018062)});
            arrayList.add(this.getString("Call contact".equals(contactWay) ? 2132018086 : 2132018088));
            PopupDialogFragment popupDialogFragment = new PopupDialogFragment();
            popupDialogFragment.layoutId = 2131558652;
            popupDialogFragment.activity = this;
            popupDialogFragment.texts = arrayList;
            // The activity finishes only through the popup's primary action, so the screen stays
            // open while the popup is shown.
            popupDialogFragment.primaryListener = () -> FeedbackReceived.onPopupClosed(this);
            popupDialogFragment.show(this.getSupportFragmentManager(), "PopupDialogFragment");
        } else {
            this.finish();
        }
    }

    public final void showToast(String string2) {
        // Duration 1 is Toast.LENGTH_LONG, and gravity 17 is Gravity.CENTER.
        Toast toast = Toast.makeText(this.getApplicationContext(), string2, 1);
        toast.setGravity(17, 0, 0);
        toast.show();
    }

    /**
     * With starRating 4, finish() is requested but the method goes on. hasFeedbackInput() is then
     * true, so the rating is still submitted, as "No contact" when no option is checked. With
     * starRating 2 and nothing checked, a toast is shown and nothing is sent.
     */
    public final void submitFeedback() {
        if (this.starRating > this.ratingThreshold) {
            this.finish();
        }
        if (!this.hasFeedbackInput()) {
            String string2 = this.getString(2132017577);
            this.showToast(string2);
            return;
        }
        // Options are checked in the order call, email, none, so the first checked one wins. With
        // none checked, the result is "No contact".
        String string3 = this.getBinding().callContactOption.isChecked() ? "Call contact" : (this.getBinding().emailContactOption.isChecked() ? "Email contact" : "No contact");
        this.submitRating(string3);
    }

    public final void submitRating(String contactWay) {
        // This happens when the intent had no "starRate" extra, or when it was 0.
        if (this.starRating == 0) {
            this.finish();
            return;
        }
        // offline: keep the rating locally
        if (!Tools.isNetworkAvailable(this)) {
            this.saveCheckOutRating(String.valueOf(this.starRating), contactWay);
            this.showThankYouPopup(contactWay);
            return;
        }
        // A new RequestQueue is created for each submission.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        String url = Global.getBaseUrl() + ApiEndpoint.RATE_FACILITY.getPath();
        Tools.showProgress(this, "", this.getString(2132017743));
        Map<String, String> map = new HashMap<String, String>();
        String pid = Integer.toString(Tools.getIntPref(this.getApplicationContext(), PrefKey.PID.getKey(), 0));
        map.put("pid", pid);
        map.put("rating", String.valueOf(this.starRating));
        map.put("reqId", this.shiftId);
        map.put("contact", contactWay);
        Request request = new FormPostRequest(this, Request.Method.POST, url, map,
                response -> FeedbackReceived.handleFeedbackResponse(this, contactWay, (String) response),
                error -> FeedbackReceived.handleFeedbackError(this, contactWay, error));
        // 60 second timeout with zero retries, so one failed attempt goes straight to
        // handleFeedbackError. The multiplier has no effect without retries.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 2.0f));
        requestQueue.add(request);
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing, which leaves this
        // screen in place when the task returns.
        this.moveTaskToBack(true);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Tools.setStatusBarColor(this.getWindow().getDecorView(), this);
        this.setContentView(this.getBinding().getRoot());
        Intent intent = this.getIntent();
        if (intent.hasExtra("starRate")) {
            this.starRating = intent.getIntExtra("starRate", 0);
        }
        if (intent.hasExtra("extrasShiftID")) {
            String string2 = intent.getStringExtra("extrasShiftID");
            this.shiftId = string2 == null ? "" : string2;
        }
        this.getBinding().submitButton.setOnClickListener(new Tools.ActionClickListener(this){

            @Override
            public void onAction(View view) {
                FeedbackReceived.this.submitFeedback();
            }
        });
        this.getBinding().callContactOption.setOnClickListener(view -> FeedbackReceived.onContactOptionClicked(this, view));
        this.getBinding().emailContactOption.setOnClickListener(view -> FeedbackReceived.onEmailOptionClicked(this, view));
        this.getBinding().noContactOption.setOnClickListener(view -> FeedbackReceived.onNoContactOptionClicked(this, view));
        // At or below the threshold the contact options are shown with their own title and submit
        // label. Above it they are hidden, because hasFeedbackInput is already true for such
        // ratings.
        if (this.starRating <= this.ratingThreshold) {
            this.getBinding().titleText.setText(this.getString(2132018094));
            this.getBinding().contactOptions.setVisibility(View.VISIBLE);
            this.getBinding().submitButton.setText(this.getString(2132017326));
            return;
        }
        this.getBinding().titleText.setText(this.getString(2132018057));
        this.getBinding().contactOptions.setVisibility(View.GONE);
        this.getBinding().submitButton.setText(this.getString(2132017249));
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs after onCreate and on each return to the screen. A low rating keeps submit
        // disabled until an option is checked, while a high rating enables it at once.
        this.getBinding().submitButton.setEnabled(this.hasFeedbackInput());
    }

}
