/*
 * Loads and saves the current user's demographic record through a Retrofit service. The service is
 * built once from the shared API client. Both calls read the user id from preferences and pass an
 * action string to the service. Network failures retry by calling the same method again with one
 * fewer retry. Responses go to the success or failure callback: loads pass null on a non-200 code,
 * while saves go through handleResponse and get a descriptive Throwable.
 */
package com.jalnolor;

import android.content.Context;

import com.jalnolor.m.Tools;
import com.jalnolor.m.api.services.retrofit.DemographicService;

import java.util.Arrays;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class DemographicsRepository {
    public final Context context;
    /**
     * Created once in the constructor and reused for every request.
     */
    public final DemographicService service;

    public DemographicsRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.service = ApiClient.Companion.getRetrofit(context).create(DemographicService.class);
    }

    // bit 4 of the mask marks an omitted retries argument, which defaults to 2
    public static void loadDemographic$default(DemographicsRepository repository, Function1 onSuccess, Function1 onFailure, int retries, int mask, Object marker) {
        if ((mask & 4) != 0) {
            retries = 2;
        }
        repository.loadDemographic(onSuccess, onFailure, retries);
    }

    // bit 0x800 of the mask marks an omitted retries argument, which defaults to 0
    public static void saveDemographic$default(DemographicsRepository repository, Integer maritalStatus, Integer ethCode, Integer birthSex, String fName, String mName, String lName, String dob, String month, String year, Function1 onSuccess, Function1 onFailure, int retries, int mask, Object marker) {
        repository.saveDemographic(maritalStatus, ethCode, birthSex, fName, mName, lName, dob, month, year, onSuccess, onFailure, (mask & 2048) != 0 ? 0 : retries);
    }

    public final void loadDemographic(Function1 onSuccess, Function1 onFailure, int retries) {
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onFailure, "onFailure");
        // Falls back to 0 when no user id has been saved.
        int pid = Tools.getIntPref(this.context, PrefKey.PID.getKey(), 0);
        // Hands the remaining retry count to the callback, which calls back into this method when
        // a network failure occurs.
        this.service.getDemographic("get", pid).enqueue(new DemographicCallback(onSuccess, onFailure, retries, this));
    }

    public final void handleResponse(Response response, Function1 onSuccess, Function1 onFailure) {
        String it;
        // Only status 200 counts as success, and the body is passed through unchanged.
        if (response.code() == 200) {
            onSuccess.invoke(response.body());
            return;
        }
        String message = null;
        try {
            ResponseBody err = response.errorBody();
            // Reads the error body as text and takes its JSON message field. Any parse or read
            // error leaves message null.
            if (err != null && (it = err.string()) != null) {
                message = AppUtilsKt.getStringValueOrNull(new JSONObject(it), "message");
            }
        } catch (Exception ex) {
            // an unreadable error body falls back to the generic message below
        }
        // Without a server message, the response code is formatted into the localized template,
        // for example 500 for a server error.
        if (message == null) {
            String string = this.context.getString(R.string.request_failed_error_s);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            message = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(response.code())}, 1));
            Intrinsics.checkNotNullExpressionValue(message, "format(this, *args)");
        }
        onFailure.invoke(new Throwable(message));
    }

    public final void saveDemographic(final Integer maritalStatus, final Integer ethCode, final Integer birthSex, final String fName, final String mName, final String lName, final String dob, final String month, final String year, final Function1 onSuccess, final Function1 onFailure, final int retries) {
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onFailure, "onFailure");
        int pid = Tools.getIntPref(this.context, PrefKey.PID.getKey(), 0);
        // Saves send the set action plus every demographic field. Any of the field arguments may
        // be null.
        Call request = this.service.saveDemographic("set", pid, maritalStatus, ethCode, birthSex, fName, mName, lName, dob, month, year);
        request.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                Throwable th = t;
                // A network failure repeats the whole save with the same values and retries minus
                // one. With retries at 0, onFailure gets the throwable at once.
                if (retries > 0) {
                    DemographicsRepository.this.saveDemographic(maritalStatus, ethCode, birthSex, fName, mName, lName, dob, month, year, onSuccess, onFailure, retries - 1);
                } else {
                    onFailure.invoke(th);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // HTTP responses, including error codes, are not retried and go straight to
                // handleResponse.
                DemographicsRepository.this.handleResponse(response, onSuccess, onFailure);
            }
        });
    }
}
