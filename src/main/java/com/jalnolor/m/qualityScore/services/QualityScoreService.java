/*
 * Declares Retrofit endpoints for quality-score data and shift details. The five GET methods take
 * a Kotlin Continuation, so callers run them as coroutine suspend calls and get back the raw
 * Response body to parse themselves. The form POST instead returns a Call that the caller must
 * execute or enqueue, with the reply parsed into ReqDetailResponse.
 */
package com.jalnolor.m.qualityScore.services;

import kotlin.coroutines.Continuation;
import com.jalnolor.m.data.ReqDetailResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Quality Score.
 */
public interface QualityScoreService {

    @GET("/qscore/api/v2/intelypros/{uid}/mobile")
    Object getQualityScoreBy(@Path("uid") String uid, Continuation<? super Response<ResponseBody>> continuation);

    /**
     * The rating argument is sent as the "next" query parameter.
     */
    @GET("/qscore/api/v1/quality/users/{uid}")
    Object getQualityScorePrediction(
            @Path("uid") String uid, @Query("next") String rating, Continuation<? super Response<ResponseBody>> continuation);

    /**
     * Paging values are passed through unchanged as the page and per_page query parameters.
     */
    @GET("/qscore/api/v2/intelypros/{uid}/shifts")
    Object getQualityScoreShiftsHistory(@Path("uid") String uid, @Query("page") int page, @Query("per_page") int per_page, Continuation<? super Response<ResponseBody>> continuation);

    @GET("/qscore/api/v2/event_types")
    Object getQualityEventTypes(Continuation<? super Response<ResponseBody>> continuation);

    @GET("/qscore/api/v2/quality_score_buckets")
    Object getQualityScoreBuckets(Continuation<? super Response<ResponseBody>> continuation);

    /**
     * Posts the four fields form-encoded, under a different path prefix from the quality-score
     * calls.
     */
    @FormUrlEncoded
    @POST("/isystem/provider/provider.php")
    Call<ReqDetailResponse> getShiftDetails(@Field("reqdid") String reqdid, @Field("pid") String pid, @Field("uid") String uid, @Field("section") String section);

}
