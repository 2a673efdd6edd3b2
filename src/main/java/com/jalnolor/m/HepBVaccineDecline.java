/*
 * A screen that declines the Hep B vaccine by posting the stored pid to the SIGN_HEP_B_WAIVER
 * endpoint while a progress dialog shows. A response code of 200 opens HepBVaccineConfirm for a
 * result, and code 400 shows the server message as a toast. When the confirm screen returns -1,
 * this activity returns -1 and finishes, passing the outcome to its own caller. Slide animations
 * run on open and on every finish.
 */
package com.jalnolor.m;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.ApiEndpoint;
import com.android.volley.DefaultRetryPolicy;
import kotlin.jvm.functions.Function0;
import com.jalnolor.HepBVaccineDeclineBinding;
import kotlin.jvm.internal.Intrinsics;
import com.jalnolor.FormPostRequest;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import com.jalnolor.PrefKey;
import com.android.volley.RequestQueue;
import com.android.volley.Request;
import androidx.viewbinding.ViewBinding;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.anko.internals.AnkoInternals;
import org.json.JSONObject;

public final class HepBVaccineDecline extends AppCompatActivity {

    /**
     * Network errors only hide the progress dialog; no message is shown, and the user stays on the
     * screen able to resubmit.
     */
    public static final void onRequestError(VolleyError e) {
        Tools.hideProgress();
    }

    public final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE,
            new ViewBindingFactory(this));
    /**
     * Must match the check in onActivityResult; the confirm screen is launched under this code.
     */
    public final int requestCode = 4610;

    public static final void onBackClicked(HepBVaccineDecline h,
                                           View it) {
        Intrinsics.checkNotNullParameter(h, "this$0");
        h.onBackPressed();
    }

    public final void submitDeclineRequest() {
        // A new Volley queue is created on every submit rather than shared.
        RequestQueue queue = Volley.newRequestQueue(this);
        Intrinsics.checkNotNullExpressionValue(queue, "newRequestQueue(...)");
        String url = Global.getBaseUrl() + ApiEndpoint.SIGN_HEP_B_WAIVER.getPath();
        Tools.showProgress(this, "", this.getString(2132017722));
        Map params = new HashMap();
        // A missing PID preference defaults to 0, so the string "0" is posted rather than the
        // request being skipped.
        String pid = Integer.toString(Tools.getIntPref(this.getApplicationContext(), PrefKey.PID.getKey(), 0));
        Intrinsics.checkNotNull(pid);
        params.put("pid", pid);

        Request request = new FormPostRequest(this, Request.Method.POST, url, params, (response) -> {
                    onRequestSuccess(this, (String) response);
                }, (error) -> {
                    onRequestError(error);
                }
        );

        // 60 s timeout with 0 retries, so the POST is sent at most once; the 2.0 backoff
        // multiplier has no effect without retries.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 2.0F));
        queue.add(request);
    }

    public static final void onRequestSuccess(HepBVaccineDecline transform,
                                              String response) {
        Intrinsics.checkNotNullParameter(transform, "this$0");
        try {
            Tools.hideProgress();
            JSONObject responseJSON = new JSONObject(response);
            // For example {"code":200} opens the confirm screen, {"code":400,"message":m} toasts
            // the parsed m, and {"code":500} only hides progress. With no "code" key, the else-if
            // getInt throws and the catch below toasts the exception text.
            if (responseJSON.has("code") && responseJSON.getInt("code") == 200) {
                AnkoInternals.internalStartActivityForResult(transform,
                        HepBVaccineConfirm.class, transform.requestCode, new Pair[0]);
            } else if (responseJSON.getInt("code") == 400) {
                String msg = Tools.parseError(transform, responseJSON.getString("message"), false);
                Intrinsics.checkNotNullExpressionValue(msg, "parseError(...)");
                transform.showToast(msg);
            }
        } catch (Exception e) {
            Tools.hideProgress();
            e.printStackTrace();
            String msg = Tools.parseError(transform, e.toString(), false);
            Intrinsics.checkNotNullExpressionValue(msg, "parseError(...)");
            transform.showToast(msg);
        }
    }

    public final HepBVaccineDeclineBinding getViewBinding() {
        return (HepBVaccineDeclineBinding) this.binding.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enter animation for this screen; finish applies the matching exit animation.
        this.overridePendingTransition(com.jalnolor.m.R.anim.slide_up,
                com.jalnolor.m.R.anim.slide_down);
        Tools.setStatusBarColor(this.getWindow().getDecorView(), this);
        this.setContentView(this.getViewBinding().getRoot());
        this.getViewBinding().backButton.setOnClickListener((view) -> {
            onBackClicked(this, view);
        });
        this.getViewBinding().submitButton.setOnClickListener(
                new Tools.ActionClickListener(this
                ) {
                    @Override
                    public void onAction(View v) {
                        HepBVaccineDecline.this.submitDeclineRequest();
                    }
                });
    }

    public final void showToast(String msg) {
        Toast toast = Toast.makeText(this, msg, 1);
        toast.setGravity(17, 0, 0);
        toast.show();
    }

    /**
     * Every finish, including the one after a successful confirm, runs the slide-down exit
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(com.jalnolor.m.R.anim.no_change, com.jalnolor.m.R.anim.slide_down);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the confirm screen's -1 under code 4610 closes this screen; a cancelled confirm
        // leaves the user here.
        if (requestCode == this.requestCode && resultCode == -1) {
            this.setResult(-1);
            this.finish();
        }

    }

    /**
     * Supplies the lazy binding: each invoke inflates the decline layout with the activity's
     * inflater and no parent view.
     */
    public static final class ViewBindingFactory extends Lambda implements
            Function0 {

        public final AppCompatActivity activity;

        public ViewBindingFactory(AppCompatActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public final ViewBinding invoke() {
            AppCompatActivity owner = this.activity;
            LayoutInflater inflater = owner.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(inflater, "getLayoutInflater(...)");

            return HepBVaccineDeclineBinding.inflate(inflater);
        }

    }
}
