/*
 * Retrofit interface that posts either body type to the same analytics endpoint and returns the
 * undecoded response body.
 */
package com.jalnolor.m.blockBooking.clickStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ClickStreamService {
    @POST("/analytics/shifts")
    Call<ResponseBody> sendData (@Body ClickStreamBody body);

    @POST("/analytics/shifts")
    Call<ResponseBody> sendData (@Body ClickStreamShiftBody body);
}
