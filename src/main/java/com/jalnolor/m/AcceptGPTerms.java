/*
 * Shows a terms screen whose title and body come from a form POST, and lets the user accept only
 * after ticking a checkbox. onCreate inflates the lazily built binding, wires the buttons, and
 * resets the checkbox with the accept button disabled. It then calls fetchTerms, whose success
 * callback parses the JSON and passes a code-200 reply to showTerms, which turns the terms text
 * into HTML. Any other reply, a parse failure or a network error ends in a long toast. Accepting
 * finishes with RESULT_OK, while Back finishes without setting a result.
 */
package com.jalnolor.m;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.ApiEndpoint;
import com.android.volley.DefaultRetryPolicy;
import com.jalnolor.FormPostRequest;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import com.jalnolor.PrefKey;
import kotlin.text.Regex;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.jalnolor.TermsLayoutBinding;
import androidx.viewbinding.ViewBinding;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AcceptGPTerms extends AppCompatActivity {
    /**
     * Built by BindingInflater on the first getBinding call; NONE mode does no locking, so every
     * access is expected to come from one thread.
     */
    public final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingInflater(this));

    /**
     * Leaves the result unset, so the launching activity receives the default RESULT_CANCELED.
     */
    public static final void onBackClick(AcceptGPTerms acceptGPTerms, View view) {
        Intrinsics.checkNotNullParameter(acceptGPTerms, "this$0");
        acceptGPTerms.finish();
    }

    public static final void onAcceptClick(AcceptGPTerms acceptGPTerms, View view) {
        Intrinsics.checkNotNullParameter(acceptGPTerms, "this$0");
        // Within this screen, acceptance is signalled to the caller only through RESULT_OK.
        acceptGPTerms.setResult(Activity.RESULT_OK);
        acceptGPTerms.finish();
    }

    public static final void onCheckedChanged(AcceptGPTerms acceptGPTerms, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(acceptGPTerms, "this$0");
        Tools.hideKeyboard(acceptGPTerms);
        // The accept button follows the checkbox: ticking enables it and unticking disables it
        // again.
        acceptGPTerms.getBinding().acceptButton.setEnabled(isChecked);
    }

    public static final void handleTermsResponse(AcceptGPTerms this$0, String response) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The progress dialog opened in fetchTerms is hidden first, whatever the reply holds.
        Tools.hideProgress();
        try {
            JSONObject json = new JSONObject(response);
            // A missing code, or any code other than 200, falls through to the message toast; a
            // code that is not an int makes getInt throw into the catch below.
            if (json.has("code") && json.getInt("code") == 200) {
                this$0.showTerms(json);
                return;
            }
            // Uses the server's message when it is present and non-null, otherwise the generic
            // data-error string.
            String message = json.has("message") && !json.isNull("message")
                    ? json.getString("message")
                    : this$0.getString(R.string.msg_data_error);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            this$0.showToast(message);
        } catch (Exception e) {
            // Reached for malformed JSON and for any JSONException raised inside showTerms; both
            // become a toast through Tools.parseError.
            e.printStackTrace();
            String message = Tools.parseError(this$0, e.toString(), false);
            Intrinsics.checkNotNullExpressionValue(message, "parseError(...)");
            this$0.showToast(message);
        }
    }

    /**
     * Volley failure path, which includes a timeout on the final attempt allowed by the retry
     * policy in fetchTerms.
     */
    public static final void handleTermsError(AcceptGPTerms this$0, VolleyError error) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Tools.hideProgress();
        error.printStackTrace();
        String message = Tools.parseError(this$0, error.toString(), false);
        Intrinsics.checkNotNullExpressionValue(message, "parseError(...)");
        this$0.showToast(message);
    }

    /**
     * Placeholder listener installed while onCreate resets the checkbox, so that the reset does
     * not run onCheckedChanged.
     */
    public static final void onNoopCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // No-op
    }

    public final TermsLayoutBinding getBinding() {
        return (TermsLayoutBinding) binding.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Tools.setStatusBarColor(getWindow().getDecorView(), this);
        setContentView(getBinding().getRoot());
        AcceptGPTerms acceptGPTerms = this;
        Tools.setFont(acceptGPTerms, getBinding().titleView, getString(R.string.msg_loading));
        Tools.setFont(acceptGPTerms, getBinding().termsView, getString(R.string.msg_loading));
        Tools.setFont(acceptGPTerms, getBinding().agreeCheckBox, getString(R.string.msg_loading));
        Tools.setFont(acceptGPTerms, getBinding().acceptButton, getString(R.string.msg_loading));
        getBinding().backButton.setOnClickListener(v -> { onBackClick(this, v); });
        getBinding().acceptButton.setOnClickListener(v -> { onAcceptClick(this, v); });
        getBinding().agreeCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            onNoopCheckedChanged(compoundButton, isChecked);
        });
        // The checkbox starts unticked and the button disabled; the real listener is attached only
        // afterwards, so the reset itself fires no callback.
        getBinding().agreeCheckBox.setChecked(false);
        getBinding().acceptButton.setEnabled(false);
        getBinding().agreeCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            onCheckedChanged(this, compoundButton, isChecked);
        });
        fetchTerms();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public final void fetchTerms() {
        // A new request queue is created on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        Intrinsics.checkNotNullExpressionValue(requestQueue, "newRequestQueue(...)");
        String profileUrl = Global.getBaseUrl() + ApiEndpoint.PROFILE.getPath();
        Tools.showProgress(this, "", getString(R.string.wait));
        Map<String, String> params = new HashMap<>();
        // The stored PID defaults to 0 when the preference is absent and is sent as its decimal
        // string; for example, 42 becomes "42".
        int storedPid = Tools.getIntPref(getApplicationContext(), PrefKey.PID.getKey(), 0);
        String pidString = Integer.toString(storedPid);
        Intrinsics.checkNotNull(pidString);
        params.put("pid", pidString);
        params.put("section", "GPterms");
        AcceptGPTerms acceptGPTerms = this;
        Request request = new FormPostRequest(
                this, Request.Method.POST, profileUrl, params,
                response -> { handleTermsResponse(this, (String) response); },
                error -> { handleTermsError(acceptGPTerms, error); });
        // 60 s initial timeout, two retries and a backoff multiplier of 2: Volley adds the timeout
        // times the multiplier after each retry, so the attempts wait 60 s, 180 s and 540 s.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 2, 2.0f));
        requestQueue.add(request);
    }

    public final void showTerms(JSONObject json) throws JSONException {
        String terms;
        // Missing or null data, title or terms leave the matching views unchanged, and no error is
        // shown for them.
        if (json.has("data") && !json.isNull("data")) {
            JSONObject data = json.getJSONObject("data");
            if (data.has("title") && !data.isNull("title")) {
                getBinding().titleView.setText(data.getString("title"));
            }
            if (data.has("terms") && !data.isNull("terms")) {
                terms = data.getString("terms");
                Intrinsics.checkNotNull(terms);
                // Both patterns are escaped, so they match as literal text
                Regex regex1 = new Regex(Regex.Companion.escape("\\u{2022}"));
                // Each literal occurrence of that escape text becomes an HTML numeric entity,
                // which fromHtml renders as a single character.
                String replaced1 = regex1.replace(terms, "&#8226;");
                Regex regex2 = new Regex(Regex.Companion.escape("\n"));
                // HTML treats raw newlines as spaces, so each one becomes <br>; for example,
                // "A\nB" turns into "A<br>B" and still shows on two lines.
                String replaced2 = regex2.replace(replaced1, "<br>");
                // SPANNABLE keeps the formatting spans that fromHtml produces.
                getBinding().termsView.setText(Tools.fromHtml(replaced2), TextView.BufferType.SPANNABLE);
            }
        }
    }

    public final void showToast(String msg) {
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
        toast.setGravity(17, 0, 0);
        toast.show();
    }

    // Inflates the layout binding on first access
    public static final class BindingInflater extends Lambda implements Function0 {
        public final AppCompatActivity activity;

        public BindingInflater(AppCompatActivity appCompatActivity) {
            super(0);
            this.activity = appCompatActivity;
        }

        @Override
        public final ViewBinding invoke() {
            // Inflated without a parent; setContentView in onCreate attaches the root.
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
            return TermsLayoutBinding.inflate(layoutInflater);
        }
    }
}
