/*
 * Shows the user's application progress as two lists of steps, remaining and completed, fetched
 * from the server. onResume and a successful return from a step screen both call refresh, which
 * hides the section headers and posts a form request through fetchStatus. The Volley callbacks
 * send the reply to handleResponse or handleError, and handleResponse passes the parsed JSON to
 * showApplication, which has one StepsRenderer draw into the two layout areas. remainingStepsTitle
 * doubles as the message line, so error and empty-state text appear there.
 */
package com.jalnolor.m;

import android.view.View;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.jalnolor.ApiEndpoint;
import com.jalnolor.ApplicationStatusBinding;
import com.jalnolor.AppUtilsKt;
import com.android.volley.DefaultRetryPolicy;
import com.jalnolor.FormPostRequest;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import com.jalnolor.PrefKey;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.jalnolor.StepsRenderer;
import kotlin.Unit;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.jalnolor.m.helper.ApplicationData;
import com.jalnolor.m.helper.StepsData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApplicationStatus extends AppCompatActivity {
    /**
     * Passed to StepsRenderer; onActivityResult reacts only to results that arrive with this same
     * value.
     */
    public int requestCode = 3496;
    /**
     * Rebuilt from the application's steps on each showApplication call whose reply carries an
     * Application object.
     */
    public JSONObject stepsJson;
    /**
     * Created on first use by fetchStatus, and stopped and cleared in onDestroy.
     */
    private RequestQueue statusQueue;
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding must only be read on the main
     * thread; the first getBinding call inflates the layout through ApplicationStatusBinder.
     */
    public final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ApplicationStatusBinder(this));

    /**
     * Volley success callback. It hides the progress shown by fetchStatus, then parses and renders
     * the body. Any exception from parsing or rendering, including malformed JSON, is turned into
     * readable text by Tools.parseError and shown through showMessage instead of propagating.
     */
    public static final void handleResponse(ApplicationStatus status, String res) {
        Intrinsics.checkNotNullParameter(status, "this$0");
        Tools.hideProgress();
        try {
            status.showApplication(new JSONObject(res));
        } catch (Exception ex) {
            String errorMessage = Tools.parseError(status, ex.toString(), false);
            Intrinsics.checkNotNullExpressionValue(errorMessage, "parseError(...)");
            status.showMessage(errorMessage);
            ex.printStackTrace();
        }
    }

    /**
     * Volley error callback, reached once the retries are used up: it hides the progress and shows
     * the parsed error text on the message line.
     */
    public static final void handleError(ApplicationStatus status, VolleyError it) {
        Intrinsics.checkNotNullParameter(status, "this$0");
        Tools.hideProgress();
        String errorMessage = Tools.parseError(status, it.toString(), false);
        Intrinsics.checkNotNullExpressionValue(errorMessage, "parseError(...)");
        status.showMessage(errorMessage);
        it.printStackTrace();
    }

    public final ApplicationStatusBinding getBinding() {
        return (ApplicationStatusBinding) this.binding.getValue();
    }

    /**
     * Hides every section header before the new request, so an earlier message or header is not
     * left visible while the reply is pending; the step rows are cleared later, in
     * showApplication.
     */
    public final void refresh() {
        this.getBinding().remainingStepsDivider.setVisibility(View.GONE);
        this.getBinding().remainingStepsTitle.setVisibility(View.GONE);
        this.getBinding().completedTitle.setVisibility(View.GONE);
        this.getBinding().remainingStepsSpacer.setVisibility(View.GONE);
        this.getBinding().completedDivider.setVisibility(View.GONE);
        this.fetchStatus();
    }

    /**
     * Resets the headers, then fills both areas. A reply with no Application key, or with that key
     * set to JSON null, leaves every header hidden and shows no message. A true return from
     * renderSteps means rows were drawn, so that section's title, divider and, for the remaining
     * list, spacer are shown.
     */
    public final void showApplication(JSONObject res) throws JSONException {
        this.getBinding().remainingStepsDivider.setVisibility(View.GONE);
        this.getBinding().remainingStepsTitle.setVisibility(View.GONE);
        this.getBinding().completedTitle.setVisibility(View.GONE);
        this.getBinding().remainingStepsSpacer.setVisibility(View.GONE);
        this.getBinding().completedDivider.setVisibility(View.GONE);
        if (res.has("Application") && !res.isNull("Application")) {
            JSONObject jsonObj = res.getJSONObject("Application");
            ApplicationData applicationObj = (ApplicationData) (new Gson()).fromJson(jsonObj.toString(), ApplicationData.class);
            // The steps are serialized back to JSON so they can be parsed as StepsData
            stepsJson = new JSONObject((new Gson())
                    .toJsonTree(applicationObj.getSteps())
                    .getAsJsonObject().toString());
            // Old rows are removed first so that repeated refreshes do not stack duplicate steps.
            this.getBinding().remainingStepsArea.removeAllViews();
            this.getBinding().completedArea.removeAllViews();
            StepsData stepsData_obj = (StepsData) (new Gson()).fromJson(String.valueOf(stepsJson), StepsData.class);
            // If Gson produces no StepsData, the empty-state string is shown and neither area is
            // rendered.
            if (stepsData_obj == null) {
                String noStepsMessage = this.getString(2132017472);
                Intrinsics.checkNotNullExpressionValue(noStepsMessage, "getString(...)");
                showMessage(noStepsMessage);
                return;
            }
            // One renderer serves both lists and is given requestCode, so results tied to that
            // code can be matched in onActivityResult.
            StepsRenderer renderer = new StepsRenderer(this, this, requestCode, false);
            LinearLayout stepsArea = this.getBinding().remainingStepsArea;
            Intrinsics.checkNotNullExpressionValue(stepsArea, "remainingStepsArea");
            if (renderer.renderSteps(stepsArea, stepsData_obj.getRemaining())) {
                this.getBinding().remainingStepsTitle.setVisibility(View.VISIBLE);
                this.getBinding().remainingStepsDivider.setVisibility(View.VISIBLE);
                this.getBinding().remainingStepsSpacer.setVisibility(View.VISIBLE);
            } else {
                this.getBinding().remainingStepsTitle.setVisibility(View.GONE);
                this.getBinding().remainingStepsDivider.setVisibility(View.GONE);
                this.getBinding().remainingStepsSpacer.setVisibility(View.GONE);
            }

            // The same local is reused for the completed area; only the remaining section has a
            // spacer to toggle.
            stepsArea = this.getBinding().completedArea;
            Intrinsics.checkNotNullExpressionValue(stepsArea, "completedArea");
            if (renderer.renderSteps(stepsArea, stepsData_obj.getCompleted())) {
                this.getBinding().completedTitle.setVisibility(View.VISIBLE);
                this.getBinding().completedDivider.setVisibility(View.VISIBLE);
            } else {
                this.getBinding().completedTitle.setVisibility(View.GONE);
                this.getBinding().completedDivider.setVisibility(View.GONE);
            }

            // 8 is View.GONE. If neither list drew anything, both titles are still hidden and the
            // empty-state text is shown. This check must read the titles before any message is
            // set, because showMessage makes remainingStepsTitle visible.
            if (this.getBinding().remainingStepsTitle.getVisibility() == 8 && this.getBinding().completedTitle.getVisibility() == 8) {
                String noStepsMessage = this.getString(2132017472);
                Intrinsics.checkNotNullExpressionValue(noStepsMessage, "getString(...)");
                this.showMessage(noStepsMessage);
                return;
            }
        }

    }

    /**
     * Posts the profile section for the stored pid. A missing PID preference is sent as "0"; a
     * stored 42 gives params pid="42" and section="profile". The progress shown here is hidden by
     * whichever callback fires.
     */
    public final void fetchStatus() {
        // One queue is created on first use and reused by every later refresh.
        if (this.statusQueue == null) {
            this.statusQueue = Volley.newRequestQueue(this);
        }
        RequestQueue requestQueue = this.statusQueue;
        Intrinsics.checkNotNullExpressionValue(requestQueue, "newRequestQueue(...)");
        String baseUrl = Global.getBaseUrl();
        String url = baseUrl + ApiEndpoint.PROFILE.getPath();
        Tools.showProgress(this, "", this.getString(2132017722));
        Map<String, String> params = new HashMap<>();
        String pid = Integer.toString(Tools.getIntPref(this.getApplicationContext(), PrefKey.PID.getKey(), 0));
        Intrinsics.checkNotNull(pid);

        params.put("pid", pid);
        params.put("section", "profile");

        final ApplicationStatus app = this;
        Request request = new FormPostRequest(this, Request.Method.POST, url, params, (res) -> handleResponse(this,
                         (String) res), (it) -> handleError(app, it));
        // 60000 ms first timeout, 2 retries and multiplier 2.0. Volley adds the timeout times the
        // multiplier after each attempt, so the attempts wait 60 s, 180 s and 540 s before
        // handleError runs.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 2, 2.0F));
        requestQueue.add(request);
    }

    /**
     * Reuses the remaining-steps title as a message line and makes it visible; the other headers
     * keep their current visibility.
     */
    public final void showMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.getBinding().remainingStepsTitle.setVisibility(View.VISIBLE);
        this.getBinding().remainingStepsTitle.setText(message);
    }

    /**
     * Acts only when a screen launched under this activity's requestCode returns RESULT_OK (-1).
     * The status is then reloaded, and the same OK result is set so that this activity's own
     * caller also sees the change.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == -1) {
            this.refresh();
            setResult(-1);
        }

    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    /**
     * Stopping the queue halts its dispatchers; clearing the field lets a later fetchStatus build
     * a new queue.
     */
    @Override
    public void onDestroy() {
        if (this.statusQueue != null) {
            this.statusQueue.stop();
            this.statusQueue = null;
        }
        super.onDestroy();
    }

    /**
     * Taking the root view from the lazy binding inflates the layout here. Fetching is left to
     * onResume, which runs after onCreate and again on every return to the screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tools.setupWindow(this);
        this.setContentView(this.getBinding().getRoot());
        ImageButton backButton = this.getBinding().toolbar.backButton;
        Intrinsics.checkNotNullExpressionValue(backButton, "backButton");
        AppUtilsKt.setOnClickAction(backButton, () -> {
            onBackPressed();
            return Unit.INSTANCE;
        });
        this.getBinding().toolbar.titleText.setText((CharSequence) "Your Application Status");
        Tools.trackScreen(this, ApplicationStatus.class.getSimpleName(), null);
    }

    /**
     * Reloads each time the screen returns to the foreground, so the lists reflect changes made
     * elsewhere.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.refresh();
    }
}
