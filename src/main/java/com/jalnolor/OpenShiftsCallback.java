/*
 * Passes the raw response body of a Retrofit call to onSuccess without parsing it; a missing body
 * or a network failure calls onFailure with null.
 */
package com.jalnolor;

import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OpenShiftsCallback implements Callback {

    public final Function1 onSuccess;
    public final Function1 onFailure;

    public OpenShiftsCallback(
            Function1 onSuccess,
            Function1 onFailure
    ) {
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        onFailure.invoke(null);
    }

    @Override
    public void onResponse(Call call, Response response) {
        ResponseBody body = (ResponseBody) response.body();
        // body() is null when the response has no body, including unsuccessful HTTP responses, so
        // those end in onFailure.
        if (body != null) {
            onSuccess.invoke(body);
        } else {
            onFailure.invoke(null);
        }
    }
}
