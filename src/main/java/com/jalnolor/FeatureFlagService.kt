/*
 * Asks the Retrofit feature flag API about one flag for the user id saved in preferences. The
 * reply arrives asynchronously, and each call ends in exactly one of the two callbacks.
 */
package com.jalnolor

import android.content.Context
import com.jalnolor.m.Tools
import com.jalnolor.m.api.services.retrofit.data.FeatureFlagResponseData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.jalnolor.m.api.services.retrofit.FeatureFlagService as FeatureFlagApi

/** Whether a feature flag is on for the signed-in user. */
class FeatureFlagService(private val context: Context) {

    fun loadFlags(flag: String, onSuccess: (FeatureFlagResponseData) -> Unit, onError: (Throwable?) -> Unit) {
        // When no user id is saved, the request goes out with user id 0.
        val userId = Tools.getIntPref(context, PrefKey.UID.key, 0)
        ApiClient.getRetrofit(context).create(FeatureFlagApi::class.java).checkFeatureFlagForUserId(flag, userId)
            .enqueue(object : Callback<FeatureFlagResponseData> {
                override fun onResponse(call: Call<FeatureFlagResponseData>, response: Response<FeatureFlagResponseData>) {
                    val body = response.body()
                    // A non-2xx status or an empty body both reach onError with null, so a null
                    // Throwable means the server answered but gave no usable flag.
                    if (response.isSuccessful && body != null) onSuccess(body) else onError(null)
                }

                override fun onFailure(call: Call<FeatureFlagResponseData>, t: Throwable) = onError(t)
            })
    }
}
