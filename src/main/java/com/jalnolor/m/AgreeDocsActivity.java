/*
 * Shows a document passed in as a JSON extra, renders it in-app when its URL ends in .pdf, and
 * posts a signing status for it. onCreate parses the extra, then setupListeners resets the agree
 * box and calls loadDocument, which reads the name and URL and starts the PDF task. The render
 * callback sets pdfRendered, and updateSubmitEnabled enables submit only when that flag and the
 * ticked box are both true. submitDocStatus sends the document name and stored pid, and finishes
 * with RESULT_OK on a 200 code.
 */
package com.jalnolor.m;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalnolor.AgreeDocsBinding;
import com.jalnolor.ApiEndpoint;
import com.jalnolor.JsonPostRequest;
import com.android.volley.DefaultRetryPolicy;
import com.jalnolor.IntentExtraKey;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import com.jalnolor.PdfDownloadTask;
import com.jalnolor.PrefKey;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import kotlin.text.StringsKt;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class AgreeDocsActivity extends AppCompatActivity {
    /**
     * The binding is inflated on the first getBinding call. LazyThreadSafetyMode.NONE does no
     * locking, so the binding must only be used from the main thread.
     */
    public final Lazy binding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new AgreeDocsBindingFactory(this));

    public boolean pdfRendered;

    /**
     * Stays null if the extra is missing or fails to parse, and in that case loadDocument finishes
     * the activity.
     */
    public JSONObject documentJson;

    public String jsonString = "";

    public String documentName = "";

    public String fileUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tools.setStatusBarColor(getWindow().getDecorView(), this);
        // This is the first getBinding call, so the layout is inflated here, before the fonts
        // below are applied to its views.
        setContentView(getBinding().getRoot());
        Tools.setFont(this, getBinding().titleView, getString(2132017664));
        Tools.setFont(this, getBinding().agreeCheckBox, getString(2132017664));
        Tools.setFont(this, getBinding().submitButton, getString(2132017664));
        try {
            Intent intent = getIntent();
            IntentExtraKey key = IntentExtraKey.JSON_STR;
            if (intent.hasExtra(key.getKey())) {
                String stringExtra = getIntent().getStringExtra(key.getKey());
                // A null extra becomes "". new JSONObject("") throws, so the catch below leaves
                // documentJson null.
                jsonString = stringExtra == null ? "" : stringExtra;
                documentJson = new JSONObject(jsonString);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        getBinding().submitButton.setOnClickListener(view -> onCreate$lambda$0(this, view));
        // Must run after parsing, because it ends in loadDocument, which reads documentJson.
        setupListeners();
    }

    public final void onSubmit() {
        submitDocStatus();
    }

    public final void loadDocument() {
        if (documentJson == null) {
            finish();
            return;
        }
        try {
            // A missing or JSON-null key keeps the "" default instead of throwing.
            if (documentJson.has("document") && !documentJson.isNull("document")) {
                documentName = documentJson.getString("document");
            }
            if (documentJson.has("S3B_file") && !documentJson.isNull("S3B_file")) {
                fileUrl = documentJson.getString("S3B_file");
            }
        } catch (JSONException e) {
            // Any other JSON failure is rethrown unchecked and crashes the activity.
            throw new IllegalStateException(e);
        }
        getBinding().documentLayout.setVisibility(View.VISIBLE);
        // Submit stays disabled until updateSubmitEnabled sees both a rendered PDF and a ticked
        // box.
        getBinding().submitButton.setEnabled(false);
        // The extension check ignores case, so ".PDF" also renders in-app; any other URL,
        // including an empty one, goes to Tools.openUrl.
        if (StringsKt.endsWith(fileUrl, ".pdf", true)) {
            // One empty string is passed as the task's varargs; Arrays.copyOf yields an equal
            // one-element array.
            String[] params = {""};
            PdfDownloadTask.PdfLoadListener callback = new PdfDownloadTask.PdfLoadListener() {
                @Override
                public void onRendered() {
                    // The flag is set before updateSubmitEnabled runs, so a box that is already
                    // ticked enables submit at once.
                    pdfRendered = true;
                    getBinding().progressBar.setVisibility(View.INVISIBLE);
                    Tools.hideProgress();
                    updateSubmitEnabled();
                }
            };
            Tools.showProgress(this, "", getString(2132017722));
            new PdfDownloadTask(this, "pdf", fileUrl, getBinding().pdfViewer.getLinearPdf(), getBinding().progressBar, callback, true, null).execute(Arrays.copyOf(params, 1));
        } else {
            Tools.openUrl(this, fileUrl);
        }
    }

    public final void submitDocStatus() {
        RequestQueue queue = Volley.newRequestQueue(this);
        String url = Global.getBaseUrl() + ApiEndpoint.UPDATE_SIGN_DOC_STATUS.getPath();
        Tools.showProgress(this, "", getString(2132017749));
        JSONObject body = new JSONObject();
        try {
            // pid is read as an int preference that defaults to 0 and is sent as a string, so 42
            // becomes "42".
            body.put("pid", Integer.toString(Tools.getIntPref(getApplicationContext(), PrefKey.PID.getKey(), 0)));
            body.put("docname", documentName);
            body.put("section", "sign");
        } catch (JSONException e) {
            // A failed put is only logged, and the request below is still sent with whatever
            // fields were set.
            e.printStackTrace();
        }
        Request request = new JsonPostRequest(this, Request.Method.POST, url, body, response -> submitDocStatus$lambda$3(this, (JSONObject) response), error -> submitDocStatus$lambda$4(error));
        // The timeout is 60 seconds with zero retries, so the 2.0 backoff multiplier never
        // applies.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 2.0F));
        queue.add(request);
    }

    public final void setupListeners() {
        // No-op listener so resetting the check state below triggers nothing
        getBinding().agreeCheckBox.setOnCheckedChangeListener((button, isChecked) -> onCreate$lambda$1(button, isChecked));
        getBinding().agreeCheckBox.setChecked(false);
        getBinding().submitButton.setEnabled(false);
        // The real listener is attached only after the reset, so each later toggle recomputes
        // whether submit is enabled.
        getBinding().agreeCheckBox.setOnCheckedChangeListener((button, isChecked) -> onCreate$lambda$2(this, button, isChecked));
        loadDocument();
    }

    public final void showToast(String message) {
        // Duration 1 is Toast.LENGTH_LONG, and gravity 17 is Gravity.CENTER, so the message shows
        // centred on screen.
        Toast toast = Toast.makeText(getApplicationContext(), message, 1);
        toast.setGravity(17, 0, 0);
        toast.show();
    }

    public final void updateSubmitEnabled() {
        // Both conditions must hold. If the box is ticked but the PDF is not rendered yet, the
        // button stays disabled.
        getBinding().submitButton.setEnabled(getBinding().agreeCheckBox.isChecked() && pdfRendered);
    }

    public final AgreeDocsBinding getBinding() {
        return (AgreeDocsBinding) binding$delegate.getValue();
    }

    public static final void onCreate$lambda$0(AgreeDocsActivity this$0, View view) {
        this$0.onSubmit();
    }

    public static final void onCreate$lambda$1(CompoundButton button, boolean isChecked) {
    }

    public static final void onCreate$lambda$2(AgreeDocsActivity this$0, CompoundButton button, boolean isChecked) {
        this$0.updateSubmitEnabled();
    }

    public static final void submitDocStatus$lambda$3(AgreeDocsActivity this$0, JSONObject response) {
        Tools.hideProgress();
        try {
            // Only code 200 counts as success. The result -1 is RESULT_OK for the caller, and the
            // activity then closes.
            if (response.getInt("code") == 200) {
                this$0.setResult(-1);
                this$0.finish();
            } else {
                String message;
                // Any other code shows the server's message, or a fallback string when that field
                // is absent or null.
                if (response.has("message") && !response.isNull("message")) {
                    message = response.getString("message");
                } else {
                    message = this$0.getString(2132017579);
                }
                this$0.showToast(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A missing or non-integer "code" lands here and is shown as a toast built from the
            // parsed error.
            String error = Tools.parseError(this$0, e.toString(), true);
            this$0.showToast(error);
        }
    }

    public static final void submitDocStatus$lambda$4(VolleyError error) {
        // A network failure only closes the progress dialog and logs the error; the user sees no
        // toast and stays on this screen.
        Tools.hideProgress();
        error.printStackTrace();
    }
}
