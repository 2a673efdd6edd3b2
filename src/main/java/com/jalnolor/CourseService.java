/*
 * Sends two kinds of POST request through the Volley queue from BaseApi.sharedQueue and reports
 * each outcome through Kotlin function callbacks. openCourse posts a JSON body built from stored
 * preferences plus a course slug, and loadLegalDocs posts form fields. Both need an activity from
 * getActivityRef with an application context, or they return without sending anything or calling
 * back. Each listener forwards to a static helper that receives this service as $this, so the
 * callbacks and the activity used by Tools.parseError travel together.
 */
package com.jalnolor;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.m.Global;
import com.jalnolor.m.Tools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

public final class CourseService extends BaseApi {
    public final AppCompatActivity activity;

    public CourseService(AppCompatActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Builds the body from the stored pid, provider first and last names, email and the slug, then
     * shows a progress indicator and queues the POST. Replies reach onSsoResponse and network
     * errors reach onSsoError.
     */
    public final void openCourse(final String slug, final Function1<? super JSONObject, Unit> onSuccess, final Function1<? super String, Unit> onFailure) {
        AppCompatActivity activity = getActivityRef().get();
        Context applicationContext = null;
        if (activity != null) {
            applicationContext = activity.getApplicationContext();
        }
        Context context = applicationContext;
        // Without an activity or application context nothing is shown or queued, and neither
        // callback runs.
        if (context == null) {
            return;
        }
        RequestQueue requestQueue = BaseApi.sharedQueue(context);
        final String string = ApiUrls.Companion.getEnvironmentName() + ApiEndpoint.THINKIFIC_SSO.getPath();
        // In this file only the failure paths in onSsoResponse and onSsoError call
        // Tools.hideProgress.
        Tools.showProgress(this.activity, "", context.getString(R.string.wait_moment));
        final JSONObject obj = new JSONObject();
        // A failing put is only printed, and the request is still sent with whatever fields were
        // added before it.
        try {
            obj.put("pid", Tools.getIntPref(context, PrefKey.PID.getKey(), 0));
            obj.put("firstName", Tools.getStringPref(context, PrefKey.PROVIDER_FIRST_NAME.getKey(), ""));
            obj.put("lastName", Tools.getStringPref(context, PrefKey.PROVIDER_LAST_NAME.getKey(), ""));
            obj.put("email", Tools.getStringPref(context, PrefKey.EMAIL.getKey(), ""));
            obj.put("course", slug);
            obj.put("source", "IntelyPro APP");
        } catch (Exception e) {
            e.printStackTrace();
        }
        final JsonPostRequest jsonPostRequest = new JsonPostRequest(context, Request.Method.POST, string, obj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                CourseService.onSsoResponse(onSuccess, onFailure, CourseService.this, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CourseService.onSsoError(onFailure, CourseService.this, error);
            }
        });
        // Volley's DefaultRetryPolicy gives a 60000 ms first timeout and up to 2 retries, each
        // timeout grown by the 2.0 multiplier: 60000, then 180000, then 540000 ms.
        jsonPostRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 2, 2.0f));
        requestQueue.add(jsonPostRequest);
    }

    /**
     * Posts section=get and the stored pid as form fields to Global.getBaseUrl plus the legal-docs
     * path, with no progress indicator. The raw reply string goes to onLegalDocsResponse.
     */
    public final void loadLegalDocs(final Function1<? super JSONObject, Unit> onSuccess, final Function1<? super String, Unit> onFailure) {
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onFailure, "onFailure");
        AppCompatActivity activity = getActivityRef().get();
        Context applicationContext = null;
        if (activity != null) {
            applicationContext = activity.getApplicationContext();
        }
        Context context = applicationContext;
        if (context == null) {
            return;
        }
        RequestQueue requestQueue = BaseApi.sharedQueue(context);
        String string = Global.getBaseUrl() + ApiEndpoint.LEGAL_DOCS.getPath();
        Map<String, String> params = new HashMap<>();
        params.put("section", "get");
        // Form values are strings, so the pid is converted, and a missing preference sends "0".
        params.put("pid", String.valueOf(Tools.getIntPref(context, PrefKey.PID.getKey(), 0)));
        final FormPostRequest formPostRequest = new FormPostRequest(context, Request.Method.POST, string, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                CourseService.onLegalDocsResponse(onSuccess, onFailure, CourseService.this, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CourseService.onLegalDocsError(onFailure, CourseService.this, error);
            }
        });
        formPostRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 2, 2.0f));
        requestQueue.add(formPostRequest);
    }

    /**
     * Hands the reply object to onSuccess unchecked. A null response makes checkNotNull throw, and
     * an exception from onSuccess itself is caught as well. Either case hides progress and passes
     * the Tools.parseError text to onFailure.
     */
    public static final void onSsoResponse(Function1 $onSuccess, Function1 $onFailure, CourseService 
    	$this, JSONObject response) {
        Intrinsics.checkNotNullParameter($onSuccess, "$onSuccess");
        Intrinsics.checkNotNullParameter($onFailure, "$onFailure");
        Intrinsics.checkNotNullParameter($this, "");
        try {
            Intrinsics.checkNotNull(response);
            $onSuccess.invoke(response);
        } catch (Exception e) {
            Tools.hideProgress();
            e.printStackTrace();
            $onFailure.invoke(Tools.parseError($this.activity, e.toString(), false));
        }
    }

    /**
     * This is the failure path for openCourse: it hides progress and gives onFailure the
     * Tools.parseError text for the error's string form.
     */
    public static final void onSsoError(Function1 $onFailure, CourseService 
    	$this, VolleyError error) {
        Intrinsics.checkNotNullParameter($onFailure, "$onFailure");
        Intrinsics.checkNotNullParameter($this, "");
        Tools.hideProgress();
        error.printStackTrace();
        $onFailure.invoke(Tools.parseError($this.activity, error.toString(), false));
    }

    /**
     * Calls onSuccess with the whole parsed object only when its code field is 200. Any other
     * code, such as {"code":404}, calls onFailure with null and no message. A body that is not
     * JSON, or has no integer code, throws inside the try and reaches onFailure with a
     * Tools.parseError message.
     */
    public static final void onLegalDocsResponse(Function1 $onSuccess, Function1 $onFailure, CourseService 
    	$this, String str) {
        Intrinsics.checkNotNullParameter($onSuccess, "$onSuccess");
        Intrinsics.checkNotNullParameter($onFailure, "$onFailure");
        Intrinsics.checkNotNullParameter($this, "");

        try {
            JSONObject obj = new JSONObject(str);
            if (obj.getInt("code") == 200) {
                $onSuccess.invoke(obj);
            } else {
                $onFailure.invoke(null);
            }
        } catch (Exception e) {
        	e.printStackTrace();
            $onFailure.invoke(Tools.parseError($this.activity, e.toString(), false));
        }
    }

    /**
     * Unlike the other helpers, this one passes true as the last Tools.parseError argument, and it
     * calls no hideProgress.
     */
    public static final void onLegalDocsError(Function1 $onFailure, CourseService 
       	$this, VolleyError error) {
        Intrinsics.checkNotNullParameter($onFailure, "$onFailure");
        Intrinsics.checkNotNullParameter($this, "");
        error.printStackTrace();
        $onFailure.invoke(Tools.parseError($this.activity, error.toString(), true));
    }
}
