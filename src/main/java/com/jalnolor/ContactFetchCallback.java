/*
 * Retrofit callback for fetching contacts, retrying transport failures through the repository.
 * Each failure calls fetchContacts again with retries minus one, so retries of 2 allows three
 * attempts in all before the throwable reaches onFailure. A response whose status is not exactly
 * 200 is not retried.
 */
package com.jalnolor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class ContactFetchCallback implements Callback {

    public final Function1 onSuccess;
    public final Function1 onFailure;
    public final int retries;
    public final EmergencyContactRepository repository;

    public ContactFetchCallback(Function1 onSuccess,
                                Function1 onFailure,
                                int retries,
                                EmergencyContactRepository repository) {
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.retries = retries;
        this.repository = repository;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");

        if (retries > 0) {
            // A new callback is built for the next attempt, carrying the smaller count; this
            // instance is not reused.
            repository.fetchContacts(onSuccess, onFailure, retries - 1);
        } else {
            onFailure.invoke(t);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        if (response.code() == 200) {
            onSuccess.invoke(response.body());
        } else {
            // onFailure receives null here rather than a Throwable, so the handler has to accept a
            // null argument.
            onFailure.invoke(null);
        }
    }
}
