/*
 * Reports page views to the server. logPageView builds a JSON body holding stored ids, the page
 * names and a view time, then posts it through the shared Volley queue. Successful responses are
 * ignored, and errors only print their stack trace.
 */
package com.jalnolor;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.m.Global;
import com.jalnolor.m.Tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

public final class ScreenTracker extends BaseHelper {
    public final AppCompatActivity activity;

    public ScreenTracker(AppCompatActivity activity) {
        this.activity = activity;
    }

    public static final void onSuccess(JSONObject response) {
    }

    public static final void onError(VolleyError volleyError) {
        volleyError.printStackTrace();
    }

    /**
     * Default-argument helper: when bit 4 of mask is set, viewedOn is dropped, so the current time
     * is sent instead.
     */
    public static void logPageViewWithDefaults$default(ScreenTracker screenTracker, String pageName, String prevPageName, String viewedOn, int mask, Object ignored) throws JSONException {
        if ((mask & 4) != 0) {
            viewedOn = null;
        }
        screenTracker.logPageView(pageName, prevPageName, viewedOn);
    }

    public final void logPageView(String pageName, String prevPageName, String viewedOn) throws JSONException {
        RequestQueue requestQueue = BaseApi.sharedQueue(this.activity);
        String url = Global.getBaseUrl() + ApiEndpoint.PAGES_LOG.getPath();
        JSONObject body = new JSONObject();
        JSONObject logData = new JSONObject();
        // Ids are read from preferences, default to 0 when absent, and are sent as strings, for
        // example "0".
        logData.put("pid", String.valueOf(Tools.getIntPref(this.activity, PrefKey.PID.getKey(), 0)));
        logData.put("uid", String.valueOf(Tools.getIntPref(this.activity, PrefKey.UID.getKey(), 0)));
        logData.put("pageName", pageName);
        if (prevPageName != null) {
            logData.put("prevPageName", prevPageName);
        }
        // JSONObject.put returns the object itself, so a given viewedOn is stored and the
        // timestamp put runs only when viewedOn is null. In that case the device's current local
        // time is used in the pattern shown.
        if (viewedOn == null || logData.put("viewedOn", viewedOn) == null) {
            logData.put("viewedOn", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        }
        body.put("logData", logData);
        JsonPostRequest jsonPostRequest = new JsonPostRequest(this.activity, Request.Method.POST, url, body, response -> onSuccess((JSONObject) response), error -> onError(error));
        // Sets a 60-second timeout and no retries.
        jsonPostRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 2.0f));
        requestQueue.add(jsonPostRequest);
    }
}
