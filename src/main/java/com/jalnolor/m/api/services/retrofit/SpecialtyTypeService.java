/*
 * Fetches the list of specialty types in one GET with no parameters.
 */
package com.jalnolor.m.api.services.retrofit;

import com.jalnolor.m.api.services.retrofit.data.SpecialtyTypeData;

import retrofit2.Call;
import retrofit2.http.GET;

public interface SpecialtyTypeService {
    @GET("/provider/specialty-type")
    Call<SpecialtyTypeData> getSpecialtyTypes();
}
