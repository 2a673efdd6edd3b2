/*
 * Builds Volley requests for the welcome screen, onboarding, overlays, shift acceptance, open
 * shifts and remote files, then puts each on one queue owned by the client. Most requests carry
 * the pid and uid from preferences. Replies come back through private handlers in the companion
 * object. The JSON handlers sort each reply into onSuccess or onFailure. onFailure(null) means
 * there is nothing to show, onFailure("204") means the reply was empty, and any other string is an
 * error message. Every fetch method first needs a live activity from activityRef. Without one it
 * returns quietly and neither callback ever runs.
 */
package com.jalnolor

import com.android.volley.Request
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.jalnolor.m.Global
import com.jalnolor.m.Tools
import com.jalnolor.m.data.ShiftData
import com.jalnolor.m.data.ShiftDataList
import org.json.JSONObject
import com.android.volley.toolbox.Volley
import com.android.volley.VolleyError
import com.android.volley.NoConnectionError
import com.android.volley.TimeoutError
import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy

class ScreenApiClient(private val activity: AppCompatActivity) : BaseApi(activity) {
    /**
     * One queue is created per client from the activity, and every fetch method enqueues on it.
     */
    private val requestQueue = Volley.newRequestQueue(activity)
    /**
     * Used only by the JSON handlers, to record exceptions thrown while they classify a reply.
     */
    private val firebaseLogger = ErrorLogger(activity)

    /**
     * Sends uid and pid as a JSON body to the welcome-screen endpoint. The reply goes to
     * onWelcomeResponse, which hides the progress indicator before classifying it.
     */
    fun fetchWelcomeScreen(onSuccess: (JSONObject) -> Unit, onFailure: (String?) -> Unit) {
        // If the activity is gone, the method returns before building anything, and no callback is
        // called.
        val context = activityRef.get()?.applicationContext ?: return
        val url = Global.getBaseUrl() + ApiEndpoint.MOBILE_WELCOME_SCREEN.path

        // Passing 0 as the default means a missing preference is sent as the string "0" rather
        // than being left out.
        val pid = Tools.getIntPref(context, PrefKey.PID.key, 0).toString()
        val uid = Tools.getIntPref(context, PrefKey.UID.key, 0).toString()
        val params = JSONObject()
        params.put("uid", uid)
        params.put("pid", pid)
        val request = WelcomeScreenRequest(
            context,
            url,
            params,
            { response ->
                onWelcomeResponse(onFailure, onSuccess, this@ScreenApiClient, url, response)
            },
            { error ->
                onWelcomeError(onFailure, this@ScreenApiClient, error)
            }
        )
        // With a 60000 ms initial timeout, 2 retries and a 2.0 multiplier, Volley allows up to
        // three attempts. The timeouts are 60 s, then 60+120 = 180 s, then 180+360 = 540 s.
        request.setRetryPolicy(DefaultRetryPolicy(
            60000,
            2,
            2.0f
        ))
        requestQueue.add(request)
    }

    /**
     * Sends an empty JSON body with no uid or pid. Its response handler does not hide the progress
     * indicator.
     */
    fun fetchOnboarding(onSuccess: (JSONObject) -> Unit, onFailure: (String?) -> Unit) {
        val context = activityRef.get()?.applicationContext ?: return
        val baseUrl = Global.getBaseUrl()
        val url = baseUrl + ApiEndpoint.ON_BOARDING_ENTRY_POINT.path
        val postData = JSONObject()

        val request = OnboardingRequest(
            context,
            url,
            postData,
            { response ->
                onOnboardingResponse(onFailure, onSuccess, this@ScreenApiClient, url, response)
            },
            { error ->
                onOnboardingError(onFailure, this@ScreenApiClient, error)
            }
        )
        request.setRetryPolicy(DefaultRetryPolicy(
            60000,
            2,
            2.0f
        ))
        requestQueue.add(request)
    }

    /**
     * Sends uid and pid to the overlay entry endpoint, with the same retry policy and
     * classification as the welcome screen.
     */
    fun fetchOverlayEntry(onSuccess: (JSONObject) -> Unit, onFailure: (String?) -> Unit) {
        val context = activityRef.get()?.applicationContext ?: return
        val baseUrl = Global.getBaseUrl()
        val url = baseUrl + ApiEndpoint.OVERLAY_ENTRY_POINT.path

        val pid = Integer.toString(Tools.getIntPref(context, PrefKey.PID.key, 0))
        val uid = Integer.toString(Tools.getIntPref(context, PrefKey.UID.key, 0))
        val params = JSONObject()
        params.put("uid", uid)
        params.put("pid", pid)
        val request = OverlayEntryRequest(
            context,
            url,
            params,
            { response ->
                onOverlayEntryResponse(onFailure, onSuccess, this@ScreenApiClient, url, response)
            },
            { error ->
                onOverlayEntryError(onFailure, this@ScreenApiClient, error)
            }
        )
        request.setRetryPolicy(DefaultRetryPolicy(
            60000,
            2,
            2.0f
        ))
        requestQueue.add(request)
    }

    /**
     * The ids travel in the query string built by buildShiftAcceptUrl, and the body is empty. A
     * 204 reply becomes onFailure("204").
     */
    fun acceptShiftRequest(reqdid: String, onSuccess: (JSONObject) -> Unit, onFailure: (String?) -> Unit) {
        val context = activityRef.get()?.applicationContext ?: return
        val url = buildShiftAcceptUrl(reqdid)
        val postData = JSONObject()
        val request = ShiftAcceptRequest(
            context,
            url,
            postData,
            { response ->
                onShiftAcceptResponse(onFailure, onSuccess, this@ScreenApiClient, url, response)
            },
            { error ->
                onShiftAcceptError(onFailure, this@ScreenApiClient, error)
            }
        )
        request.setRetryPolicy(DefaultRetryPolicy(
            60000,
            2,
            2.0f
        ))
        requestQueue.add(request)
    }

    /**
     * Asks the profile endpoint for the first page of open shifts with an empty search. Unlike the
     * other fetches, onFailure carries no message, and success delivers a possibly null list of
     * ShiftData.
     */
    fun fetchOpenShifts(onSuccess: (List<ShiftData>?) -> Unit, onFailure: () -> Unit) {
        val context = activityRef.get()?.applicationContext ?: return
        val url = Global.getBaseUrl() + ApiEndpoint.PROFILE.path
        val params = HashMap<String, String>()
        val pid = Integer.toString(Tools.getIntPref(context, PrefKey.PID.key, 0))
        params["pid"] = pid
        params["section"] = "openShifts"
        params["index"] = "1"
        params["search"] = ""

        // The params are sent form-encoded rather than as JSON.
        val request = FormPostRequest(
            context,
            Request.Method.POST,
            url,
            params,
            { raw ->
                parseShiftRequests(onSuccess, onFailure, raw)
            },
            { error ->
                onOpenShiftsError(onFailure, error)
            }
        )
        // With 180000 ms and 0 retries, there is a single attempt that may wait up to three
        // minutes before the error handler runs.
        request.setRetryPolicy(DefaultRetryPolicy(
            180000,
            0,
            2.0f
        ))
        requestQueue.add(request)
    }

    /**
     * Fetches a JSON resource and passes it through the same classification as the screen
     * endpoints. A body of {"code":400} therefore also ends in onFailure(null).
     */
    fun fetchFile(filePath: String, onSuccess: (JSONObject) -> Unit, onFailure: (String?) -> Unit) {
        val context = activityRef.get()?.applicationContext ?: return
        // Relative paths are resolved against the base URL
        val url = if (filePath.startsWith("http")) {
            filePath
        } else {
            Global.getBaseUrl() + filePath
        }

        val params = JSONObject()
        val request = ResourceRequest(
            context,
            url,
            params,
            { response ->
                onFileResponse(onFailure, onSuccess, this@ScreenApiClient, url, response)
            },
            { error ->
                onFileError(onFailure, this@ScreenApiClient, error)
            }
        )
        request.setRetryPolicy(DefaultRetryPolicy(
            60000,
            2,
            2.0f
        ))
        requestQueue.add(request)
    }

    /**
     * Returns "" when the activity is gone. reqdid is appended unencoded, so it must already be
     * valid in a query string. Example: reqdid "42", pid 7 and uid 9 give the base URL, the path,
     * then "?reqdid=42&pid=7&uid=9".
     */
    fun buildShiftAcceptUrl(reqdid: String): String {
        val context = activityRef.get()?.applicationContext ?: return ""
        val pid = Integer.toString(Tools.getIntPref(context, PrefKey.PID.key, 0))
        val uid = Integer.toString(Tools.getIntPref(context, PrefKey.UID.key, 0))
        return Global.getBaseUrl() + ApiEndpoint.SHIFT_ACCEPT_ENTRY_POINT.path +
            "?reqdid=" + reqdid + "&pid=" + pid + "&uid=" + uid
    }

    /**
     * Carries only uid. It returns "" when the activity is gone, so callers get an empty string
     * rather than a partial URL.
     */
    fun buildTosOverlayUrl(): String {
        val context = activityRef.get()?.applicationContext ?: return ""
        val uid = Tools.getIntPref(context, PrefKey.UID.key, 0).toString()
        return Global.getBaseUrl() + ApiEndpoint.MOBILE_SCREEN_SVC_TOS_OVERLAY.path + "?uid=" + uid
    }

    /**
     * Sends uid and pid to the screen-service overlay endpoint. The reply goes to
     * onScreenSvcOverlayResponse, which hides the progress indicator first.
     */
    fun fetchScreenSvcOverlay(onSuccess: (JSONObject) -> Unit, onFailure: (String?) -> Unit) {
        val context = activityRef.get()?.applicationContext ?: return
        val url = Global.getBaseUrl() + ApiEndpoint.MOBILE_SCREEN_SVC_OVERLAY.path

        val pid = Integer.toString(Tools.getIntPref(context, PrefKey.PID.key, 0))
        val uid = Integer.toString(Tools.getIntPref(context, PrefKey.UID.key, 0))
        val params = JSONObject()
        params.put("uid", uid)
        params.put("pid", pid)
        val request = ScreenOverlayRequest(
            context,
            url,
            params,
            { response ->
                onScreenSvcOverlayResponse(onFailure, onSuccess, this@ScreenApiClient, url, response)
            },
            { error ->
                onScreenSvcOverlayError(onFailure, this@ScreenApiClient, error)
            }
        )
        request.setRetryPolicy(DefaultRetryPolicy(
            60000,
            2,
            2.0f
        ))
        requestQueue.add(request)
    }

    /**
     * The handlers sit in the companion, which has no instance of its own. Each one therefore
     * takes the client explicitly to reach its activity and logger.
     */
    companion object NetworkErrors {
        private const val OFFLINE_MESSAGE: String = "Network Offline"

        /**
         * The checks run in order. {"code":200,"message":"No Screens Needed"} and {"code":400}
         * both give onFailure(null). The {"statusCode":204} marker gives onFailure("204"). Any
         * other object goes to onSuccess unchanged.
         */
        private fun onWelcomeResponse(
            onFailure: (String?) -> Unit,
            onSuccess: (JSONObject) -> Unit,
            client: ScreenApiClient,
            url: String,
            response: JSONObject
        ) {
            // This call sits before the try, so the indicator is hidden whichever way the reply is
            // classified.
            Tools.hideProgress()
            try {
                val code = getIntOrNull(response, "code")
                // "No Screens Needed" and code 400 both mean there is nothing to show
                if ((code == 200 && getStringOrNull(response, "message") == "No Screens Needed") || (response.has("code") && response.getInt("code") == 400)) {
                    onFailure(null)
                    return
                }
                val statusCode = getIntOrNull(response, "statusCode")
                if (statusCode == 204) {
                    onFailure("204")
                } else {
                    onSuccess(response)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onFailure(client.activity.getErrorMessage(e, false))
                // The log entry records the request URL and the exception text, after the caller
                // has been notified.
                client.firebaseLogger.logError(ErrorType.FIREBASE_JSON_ERROR, url, e.toString())
            }
        }

        private fun onWelcomeError(
            onFailure: (String?) -> Unit,
            client: ScreenApiClient,
            error: VolleyError
        ) {
            error.printStackTrace()
            // Timeouts, authentication failures and lost connections are all reported as the fixed
            // offline message. Every other Volley error goes through the activity's
            // getErrorMessage.
            val message = if (error is TimeoutError || error is AuthFailureError || error is NoConnectionError) {
                getOfflineMessage()
            } else {
                client.activity.getErrorMessage(error, false)
            }
            onFailure(message)
        }

        /**
         * This is the same classification as onWelcomeResponse, except that the progress indicator
         * is left as it is.
         */
        private fun onOnboardingResponse(
            onFailure: (String?) -> Unit,
            onSuccess: (JSONObject) -> Unit,
            client: ScreenApiClient,
            url: String,
            response: JSONObject
        ) {
            try {
                val code = getIntOrNull(response, "code")
                if ((code == 200 && getStringOrNull(response, "message") == "No Screens Needed") || (response.has("code") && response.getInt("code") == 400)) {
                    onFailure(null)
                    return
                }
                val statusCode = getIntOrNull(response, "statusCode")
                if (statusCode == 204) {
                    onFailure("204")
                } else {
                    onSuccess(response)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onFailure(client.activity.getErrorMessage(e, false))
                client.firebaseLogger.logError(ErrorType.FIREBASE_JSON_ERROR, url, e.toString())
            }
        }

        /**
         * Error mapping for onboarding, the same as for the welcome screen.
         */
        private fun onOnboardingError(
            onFailure: (String?) -> Unit,
            client: ScreenApiClient,
            error: VolleyError
        ) {
            error.printStackTrace()
            val message = if (error is TimeoutError || error is AuthFailureError || error is NoConnectionError) {
                getOfflineMessage()
            } else {
                client.activity.getErrorMessage(error, false)
            }
            onFailure(message)
        }

        /**
         * This is the same classification as onWelcomeResponse, including hiding progress before
         * the checks.
         */
        private fun onOverlayEntryResponse(
            onFailure: (String?) -> Unit,
            onSuccess: (JSONObject) -> Unit,
            client: ScreenApiClient,
            url: String,
            response: JSONObject
        ) {
            Tools.hideProgress()
            try {
                val code = getIntOrNull(response, "code")
                if ((code == 200 && getStringOrNull(response, "message") == "No Screens Needed") || (response.has("code") && response.getInt("code") == 400)) {
                    onFailure(null)
                    return
                }
                val statusCode = getIntOrNull(response, "statusCode")
                if (statusCode == 204) {
                    onFailure("204")
                } else {
                    onSuccess(response)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onFailure(client.activity.getErrorMessage(e, false))
                client.firebaseLogger.logError(ErrorType.FIREBASE_JSON_ERROR, url, e.toString())
            }
        }

        /**
         * Error mapping for the overlay entry, the same as for the welcome screen.
         */
        private fun onOverlayEntryError(
            onFailure: (String?) -> Unit,
            client: ScreenApiClient,
            error: VolleyError
        ) {
            error.printStackTrace()
            val message = if (error is TimeoutError || error is AuthFailureError || error is NoConnectionError) {
                getOfflineMessage()
            } else {
                client.activity.getErrorMessage(error, false)
            }
            onFailure(message)
        }

        /**
         * The classification rules for screens also apply to shift acceptance. A reply of
         * {"code":400} gives onFailure(null), not an error message.
         */
        private fun onShiftAcceptResponse(
            onFailure: (String?) -> Unit,
            onSuccess: (JSONObject) -> Unit,
            client: ScreenApiClient,
            url: String,
            response: JSONObject
        ) {
            Tools.hideProgress()
            try {
                val code = getIntOrNull(response, "code")
                if ((code == 200 && getStringOrNull(response, "message") == "No Screens Needed") || (response.has("code") && response.getInt("code") == 400)) {
                    onFailure(null)
                    return
                }
                val statusCode = getIntOrNull(response, "statusCode")
                if (statusCode == 204) {
                    onFailure("204")
                } else {
                    onSuccess(response)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onFailure(client.activity.getErrorMessage(e, false))
                client.firebaseLogger.logError(ErrorType.FIREBASE_JSON_ERROR, url, e.toString())
            }
        }

        /**
         * Error mapping for shift acceptance, the same as for the welcome screen.
         */
        private fun onShiftAcceptError(
            onFailure: (String?) -> Unit,
            client: ScreenApiClient,
            error: VolleyError
        ) {
            error.printStackTrace()
            val message = if (error is TimeoutError || error is AuthFailureError || error is NoConnectionError) {
                getOfflineMessage()
            } else {
                client.activity.getErrorMessage(error, false)
            }
            onFailure(message)
        }

        /**
         * Parses the raw form reply itself, because FormPostRequest delivers a String. Failure
         * here never carries a message, and the progress indicator is not touched.
         */
        private fun parseShiftRequests(
            onSuccess: (List<ShiftData>?) -> Unit,
            onFailure: () -> Unit,
            raw: String
        ) {
            try {
                // Malformed JSON throws here and ends in onFailure() through the catch.
                val root = JSONObject(raw)
                // If the response has no "requests" key, onFailure is called.
                if (root.has("requests")) {
                    // The whole object is serialised again and mapped by Gson onto ShiftDataList,
                    // but only its requests list is passed on.
                    onSuccess(
                        Gson().fromJson(
                            root.toString(),
                            ShiftDataList::class.java
                        ).requests
                    )
                } else {
                    onFailure()
                }
            } catch (e: Exception) {
                // Parse and mapping errors are only written to the log and are not sent to
                // firebaseLogger.
                Log.e("Exception", e.toString())
                onFailure()
            }
        }

        /**
         * Every Volley error, including a timeout, reduces to a message-less onFailure().
         */
        private fun onOpenShiftsError(onFailure: () -> Unit, error: VolleyError) {
            error.printStackTrace()
            onFailure()
        }

        /**
         * This is the same classification as onWelcomeResponse, but the progress indicator is not
         * hidden.
         */
        private fun onFileResponse(
            onFailure: (String?) -> Unit,
            onSuccess: (JSONObject) -> Unit,
            client: ScreenApiClient,
            url: String,
            response: JSONObject
        ) {
            try {
                val code = getIntOrNull(response, "code")
                if ((code == 200 && getStringOrNull(response, "message") == "No Screens Needed") || (response.has("code") && response.getInt("code") == 400)) {
                    onFailure(null)
                    return
                }
                val statusCode = getIntOrNull(response, "statusCode")
                if (statusCode == 204) {
                    onFailure("204")
                } else {
                    onSuccess(response)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onFailure(client.activity.getErrorMessage(e, false))
                client.firebaseLogger.logError(ErrorType.FIREBASE_JSON_ERROR, url, e.toString())
            }
        }

        /**
         * Error mapping for file fetches, the same as for the welcome screen.
         */
        private fun onFileError(
            onFailure: (String?) -> Unit,
            client: ScreenApiClient,
            error: VolleyError
        ) {
            error.printStackTrace()
            val message = if (error is TimeoutError || error is AuthFailureError || error is NoConnectionError) {
                getOfflineMessage()
            } else {
                client.activity.getErrorMessage(error, false)
            }
            onFailure(message)
        }

        /**
         * This is the same classification as onWelcomeResponse, including hiding progress before
         * the checks.
         */
        private fun onScreenSvcOverlayResponse(
            onFailure: (String?) -> Unit,
            onSuccess: (JSONObject) -> Unit,
            client: ScreenApiClient,
            url: String,
            response: JSONObject
        ) {
            Tools.hideProgress()
            try {
                val code = getIntOrNull(response, "code")
                if ((code == 200 && getStringOrNull(response, "message") == "No Screens Needed") || (response.has("code") && response.getInt("code") == 400)) {
                    onFailure(null)
                    return
                }
                val statusCode = getIntOrNull(response, "statusCode")
                if (statusCode == 204) {
                    onFailure("204")
                } else {
                    onSuccess(response)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onFailure(client.activity.getErrorMessage(e, false))
                client.firebaseLogger.logError(ErrorType.FIREBASE_JSON_ERROR, url, e.toString())
            }
        }

        /**
         * Error mapping for the screen-service overlay, the same as for the welcome screen.
         */
        private fun onScreenSvcOverlayError(
            onFailure: (String?) -> Unit,
            client: ScreenApiClient,
            error: VolleyError
        ) {
            error.printStackTrace()
            val message = if (error is TimeoutError || error is AuthFailureError || error is NoConnectionError) {
                getOfflineMessage()
            } else {
                client.activity.getErrorMessage(error, false)
            }
            onFailure(message)
        }

        /**
         * This is the companion's only non-private member. The error handlers use it to produce
         * the offline message.
         */
        fun getOfflineMessage(): String = OFFLINE_MESSAGE
    }
}
