/*
 * Screen listing the user's shifts that need attention, fetched from the home endpoint. onCreate
 * creates the request queue and looks up two views that the list adapter needs. onResume, and
 * reload() called back by ShiftHoursAdapter, both run loadShifts. Each load rebuilds the adapter
 * from the reply. An empty or absent list closes the screen. onDestroy cancels every queued
 * request, stops the queue and clears it.
 */
package com.jalnolor.m;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnolor.ApiEndpoint;
import com.android.volley.DefaultRetryPolicy;
import com.jalnolor.FormPostRequest;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import com.jalnolor.PrefKey;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.jalnolor.ShiftsAffectingBinding;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ShiftsAffectingPay extends AppCompatActivity implements ShiftHoursAdapter.ReloadShiftsInterface {
    public RecyclerView.Adapter<?> adapter;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Null until onCreate and null again after onDestroy. loadShifts assumes it is set and fails
     * its null check otherwise.
     */
    public RequestQueue requestQueue;
    public JSONArray shiftsArray;
    public ConstraintLayout shiftsHoursConfirmedView;
    /**
     * Set in onCreate and handed to every adapter built by loadShifts. The getter throws while it
     * is still null.
     */
    public TextView reviewShiftsSubDesc = null;
    public final String tag = "MissingShiftTimes";
    public final Lazy binding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ShiftsAffectingBindingInitializer(this));

    public final ShiftsAffectingBinding getBinding() {
        return (ShiftsAffectingBinding) this.binding$delegate.getValue();
    }

    /**
     * Posts the user id from preferences, which falls back to "0" if unset. Both listeners hide
     * the progress dialog opened here.
     */
    public final void loadShifts() {
        String url = Global.getBaseUrl() + ApiEndpoint.HOME.getPath();
        HashMap map = new HashMap();
        Tools.showProgress(this, "", "Loading Shifts");
        map.put("uid", String.valueOf(Tools.getIntPref(getApplicationContext(), PrefKey.UID.getKey(), 0)));
        Request formPostRequest = new FormPostRequest(this, Request.Method.POST, url, map,
                response -> ShiftsAffectingPay.loadShifts$lambda$4(this, (String) response),
                volleyError -> ShiftsAffectingPay.loadShifts$lambda$5(volleyError));
        formPostRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 2, 2.0f));
        RequestQueue requestQueue = this.requestQueue;
        Intrinsics.checkNotNull(requestQueue);
        requestQueue.add(formPostRequest);
    }

    public static final void loadShifts$lambda$4(ShiftsAffectingPay this$0, String response) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            Tools.hideProgress();
            JSONObject jSONObject = new JSONObject(response);
            // If shiftsRequireAttention has no "data" array, control falls through to finish(). A
            // missing "data" or "shiftsRequireAttention" object throws instead, and the catch also
            // finishes.
            if (jSONObject.getJSONObject("data").getJSONObject("shiftsRequireAttention").has("data")) {
                this$0.shiftsArray = jSONObject.getJSONObject("data").getJSONObject("shiftsRequireAttention").getJSONArray("data");
                // Each load replaces the layout manager and adapter rather than updating them.
                // This activity is passed in as the adapter's reload callback.
                this$0.layoutManager = new LinearLayoutManager(this$0);
                this$0.getBinding().recyclerShifts.setLayoutManager(this$0.layoutManager);
                JSONArray jSONArray = this$0.shiftsArray;
                Context applicationContext = this$0.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                this$0.adapter = new ShiftHoursAdapter(jSONArray, applicationContext, this$0.getShiftsHoursConfirmedView(), this$0.getReviewShiftsSubDesc(), this$0);
                this$0.getBinding().recyclerShifts.setAdapter(this$0.adapter);
                JSONArray jSONArray2 = this$0.shiftsArray;
                // A non-empty list keeps the screen open, and an empty one finishes it. For
                // example, 3 entries show the list, while 0 entries close the screen.
                if (jSONArray2 == null || jSONArray2.length() != 0) {
                    return;
                }
            }
            this$0.finish();
        } catch (Exception e) {
            Tools.hideProgress();
            this$0.finish();
            e.printStackTrace();
        }
    }

    /**
     * A network error only hides the progress and logs. The screen stays open with whatever list
     * it showed before.
     */
    public static final void loadShifts$lambda$5(VolleyError volleyError) {
        Tools.hideProgress();
        volleyError.printStackTrace();
    }

    public static final void onCreate$lambda$0(ShiftsAffectingPay this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    public final TextView getReviewShiftsSubDesc() {
        TextView textView = this.reviewShiftsSubDesc;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("reviewShiftsSubDesc");
        return null;
    }

    public final ConstraintLayout getShiftsHoursConfirmedView() {
        ConstraintLayout constraintLayout = this.shiftsHoursConfirmedView;
        if (constraintLayout != null) {
            return constraintLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("shiftsHoursConfirmedView");
        return null;
    }

    /**
     * The first call creates the queue. A later call keeps the existing queue and cancels its
     * requests tagged with this activity.
     */
    public final void initRequestQueue() {
        RequestQueue requestQueue = this.requestQueue;
        if (requestQueue == null) {
            this.requestQueue = Volley.newRequestQueue(this);
            return;
        }
        Intrinsics.checkNotNull(requestQueue);
        requestQueue.cancelAll(this);
    }

    @Override
    public void reload() {
        loadShifts();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Tools.setStatusBarColor(getWindow().getDecorView(), this);
        // The queue must exist before onResume runs loadShifts. Calling initRequestQueue here,
        // ahead of onResume, satisfies that.
        initRequestQueue();
        setContentView(getBinding().getRoot());
        // Both views are looked up from the inflated content and stored before any load. Later
        // they are passed into each ShiftHoursAdapter.
        View shiftsHoursConfirmedView = findViewById(R.id.shiftsHoursConfirmedView);
        Intrinsics.checkNotNullExpressionValue(shiftsHoursConfirmedView, "findViewById(...)");
        setShiftsHoursConfirmedView((ConstraintLayout) shiftsHoursConfirmedView);
        View reviewShiftsSubDesc = findViewById(R.id.reviewShiftsSubDesc);
        Intrinsics.checkNotNullExpressionValue(reviewShiftsSubDesc, "findViewById(...)");
        setReviewShiftsSubDesc((TextView) reviewShiftsSubDesc);
        getBinding().buttonClose.setOnClickListener(view -> ShiftsAffectingPay.onCreate$lambda$0(this, view));
        Tools.trackScreen(this, this.tag, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the list is refreshed after each visit to another
        // screen.
        loadShifts();
    }

    @Override
    public void onDestroy() {
        // The filter accepts every request, so all pending loads are cancelled whatever their tag.
        // The queue is then stopped and cleared.
        RequestQueue requestQueue = this.requestQueue;
        if (requestQueue != null) {
            requestQueue.cancelAll(request -> true);
            requestQueue.stop();
            this.requestQueue = null;
        }
        super.onDestroy();
    }

    public final void setReviewShiftsSubDesc(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.reviewShiftsSubDesc = textView;
    }

    public final void setShiftsHoursConfirmedView(ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "<set-?>");
        this.shiftsHoursConfirmedView = constraintLayout;
    }
}
