/*
 * Builds a ShiftCategoriesService from the Retrofit instance that ApiClient provides for the
 * activity and enqueues one call per method, so results arrive through the given callbacks instead
 * of as return values. CategoryShiftCallback parses categories into CategoryShiftData, while open
 * shifts reach onSuccess as the unparsed ResponseBody through OpenShiftsCallback. Both report
 * failure with null.
 */
package com.jalnolor;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.m.categoryShiftPicker.services.ShiftCategoriesService;

import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Requests shift categories and open shifts from the shift categories service.
 */
public final class ShiftCategoryFetcher extends BaseApi {
    public final AppCompatActivity activity;

    public ShiftCategoryFetcher(AppCompatActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public final void fetchShiftCategories(
            Function1 onSuccess,
            Function1 onFailure
    ) {
        Call<ResponseBody> call = ApiClient.Companion.getRetrofit(activity)
                .create(ShiftCategoriesService.class)
                .getShiftCategories();
        // enqueue sends the request asynchronously and returns at once.
        call.enqueue(new CategoryShiftCallback(onSuccess, onFailure));
    }

    public final void fetchOpenShifts(
            String carouselId,
            String index,
            String pid,
            boolean isUpfrontPayEnabled,
            String section,
            String uid,
            Function1 onSuccess,
            Function1 onFailure
    ) {
        // All six query values are passed through unchanged, in the order the service method
        // declares them.
        Call<ResponseBody> call = ApiClient.Companion.getRetrofit(activity)
                .create(ShiftCategoriesService.class)
                .openShifts(
                        carouselId,
                        index,
                        pid,
                        isUpfrontPayEnabled,
                        section,
                        uid
                );
        call.enqueue(new OpenShiftsCallback(onSuccess, onFailure));
    }
}
