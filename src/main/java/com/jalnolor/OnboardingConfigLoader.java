/*
 * Posts a JSON request for the onboarding configuration and reports the outcome through two
 * callbacks. fetchOnboardingConfig builds the body and queues the request. The response lambda
 * hands the JSON to handleConfigResponse, and the error lambda hands the VolleyError to
 * handleConfigError. Both handlers pass the failure text through Tools.parseError before calling
 * onFailure.
 */
package com.jalnolor;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.jalnolor.m.Global;
import com.jalnolor.m.Tools;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class OnboardingConfigLoader extends BaseApi {

  public final AppCompatActivity activity;

  public OnboardingConfigLoader(AppCompatActivity activity) {
    super(activity);
    this.activity = activity;
  }

  public final void fetchOnboardingConfig(Function1<? super JSONObject, Unit> onSuccess, Function1<? super String, Unit> onFailure) {
    // Each call creates its own request queue.
    RequestQueue requestQueue = Volley.newRequestQueue(this.activity);
    String baseUrl = Global.getBaseUrl();
    String path = ApiEndpoint.CONFIG_CAT_PILOT_MARKET.getPath();
    // The body carries the pid value and the feature onboard; a failing put is only printed, and
    // the request is still sent.
    JSONObject body = new JSONObject();
    try {
      body.put("pid", AppUtilsKt.getPid(this.activity));
      body.put("feature", "onboard");
    } catch (JSONException e) {
      e.printStackTrace();
    }

    Request<?> request = new JsonPostRequest(
        this.activity,
        Request.Method.POST,
        baseUrl + path,
        body,
        response -> handleConfigResponse(onSuccess, onFailure, this, (JSONObject) response),
        volleyError -> handleConfigError(onFailure, this, volleyError)
    );

    // Gives one attempt with a 60000 ms timeout; with zero retries the 2.0 backoff multiplier
    // never applies.
    request.setRetryPolicy(
        new DefaultRetryPolicy(60000, 0, 2.0f)
    );
    requestQueue.add(request);
  }

  public static final void handleConfigResponse(
      Function1<? super JSONObject, Unit> onSuccess,
      Function1<? super String, Unit> onFailure,
      OnboardingConfigLoader this$0,
      JSONObject response) {
    // These checks mirror Kotlin null-safety and throw before any callback runs.
    Intrinsics.checkNotNullParameter(onSuccess, "$onSuccess");
    Intrinsics.checkNotNullParameter(onFailure, "$onFailure");
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    try {
      onSuccess.invoke(response);
    } catch (Exception e) {
      // the callback may throw JSONException without declaring it; anything else propagates
      if (!(e instanceof JSONException)) {
        throw e;
      }
      e.printStackTrace();
      onFailure.invoke(Tools.parseError(
          this$0.activity,
          String.valueOf(e),
          false
      ));
    }

  }

  public static final void handleConfigError(
      Function1<? super String, Unit> onFailure,
      OnboardingConfigLoader this$0,
      VolleyError volleyError) {
    Intrinsics.checkNotNullParameter(onFailure, "$onFailure");
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    // Every Volley error is printed, then its string form goes through parseError and the result
    // goes to onFailure.
    volleyError.printStackTrace();
    onFailure.invoke(Tools.parseError(
        this$0.activity,
        String.valueOf(volleyError),
        false
    ));

  }
}
