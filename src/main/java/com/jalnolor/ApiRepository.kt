/*
 * Wraps several backend calls on one Volley queue, and each call is built the same way. It reads
 * pid (and sometimes uid) from preferences, joins Global.getBaseUrl() with an ApiEndpoint path,
 * and queues a FormPostRequest or JsonPostRequest with its own retry policy. The reply then goes
 * to a private handler, which parses it, chooses between the caller's onSuccess and onFailure, and
 * catches parse errors so a malformed reply ends as a failure, not a crash. saveInfoView and
 * fetchInfo show a progress dialog before queueing, and their handlers hide it on every path.
 * Every public call returns early, with neither callback invoked, when activityRef.get() gives
 * null.
 */
package com.jalnolor

import android.os.Build
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.jalnolor.m.Global
import com.jalnolor.m.Tools
import com.jalnolor.m.data.ShiftData
import com.jalnolor.m.data.ShiftDataList

import org.json.JSONObject
import com.android.volley.toolbox.Volley
import com.android.volley.Response
import com.android.volley.NetworkResponse
import com.android.volley.VolleyError
import com.android.volley.NoConnectionError
import com.android.volley.TimeoutError
import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request

/**
 * The activity passed in is kept as context and is used for the progress dialog and as the
 * receiver of getErrorMessage when an exception is turned into text for onFailure.
 */
class ApiRepository(
    private val context: AppCompatActivity
) : BaseApi(context) {

    companion object {
        /**
         * Text passed to onFailure by handleVersionError and handleActivationChecklistError for
         * timeout, auth-failure and no-connection errors, so callers can compare against this
         * constant.
         */
        val OFFLINE_MESSAGE = "Network Offline"
        val activationRequiredMessage = "Activation Required"
    }

    /**
     * Created once per ApiRepository instance; every public call adds its request to this queue.
     */
    private val requestQueue = Volley.newRequestQueue(context)

    /**
     * Posts pid, the fixed app version string, OS, device name, OS release and section "set".
     * handleVersionResponse then decides success by looking for a nested version field in the
     * reply.
     */
    fun checkAppVersion(onSuccess: (JSONObject) -> Unit, onFailure: (String?) -> Unit) {
        val applicationContext = activityRef.get()?.applicationContext ?: return
        val url =
            Global.getBaseUrl() + ApiEndpoint.APP_VERSION.path
        val params = HashMap<String, String>().apply {
            put(
                "pid", Tools.getIntPref(
                    applicationContext, PrefKey.PID.key, 0
                ).toString()
            )
            put("version", "9.4.38")
            put("OS", "Android")
            put("device", Tools.getDeviceName())
            put("osVersion", Build.VERSION.RELEASE)
            put("section", "set")
        }

        // DefaultRetryPolicy(60000, 2, 2f) allows 2 retries, and each retry's timeout grows by
        // itself times 2: 60 s, then 180 s, then 540 s for the last attempt.
        FormPostRequest(
            context = applicationContext,
            method = Request.Method.POST,
            url = url,
            params = params,
            responseListener = { response: String ->
                handleVersionResponse(onSuccess, onFailure, this, response)
            },
            errorListener = { error: VolleyError ->
                handleVersionError(onFailure, this, error)
            }
        ).also { it.retryPolicy = DefaultRetryPolicy(60000, 2, 2f) }
            .let { requestQueue?.add(it) }
    }

    /**
     * Succeeds only when the reply has an object under version that has its own version key, as in
     * {"version":{"version":...}}. A well-formed reply without it gets onFailure(null), so a null
     * means an unusable reply and a non-null text means a parse or network error.
     */
    private fun handleVersionResponse(
        onSuccess: (JSONObject) -> Unit,
        onFailure: (String?) -> Unit,
        apiRepository: ApiRepository,
        response: String
    ) {

        try {
            val jsonObject = JSONObject(response)
            // If version exists but is not an object, getJSONObject throws, and the catch reports
            // a message instead of null.
            if (jsonObject.has("version") && jsonObject.getJSONObject("version")
                    .has("version")
            ) {
                onSuccess(jsonObject)
            } else {
                onFailure(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onFailure(apiRepository.context.getErrorMessage(e, false))
        }
    }

    private fun handleVersionError(
        onFailure: (String?) -> Unit,
        apiRepository: ApiRepository,
        error: VolleyError
    ) {
        error.printStackTrace()
        // Connection-level errors collapse to OFFLINE_MESSAGE; any other Volley error is turned
        // into text by getErrorMessage on the activity.
        val errorMessage = when (error) {
            is TimeoutError, is AuthFailureError, is NoConnectionError -> {
                OFFLINE_MESSAGE
            }

            else -> {
                apiRepository.context.getErrorMessage(error, false)
            }
        }
        onFailure(errorMessage)
    }

    /**
     * Unlike the form calls, sends uid and pid as a JSON body through JsonPostRequest. It makes a
     * single attempt (0 retries) with a 60 s timeout.
     */
    fun fetchActivationChecklist(onSuccess: (JSONObject) -> Unit, onFailure: (String?) -> Unit) {

        val applicationContext = activityRef.get()?.applicationContext ?: return
        val url =
            Global.getBaseUrl() + ApiEndpoint.ACTIVATION_CHECKLIST.path

        val pid = Tools.getIntPref(
            applicationContext, PrefKey.PID.key, 0
        ).toString()

        val uid = Tools.getIntPref(
            applicationContext, PrefKey.UID.key, 0
        ).toString()

        val params = JSONObject().apply {
            put("uid", uid)
            put("pid", pid)
        }


        // Custom JsonPostRequest that turns an empty 204 response into a statusCode object
        val jsonRequest = object : JsonPostRequest(
            applicationContext, Request.Method.GET, url, params,
            Response.Listener<JSONObject> { response ->
                handleActivationChecklistResponse(onFailure, onSuccess, this, response)
            },
            Response.ErrorListener { error ->
                handleActivationChecklistError(onFailure, this, error)
            }
        ) {
            // The parent's parse runs first so its cache entry can be reused. For status 204 its
            // result is replaced by a synthetic {"statusCode":204} object, which
            // handleActivationChecklistResponse turns into onFailure("204").
            override fun parseNetworkResponse(response: NetworkResponse): Response<JSONObject> {
                val parsedResponse = super.parseNetworkResponse(response)
                // Handle 204 No Content status code
                return if (response.statusCode == 204) {
                    Response.success(JSONObject("{\"statusCode\":204}"), parsedResponse.cacheEntry)
                } else {
                    parsedResponse
                }
            }
        }.apply {
            retryPolicy = DefaultRetryPolicy(60000, 0, 2f)
        }

        requestQueue?.add(jsonRequest)
    }


    /**
     * Hides the progress dialog before reporting. Error text follows the same OFFLINE_MESSAGE
     * mapping as handleVersionError.
     */
    private fun handleActivationChecklistError(
        onFailure: (String?) -> Unit,
        apiRepository: ApiRepository,
        error: VolleyError
    ) {
        Tools.hideProgress()
        error.printStackTrace()

        val errorMessage = when (error) {
            is TimeoutError, is AuthFailureError, is NoConnectionError -> {
                OFFLINE_MESSAGE
            }

            else -> {
                apiRepository.context.getErrorMessage(error, false)
            }
        }

        onFailure(errorMessage)
    }

    /**
     * Has three outcomes. A code of 400 gives onFailure(null). No code plus statusCode 204 gives
     * onFailure("204"). Anything else, including any code other than 400, reaches onSuccess; for
     * example, {"code":200} succeeds and {"code":400} fails with null.
     */
    private fun handleActivationChecklistResponse(
        onFailure: (String?) -> Unit,
        onSuccess: (JSONObject) -> Unit,
        apiRepository: ApiRepository,
        response: JSONObject
    ) {

        try {
            // A code that is present but not an int makes getInt throw, and the catch reports it
            // through getErrorMessage.
            if (response.has("code")) {
                if (response.getInt("code") == 400) {
                    onFailure(null)
                    return
                }
            } else {
                val statusCode = getIntOrNull(response, "statusCode")
                if (statusCode == 204) {
                    onFailure("204")
                    return
                }
            }
            onSuccess(response)
        } catch (e: Exception) {
            Log.e("Exception", e.toString())
            onFailure(apiRepository.context.getErrorMessage(e, false))
        }

    }

    /**
     * Shows the please_wait progress dialog before queueing, and both handlers hide it, so every
     * finished request closes it. Posts pid and the given id with up to 2 retries.
     */
    fun saveInfoView(id: String, onSuccess: (JSONObject) -> Unit, onFailure: () -> Unit) {
        val applicationContext = activityRef.get()?.applicationContext ?: return
        Tools.showProgress(context, "", applicationContext.getString(R.string.please_wait))
        val url =
            Global.getBaseUrl() + ApiEndpoint.SAVE_VIEW.path
        val params = HashMap<String, String>().apply {
            put(
                "pid", Tools.getIntPref(
                    applicationContext, PrefKey.PID.key, 0
                ).toString()
            )
            put("id", id)
        }

        FormPostRequest(
            context = applicationContext,
            method = Request.Method.POST,
            url = url,
            params = params,
            responseListener = { response: String ->
                handleSaveViewResponse(onSuccess, onFailure, response)
            },
            errorListener = { error: VolleyError ->
                handleSaveViewError(onFailure, error)
            }
        ).also { it.retryPolicy = DefaultRetryPolicy(60000, 2, 2f) }
            .let { requestQueue?.add(it) }
    }

    /**
     * Only a code of exactly 200 counts as success, and the whole object goes to onSuccess. A
     * missing code, any other code, or unparsable text all call onFailure with no detail.
     */
    private fun handleSaveViewResponse(
        onSuccess: (JSONObject) -> Unit,
        onFailure: () -> Unit,
        response: String
    ) {
        Tools.hideProgress()

        try {

            val jsonObject = JSONObject(response)

            if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                onSuccess(jsonObject)

            } else {
                if (jsonObject.has("message")) {
                    jsonObject.isNull("message")
                }
                onFailure()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            onFailure()
        }
    }

    private fun handleSaveViewError(onFailure: () -> Unit, error: VolleyError) {
        Tools.hideProgress()
        error.printStackTrace()
        onFailure()
    }

    /**
     * Asks the profile endpoint for section openShifts at index 1 and passes the parsed list to
     * onSuccess. DefaultRetryPolicy(180000, 0, 2f) means one attempt with a 3-minute timeout and
     * no retries.
     */
    fun fetchOpenShifts(onSuccess: (ArrayList<ShiftData>?) -> Unit, onFailure: () -> Unit) {

        val applicationContext = activityRef.get()?.applicationContext ?: return

        val url =
            Global.getBaseUrl() + ApiEndpoint.PROFILE.path

        val params = HashMap<String, String>().apply {
            put(
                "pid", Tools.getIntPref(
                    applicationContext, PrefKey.PID.key, 0
                ).toString()
            )
            put("section", "openShifts")
            put("index", "1")
            put("search", "")
        }

        FormPostRequest(
            context = applicationContext,
            method = Request.Method.POST,
            url = url,
            params = params,
            responseListener = { response ->
                handleRequestsResponse(
                    onSuccess,
                    onFailure,
                    response
                )
            },
            errorListener = { error -> notifyFailure(onFailure, error) }
        ).also { it.retryPolicy = DefaultRetryPolicy(180000, 0, 2f) }
            .let { requestQueue?.add(it) }
    }

    /**
     * Gson maps the whole reply onto ShiftDataList and keeps only its requests field. That field
     * is copied into a new ArrayList, so the caller gets its own mutable list.
     */
    private fun handleRequestsResponse(
        onSuccess: (ArrayList<ShiftData>?) -> Unit,
        onFailure: () -> Unit, response: String
    ) {
        try {

            val jsonObject = JSONObject(response)

            // When "requests" is absent, onFailure() is called. A present but empty list still
            // reaches onSuccess.
            if (jsonObject.has("requests")) {
                onSuccess(
                    ArrayList(Gson().fromJson(
                        jsonObject.toString(),
                        ShiftDataList::class.java
                    ).requests)
                )
            } else {
                onFailure()
            }
        } catch (e: Exception) {
            Log.e("Exception", e.toString())
            onFailure()
        }
    }

    /**
     * Used by fetchOpenShifts. It logs and reports failure without telling offline errors apart
     * from others.
     */
    private fun notifyFailure(onFailure: () -> Unit, error: VolleyError) {
        error.printStackTrace()
        onFailure()
    }


    /**
     * Sends uid and pid through FormPostRequest with GET, in one attempt with a 60 s timeout.
     * Success yields the first entry of the reply's screen array, not the whole reply.
     */
    fun fetchCurrentActivationStep(onSuccess: (JSONObject) -> Unit, onFailure: () -> Unit) {

        val applicationContext = activityRef.get()?.applicationContext ?: return
        val url =
            Global.getBaseUrl() + ApiEndpoint.ACTIVATION_CURRENT_STEP.path
        val params = HashMap<String, String>().apply {
            put(
                "uid", Tools.getIntPref(
                    applicationContext, PrefKey.UID.key, 0
                ).toString()
            )
            put(
                "pid", Tools.getIntPref(
                    applicationContext, PrefKey.PID.key, 0
                ).toString()
            )
        }

        FormPostRequest(
            context = applicationContext,
            method = Request.Method.GET,
            url = url,
            params = params,
            responseListener = { response: String ->
                handleCurrentStepResponse(onSuccess, onFailure, response)
            },
            errorListener = { error: VolleyError ->
                handleCurrentStepError(onFailure, error)
            }
        ).also { it.retryPolicy = DefaultRetryPolicy(60000, 0, 2f) }
            .let { requestQueue?.add(it) }
    }

    private fun handleCurrentStepResponse(
        onSuccess: (JSONObject) -> Unit,
        onFailure: () -> Unit,
        response: String
    ) {
        try {

            val jsonObject = JSONObject(response)
            if (jsonObject.has("code") && jsonObject.getInt("code") == 200 && jsonObject.has(
                    "screen"
                )
            ) {

                // An empty screen array, or a screen value that is not an array, throws here, and
                // the catch turns it into onFailure.
                val jsonArray = jsonObject.getJSONArray("screen")
                val getJsonObject = jsonArray.getJSONObject(0)
                onSuccess(getJsonObject)

            } else {
                onFailure()
            }
        } catch (e: Exception) {
            Log.e("Exception", e.toString())
            onFailure()
        }
    }

    /**
     * Logs the Volley error and reports failure with no message; no progress dialog is involved on
     * this path.
     */
    private fun handleCurrentStepError(onFailure: () -> Unit, error: VolleyError) {
        error.printStackTrace()
        onFailure()
    }

    /**
     * Uses the same progress-dialog pairing as saveInfoView: the dialog is shown here and hidden
     * first thing in handleInfoResponse and handleInfoError. Sends pid and id with up to 2
     * retries.
     */
    fun fetchInfo(id: String, onSuccess: (JSONObject) -> Unit, onFailure: () -> Unit) {

        val applicationContext = activityRef.get()?.applicationContext ?: return
        Tools.showProgress(context, "", applicationContext.getString(R.string.please_wait))
        val url =
            Global.getBaseUrl() + ApiEndpoint.INFO.path

        val params = HashMap<String, String>().apply {
            put(
                "pid", Tools.getIntPref(
                    applicationContext, PrefKey.PID.key, 0
                ).toString()
            )
            put("id", id)
        }

        FormPostRequest(
            context = applicationContext,
            method = Request.Method.GET,
            url = url,
            params = params,
            responseListener = { response: String ->
                handleInfoResponse(onFailure, onSuccess, response)
            },
            errorListener = { error: VolleyError ->
                handleInfoError(onFailure, error)
            }
        ).also { it.retryPolicy = DefaultRetryPolicy(60000, 2, 2f) }
            .let { requestQueue?.add(it) }
    }

    private fun handleInfoResponse(
        onFailure: () -> Unit,
        onSuccess: (JSONObject) -> Unit,
        response: String
    ) {
        Tools.hideProgress()

        try {
            val jsonObject = JSONObject(response)
            // A code of 200 calls onSuccess. A code of 400, any other code, or no code calls
            // onFailure. The progress dialog is already hidden at that point.
            if (jsonObject.has("code") && !jsonObject.isNull("code") && jsonObject.getInt("code") == 400) {
                onFailure()
            } else if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                onSuccess(jsonObject)
            } else {
                onFailure()
            }
        } catch (e: Exception) {
            // Also reached when code is JSON null: the isNull check skips the first branch, then
            // getInt in the second condition throws.
            e.printStackTrace()
            onFailure()
        }
    }

    private fun handleInfoError(onFailure: () -> Unit, error: VolleyError) {
        Tools.hideProgress()
        error.printStackTrace()
        onFailure()
    }

    /**
     * Sends only pid, and handleScreensResponse passes on the first entry of screens. Network
     * errors are logged and call onFailure with no offline message.
     */
    fun fetchInfoAndSurvey(onSuccess: (JSONObject) -> Unit, onFailure: () -> Unit) {

        val applicationContext = activityRef.get()?.applicationContext ?: return
        val url =
            Global.getBaseUrl() + ApiEndpoint.INFO_AND_SURVEY.path
        val params = HashMap<String, String>().apply {
            put(
                "pid", Tools.getIntPref(
                    applicationContext, PrefKey.PID.key, 0
                ).toString()
            )
        }

        FormPostRequest(
            context = applicationContext,
            method = Request.Method.GET,
            url = url,
            params = params,
            responseListener = { response ->
                handleScreensResponse(
                    onSuccess,
                    onFailure,
                    response
                )
            },
            errorListener = { error: VolleyError ->
                logThrowable(
                    error
                )
                onFailure()
            }
        ).also { it.retryPolicy = DefaultRetryPolicy(60000, 2, 2f) }
            .let { requestQueue?.add(it) }
    }

    /**
     * Unlike the other handlers, no code is checked. Any reply whose screens, read through
     * getJsonArrayOrWrap, gives a non-empty array succeeds with its first element. A missing
     * screens key or an empty array falls through to onFailure.
     */
    private fun handleScreensResponse(
        onSuccess: (JSONObject) -> Unit,
        onFailure: () -> Unit,
        response: String
    ) {
        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.has("screens")) {

                val jsonArray = getJsonArrayOrWrap(jsonObject, "screens")
                if (jsonArray.length() >= 1) {
                    val getJsonObject = jsonArray.getJSONObject(0)
                    onSuccess(getJsonObject)
                    return
                }
            }
            onFailure()

        } catch (e: Exception) {
            Log.e("Exception", e.toString())
            onFailure()
        }
    }


    /**
     * Only prints the stack trace; the calling lambda invokes onFailure itself.
     */
    private fun logThrowable(error: VolleyError) {
        error.printStackTrace()
    }


}
