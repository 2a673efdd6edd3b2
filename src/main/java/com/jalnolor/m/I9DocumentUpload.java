/*
 * Loads a document-upload screen description from the server, renders it, and hands photo capture
 * and submission to a DocumentPhotoController. onCreate reads the endpoint, list id and schema
 * from the launching intent, creates the controller and calls loadScreen, which sends the request.
 * handleUploadResponse parses the reply into model, docTypeId and screens, then passes the first
 * screen to ScreenLoadedHandler. That handler builds the layout from the second screen and opens
 * the camera for each Camera region, setting cameraPending so handleActivityResult can close the
 * activity if that first capture is cancelled. An Upload action submits through the controller,
 * and success returns RESULT_OK and finishes.
 */
package com.jalnolor.m;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.jalnolor.ActionListener;
import com.jalnolor.ActionType;
import com.android.volley.DefaultRetryPolicy;
import com.jalnolor.DocumentPhotoController;
import com.jalnolor.FormPostRequest;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.jalnolor.PrefKey;
import com.jalnolor.RegionType;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import kotlin.Unit;
import com.jalnolor.UploadScreenLayout;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.jalnolor.m.helper.DocTypeOption;
import com.jalnolor.m.helper.DocumentData;
import com.jalnolor.m.helper.DocumentDataObject;
import com.jalnolor.m.helper.ImageStorageManager;
import com.jalnolor.m.helper.Region;
import com.jalnolor.m.helper.Screen;
import com.lyft.sdk.R;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.anko.AnkoContextKt;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class I9DocumentUpload extends AppCompatActivity implements ActionListener {
    /**
     * apiToStart, docListId and docSchema come from the launching intent's extras in onCreate;
     * loadScreen throws a NullPointerException if any of them is null.
     */
    public String apiToStart;
    public String docListId;
    public String docSchema;
    /**
     * Document type id taken from the parsed model's nested document data; it stays null when any
     * link of that chain is missing.
     */
    public String docTypeId;
    /**
     * Gson parse of the whole successful response; ScreenLoadedHandler reads its document data to
     * fill the layout.
     */
    public I9DocumentUploadModel model;
    /**
     * Screen array from the last successful response: index 0 lists the regions and index 1
     * describes the layout.
     */
    public JSONArray screens;
    public DocumentPhotoController uploader;
    /**
     * Set when the camera is launched on load; the next activity result clears it and then decides
     * whether to close the screen.
     */
    public boolean cameraPending;

    public I9DocumentUpload() {
        super();
    }

    /**
     * Called by ScreenLoadedHandler just before it launches capture, so the result that comes back
     * is matched to that launch.
     */
    public static final void setCameraPending(I9DocumentUpload activity, boolean cameraPending) {
        activity.cameraPending = cameraPending;
    }

    public static final void showMessage(final I9DocumentUpload activity, final String message) {
        activity.showToast(message);
    }

    /**
     * Code 400 shows a message and finishes, code 200 with a screen key stores the parsed state
     * and passes screen 0 to onSuccess, and anything else goes to onFailure. For example,
     * {"code":200} without screen reaches onFailure, while {"code":"x"} makes getInt throw and
     * lands in the catch.
     */
    public static final void handleUploadResponse(final I9DocumentUpload activity,
                                                  final Function1 onSuccess, final Function1 onFailure, final String response) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(onSuccess, "$onSuccess");
        Intrinsics.checkNotNullParameter(onFailure, "$onFailure");

        try {
            // The progress shown by requestUploadScreen is hidden first, so it closes on every
            // branch, and the catch hides it again.
            Tools.hideProgress();
            JSONObject jObject = new JSONObject(response);
            if (jObject.has("code") && !jObject.isNull("code") && jObject.getInt("code") == 400) {
                activity.showToast("Upload documents List not available.");
                activity.finish();
            } else if (jObject.has("code") && !jObject.isNull("code") && jObject.getInt("code") == 200 && jObject.has("screen")) {
                String json = jObject.toString();
                Intrinsics.checkNotNullExpressionValue(json, "toString(...)");
                // The model is parsed before screens is set and before onSuccess runs, because
                // ScreenLoadedHandler reads both.
                activity.model = (I9DocumentUploadModel) (new Gson()).fromJson(json, I9DocumentUploadModel.class);
                I9DocumentUploadModel it = activity.model;
                Intrinsics.checkNotNull(it);
                DocumentDataObject dataObject = it.getDocumentData();
                DocumentData documentData = dataObject != null ? dataObject.getDocumentData() : null;
                DocTypeOption docType = documentData != null ? documentData.getDocType() : null;
                activity.docTypeId = docType != null ? docType.getDocTypeID() : null;
                // Stored on the activity before the callback so getScreens returns this array
                // inside onSuccess; an empty array makes getJSONObject(0) throw into the catch.
                JSONArray screenArray = activity.screens = jObject.getJSONArray("screen");
                Intrinsics.checkNotNull(screenArray);
                JSONObject screen = screenArray.getJSONObject(0);
                Intrinsics.checkNotNullExpressionValue(screen, "getJSONObject(...)");
                // onSuccess runs inside the try, so exceptions it throws are also recorded and
                // shown as a toast, such as ScreenLoadedHandler's when only one screen is present.
                onSuccess.invoke(screen);
            } else {
                onFailure.invoke("Upload documents List not available.");
            }
        } catch (Exception e) {
            Tools.hideProgress();
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            String message = Tools.parseError(activity, e.toString(), false);
            Intrinsics.checkNotNullExpressionValue(message, "parseError(...)");
            activity.showToast(message);
        }

    }

    /**
     * Handles Volley failures: the progress is hidden and the parsed error text is shown, with
     * neither callback invoked.
     */
    public static final void handleUploadError(final I9DocumentUpload activity, final VolleyError err) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Tools.hideProgress();
        err.printStackTrace();
        String message = Tools.parseError(activity, err.toString(), true);
        Intrinsics.checkNotNullExpressionValue(message, "parseError(...)");
        activity.showToast(message);
    }

    /**
     * Does nothing when uploader is null; otherwise a successful submit finishes the screen and
     * errors show a toast through the two handlers.
     */
    public final void submitDocuments() {
        DocumentPhotoController it = this.uploader;
        if (it != null) {
            it.submit(new I9DocumentUpload.SubmitSuccessHandler(), new I9DocumentUpload.SubmitErrorHandler());
        }

    }

    public final I9DocumentUploadModel getModel() {
        return this.model;
    }

    public final void requestUploadScreen(String url, String docSchema,
        String docListID, Function1 onSuccess, Function1 onFailure) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(docSchema, "docSchema");
        Intrinsics.checkNotNullParameter(docListID, "docListID");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onFailure, "onFailure");
        // url is a path relative to Global.getBaseUrl().
        String url3 = Global.getBaseUrl() + url;
        HashMap params = new HashMap();
        // pid and uid come from int preferences that fall back to 0, so an unset value is sent as
        // "0".
        params.put("pid", String.valueOf(Tools.getIntPref(this.getApplicationContext(), PrefKey.PID.getKey(), 0)));
        params.put("uid", String.valueOf(Tools.getIntPref(this.getApplicationContext(), PrefKey.UID.getKey(), 0)));
        params.put("docListID", docListID);
        params.put("docSchema", docSchema);
        // A new request queue is created on each call.
        RequestQueue queue = Volley.newRequestQueue(this);
        Intrinsics.checkNotNullExpressionValue(queue, "newRequestQueue(...)");
        Tools.showProgress(this, "", this.getString(2132017722));
        // The response and error lambdas route to the static handlers with the caller's callbacks,
        // and whichever runs hides the progress shown just above.
        Request request = new FormPostRequest(this, Request.Method.GET, url3, params,
                response -> handleUploadResponse(I9DocumentUpload.this, onSuccess, onFailure, (String) response),
                error -> handleUploadError(I9DocumentUpload.this, error));
        // 60 s initial timeout, 2 retries and a backoff multiplier of 2.0. Volley adds timeout
        // times multiplier on each retry, so the attempts wait 60 s, 180 s and 540 s.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 2, 2.0F));
        queue.add(request);
    }

    public final DocumentPhotoController getUploader() {
        return this.uploader;
    }

    public final JSONArray getScreens() {
        return this.screens;
    }

    /**
     * Every result is forwarded to the controller first, then checked against a pending load-time
     * launch.
     */
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        DocumentPhotoController it = this.uploader;
        if (it != null) {
            it.handleActivityResult(requestCode, resultCode, data);
        }

        if (this.cameraPending) {
            // Cleared before the check, so only the first result after the launch can close the
            // screen.
            this.cameraPending = false;
            // Close the screen only when the picker opened on load was cancelled.
            if ((this.uploader == null || requestCode != this.uploader.getGalleryRequestCode() || resultCode == -1)
                    && (this.uploader == null || requestCode != this.uploader.getCameraRequestCode() || resultCode == -1)) {
                return;
            }

            this.finish();
        }

    }

    /**
     * Throws a NullPointerException when any of the three intent extras was missing.
     */
    public final void loadScreen() {
        String url = this.apiToStart;
        Intrinsics.checkNotNull(url);
        String listId = this.docListId;
        Intrinsics.checkNotNull(listId);
        String schema = this.docSchema;
        Intrinsics.checkNotNull(schema);
        this.requestUploadScreen(url, schema, listId, new I9DocumentUpload.ScreenLoadedHandler(), new I9DocumentUpload.ScreenErrorHandler());
    }

    public final void startCamera() {
        DocumentPhotoController it = this.uploader;
        if (it != null) {
            it.launchPhotoCapture();
        }

    }

    /**
     * Long toast centred on screen; duration 1 and gravity 17 are the platform's LENGTH_LONG and
     * CENTER.
     */
    public final void showToast(String message) {
        Toast it = Toast.makeText(this.getApplicationContext(), message, 1);
        it.setGravity(17, 0, 0);
        it.show();
    }

    @Override
    public void onAction(ActionType type, String data) {
        Intrinsics.checkNotNullParameter(type, "type");
        switch (type) {
            case Close:
                this.finish();
                break;
            case Upload:
                this.submitDocuments();
                break;
            case Url:
                Tools.openUrl(this, data);
                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.setResult(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tools.setStatusBarColor(this.getWindow().getDecorView(), this, R.color.white);
        this.apiToStart = this.getIntent().getStringExtra("apiToStart");
        this.docListId = this.getIntent().getStringExtra("docListID");
        this.docSchema = this.getIntent().getStringExtra("docSchema");
        // A null docSchema or docListId is passed to the controller as an empty string, but
        // loadScreen still requires them non-null.
        DocumentPhotoController controller = new DocumentPhotoController(this, null, this,
                this.docSchema == null ? "" : this.docSchema, this.docListId == null ? "" : this.docListId);
        // The controller is stored before loadScreen so the load callback can hand it to the
        // layout and start the camera.
        this.uploader = controller;
        this.loadScreen();
    }

    /**
     * Shows submit error messages and ignores a null message.
     */
    final class SubmitErrorHandler extends Lambda implements Function1 {

        SubmitErrorHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            this.invoke((String) value);
            return Unit.INSTANCE;
        }

        public final void invoke(String it) {
            if (it != null) {
                I9DocumentUpload.showMessage(I9DocumentUpload.this, it);
            }

        }
    }

    final class SubmitSuccessHandler extends Lambda implements Function1 {

        SubmitSuccessHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            this.onSubmitted((JSONObject) value);
            return Unit.INSTANCE;
        }

        /**
         * Sets RESULT_OK for the caller and calls ImageStorageManager.clearInternalStorage before
         * finishing.
         */
        public final void onSubmitted(JSONObject it) {
            Intrinsics.checkNotNullParameter(it, "it");
            I9DocumentUpload.this.setResult(-1);
            I9DocumentUpload.showMessage(I9DocumentUpload.this, "Uploaded");
            ImageStorageManager.INSTANCE.clearInternalStorage(I9DocumentUpload.this);
            I9DocumentUpload.this.finish();
        }
    }

    final class ScreenErrorHandler extends Lambda implements Function1 {

        ScreenErrorHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            this.invoke((String) value);
            return Unit.INSTANCE;
        }

        /**
         * Shows the fixed failure text passed by handleUploadResponse's onFailure branch.
         */
        public final void invoke(String it) {
            Intrinsics.checkNotNullParameter(it, "it");
            I9DocumentUpload.showMessage(I9DocumentUpload.this, it);
        }
    }

    final class ScreenLoadedHandler extends Lambda implements Function1 {

        ScreenLoadedHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            this.onScreenLoaded((JSONObject) value);
            return Unit.INSTANCE;
        }

        /**
         * Builds the layout from screens[1] and the model's document data. It then parses screen
         * (screens[0]) with Gson and launches capture once for each region whose type equals the
         * Camera value.
         */
        public final void onScreenLoaded(JSONObject screen) {
            Intrinsics.checkNotNullParameter(screen, "screen");
            JSONArray screenArray = I9DocumentUpload.this.getScreens();
            Intrinsics.checkNotNull(screenArray);
            JSONObject layoutScreen;
            try {
                // A missing second screen throws here; handleUploadResponse catches the wrapping
                // RuntimeException and shows it as a toast.
                layoutScreen = screenArray.getJSONObject(1);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            Intrinsics.checkNotNullExpressionValue(layoutScreen, "getJSONObject(...)");
            I9DocumentUploadModel uploadModel = I9DocumentUpload.this.getModel();
            DocumentDataObject dataObject;
            DocumentData documentData;
            if (uploadModel != null && (dataObject = uploadModel.getDocumentData()) != null) {
                documentData = dataObject.getDocumentData();
            } else {
                documentData = null;
            }
            DocumentPhotoController controller = I9DocumentUpload.this.getUploader();
            I9DocumentUpload activity = I9DocumentUpload.this;
            AnkoContextKt.setContentView(new UploadScreenLayout(layoutScreen, documentData, controller, activity, activity),
                    I9DocumentUpload.this);
            List<Region> regions = ((Screen) (new Gson()).fromJson(screen.toString(), Screen.class)).getRegions();
            // A null regions list launches nothing.
            if (regions != null) {
                for (Region region : regions) {
                    if (Intrinsics.areEqual(region.getType(), RegionType.Camera.getValue())) {
                        // cameraPending is set before launching so handleActivityResult can close
                        // the screen if this capture is cancelled; two Camera regions launch
                        // capture twice.
                        I9DocumentUpload.setCameraPending(activity, true);
                        activity.startCamera();
                    }
                }
            }
        }
    }
}
