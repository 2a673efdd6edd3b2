/*
 * Retrofit callback for a demographic load. Network failures retry the load through the
 * repository, which decrements the retry count each time, until the count reaches zero. HTTP
 * responses are never retried: a 200 passes the body to onSuccess, and any other code calls
 * onFailure with null.
 */
package com.jalnolor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class DemographicCallback implements Callback {
    public final Function1 onSuccess;
    public final Function1 onFailure;
    public final int retries;
    public final DemographicsRepository repository;

    public DemographicCallback(Function1 onSuccess, Function1 onFailure, int retries, DemographicsRepository repository) {
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.retries = retries;
        this.repository = repository;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        Throwable th = t;
        // Retries start a new load carrying retries minus one. Starting from 2, up to three
        // attempts are made before onFailure receives the last throwable.
        if (this.retries > 0) {
            this.repository.loadDemographic(this.onSuccess, this.onFailure, this.retries - 1);
        } else {
            this.onFailure.invoke(th);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.code() == 200) {
            this.onSuccess.invoke(response.body());
        } else {
            // Non-200 codes report failure with a null throwable, so onFailure must accept null.
            this.onFailure.invoke(null);
        }
    }
}
