/*
 * Walks the user through a queue of documents passed in as a JSON array, showing one at a time and
 * posting a signature for each. onCreate parses the intent extra into orientationDocsArray and
 * records its starting length in docCount. initViews resets the agree checkbox and calls
 * showCurrentDoc, which reads element 0, updates the position counter, and then either renders a
 * PDF link in the container or opens any other link. Signing calls postSignature; a successful
 * reply in handleDocsResponse removes element 0 and shows the next document, finishing with
 * RESULT_OK once the array is empty. Non-200 replies and failures end in a toast and leave the
 * current document in place.
 */
package com.jalnolor.m;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.ApiEndpoint;
import com.android.volley.DefaultRetryPolicy;
import com.jalnolor.DocsLayoutBinding;
import com.jalnolor.FormPostRequest;
import kotlin.jvm.functions.Function0;
import com.jalnolor.IntentExtraKey;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import com.jalnolor.PdfDownloadTask;
import com.jalnolor.PrefKey;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import kotlin.text.StringsKt;
import androidx.viewbinding.ViewBinding;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AcknowledgeDocs extends AppCompatActivity {
    public final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingInflater(this));
    /**
     * Raw JSON text of the document array from the intent; it stays empty when the extra is absent
     * or null.
     */
    public String docJson = "";
    /**
     * Pending documents, head first; element 0 is the one on screen and is removed after each
     * successful signature.
     */
    public JSONArray orientationDocsArray;
    /**
     * Id and link of the head document; they keep the previous document's values when the current
     * one lacks them.
     */
    public String docId = "";
    public String docLink = "";
    /**
     * Length of the array at start-up; it never shrinks, so it serves as the total in the counter.
     */
    public int docCount;

    public static final void onBackClick(AcknowledgeDocs acknowledgeDocs, View view) {
        Intrinsics.checkNotNullParameter(acknowledgeDocs, "this$0");
        acknowledgeDocs.finish();
    }

    public static final void onSignClick(AcknowledgeDocs acknowledgeDocs, View view) {
        Intrinsics.checkNotNullParameter(acknowledgeDocs, "this$0");
        acknowledgeDocs.submitSignature();
    }

    /**
     * Declining finishes without a result, so the caller receives RESULT_CANCELED.
     */
    public static final void onDeclineClick(AcknowledgeDocs acknowledgeDocs, View view) {
        Intrinsics.checkNotNullParameter(acknowledgeDocs, "this$0");
        acknowledgeDocs.closeScreen();
    }

    public static final void handleDocsResponse(AcknowledgeDocs this$0, String response) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Tools.hideProgress();
        try {
            JSONObject json = new JSONObject(response);
            int code = json.getInt("code");
            if (code == 200) {
                // Drop the signed document and show the next one; skip documents that fail to load
                while (true) {
                    JSONArray docs = this$0.orientationDocsArray;
                    // These null branches throw when the array was never set in onCreate; the
                    // exception is caught below and shown as a toast.
                    if (docs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("orientationDocsArray");
                        docs = null;
                    }
                    if (docs.length() <= 0) {
                        return;
                    }

                    JSONArray docs2 = this$0.orientationDocsArray;
                    if (docs2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("orientationDocsArray");
                        docs2 = null;
                    }
                    // Removes the document that was just signed.
                    docs2.remove(0);

                    JSONArray docs3 = this$0.orientationDocsArray;
                    if (docs3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("orientationDocsArray");
                        docs3 = null;
                    }
                    // After the last removal the queue is done; with three documents, the screen
                    // finishes after the third successful signature.
                    if (docs3.length() == 0) {
                        this$0.setResult(Activity.RESULT_OK);
                        this$0.finish();
                        return;
                    }

                    // Clears the previous document's rendered content and shows the loading view
                    // before the next one is set up.
                    ViewGroup linearPdf = this$0.getBinding().pdfContainer.getLinearPdf();
                    if (linearPdf != null) {
                        linearPdf.removeAllViewsInLayout();
                    }
                    this$0.getBinding().loadingView.setVisibility(View.VISIBLE);
                    try {
                        // If initViews throws, the loop runs again and removes that document as
                        // well, so failing documents are dropped like signed ones; if every
                        // remaining one fails, the screen still finishes with RESULT_OK.
                        this$0.initViews();
                        return;
                    } catch (Exception exception) {
                    }
                }
            } else {
                // Falls back to the no-previous-result string when the server sends no message.
                String message = json.has("message") && !json.isNull("message")
                        ? json.getString("message")
                        : this$0.getString(R.string.msg_no_prev_result);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                this$0.showToast(message);
            }
        } catch (Exception exception2) {
            exception2.printStackTrace();
            String message2 = Tools.parseError(this$0, exception2.toString(), false);
            Intrinsics.checkNotNullExpressionValue(message2, "parseError(...)");
            this$0.showToast(message2);
        }
    }

    /**
     * The current document and its state stay as they were, so the user can tap sign again.
     */
    public static final void handleDocsError(AcknowledgeDocs this$0, VolleyError error) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Tools.hideProgress();
        error.printStackTrace();
        String message = Tools.parseError(this$0, error.toString(), false);
        Intrinsics.checkNotNullExpressionValue(message, "parseError(...)");
        this$0.showToast(message);
    }

    /**
     * Placeholder listener installed while initViews resets the checkbox, so that the reset does
     * not run onCheckedChanged.
     */
    public static final void onNoopCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // No-op
    }

    public static final void onCheckedChanged(AcknowledgeDocs acknowledgeDocs, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(acknowledgeDocs, "this$0");
        Tools.hideKeyboard(acknowledgeDocs);
        // Once the user toggles the checkbox, the sign button follows its state.
        acknowledgeDocs.getBinding().signButton.setEnabled(isChecked);
    }

    public final DocsLayoutBinding getBinding() {
        return (DocsLayoutBinding) binding.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tools.setStatusBarColor(getWindow().getDecorView(), this);
        setContentView(getBinding().getRoot());
        AcknowledgeDocs acknowledgeDocs = this;
        Tools.setFont(acknowledgeDocs, getBinding().titleView, getString(R.string.msg_loading));
        Tools.setFont(acknowledgeDocs, getBinding().docCountView, getString(R.string.msg_loading));
        Tools.setFont(acknowledgeDocs, getBinding().agreeCheckBox, getString(R.string.msg_loading));
        Tools.setFont(acknowledgeDocs, getBinding().signButton, getString(R.string.msg_loading));
        Tools.setFont(acknowledgeDocs, getBinding().declineButton, getString(R.string.msg_loading));

        // Parse errors are only logged, which leaves docCount at 0 and the array unset.
        try {
            if (getIntent().hasExtra(IntentExtraKey.JSON_STR.getKey())) {
                docJson = getIntent().getStringExtra(IntentExtraKey.JSON_STR.getKey());
                if (docJson == null) {
                    docJson = "";
                }
                orientationDocsArray = new JSONArray(docJson);
                docCount = orientationDocsArray.length();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        getBinding().backButton.setOnClickListener(v -> { onBackClick(this, v); });
        getBinding().signButton.setOnClickListener(v -> { onSignClick(this, v); });
        getBinding().declineButton.setOnClickListener(v -> { onDeclineClick(this, v); });

        // initViews declares JSONException, so it is rethrown unchecked because onCreate cannot
        // declare it.
        try {
            initViews();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public final void submitSignature() {
        postSignature();
    }

    public final void closeScreen() {
        finish();
    }

    public final void showCurrentDoc() throws JSONException {
        // An empty queue closes the screen without a result.
        if (orientationDocsArray.length() == 0) {
            finish();
            return;
        }

        JSONObject doc = orientationDocsArray.getJSONObject(0);

        // Missing or null fields keep the value from the previous document, or the empty string
        // for the first document.
        if (doc.has("id") && !doc.isNull("id")) {
            docId = doc.getString("id");
        }

        if (doc.has("S3B_link") && !doc.isNull("S3B_link")) {
            docLink = doc.getString("S3B_link");
        }

        // A missing or null "sign" value counts the same as "Yes"
        boolean isSigned = true;
        // Only the exact, case-sensitive string "Yes" counts as signed; "yes" or "No" leave the
        // document unsigned.
        if (doc.has("sign") && !doc.isNull("sign")) {
            isSigned = Intrinsics.areEqual(doc.getString("sign"), "Yes");
        }

        // A signed document shows the label and keeps the button disabled; an unsigned one enables
        // the button here, even though initViews has just unticked the checkbox.
        if (isSigned) {
            getBinding().signedLabel.setVisibility(View.VISIBLE);
            getBinding().signButton.setEnabled(false);
        } else {
            getBinding().signedLabel.setVisibility(View.GONE);
            getBinding().signButton.setEnabled(true);
        }

        // Gives the 1-based position of the head document: with docCount 3 and 3 left it is 1, and
        // with 1 left it is 3.
        int currentIndex = docCount - orientationDocsArray.length() + 1;
        TextView docCountView = getBinding().docCountView;
        String docCountFormat = getString(R.string.msg_doc_count);
        Intrinsics.checkNotNullExpressionValue(docCountFormat, "getString(...)");
        // Packs position and total into the varargs array that String.format uses to fill the
        // counter template.
        String docCountText = String.format(docCountFormat, Arrays.copyOf(new Object[]{
                Integer.valueOf(currentIndex),
                Integer.valueOf(docCount)
        }, 2));
        Intrinsics.checkNotNullExpressionValue(docCountText, "format(this, *args)");
        docCountView.setText(docCountText);

        // On the last document the button reads save instead of e-sign.
        if (currentIndex == docCount) {
            getBinding().signButton.setText(getString(R.string.msg_btn_save));
        } else {
            getBinding().signButton.setText(getString(R.string.give_e_sign));
        }

        // Links ending in .pdf are downloaded and rendered in the container. Any other link is
        // handed to Tools.openUrl.
        if (StringsKt.endsWith(docLink, ".pdf", true)) {
            // The suffix check ignores case, so a link ending in ".PDF" is downloaded too; the
            // task is given this screen's container and loading view.
            PdfDownloadTask pdfDownloadTask = new PdfDownloadTask(
                    this,
                    "pdf",
                    docLink,
                    getBinding().pdfContainer.getLinearPdf(),
                    getBinding().loadingView,
                    null,
                    true,
                    null
            );
            pdfDownloadTask.execute(new String[]{""});
        } else {
            Tools.openUrl(this, docLink);
        }

        // The progress dialog opens after either branch has started, whether a download or a link
        // was handed off.
        Tools.showProgress(this, "", getString(R.string.wait));
    }

    public final void postSignature() {
        // A new request queue is created for each signature post.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        Intrinsics.checkNotNullExpressionValue(requestQueue, "newRequestQueue(...)");
        String signUrl = Global.getBaseUrl() + ApiEndpoint.SIGN_FACILITY_DOCUMENT.getPath();
        Tools.showProgress(this, "", getString(R.string.msg_posting_sign));

        Map<String, String> params = new HashMap<>();
        int storedPid = Tools.getIntPref(getApplicationContext(), PrefKey.PID.getKey(), 0);
        String pidString = Integer.toString(storedPid);
        Intrinsics.checkNotNull(pidString);
        params.put("pid", pidString);
        // docId is the id of the document on screen, or the last id seen if that document had
        // none.
        params.put("docid", docId);

        AcknowledgeDocs acknowledgeDocs = this;
        Request request = new FormPostRequest(
                this, Request.Method.POST, signUrl, params,
                response -> { handleDocsResponse(this, (String) response); },
                error -> { handleDocsError(acknowledgeDocs, error); });
        // Same retry policy as elsewhere: attempts wait 60 s, 180 s and 540 s.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 2, 2.0f));
        requestQueue.add(request);
    }

    public final void initViews() throws JSONException {
        // The listener swap lets the reset below run without the real callback; it repeats for
        // every new document, so the checkbox is cleared each time.
        getBinding().agreeCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            onNoopCheckedChanged(compoundButton, isChecked);
        });
        getBinding().agreeCheckBox.setChecked(false);
        getBinding().signButton.setEnabled(false);
        getBinding().agreeCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            onCheckedChanged(this, compoundButton, isChecked);
        });
        // Runs last, so the sign-button state it sets overrides the disable above.
        showCurrentDoc();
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
            return DocsLayoutBinding.inflate(layoutInflater);
        }
    }
}
