/*
 * Runs a gender selection screen whose continue button stays disabled until either option is
 * clicked. On continue, validateAndSubmit turns the checked option into "M" or "F", and sendGender
 * posts it with the stored profile id to the profile endpoint while a progress dialog is shown.
 * The response handler closes the screen with RESULT_OK on code 200, or shows the server's parsed
 * message on code 400. The view binding is inflated lazily by SelectGenderBindingFactory on the
 * first getBinding call, which onCreate makes before it attaches any listener.
 */
package com.jalnolor.m;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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
import com.android.volley.Response;
import com.jalnolor.SelectGenderBinding;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class SelectGender extends AppCompatActivity {

    /**
     * Built on the first getBinding call, then reused, so every later call returns the same
     * inflated views. NONE mode does no locking, so the binding must be read from a single thread.
     */
    public final Lazy bindingLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SelectGenderBindingFactory(this));

    public final SelectGenderBinding getBinding() {
        return (SelectGenderBinding) bindingLazy.getValue();
    }

    public final void validateAndSubmit() {
        // This check still runs even though continue is only enabled after an option click; if
        // both options report checked, male wins and "M" is sent.
        if (getBinding().maleOption.isChecked() || getBinding().femaleOption.isChecked()) {
            sendGender(getBinding().maleOption.isChecked() ? "M" : "F");
            return;
        }
        // With neither option checked, the resource string is shown as a toast and nothing is
        // sent.
        String string = getString(2132017577);
        showToast(string);
    }

    public final void sendGender(String str) {
        // A new Volley queue is created on every submit, and the request stays on it until the
        // success or error callback runs.
        RequestQueue queue = Volley.newRequestQueue((Context) this);
        Intrinsics.checkNotNullExpressionValue(queue, "newRequestQueue(...)");
        String path = ApiEndpoint.PROFILE.getPath();
        String baseURL = Global.getBaseUrl();
        final String HTTP_ENDPOINT = baseURL + path;
        // This progress dialog is closed by hideProgress in handleGenderResponse or
        // handleGenderError.
        Tools.showProgress((Context) this, "", getString(2132017749));
        Map map = new HashMap<>();
        // The profile id preference defaults to 0 when it is absent, so "0" is posted in that
        // case.
        String num = Integer.toString(Tools.getIntPref(getApplicationContext(), PrefKey.PID.getKey(), 0));
        Intrinsics.checkNotNull(num);
        map.put("pid", num);
        map.put("section", "setGender");
        map.put("gender", str);

        FormPostRequest formPostRequest = new FormPostRequest(this, 
                Request.Method.POST, 
                HTTP_ENDPOINT, 
                map, 
                (Response.Listener<String>) response -> handleGenderResponse(this, response),
                error -> handleGenderError(error));
        // The timeout is 60 seconds with zero retries, so a slow server produces one error
        // callback and the post is never repeated; the 2.0 backoff has no effect without retries.
        formPostRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 2.0f));
        queue.add((Request) formPostRequest);
    }

    public final void showToast(String str) {
        Toast toast = Toast.makeText(getApplicationContext(), (CharSequence) str, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    /**
     * Clicking either option only enables continue; the chosen value is read from the binding
     * later, in validateAndSubmit.
     */
    public static final void onMaleSelected(SelectGender selectGender, View view) {
        Intrinsics.checkNotNullParameter((Object) selectGender, "this$0");
        selectGender.getBinding().continueButton.setEnabled(true);
    }

    public static final void onFemaleSelected(SelectGender selectGender, View view) {
        Intrinsics.checkNotNullParameter((Object) selectGender, "this$0");
        selectGender.getBinding().continueButton.setEnabled(true);
    }

    /**
     * The screen stays open until the response: a success closes it with RESULT_OK, and an error
     * is shown on it.
     */
    public static final void onContinueClicked(SelectGender selectGender, View view) {
        Intrinsics.checkNotNullParameter((Object) selectGender, "this$0");
        selectGender.validateAndSubmit();
    }

    public static final void handleGenderResponse(SelectGender selectGender, String str) {
        Intrinsics.checkNotNullParameter((Object) selectGender, "this$0");
        // A response can arrive after the activity is destroyed; in that case the method returns
        // before doing any UI work, including hideProgress.
        if (selectGender.isDestroyed()) {
            return;
        }
        try {
            Tools.hideProgress();
            JSONObject jSONObject = new JSONObject(str);
            // Trace: code 200 goes to setResult. Code 400 shows the parsed "message" as a toast.
            // Any other code returns with no message. A body with no "code" key makes getInt throw
            // JSONException, which the catch block handles.
            if (!jSONObject.has("code") || jSONObject.getInt("code") != 200) {
                if (jSONObject.getInt("code") == 400) {
                    String message = Tools.parseError((Context) selectGender, jSONObject.getString("message"), false);
                    Intrinsics.checkNotNullExpressionValue(message, "parseError(...)");
                    selectGender.showToast(message);
                    return;
                }
                return;
            }
            // -1 is Activity.RESULT_OK, which the caller receives when this screen finishes.
            selectGender.setResult(-1);
            selectGender.finish();
        } catch (Exception e) {
            Tools.hideProgress();
            e.printStackTrace();
            String message = Tools.parseError((Context) selectGender, e.toString(), false);
            Intrinsics.checkNotNullExpressionValue(message, "parseError(...)");
            selectGender.showToast(message);
        }
    }

    /**
     * Network failures and timeouts only close the progress dialog. The screen stays open with no
     * message, and continue can be pressed again.
     */
    public static final void handleGenderError(VolleyError volleyError) {
        Tools.hideProgress();
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Tools.setStatusBarColor(getWindow().getDecorView(), this);
        setContentView(getBinding().getRoot());
        getBinding().maleOption.setOnClickListener(view -> onMaleSelected(this, view));
        getBinding().femaleOption.setOnClickListener(view -> onFemaleSelected(this, view));
        getBinding().continueButton.setEnabled(false);
        getBinding().continueButton.setOnClickListener(view -> onContinueClicked(this, view));
    }
    @Override
    public void onBackPressed() {
        // Back moves the whole task to the background instead of finishing the activity. In the
        // code shown, finish is called only after a code 200 response.
        moveTaskToBack(true);
    }
}
