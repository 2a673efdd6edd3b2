/*
 * Reads and rewrites the current provider's specialties through a Retrofit service, keyed by the
 * user id stored in preferences. Each call reports through callbacks when the request completes. A
 * successful save chains into a fresh load, so one save can end in either callback.
 */
package com.jalnolor

import android.content.Context
import com.jalnolor.m.Tools
import com.jalnolor.m.api.services.retrofit.ProviderSpecialtyService
import com.jalnolor.m.api.services.retrofit.data.ProviderSpecialtyData
import com.jalnolor.m.api.services.retrofit.data.ProviderSpecialtyRecordData
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The signed-in provider's specialties: loaded, and replaced by a new selection. */
class SpecialtyRepository(private val context: Context) {
    /**
     * A getter, so each access builds a new service from ApiClient.getRetrofit instead of caching
     * one.
     */
    private val service get() = ApiClient.getRetrofit(context).create(ProviderSpecialtyService::class.java)
    /**
     * Falls back to 0 when no UID preference is stored, and that 0 is then sent as the user id.
     */
    private val userId get() = Tools.getIntPref(context, PrefKey.UID.key, 0)

    /** A caller that is no longer shown (isAdded false) gets nothing. */
    fun loadSpecialties(isAdded: Boolean, onSuccess: (ProviderSpecialtyData) -> Unit, onError: (Throwable?) -> Unit) {
        if (!isAdded) return
        service.getProviderSpecialties(userId).enqueue(object : Callback<ProviderSpecialtyData> {
            override fun onResponse(call: Call<ProviderSpecialtyData>, response: Response<ProviderSpecialtyData>) {
                val body = response.body()
                // A non-2xx status or an empty body reaches onError with null, so callers must
                // accept a null Throwable.
                if (response.isSuccessful && body != null) onSuccess(body) else onError(null)
            }

            override fun onFailure(call: Call<ProviderSpecialtyData>, t: Throwable) = onError(t)
        })
    }

    /** Sends the selected type names; on success the stored list is read back for onSuccess. */
    fun saveProviderSpecialties(list: List<ProviderSpecialtyRecordData>, onSuccess: (ProviderSpecialtyData) -> Unit, onFailure: (Throwable?) -> Unit) {
        // Records without a type name are dropped; an empty list still sends a request with no
        // names.
        val names = list.mapNotNull { it.specialtyTypeName }
        service.updateProviderSpecialties(userId, names).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Passes true, so the reload always runs; its outcome reaches the same success and
                // failure callbacks that were given to the save.
                if (response.isSuccessful) loadSpecialties(true, onSuccess, onFailure) else onFailure(null)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) = onFailure(t)
        })
    }
}
