/*
 * Builds a Retrofit service for each call, enqueues the request, and routes the result to one of
 * two callbacks.
 */
package com.jalnolor

import androidx.appcompat.app.AppCompatActivity
import com.jalnolor.m.categoryShiftPicker.services.ShiftCategoriesService
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Open shifts of one carousel category; the reply body is handed over unread. */
class CategoryShiftService(activity: AppCompatActivity) : BaseApi(activity) {

    fun fetchShifts(carouselId: String, isOpenShift: String, questionId: String, toShowGoal: Boolean, tab: String, userId: String,
                    onSuccess: (ResponseBody) -> Unit, onFailure: (Throwable?) -> Unit) {
        // If activityRef yields no activity, returns at once and neither callback runs.
        val activity = activityRef.get() ?: return
        ApiClient.getRetrofit(activity).create(ShiftCategoriesService::class.java)
            .openShifts(carouselId, isOpenShift, questionId, toShowGoal, tab, userId)
            .enqueue(object : Callback<ResponseBody> {
                // Retrofit on Android runs this on the main thread, so the callbacks may touch
                // views.
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    val body = response.body()
                    // Error statuses give a null body, so they reach onFailure with null rather
                    // than a Throwable.
                    if (body != null) onSuccess(body) else onFailure(null)
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) = onFailure(t)
            })
    }
}
