/*
 * Issues the contracts calls through a Retrofit service built from the activity that activityRef
 * holds. Each request sends the stored user id, and both calls share one callback builder. That
 * builder sends a usable reply to onSuccess and everything else to onError.
 */
package com.jalnolor

import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.jalnolor.m.Tools
import com.jalnolor.m.contracts.data.ContractAssignmentRequest
import com.jalnolor.m.contracts.data.ContractShowInterestResponse
import com.jalnolor.m.contracts.data.ContractsResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.jalnolor.m.api.services.retrofit.ContractsService as ContractsApi

/** The user's flexible contracts and interest in one of them, through the contracts service. */
class ContractsService(activity: AppCompatActivity) : BaseApi(activity) {

    fun load(onSuccess: (ContractsResponse) -> Unit, onError: (ContractsResponse?) -> Unit) {
        // If activityRef yields no activity, the method returns without issuing a request or
        // calling either callback.
        val api = api() ?: return
        api.getContracts(userId()).enqueue(callback(ContractsResponse::class.java, onSuccess, onError))
    }

    fun showInterest(contractId: Int, onSuccess: (ContractShowInterestResponse) -> Unit, onError: (ContractShowInterestResponse?) -> Unit) {
        val api = api() ?: return
        // The request body carries the INTERESTED status value.
        api.showInterestForContract(contractId, userId(), ContractAssignmentRequest(AssignmentStatus.INTERESTED.value))
            .enqueue(callback(ContractShowInterestResponse::class.java, onSuccess, onError))
    }

    /**
     * Builds a new service for every request from ApiClient's Retrofit instance.
     */
    private fun api(): ContractsApi? = activityRef.get()?.let { ApiClient.getRetrofit(it).create(ContractsApi::class.java) }

    /**
     * Passes 0 as the fallback when no user id preference is available.
     */
    private fun userId() = Tools.getIntPref(activityRef.get(), PrefKey.UID.key, 0)

    /** A failed reply hands over its error body read as the same type, when it is one. */
    private fun <T> callback(type: Class<T>, onSuccess: (T) -> Unit, onError: (T?) -> Unit) = object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            // Success needs both a 2xx status and a non-null body; a 2xx reply with an empty body
            // goes to onError. An error body that is missing or fails to parse becomes null
            // through runCatching.
            if (response.isSuccessful && body != null) onSuccess(body)
            else onError(runCatching { Gson().fromJson(response.errorBody()?.string(), type) }.getOrNull())
        }

        // On a transport failure the throwable is dropped and onError gets null.
        override fun onFailure(call: Call<T>, t: Throwable) = onError(null)
    }
}
