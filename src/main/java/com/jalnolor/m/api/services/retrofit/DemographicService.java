/*
 * Reads and saves a provider's demographic fields through one form-encoded endpoint, with the
 * section field telling the two requests apart. Both calls post to the same URL: the read parses
 * the reply into Demographic, while the save returns the raw body.
 */
package com.jalnolor.m.api.services.retrofit;

import com.jalnolor.m.api.services.retrofit.data.Demographic;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DemographicService {

    @FormUrlEncoded
    @POST("/isystem/provider/provDemographics.php")
    Call<Demographic> getDemographic(@Field("section") String section,
                                     @Field("pid") int pid);

    @FormUrlEncoded
    @POST("/isystem/provider/provDemographics.php")
    Call<ResponseBody> saveDemographic(@Field("section") String section,
                                       @Field("pid") int pid,
                                       @Field("heightInFoot") Integer heightInFoot,
                                       @Field("heightInInches") Integer heightInInches,
                                       @Field("weight") Integer weight,
                                       @Field("ethnicity") String ethnicity,
                                       @Field("race") String race,
                                       @Field("eyeColor") String eyeColor,
                                       @Field("hairColor") String hairColor,
                                       @Field("country") String country,
                                       @Field("state") String state);
}
