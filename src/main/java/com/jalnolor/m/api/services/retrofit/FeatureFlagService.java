/*
 * Asks the server whether a named feature flag is on for a given user, with the flag name and the
 * user id both sent as path segments.
 */
package com.jalnolor.m.api.services.retrofit;

import com.jalnolor.m.api.services.retrofit.data.FeatureFlagResponseData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface FeatureFlagService {
    @GET("/provider/feature/{featureFlag}/{userId}")
    Call<FeatureFlagResponseData> checkFeatureFlagForUserId(@Path("featureFlag") String featureFlag, @Path("userId") int userId);
}
