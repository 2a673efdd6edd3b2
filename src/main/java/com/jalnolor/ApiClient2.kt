/*
 * Builds the shift-search requests for one screen. The menu, single-filter and paged-search calls
 * go through BaseApi.post as form posts, and post adds pid and uid. The filter statistics are
 * built as a JSON body and added to the shared queue directly. If the activity is already gone, no
 * request is made and neither callback ever runs.
 */
package com.jalnolor

import androidx.appcompat.app.AppCompatActivity
import com.android.volley.Request
import com.jalnolor.m.Global
import com.jalnolor.m.Tools
import org.json.JSONArray
import org.json.JSONObject

/** Shift search: the filter menu, one filter's options, the result pages, and how the filters were used. */
class ApiClient2(activity: AppCompatActivity) : BaseApi(activity) {

    /**
     * Uses the same endpoint as getFilter and differs from it only by sending no filterKey.
     */
    fun getSearchMenu(onSuccess: (JSONObject) -> Unit, onError: (String?) -> Unit) =
        post(ApiEndpoint.FILTER_GET, emptyMap(), onSuccess, onError)

    fun getFilter(filterKey: String, onSuccess: (JSONObject) -> Unit, onError: (String?) -> Unit) =
        post(ApiEndpoint.FILTER_GET, mapOf("filterKey" to filterKey), onSuccess, onError)

    /** A page of open shifts under the selected filters; index 0 asks for the first page. */
    fun searchShifts(filters: HashMap<String, String>, index: Int, onSuccess: (JSONObject) -> Unit, onError: (String?) -> Unit) =
        post(ApiEndpoint.PROFILE, filters + mapOf("section" to "openShifts", "index" to index.toString()), onSuccess, onError)

    /**
     * Unlike post, this sends JSON, so counts and arrays keep their types; pid and uid are still
     * sent as strings, and each is 0 when its preference is unset.
     */
    fun sendFilterStats(initialUnfilteredShifts: Int, loadedShifts: Int, viewedFilters: JSONArray, filters: JSONObject?, source: String?,
                        onSuccess: (JSONObject) -> Unit, onError: (String?) -> Unit) {
        val context = activityRef.get()?.applicationContext ?: return
        // A null source drops the key, because JSONObject.put with a null value removes it. A null
        // filters is written as JSON null, so that key is still sent.
        val body = JSONObject()
            .put("pid", Tools.getIntPref(context, PrefKey.PID.key, 0).toString())
            .put("uid", Tools.getIntPref(context, PrefKey.UID.key, 0).toString())
            .put("initialUnfilteredShifts", initialUnfilteredShifts)
            .put("loadedShifts", loadedShifts)
            .put("viewedFilters", viewedFilters)
            .put("filters", filters ?: JSONObject.NULL)
            .put("source", source)
        // This request skips post, so post's 60-second retry policy is not applied to it.
        sharedQueue(context).add(JsonPostRequest(context, Request.Method.POST, Global.getBaseUrl() + ApiEndpoint.ANALYTICS_SHIFTS.path, body,
            { onSuccess(it) }, { onError(context.getErrorMessage(it, false)) }))
    }
}
