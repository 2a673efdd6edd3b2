/*
 * Fetches a user's quality score, score prediction, score buckets, event types, shift history and
 * shift details from a Retrofit service and hands the results to caller callbacks. Each public
 * load method reads ids from preferences and launches in the activity's lifecycle scope. Private
 * fetch functions then run on the IO dispatcher, parse the body with Gson or JSONObject, and store
 * it in the read-only properties. Those properties are then passed to the callback. Because
 * results live in shared properties, a fetch that fails usually leaves an earlier value in place,
 * and a later callback can receive it. Shift details use Retrofit's enqueue callback instead of a
 * coroutine.
 */
package com.jalnolor.m.qualityScore.services

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.jalnolor.ApiClient
import com.jalnolor.BaseApi
import com.jalnolor.PrefKey
import com.jalnolor.getIntOrNull
import com.jalnolor.logError
import com.jalnolor.m.Tools
import com.jalnolor.m.data.ReqDetailResponse
import com.jalnolor.m.qualityScore.data.QualityScoreBucket
import com.jalnolor.m.qualityScore.data.QualityScoreBucketsResponse
import com.jalnolor.m.qualityScore.data.QualityScoreEventType
import com.jalnolor.m.qualityScore.data.QualityScoreResponse
import com.jalnolor.m.qualityScore.data.QualityScoreShiftsHistory
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QualityScoreServiceImpl(private val activity: AppCompatActivity) : BaseApi(activity) {

    /**
     * Built once per instance from the shared Retrofit client; every fetch below goes through it.
     */
    private val service: QualityScoreService = ApiClient.getRetrofit(activity).create(QualityScoreService::class.java)
    private val gson = Gson()
    // A request that throws (no connection) ends its coroutine here, not in the app's crash handler.
    private val onFailure = CoroutineExceptionHandler { _, e -> if (e is Exception) logError(e) }

    /**
     * These five properties carry data from the fetch functions to the callbacks. Overlapping
     * calls on one instance write to the same fields, so the last finished fetch wins.
     */
    var scoreResponse: QualityScoreResponse? = null
        private set
    var scoreBuckets: QualityScoreBucketsResponse? = null
        private set
    var eventTypes: List<QualityScoreEventType>? = null
        private set
    var qualityScore: Int? = null
        private set
    var shiftHistory: List<QualityScoreShiftsHistory>? = null
        private set

    fun loadQualityScore(callback: (QualityScoreResponse?) -> Unit) {
        // A missing UID preference falls back to 0, so the request is sent with user id "0" rather
        // than being skipped.
        val uid = Tools.getIntPref(activity.baseContext, PrefKey.UID.key, 0).toString()
        // If the coroutine ends with an exception, including cancellation when the activity's
        // lifecycle is destroyed, the completion handler reports null to the callback.
        activity.lifecycleScope.launch(onFailure) {
            // Starting async and awaiting it at once makes this a plain sequential call. The fetch
            // switches to IO itself, and the callback runs back on the lifecycle scope's main
            // dispatcher.
            async { fetchQualityScoreBy(uid) }.await()
            callback(scoreResponse)
        }.invokeOnCompletion { if (it != null) callback(null) }
    }

    fun loadEventScore(eventType: String, callback: (QualityScoreResponse?, Int?) -> Unit) {
        val uid = Tools.getIntPref(activity.baseContext, PrefKey.UID.key, 0).toString()
        activity.lifecycleScope.launch(onFailure) {
            // Both requests are started before either is awaited, so they run concurrently.
            val score = async { fetchQualityScoreBy(uid) }
            val prediction = async { fetchQualityScorePrediction(uid, eventType) }
            score.await()
            prediction.await()
            // qualityScore is null here if the prediction request failed, because the prediction
            // fetch clears it first. scoreResponse may still hold an earlier result.
            callback(scoreResponse, qualityScore)
        }.invokeOnCompletion { if (it != null) callback(null, null) }
    }

    fun loadReqDetailAndScore(reqdid: String, callback: (ReqDetailResponse?, QualityScoreBucketsResponse?) -> Unit) {
        val pid = Tools.getIntPref(activity.baseContext, PrefKey.PID.key, 0).toString()
        val uid = Tools.getIntPref(activity.baseContext, PrefKey.UID.key, 0).toString()
        activity.lifecycleScope.launch(onFailure) {
            // Buckets are fetched before the shift-details request is sent. The coroutine finishes
            // as soon as that request is enqueued, so its later success or failure reaches the
            // callback only through the Retrofit callback, not the completion handler.
            async { fetchScoreBuckets() }.await()
            requestShiftDetails(reqId = reqdid, pid = pid, uid = uid,
                success = { reqDetailResp -> callback(reqDetailResp, scoreBuckets) },
                failure = { callback(null, scoreBuckets) })
        }.invokeOnCompletion { if (it != null) callback(null, null) }
    }

    fun loadScoreAndBuckets(callback: (QualityScoreResponse?, QualityScoreBucketsResponse?) -> Unit) {
        val uid = Tools.getIntPref(activity.baseContext, PrefKey.UID.key, 0).toString()
        activity.lifecycleScope.launch(onFailure) {
            // Both requests are started before either is awaited, so they run concurrently.
            val score = async { fetchQualityScoreBy(uid) }
            val buckets = async { fetchScoreBuckets() }
            score.await()
            buckets.await()
            callback(scoreResponse, scoreBuckets)
        }.invokeOnCompletion { if (it != null) callback(null, null) }
    }

    fun loadShiftDetails(reqdid: String, callback: (ReqDetailResponse?) -> Unit) {
        val pid = Tools.getIntPref(activity.baseContext, PrefKey.PID.key, 0).toString()
        val uid = Tools.getIntPref(activity.baseContext, PrefKey.UID.key, 0).toString()
        // No coroutine is used here, so the onFailure handler and the completion fallback do not
        // apply. Only the Retrofit callback reports the result.
        requestShiftDetails(reqdid, pid, uid,
            success = { reqDetailResp -> callback(reqDetailResp) },
            failure = { callback(null) })
    }

    fun loadShiftHistory(page: Int, pageSize: Int, callback: (List<QualityScoreShiftsHistory>?) -> Unit) {
        val uid = Tools.getIntPref(activity.baseContext, PrefKey.UID.key, 0).toString()
        activity.lifecycleScope.launch(onFailure) {
            // page and pageSize are passed to the service unchanged, and no range check is made
            // here.
            async { fetchShiftHistory(uid, page, pageSize) }.await()
            callback(shiftHistory)
        }.invokeOnCompletion { if (it != null) callback(null) }
    }

    fun loadEventTypes(callback: (List<QualityScoreEventType>?) -> Unit) {
        activity.lifecycleScope.launch(onFailure) {
            async { fetchEventTypes() }.await()
            callback(eventTypes)
        }.invokeOnCompletion { if (it != null) callback(null) }
    }

    /**
     * Only JsonSyntaxException is caught. A network error thrown by the service call propagates
     * out, so the load method's completion handler reports null.
     */
    private suspend fun fetchQualityScoreBy(userId: String) = withContext(Dispatchers.IO) {
        service.getQualityScoreBy(userId).let { response ->
            if (response.isSuccessful) {
                try {
                    // A null body string makes Gson return null, so scoreResponse is cleared
                    // rather than kept. A non-successful response leaves the earlier value.
                    scoreResponse = gson.fromJson(response.body()?.string(), QualityScoreResponse::class.java)
                } catch (f: JsonSyntaxException) {
                    logError(f)
                }
            }
        }
    }

    private suspend fun fetchQualityScorePrediction(userId: String, eventType: String) = withContext(Dispatchers.IO) {
        // Cleared first so that a failed or empty prediction gives null instead of a value from an
        // earlier event type.
        qualityScore = null
        service.getQualityScorePrediction(userId, eventType).let { response ->
            if (response.isSuccessful) {
                try {
                    response.body()?.string()?.let {
                        // For a body such as {"quality_score": 87}, qualityScore becomes 87
                        // through getIntOrNull.
                        qualityScore = getIntOrNull(JSONObject(it), "quality_score")
                    }
                } catch (e: JSONException) {
                    logError(e)
                }
            }
        }
    }

    private suspend fun fetchScoreBuckets() = withContext(Dispatchers.IO) {
        service.getQualityScoreBuckets().let { response ->
            if (response.isSuccessful) {
                try {
                    // The anonymous TypeToken subclass keeps the generic list type, which erasure
                    // would otherwise hide from Gson at runtime.
                    val type = object : TypeToken<ArrayList<QualityScoreBucket>?>() {}.type
                    // A null body makes Gson return null here, and scoreBuckets then keeps its
                    // earlier value.
                    val buckets: List<QualityScoreBucket>? = gson.fromJson(response.body()?.string(), type)
                    if (buckets != null) scoreBuckets = QualityScoreBucketsResponse(buckets)
                } catch (f: JsonSyntaxException) {
                    logError(f)
                }
            }
        }
    }

    private suspend fun fetchEventTypes() = withContext(Dispatchers.IO) {
        service.getQualityEventTypes().let { response ->
            if (response.isSuccessful) {
                try {
                    val type = object : TypeToken<ArrayList<QualityScoreEventType>?>() {}.type
                    val events = gson.fromJson<List<QualityScoreEventType>?>(response.body()?.string(), type)
                    // Unlike the buckets fetch, this assigns even when Gson returns null, so an
                    // empty body clears eventTypes.
                    eventTypes = events
                } catch (f: JsonSyntaxException) {
                    logError(f)
                }
            }
        }
    }

    private suspend fun fetchShiftHistory(userId: String, page: Int, pageSize: Int) = withContext(Dispatchers.IO) {
        service.getQualityScoreShiftsHistory(userId, page, pageSize).let { response ->
            if (response.isSuccessful) {
                try {
                    val type = object : TypeToken<ArrayList<QualityScoreShiftsHistory>?>() {}.type
                    // As with event types, a null body clears shiftHistory to null, while a
                    // non-successful response keeps the earlier page.
                    shiftHistory = gson.fromJson<List<QualityScoreShiftsHistory>?>(response.body()?.string(), type)
                } catch (f: JsonSyntaxException) {
                    logError(f)
                }
            }
        }
    }

    /**
     * success is called only with a non-null body. Every other outcome calls failure with null, so
     * the failure argument is always null.
     */
    private fun requestShiftDetails(reqId: String, pid: String, uid: String, success: (ReqDetailResponse) -> Unit, failure: (ReqDetailResponse?) -> Unit) {
        service.getShiftDetails(reqId, pid, uid, "reqDetails").enqueue(
            object : Callback<ReqDetailResponse> {
                override fun onResponse(call: Call<ReqDetailResponse>, response: Response<ReqDetailResponse>) {
                    try {
                        // Retrofit gives a null body for non-2xx responses, so those also take the
                        // failure path. An exception thrown while handling the body is logged and
                        // also ends in failure.
                        response.body()?.let { success(it) } ?: run { failure(null) }
                    } catch (f: Exception) {
                        logError(f)
                        failure(null)
                    }
                }
                // Called for network errors or when the response cannot be converted. The
                // Throwable is not logged.
                override fun onFailure(call: Call<ReqDetailResponse>, t: Throwable) { failure(null) }
            }
        )
    }
}
