/*
 * Fetches the required-documents screen description from the server and renders it with
 * DynamicScreenComponent. Every onResume calls loadRequiredDocs, which sends a request through a
 * queue kept on the activity. handleDocsResponse stores the screen array and passes its first
 * screen to DocsLoadedHandler, which replaces the content view. A 400 reply closes the activity;
 * other replies and failures show a toast, and onDestroy stops the queue.
 */
package com.jalnolor.m;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalnolor.ActionListener;
import com.jalnolor.ActionType;
import com.jalnolor.ApiEndpoint;
import com.android.volley.DefaultRetryPolicy;
import com.jalnolor.DynamicScreenComponent;
import kotlin.jvm.functions.Function1;
import com.jalnolor.FormPostRequest;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.jalnolor.PrefKey;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import kotlin.Unit;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.lyft.sdk.R;

import java.util.HashMap;

import org.jetbrains.anko.AnkoContextKt;
import org.json.JSONArray;
import org.json.JSONObject;

public final class I9RequiredDocs extends AppCompatActivity implements ActionListener {
    /**
     * Screen array from the last successful response; only index 0 is rendered.
     */
    public JSONArray screens;
    /**
     * Created by fetchDocuments when null, then stopped and cleared in onDestroy, so one queue
     * serves every resume.
     */
    private RequestQueue requestQueue;

    public I9RequiredDocs() {
        super();
    }

    public static final void showDocsMessage(final I9RequiredDocs activity, final String message) {
        activity.showToast(message);
    }

    /**
     * Code 400 shows a message and finishes, and code 200 with a screen key stores screens and
     * passes screen 0 to onSuccess. Anything else calls onFailure with the fixed message; for
     * example, {"code":500} or a 200 without screen goes there.
     */
    public static final void handleDocsResponse(final I9RequiredDocs activity,
                                                final Function1 onSuccess, final Function1 onFailure, final String response) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(onSuccess, "$onSuccess");
        Intrinsics.checkNotNullParameter(onFailure, "$onFailure");

        try {
            // Hidden before branching so the progress from fetchDocuments closes on each path, and
            // the catch hides it again.
            Tools.hideProgress();
            JSONObject jObject = new JSONObject(response);
            if (jObject.has("code") && !jObject.isNull("code") && jObject.getInt("code") == 400) {
                activity.showToast("I9 Documents not available.");
                activity.finish();
            } else if (jObject.has("code") && !jObject.isNull("code") && jObject.getInt("code") == 200 && jObject.has("screen")) {
                // An empty array makes getJSONObject(0) throw, and the catch records that
                // exception and shows it as a toast.
                JSONArray screenArray = activity.screens = jObject.getJSONArray("screen");
                Intrinsics.checkNotNull(screenArray);
                JSONObject screen = screenArray.getJSONObject(0);
                Intrinsics.checkNotNullExpressionValue(screen, "getJSONObject(...)");
                onSuccess.invoke(screen);
            } else {
                onFailure.invoke("I9 Documents not available.");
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
     * Volley failures only hide the progress and show the parsed error text.
     */
    public static final void handleDocsError(final I9RequiredDocs activity, final VolleyError err) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Tools.hideProgress();
        err.printStackTrace();
        String message = Tools.parseError(activity, err.toString(), true);
        Intrinsics.checkNotNullExpressionValue(message, "parseError(...)");
        activity.showToast(message);
    }

    public final void fetchDocuments(Function1 onSuccess, Function1 onFailure) {
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onFailure, "onFailure");
        String url = Global.getBaseUrl() + ApiEndpoint.I9_DOCUMENTS.getPath();
        HashMap params = new HashMap();
        // Unset pid or uid preferences are sent as "0".
        params.put("pid", String.valueOf(Tools.getIntPref(this.getApplicationContext(), PrefKey.PID.getKey(), 0)));
        params.put("uid", String.valueOf(Tools.getIntPref(this.getApplicationContext(), PrefKey.UID.getKey(), 0)));
        // Fetches share one request queue, created on first use.
        if (this.requestQueue == null) {
            this.requestQueue = Volley.newRequestQueue(this);
        }
        RequestQueue queue = this.requestQueue;
        Intrinsics.checkNotNullExpressionValue(queue, "newRequestQueue(...)");
        // Each fetch shows progress again; handleDocsResponse or handleDocsError hides it.
        Tools.showProgress(this, "", this.getString(2132017722));
        Request request = new FormPostRequest(this, Request.Method.GET, url, params,
                response -> handleDocsResponse(I9RequiredDocs.this, onSuccess, onFailure, (String) response),
                error -> handleDocsError(I9RequiredDocs.this, error));
        // 60 s first timeout, 2 retries and multiplier 2.0, so Volley waits 60 s, then 180 s, then
        // 540 s before giving up.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 2, 2.0F));
        queue.add(request);
    }

    /**
     * Runs on every onResume, so returning to this screen refetches and rebuilds it.
     */
    public final void loadRequiredDocs() {
        this.fetchDocuments(new I9RequiredDocs.DocsLoadedHandler(), new I9RequiredDocs.DocsErrorHandler());
    }

    public final void showToast(String message) {
        Toast it = Toast.makeText(this.getApplicationContext(), message, 1);
        it.setGravity(17, 0, 0);
        it.show();
    }

    @Override
    public void onAction(ActionType type, String data) {
        Intrinsics.checkNotNullParameter(type, "type");
        // Only Close and Url are handled; Upload and any other type do nothing here.
        switch (type) {
            case Close:
                this.finish();
                break;
            case Url:
                Tools.openUrl(this, data);
                break;
            default:
                break;
        }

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
    }

    @Override
    public void onDestroy() {
        // Stopping the queue halts its dispatcher threads; nulling it makes a later fetch build a
        // new one.
        if (this.requestQueue != null) {
            this.requestQueue.stop();
            this.requestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list each time the activity returns
        // to the foreground.
        this.loadRequiredDocs();
    }

    final class DocsErrorHandler extends Lambda implements Function1 {

        DocsErrorHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            this.invoke((String) value);
            return Unit.INSTANCE;
        }

        /**
         * Shows the fixed failure message passed by handleDocsResponse.
         */
        public final void invoke(String it) {
            Intrinsics.checkNotNullParameter(it, "it");
            I9RequiredDocs.showDocsMessage(I9RequiredDocs.this, it);
        }
    }

    final class DocsLoadedHandler extends Lambda implements Function1 {

        DocsLoadedHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            this.onScreenReady((JSONObject) value);
            return Unit.INSTANCE;
        }

        /**
         * Replaces the whole content view with a DynamicScreenComponent built from screen 0; the
         * next resume replaces it again.
         */
        public final void onScreenReady(JSONObject screen) {
            Intrinsics.checkNotNullParameter(screen, "screen");
            I9RequiredDocs activity = I9RequiredDocs.this;
            AnkoContextKt.setContentView(new DynamicScreenComponent(screen, activity, activity), I9RequiredDocs.this);
        }
    }
}
