/*
 * Fetches the specialty types through a Retrofit service and reports the outcome asynchronously
 * through the two callbacks.
 */
package com.jalnolor

import android.content.Context
import com.jalnolor.m.api.services.retrofit.SpecialtyTypeService
import com.jalnolor.m.api.services.retrofit.data.SpecialtyTypeData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Loads the specialty types a provider can pick from. */
class SpecialtyLoader(private val context: Context) {

    fun fetchSpecialtyTypes(onLoaded: (SpecialtyTypeData) -> Unit, onFailed: (Throwable?) -> Unit) {
        ApiClient.getRetrofit(context).create(SpecialtyTypeService::class.java).getSpecialtyTypes()
            .enqueue(object : Callback<SpecialtyTypeData> {
                override fun onResponse(call: Call<SpecialtyTypeData>, response: Response<SpecialtyTypeData>) {
                    val body = response.body()
                    // A non-2xx status or an empty body reaches onFailed with null, so only
                    // network failures carry a Throwable.
                    if (response.isSuccessful && body != null) onLoaded(body) else onFailed(null)
                }

                override fun onFailure(call: Call<SpecialtyTypeData>, t: Throwable) = onFailed(t)
            })
    }
}
