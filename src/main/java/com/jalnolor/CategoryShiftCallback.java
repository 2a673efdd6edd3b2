/*
 * Adapts a Retrofit response into callbacks: onResponse parses the body text with Gson into
 * CategoryShiftData and passes it to onSuccess. A network failure, or any exception while reading
 * or parsing, calls onFailure with null, so the failure callback never receives the cause.
 */
package com.jalnolor;

import com.google.gson.Gson;
import com.jalnolor.m.categoryShiftPicker.data.CategoryShiftData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CategoryShiftCallback implements Callback {

    public final Function1 onSuccess;
    public final Function1 onFailure;

    public CategoryShiftCallback(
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
        try {
            Gson gson = new Gson();
            ResponseBody body = (ResponseBody) response.body();
            String json = body != null ? body.string() : null;
            CategoryShiftData data = gson.fromJson(json, CategoryShiftData.class);
            // A null body makes json null, which Gson turns into a null result; this check then
            // throws, and the catch reports failure instead of passing null on.
            Intrinsics.checkNotNull(data);
            onSuccess.invoke(data);
        } catch (Exception e) {
            AppUtilsKt.logError(e);
            onFailure.invoke(null);
        }
    }
}
