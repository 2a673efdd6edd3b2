/*
 * Shows an updated policy that the user has to accept. onCreate parses the policy JSON from the
 * updatedPolicyDoc extra into policyJson and fills the title, body, acknowledgement and
 * link-button texts from it. The link button opens the policy's S3B_link, or else its link,
 * through Tools.openUrl. Continue posts the policy id and pid only when the checkbox is ticked,
 * and the screen closes once the server replies with success. Back sends the task to the
 * background instead of closing the screen.
 */
package com.jalnolor.m;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalnolor.ApiEndpoint;
import com.jalnolor.AppUtilsKt;
import com.android.volley.DefaultRetryPolicy;
import com.jalnolor.DialogCallback;
import com.jalnolor.FormPostRequest;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import com.jalnolor.PrefKey;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.jalnolor.UpdatedPolicyBinding;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdatedPolicy extends AppCompatActivity {
    public final Lazy binding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new UpdatedPolicyBindingInflater(this));
    public final String screenName = "UpdatedPolicy";
    /**
     * Null until onCreate parses the extra, and it stays null when parsing fails. Every reader
     * checks it for null before use.
     */
    public JSONObject policyJson;

    public static final void onCreate$lambda$0(UpdatedPolicy this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onContinueClicked();
    }

    public static final void onCreate$lambda$1(UpdatedPolicy this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.openPolicyLink();
    }

    /**
     * With the checkbox unticked, nothing is sent; a long toast appears centred on the screen
     * instead (gravity 17 is Gravity.CENTER).
     */
    public final void onContinueClicked() {
        if (getBinding().acceptCheckbox.isChecked()) {
            sendAcceptance();
            return;
        }
        Toast toast = Toast.makeText(this, "Please accept the updated policy changes before continuing.", 1);
        toast.setGravity(17, 0, 0);
        toast.show();
    }

    /**
     * Returns false for a null object, a missing key or a key mapped to JSON null. This lets
     * onCreate skip its fields even when policyJson is null.
     */
    public final boolean hasKey(JSONObject object, String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return object != null && object.has(key) && !object.isNull(key);
    }

    /**
     * Moving the task to the back keeps this activity on the stack, so the back key does not
     * dismiss the policy.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        boolean isEmpty;
        super.onCreate(savedInstanceState);
        Tools.setStatusBarColor(getWindow().getDecorView(), this, 2131100471);
        setContentView(getBinding().getRoot());
        Bundle cBundle = getIntent().getExtras();
        // If the text cannot be parsed as a JSON object, the exception is sent to Crashlytics. An
        // error dialog is then shown, and either of its buttons finishes the screen. Execution
        // still continues below with policyJson left null.
        try {
            Object obj = JSONObject.NULL;
            String string = "";
            if (cBundle != null) {
                String policyDoc = cBundle.getString("updatedPolicyDoc");
                if (policyDoc != null) {
                    string = policyDoc;
                }
            }
            this.policyJson = new JSONObject(string);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            DialogCallback temp = new DialogCallback() {
                @Override
                public void onPositive(DialogInterface dialog) {
                    UpdatedPolicy.this.finish();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onNegative(DialogInterface dialog) {
                    UpdatedPolicy.this.finish();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            };
            Tools.showErrorDialog(AppUtilsKt.getErrorMessage(this, e, false), this, temp);
        }
        // Each text is overwritten only when its key holds a non-null value, so a missing key
        // keeps the layout's text. Values are shown through String.valueOf, so a non-string value
        // appears in its JSON text form.
        TextView titleText = getBinding().titleText;
        if (hasKey(this.policyJson, "title")) {
            JSONObject json = this.policyJson;
            Object value = json != null ? json.opt("title") : null;
            titleText.setText(String.valueOf(value));
        }
        TextView bodyText = getBinding().bodyText;
        if (hasKey(this.policyJson, "body")) {
            JSONObject json = this.policyJson;
            Object value = json != null ? json.opt("body") : null;
            bodyText.setText(String.valueOf(value));
        }
        if (hasKey(this.policyJson, "acknowledge")) {
            TextView acknowledgeText = getBinding().acknowledgeText;
            JSONObject json = this.policyJson;
            Object value = json != null ? json.opt("acknowledge") : null;
            acknowledgeText.setText(String.valueOf(value));
        }
        // An empty button string is ignored, so the link button keeps its layout label.
        if (hasKey(this.policyJson, "button")) {
            JSONObject json = this.policyJson;
            Object value = json != null ? json.opt("button") : null;
            CharSequence it = String.valueOf(value);
            if (it.length() != 0) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }
            if (!isEmpty) {
                getBinding().linkButton.setText(it);
            }
        }
        getBinding().continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UpdatedPolicy.onCreate$lambda$0(UpdatedPolicy.this, view);
            }
        });
        getBinding().linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UpdatedPolicy.onCreate$lambda$1(UpdatedPolicy.this, view);
            }
        });
        Tools.trackScreen(this, this.screenName, null);
    }

    public final UpdatedPolicyBinding getBinding() {
        return (UpdatedPolicyBinding) this.binding$delegate.getValue();
    }

    /**
     * S3B_link takes priority over link. When policyJson is null or holds neither key, the tap
     * does nothing.
     */
    public final void openPolicyLink() {
        if (this.policyJson == null) {
            return;
        }
        JSONObject policy = this.policyJson;
        Intrinsics.checkNotNull(policy);
        if (policy.has("S3B_link")) {
            JSONObject current = this.policyJson;
            String cPolicyLink;
            if (current != null) {
                cPolicyLink = current.optString("S3B_link");
            } else {
                cPolicyLink = null;
            }
            Tools.openUrl(this, String.valueOf(cPolicyLink));
            return;
        }
        JSONObject linkPolicy = this.policyJson;
        Intrinsics.checkNotNull(linkPolicy);
        if (linkPolicy.has("link")) {
            JSONObject current = this.policyJson;
            String cPolicyLink;
            if (current != null) {
                cPolicyLink = current.optString("link");
            } else {
                cPolicyLink = null;
            }
            Tools.openUrl(this, String.valueOf(cPolicyLink));
        }
    }

    /**
     * Sends the acceptance and closes the screen only when the request succeeds. A network error
     * hides the progress dialog and shows a message, and the screen stays open.
     */
    public final void sendAcceptance() {
        Tools.showProgress(this, "", getString(2132017722));
        RequestQueue queue = Volley.newRequestQueue(this);
        Intrinsics.checkNotNullExpressionValue(queue, "newRequestQueue(...)");
        String sUrl = Global.getBaseUrl() + ApiEndpoint.POLICY_DOCS.getPath();
        // Sends policyId, section=accept, type=update and the pid as form fields; the pid is 0
        // when unset.
        Map params = new HashMap();
        JSONObject policy = this.policyJson;
        try {
            // policyId has to be present in policyJson: a missing key makes getString throw, and
            // that JSONException is rethrown unchecked.
            params.put("policyId", String.valueOf(policy != null ? policy.getString("policyId") : null));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        params.put("section", "accept");
        params.put("type", "update");
        String cPid = Integer.toString(Tools.getIntPref(getApplicationContext(), PrefKey.PID.getKey(), 0));
        Intrinsics.checkNotNull(cPid);
        params.put("pid", cPid);
        Request stringRequest = new FormPostRequest(this, Request.Method.POST, sUrl, params,
                response -> sendAcceptance$lambda$1$lambda$0(this, (String) response),
                error -> {
                    sendAcceptance$lambda$3(error);
                    Toast.makeText(this, AppUtilsKt.getErrorMessage(this, error, false), 1).show();
                });
        // The first timeout is 60 s, and under Volley's 2.0 backoff it grows to 180 s and then 540
        // s over the two retries.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 2, 2.0f));
        queue.add(stringRequest);
    }

    /**
     * The response body is never read; any successful reply counts as acceptance.
     */
    public static final void sendAcceptance$lambda$1$lambda$0(UpdatedPolicy this$0, String it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Tools.hideProgress();
        this$0.finish();
    }

    public static final void sendAcceptance$lambda$3(VolleyError it) {
        it.printStackTrace();
        Tools.hideProgress();
    }
}
