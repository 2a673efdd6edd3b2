/*
 * Declares Retrofit endpoints for fetching shift categories, from either the service path or a
 * separate mock path, and for posting a form that opens shifts. Each method returns an unexecuted
 * Call that yields the raw response body.
 */
package com.jalnolor.m.categoryShiftPicker.services;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ShiftCategoriesService {
    @GET("/mobilescreenservice/recommendation-carousel-item")
    Call<ResponseBody> getShiftCategories();

    @GET("702be9a1-2a95-4a6f-bc22-7258d2086ad9")
    Call<ResponseBody> getShiftCategoriesMock();

    @FormUrlEncoded
    @POST("/isystem/provider/provider.php")
    Call<ResponseBody> openShifts(@Field("carouselId") String carouselId, @Field("index") String index, @Field("pid") String pid, @Field("recommendations") boolean recommendations, @Field("section") String section, @Field("uid") String uid);
}
