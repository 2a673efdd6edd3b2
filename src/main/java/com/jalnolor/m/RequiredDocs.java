/*
 * Shows one of several required-document screens and routes the user to the matching follow-up
 * screen or server request. setupPage reads the launch extras, picks a page type from the
 * PAGE_TYPE string, and then sets the titles, texts and button handlers for that page from string
 * resources or from the JSON in jsonStr. The button handlers either start a child screen for a
 * result, or post a form request whose response callbacks reopen this activity as a thanks page or
 * show a toast. onActivityResult closes this screen when a child reports success, so the caller of
 * this activity receives the outcome.
 */
package com.jalnolor.m;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.ApiEndpoint;
import com.android.volley.DefaultRetryPolicy;
import com.jalnolor.FormPostRequest;
import com.jalnolor.IntentExtraKey;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.Pair;
import com.jalnolor.PrefKey;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.jalnolor.RequiredDocsBinding;
import kotlin.TuplesKt;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.anko.internals.AnkoInternals;
import org.json.JSONObject;

public final class RequiredDocs extends AppCompatActivity {
    /**
     * Request codes passed to startActivityForResult; onActivityResult compares against them to
     * tell which child screen returned.
     */
    public final int computerAccessRequestCode = 2692;
    public final int acknowledgeRequestCode = 3074;
    public final int dynamicDocsRequestCode = 3725;
    /**
     * Page type codes; each must differ from defaultPageType, which stays 0 because nothing
     * assigns it, so 1 to 5 never clash with the fallback page.
     */
    public final int drugScreenRequestType = 1;
    public final int drugScreenThanksType = 2;
    public final int fingerprintRequestType = 3;
    public final int fingerprintThanksType = 4;
    public final int orientationDocsType = 5;
    // Page type used when no known page type is passed; shows the computer access form.
    public int defaultPageType;
    /**
     * Holds the view binding; it is created on the first getValue call, and the NONE mode means it
     * is not synchronized, so it is meant to be read only from the main thread.
     */
    public final Lazy binding;
    /**
     * Starts as the fallback page and is changed by setupPage only when launch extras are present.
     */
    public int pageType;
    public String clientId;
    public String jsonStr;
    public String shiftId;
    /**
     * Read from the launch extras and passed unchanged to the computer access form.
     */
    public boolean sendSpecialFormToApi;

    public RequiredDocs() {
        this.binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingInflater<>(this, RequiredDocsBinding::inflate));
        // Because defaultPageType is never assigned, this sets pageType to 0, which selects the
        // computer access page.
        this.pageType = this.defaultPageType;
        this.clientId = "";
        this.jsonStr = "";
        this.shiftId = "";
    }

    /**
     * The first call creates the binding, so onCreate's call before setContentView is the one that
     * builds the view tree.
     */
    public final RequiredDocsBinding getBinding() {
        return (RequiredDocsBinding) this.binding.getValue();
    }

    /**
     * Finishes without calling setResult, so the caller gets whatever result was set earlier, or
     * the platform default of cancelled.
     */
    public final void closeActivity() {
        this.finish();
    }

    public final void setupPage() {
        try {
            // Hidden by default; only the fingerprint request page with upload set to "Yes" makes
            // it visible again.
            this.getBinding().secondaryButton.setVisibility(View.GONE);
            Bundle args = this.getIntent().getExtras();
            // With no extras at all, the fields keep their constructor values and the computer
            // access page is shown.
            if (args != null) {
                this.clientId = args.getString(IntentExtraKey.CLIENT_ID.getKey());
                this.jsonStr = args.getString(IntentExtraKey.JSON_STR.getKey());
                this.shiftId = args.getString(IntentExtraKey.SHIFT_ID.getKey());
                this.sendSpecialFormToApi = args.getBoolean(IntentExtraKey.SEND_SPECIAL_FORM_TO_API.getKey());
                int resolvedPageType;
                // The labeled block lets every matching case jump straight to the assignment after
                // it, while any unmatched or null name falls through to the fallback below.
                resolved:
                {
                    String activity = args.getString(IntentExtraKey.PAGE_TYPE.getKey());
                    if (activity != null) {
                        // Matches by the string's hash first and confirms with equals, so two
                        // names with the same hash can't be confused; for example
                        // "OrientationDocs" yields 5 and "ComputerAccessForm" yields the fallback
                        // 0.
                        switch (activity.hashCode()) {
                            case -2084679507:
                                if (activity.equals("FingerprintThanks")) {
                                    resolvedPageType = this.fingerprintThanksType;
                                    break resolved;
                                }
                                break;
                            case -2046470869:
                                if (activity.equals("FingerprintRequest")) {
                                    resolvedPageType = this.fingerprintRequestType;
                                    break resolved;
                                }
                                break;
                            case -1915298805:
                                if (activity.equals("OrientationDocs")) {
                                    resolvedPageType = this.orientationDocsType;
                                    break resolved;
                                }
                                break;
                            case -1797301085:
                                if (activity.equals("DrugScreenRequest")) {
                                    resolvedPageType = this.drugScreenRequestType;
                                    break resolved;
                                }
                                break;
                            case -1638722077:
                                if (activity.equals("ComputerAccessForm")) {
                                    resolvedPageType = this.defaultPageType;
                                    break resolved;
                                }
                                break;
                            case -968263115:
                                if (activity.equals("DrugScreenThanks")) {
                                    resolvedPageType = this.drugScreenThanksType;
                                    break resolved;
                                }
                        }
                    }

                    // Reached when PAGE_TYPE is missing, null or not one of the six names, so
                    // unknown names show the computer access page.
                    resolvedPageType = this.defaultPageType;
                }

                this.pageType = resolvedPageType;
            }

            if (this.pageType == this.defaultPageType) {
                // The computer access page keeps the layout's own texts and only wires the primary
                // button to open the access form.
                this.getBinding().primaryButton.setOnClickListener(view -> onComputerAccessClick$lambda_0(this, view));
            } else if (this.pageType == this.drugScreenRequestType) {
                this.getBinding().titleText.setText(this.getString(2132018479));
                this.getBinding().messageText.setText(this.getString(2132017876));
                this.getBinding().primaryButton.setText(this.getString(2132017308));
                this.getBinding().primaryButton.setOnClickListener(view -> onDrugScreenClick$lambda_1(this, view));
                this.getBinding().drugScreenDetails.setVisibility(View.VISIBLE);
                this.getBinding().drugScreenInstructions.setVisibility(View.VISIBLE);
            } else if (this.pageType == this.drugScreenThanksType) {
                // The stored email is inserted into a format string, so the resource must hold
                // exactly one placeholder for it.
                String email = Tools.getStringPref(this, PrefKey.EMAIL.getKey(), "your email.");
                this.getBinding().titleText.setText(this.getString(2132018552));
                TextView messageText = this.getBinding().messageText;
                String format = this.getString(2132018061);
                Intrinsics.checkNotNullExpressionValue(format, "getString(...)");
                String message = String.format(format, Arrays.copyOf(new Object[]{email}, 1));
                Intrinsics.checkNotNullExpressionValue(message, "format(this, *args)");
                messageText.setText(message);
                this.getBinding().primaryButton.setText(this.getString(2132017267));
                this.getBinding().backButton.setText(this.getString(2132017295));
                // On this page the primary button opens a fixed external location-search web page,
                // not a screen of this app.
                this.getBinding().primaryButton.setOnClickListener(view -> onLocationSearchClick$lambda_4(this, view));
            } else if (this.pageType == this.fingerprintRequestType) {
                // jsonStr must be a JSON object here; if it is missing or malformed, the
                // constructor throws and the catch below skips the rest of setup, including the
                // back button handler.
                JSONObject jObject = new JSONObject(this.jsonStr);
                // Values used later by click handlers are held in ObjectRef holders; each keeps
                // the default "" unless the key is present and not JSON null.
                ObjectRef docLink = new ObjectRef();
                docLink.element = "";
                if (jObject.has("doclink") && !jObject.isNull("doclink")) {
                    String value = jObject.getString("doclink");
                    Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
                    docLink.element = value;
                }

                ObjectRef s3bDocLink = new ObjectRef();
                s3bDocLink.element = "";
                if (jObject.has("S3B_doclink") && !jObject.isNull("S3B_doclink")) {
                    String value = jObject.getString("S3B_doclink");
                    Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
                    s3bDocLink.element = value;
                }

                String title = "";
                if (jObject.has("title") && !jObject.isNull("title")) {
                    title = jObject.getString("title");
                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                }

                String msg1 = "";
                if (jObject.has("msg1") && !jObject.isNull("msg1")) {
                    msg1 = jObject.getString("msg1");
                    Intrinsics.checkNotNullExpressionValue(msg1, "getString(...)");
                }

                String msg2 = "";
                if (jObject.has("msg2") && !jObject.isNull("msg2")) {
                    msg2 = jObject.getString("msg2");
                    Intrinsics.checkNotNullExpressionValue(msg2, "getString(...)");
                }

                ObjectRef state = new ObjectRef();
                state.element = "";
                if (jObject.has("state") && !jObject.isNull("state")) {
                    String value = jObject.getString("state");
                    Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
                    state.element = value;
                }

                ObjectRef type = new ObjectRef();
                type.element = "";
                if (jObject.has("type") && !jObject.isNull("type")) {
                    String value = jObject.getString("type");
                    Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
                    type.element = value;
                }

                // Unlike the other fields, upload defaults to "No", so a missing key behaves like
                // an explicit "No".
                String upload = "No";
                if (jObject.has("upload") && !jObject.isNull("upload")) {
                    upload = jObject.getString("upload");
                    Intrinsics.checkNotNullExpressionValue(upload, "getString(...)");
                }

                if (jObject.has("name") && !jObject.isNull("name")) {
                    Intrinsics.checkNotNullExpressionValue(jObject.getString("name"), "getString(...)");
                }

                String docListID;
                if (jObject.has("docListID") && !jObject.isNull("docListID")) {
                    docListID = jObject.getString("docListID");
                } else {
                    docListID = "";
                }

                String docSchema;
                if (jObject.has("docSchema") && !jObject.isNull("docSchema")) {
                    docSchema = jObject.getString("docSchema");
                } else {
                    docSchema = "";
                }

                this.getBinding().titleText.setText(title);
                // Both messages are joined with a blank line; if both keys are absent, the text is
                // just two newlines.
                this.getBinding().messageText.setText(msg1 + "\n\n" + msg2);
                // Four layouts follow from upload and doclink: for example, upload "Yes" with an
                // empty doclink shows contact-us as the secondary button and the documents list as
                // the primary one, while upload "No" with a doclink shows a single primary button
                // that posts the background check.
                if (Intrinsics.areEqual(upload, "Yes")) {
                    if (Intrinsics.areEqual(docLink.element, "")) {
                        this.getBinding().secondaryButton.setText(this.getString(2132018466));
                        this.getBinding().secondaryButton.setVisibility(View.VISIBLE);
                        // This contact-us handler also finishes this screen, while the one used
                        // when upload is not "Yes" leaves it open.
                        this.getBinding().secondaryButton.setOnClickListener(view -> onContactUsClick$lambda_5(this, view));
                        this.getBinding().primaryButton.setText(this.getString(2132017339));
                        this.getBinding().primaryButton.setOnClickListener(view -> onOpenDocumentsClick$lambda_6(this, docListID, docSchema, view));
                    } else {
                        this.getBinding().secondaryButton.setText(this.getString(2132017306));
                        this.getBinding().secondaryButton.setVisibility(View.VISIBLE);
                        this.getBinding().secondaryButton.setOnClickListener(view -> onBackgroundCheckClick$lambda_9(this, docLink, state, type, s3bDocLink, view));
                        this.getBinding().primaryButton.setText(this.getString(2132017339));
                        this.getBinding().primaryButton.setOnClickListener(view -> onOpenDocumentsWithEmailClick$lambda_7(this, docListID, docSchema, view));
                    }
                } else if (Intrinsics.areEqual(docLink.element, "")) {
                    this.getBinding().primaryButton.setText(this.getString(2132018466));
                    this.getBinding().primaryButton.setOnClickListener(view -> onContactUsAltClick$lambda_8(this, view));
                } else {
                    this.getBinding().primaryButton.setText(this.getString(2132017307));
                    this.getBinding().primaryButton.setOnClickListener(view -> onBackgroundCheckAltClick$lambda_11(this, docLink, state, type, s3bDocLink, view));
                }

                this.getBinding().backButton.setText(this.getString(2132017295));
            } else if (this.pageType == this.fingerprintThanksType) {
                // As with the request page, a missing or malformed jsonStr aborts setup in the
                // catch below.
                JSONObject jObject = new JSONObject(this.jsonStr);
                ObjectRef infoURL = new ObjectRef();
                infoURL.element = "";
                if (jObject.has("infoURL") && !jObject.isNull("infoURL")) {
                    String value = jObject.getString("infoURL");
                    Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
                    infoURL.element = value;
                }

                String btnInstructions = "";
                if (jObject.has("URLdescription") && !jObject.isNull("URLdescription")) {
                    btnInstructions = jObject.getString("URLdescription");
                    Intrinsics.checkNotNullExpressionValue(btnInstructions, "getString(...)");
                }

                String email = Tools.getStringPref(this, PrefKey.EMAIL.getKey(), "your email.");
                this.getBinding().titleText.setText(this.getString(2132018551));
                TextView messageText = this.getBinding().messageText;
                String format = this.getString(2132018060);
                Intrinsics.checkNotNullExpressionValue(format, "getString(...)");
                String message = String.format(format, Arrays.copyOf(new Object[]{email}, 1));
                Intrinsics.checkNotNullExpressionValue(message, "format(this, *args)");
                messageText.setText(message);
                // With no infoURL, the primary button is hidden, so only the back button remains;
                // otherwise URLdescription becomes its label, even if that is empty.
                if (Intrinsics.areEqual(infoURL.element, "")) {
                    this.getBinding().primaryButton.setVisibility(View.GONE);
                } else {
                    this.getBinding().primaryButton.setText(btnInstructions);
                    this.getBinding().primaryButton.setOnClickListener(view -> onInfoUrlClick$lambda_10(this, infoURL, view));
                }

                this.getBinding().backButton.setText(this.getString(2132017334));
            } else if (this.pageType == this.orientationDocsType) {
                // The orientation page keeps the layout texts and sends the whole jsonStr to the
                // acknowledge screen.
                this.getBinding().primaryButton.setOnClickListener(view -> onAcknowledgeClick$lambda_2(this, view));
            }

            // Attached last, so it is skipped if any earlier step throws.
            this.getBinding().backButton.setOnClickListener(view -> onCloseClick$lambda_3(this, view));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The result comes back with dynamicDocsRequestCode, and a success there closes this screen
     * with a success result.
     */
    public final void openDynamicDocuments(String docListID, String schema) {
        Intent intent = new Intent(this, DynamicDocuments.class);
        intent.putExtra("docListID", docListID);
        intent.putExtra("schema", schema);
        intent.putExtra("callingactivity", "Background");
        this.startActivityForResult(intent, this.dynamicDocsRequestCode);
    }

    /**
     * A new request queue is created on each call; the progress indicator shown here is hidden by
     * whichever response or error callback runs.
     */
    public final void requestDrugScreen() {
        RequestQueue queue = Volley.newRequestQueue(this);
        Intrinsics.checkNotNullExpressionValue(queue, "newRequestQueue(...)");
        String url = Global.getBaseUrl() + ApiEndpoint.DRUG_SCREEN.getPath();
        Tools.showProgress(this, "", this.getString(2132017749));
        Map params = new HashMap<>();
        // The provider id is read as an int preference and sent as text, for example 0 becomes "0"
        // when none is stored.
        String pid = Integer.toString(Tools.getIntPref(this.getApplicationContext(), PrefKey.PID.getKey(), 0));
        Intrinsics.checkNotNull(pid);
        params.put("pid", pid);
        Request request = new FormPostRequest(this, Request.Method.POST, url, params,
                response -> onDrugScreenResponse(this, (String) response),
                error -> onDrugScreenError(this, error));
        // Volley starts with a 60000 ms timeout, allows 2 retries and grows the timeout by timeout
        // times 2 each time, so attempts wait 60 s, 180 s and 540 s.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 2, 2.0F));
        queue.add(request);
    }

    /**
     * S3B_doclink is not sent with the form; it is carried into the success callback and opened
     * there.
     */
    public final void requestBackgroundCheck(String doclink, String state, String type, String S3B_doclink) {
        RequestQueue queue = Volley.newRequestQueue(this);
        Intrinsics.checkNotNullExpressionValue(queue, "newRequestQueue(...)");
        String url = Global.getBaseUrl() + ApiEndpoint.PROV_BACKGROUND_CHECK.getPath();
        Tools.showProgress(this, "", this.getString(2132017749));
        Map params = new HashMap<>();
        String pid = String.valueOf(Tools.getIntPref(this.getApplicationContext(), PrefKey.PID.getKey(), 0));
        String fname = Tools.getStringPref(this.getApplicationContext(), PrefKey.PROVIDER_FIRST_NAME.getKey(), "");
        String email = Tools.getStringPref(this, PrefKey.EMAIL.getKey(), "");
        Intrinsics.checkNotNull(pid);
        params.put("pid", pid);
        // The section is always "Email", and doclink is sent under the key "file".
        params.put("section", "Email");
        Intrinsics.checkNotNull(fname);
        params.put("fname", fname);
        params.put("email", email);
        params.put("state", state);
        params.put("file", doclink);
        params.put("type", type);
        Request request = new FormPostRequest(this, Request.Method.POST, url, params,
                response -> onBackgroundCheckResponse(this, S3B_doclink, (String) response),
                error -> onBackgroundCheckError(this, error));
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 2, 2.0F));
        queue.add(request);
    }

    /**
     * The server's JSON must contain an int "code"; a missing code or a non-JSON body throws and
     * is shown through parseError in the catch.
     */
    public static final void onDrugScreenResponse(RequiredDocs this$0, String response) {
        Tools.hideProgress();

        String message;
        try {
            JSONObject jObject = new JSONObject(response);
            int code = jObject.getInt("code");
            if (code == 200) {
                // On success, this activity is restarted as the drug screen thanks page with only
                // the page type, so clientId, jsonStr and shiftId are not carried over.
                Intent newIntent = new Intent(this$0, RequiredDocs.class);
                newIntent.putExtra(IntentExtraKey.PAGE_TYPE.getKey(), "DrugScreenThanks");
                this$0.startActivity(newIntent);
                this$0.finish();
            } else {
                // A non-200 code shows the server's message when present and non-null, else a
                // generic string resource.
                if (jObject.has("message") && !jObject.isNull("message")) {
                    message = jObject.getString("message");
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                } else {
                    message = this$0.getString(2132017579);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                }

                this$0.showToast(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            message = Tools.parseError(this$0, e.toString(), true);
            Intrinsics.checkNotNullExpressionValue(message, "parseError(...)");
            this$0.showToast(message);
        }
    }

    /**
     * Network failures, including timeouts after the retries above, end here; the progress
     * indicator is hidden first so it never stays on screen.
     */
    public static final void onDrugScreenError(RequiredDocs this$0, VolleyError error) {
        Tools.hideProgress();
        error.printStackTrace();
        String message = Tools.parseError(this$0, error.toString(), true);
        Intrinsics.checkNotNullExpressionValue(message, "parseError(...)");
        this$0.showToast(message);
    }

    /**
     * Same code and message handling as the drug screen response, plus a document to open on
     * success.
     */
    public static final void onBackgroundCheckResponse(RequiredDocs this$0, String S3B_doclink, String response) {
        Tools.hideProgress();

        String message;
        try {
            JSONObject jObject = new JSONObject(response);
            int code = jObject.getInt("code");
            if (code == 200) {
                Intent newIntent = new Intent(this$0, RequiredDocs.class);
                newIntent.putExtra(IntentExtraKey.PAGE_TYPE.getKey(), "FingerprintThanks");
                // The current jsonStr is passed on so the thanks page can read infoURL and
                // URLdescription from the same object.
                newIntent.putExtra(IntentExtraKey.JSON_STR.getKey(), this$0.jsonStr);
                this$0.startActivity(newIntent);
                this$0.finish();
                // The web browser screen is started after the thanks page, so it opens above it,
                // with the document link flagged as a PDF that needs authentication.
                Pair[] browserExtras = new Pair[]{TuplesKt.to(IntentExtraKey.SIGN_DOC_URL.getKey(), S3B_doclink), TuplesKt.to(IntentExtraKey.NEED_AUTH.getKey(), Boolean.TRUE), TuplesKt.to(IntentExtraKey.IS_PDF.getKey(), Boolean.TRUE)};
                AnkoInternals.internalStartActivity(this$0, WebBrowser.class, browserExtras);
            } else {
                if (jObject.has("message") && !jObject.isNull("message")) {
                    message = jObject.getString("message");
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                } else {
                    message = this$0.getString(2132017579);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                }

                this$0.showToast(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            message = Tools.parseError(this$0, e.toString(), true);
            Intrinsics.checkNotNullExpressionValue(message, "parseError(...)");
            this$0.showToast(message);
        }
    }

    /**
     * Handled the same way as a drug screen request error.
     */
    public static final void onBackgroundCheckError(RequiredDocs this$0, VolleyError error) {
        Tools.hideProgress();
        error.printStackTrace();
        String message = Tools.parseError(this$0, error.toString(), true);
        Intrinsics.checkNotNullExpressionValue(message, "parseError(...)");
        this$0.showToast(message);
    }

    /**
     * The form's result returns with computerAccessRequestCode, and only a success closes this
     * screen.
     */
    public static final void onComputerAccessClick$lambda_0(RequiredDocs this$0, View it) {
        Intent intent = new Intent(this$0, RequireComputerAccessForm.class);
        intent.putExtra(IntentExtraKey.CLIENT_ID.getKey(), this$0.clientId);
        intent.putExtra(IntentExtraKey.SEND_SPECIAL_FORM_TO_API.getKey(), this$0.sendSpecialFormToApi);
        this$0.startActivityForResult(intent, this$0.computerAccessRequestCode);
    }

    /**
     * Sends the drug screen request; the page changes only after the server returns code 200.
     */
    public static final void onDrugScreenClick$lambda_1(RequiredDocs this$0, View it) {
        this$0.requestDrugScreen();
    }

    /**
     * The acknowledge screen's return always closes this screen, whatever its result.
     */
    public static final void onAcknowledgeClick$lambda_2(RequiredDocs this$0, View it) {
        Intent intent = new Intent(this$0, AcknowledgeDocs.class);
        intent.putExtra(IntentExtraKey.JSON_STR.getKey(), this$0.jsonStr);
        this$0.startActivityForResult(intent, this$0.acknowledgeRequestCode);
    }

    public static final void onCloseClick$lambda_3(RequiredDocs this$0, View it) {
        this$0.closeActivity();
    }

    /**
     * Opens the fixed location-search URL through the shared helper rather than a screen of this
     * app.
     */
    public static final void onLocationSearchClick$lambda_4(RequiredDocs this$0, View it) {
        Tools.openUrl(this$0, "https://secure.questdiagnostics.com/hcp/psc/jsp/SearchLocation.do?newSearch=FindLocation");
    }

    /**
     * Finishes this screen after opening contact-us, so backing out of contact-us does not return
     * here.
     */
    public static final void onContactUsClick$lambda_5(RequiredDocs this$0, View it) {
        this$0.startActivity(new Intent(this$0, ContactUsActivity.class));
        this$0.finish();
    }

    /**
     * The ids were captured when the page was built, so later changes to jsonStr don't affect
     * them.
     */
    public static final void onOpenDocumentsClick$lambda_6(RequiredDocs this$0, String docListID, String docSchema, View it) {
        this$0.openDynamicDocuments(docListID, docSchema);
    }

    /**
     * Reads the holders at click time; they were filled once during setup and are not changed
     * afterwards.
     */
    public static final void onBackgroundCheckClick$lambda_9(RequiredDocs this$0, ObjectRef docLink, ObjectRef state, ObjectRef type, ObjectRef s3bDocLink, View it) {
        this$0.requestBackgroundCheck((String) docLink.element, (String) state.element, (String) type.element, (String) s3bDocLink.element);
    }

    public static final void onOpenDocumentsWithEmailClick$lambda_7(RequiredDocs this$0, String docListID, String docSchema, View it) {
        this$0.openDynamicDocuments(docListID, docSchema);
    }

    /**
     * Unlike the other contact-us handler, this one leaves this screen open beneath contact-us.
     */
    public static final void onContactUsAltClick$lambda_8(RequiredDocs this$0, View it) {
        this$0.startActivity(new Intent(this$0, ContactUsActivity.class));
    }

    public static final void onBackgroundCheckAltClick$lambda_11(RequiredDocs this$0, ObjectRef docLink, ObjectRef state, ObjectRef type, ObjectRef s3bDocLink, View it) {
        this$0.requestBackgroundCheck((String) docLink.element, (String) state.element, (String) type.element, (String) s3bDocLink.element);
    }

    /**
     * Only wired when infoURL is non-empty, so the URL passed here is never "".
     */
    public static final void onInfoUrlClick$lambda_10(RequiredDocs this$0, ObjectRef infoURL, View it) {
        Tools.openUrl(this$0, (String) infoURL.element);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tools.setStatusBarColor(this.getWindow().getDecorView(), this);
        this.setContentView(this.getBinding().getRoot());
        Tools.setFont(this, this.getBinding().titleText, this.getString(2132017664));
        Tools.setFont(this, this.getBinding().messageText, this.getString(2132017663));
        Tools.setFont(this, this.getBinding().primaryButton, this.getString(2132017664));
        Tools.setFont(this, this.getBinding().backButton, this.getString(2132017664));
        this.setupPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == this.computerAccessRequestCode && resultCode == -1) {
            this.setResult(-1);
            this.finish();
        }

        // Any return from the acknowledge screen closes this one, but only a success is passed
        // back as success.
        if (requestCode == this.acknowledgeRequestCode) {
            if (resultCode == -1) {
                this.setResult(-1);
            }

            this.finish();
        }

        // A cancelled documents screen leaves this page open so the user can pick another action.
        if (requestCode == this.dynamicDocsRequestCode && resultCode == -1) {
            this.setResult(-1);
            this.finish();
        }

    }

    /**
     * Uses the application context, so the toast can still be shown after this activity has
     * finished.
     */
    public final void showToast(String message) {
        Toast toast = Toast.makeText(this.getApplicationContext(), message, 1);
        toast.setGravity(17, 0, 0);
        toast.show();
    }
}
