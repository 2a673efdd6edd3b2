/*
 * Reads a provider's specialties and posts a list of specialty strings to the same user-scoped
 * path; the two calls differ only by HTTP method.
 */
package com.jalnolor.m.api.services.retrofit;

import com.jalnolor.m.api.services.retrofit.data.ProviderSpecialtyData;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ProviderSpecialtyService {

    @GET("/provider/specialty/userId/{userId}")
    Call<ProviderSpecialtyData> getProviderSpecialties(@Path("userId") int userId);

    @POST("/provider/specialty/userId/{userId}")
    Call<ResponseBody> updateProviderSpecialties(@Path("userId") int userId, @Body List<String> specialties);
}
