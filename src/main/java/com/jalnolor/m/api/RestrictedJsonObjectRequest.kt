/*
 * Volley JSON request base class that, when the DUMMY_MODE boolean preference is on, changes what
 * is sent and what is returned for a fixed set of endpoint paths. The request body's top-level
 * fields become a string map at construction. Each check compares the URL path, with its leading
 * slash removed, and that map against the RestrictedApi table built in init. getBody sends an
 * empty body when isRequestAllowed passes, and parseNetworkResponse swaps in a canned JSON reply
 * for a 405 code or a matching table entry.
 */
package com.jalnolor.m.api

import android.content.Context
import androidx.annotation.Keep
import com.jalnolor.ApiEndpoint
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.Cache
import com.android.volley.NetworkResponse
import com.jalnolor.PrefKey
import com.android.volley.Response
import com.jalnolor.m.Tools
import org.json.JSONObject
import java.net.URI

abstract class RestrictedJsonObjectRequest(ctx:Context, method: Int, url: String, requestBody: JSONObject?, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener)
    : JsonObjectRequest(method, url, requestBody, listener, errorListener) {

    /**
     * Paths whose calls are checked against restrictedApis; a path not listed here always passes
     * isRequestAllowed.
     */
    val viewModePaths : ArrayList<String> = ArrayList()
    val restrictedApis: ArrayList<RestrictedApi>  = ArrayList()
    val featureDisabledResponse = "{\"code\":400,\"message\":\"Feature disable for view mode\"}"
    val noChangeResponse = "{\"code\":200,\"message\":\"No changes for view mode\"}"


    /**
     * The two response strings must stay declared above this block, because property initialisers
     * and init blocks run top to bottom.
     */
    init{
        viewModePaths.add(ApiEndpoint.DOCUMENT_SPEC.path)
        viewModePaths.add(ApiEndpoint.PROVIDER_PROFILE_DATA.path)
        viewModePaths.add(ApiEndpoint.RECOMMENDED_SHIFT_PREFERENCES.path)

        restrictedApis.add(RestrictedApi(ApiEndpoint.DOCUMENT_SPEC.path, mapOf("Section" to "Upload"), featureDisabledResponse))

        restrictedApis.add(RestrictedApi(ApiEndpoint.RECOMMENDED_SHIFT_PREFERENCES.path, mapOf("section" to "save"),noChangeResponse))
        restrictedApis.add(RestrictedApi(ApiEndpoint.RECOMMENDED_SHIFT_PREFERENCES.path, mapOf("section" to "disableNotification"),noChangeResponse))
        restrictedApis.add(RestrictedApi(ApiEndpoint.RECOMMENDED_SHIFT_PREFERENCES.path, mapOf("section" to "saveNotifications"),noChangeResponse))
    }

    @Keep
    data class RestrictedApi(
        val apiUrl :String,
        val paramMap:Map<String,String>,
        val response: String) {


        /**
         * Returns true as soon as any one entry of this paramMap appears with the same key and
         * value in otherMap, and false for an empty paramMap. Example: {"section":"save"} matches
         * {"section":"save","id":"9"} but not {"Section":"save"}, since keys compare
         * case-sensitively.
         */
        public fun isParamMatch(otherMap: Map<String,String>):Boolean {
            paramMap.entries.forEach{
                val key = it.key
                val value = it.value
                var remainingMap =  otherMap.filter {
                    it.key == key && it.value == value
                }
                if(!remainingMap.isNullOrEmpty())
                    return true
            }
            return false
        }

        override fun toString(): String {
            return "RestrictedApi(apiUrl=$apiUrl, paramMap=$paramMap, response=$response)"
        }

        /**
         * Equality ignores response and needs only the same URL plus one shared pair;
         * ArrayList.contains calls equals on the probe, so the request's params are searched for a
         * pair present in the entry's map.
         */
        override fun equals(other: Any?): Boolean {
            if(other is RestrictedApi)
                return isParamMatch(other.paramMap) && (apiUrl == other.apiUrl)
            return false
        }

        override fun hashCode(): Int {
            var result = apiUrl.hashCode()
            result = 31 * result + paramMap.hashCode()
            result = 31 * result + response.hashCode()
            return result
        }
    }

    var context:Context = ctx
    private var params: Map<String,String>

    init{
        // A null body gives an empty map, so no table entry can match and a listed path fails
        // isRequestAllowed.
        this.params = if (requestBody == null) HashMap() else jsonToMap(requestBody)
    }

    /**
     * Copies only top-level keys; getString turns numbers, booleans and nested objects into their
     * text, so a nested field is compared as its whole JSON string.
     */
    fun jsonToMap(json:JSONObject):Map<String,String>{
        val map:MutableMap<String,String> = HashMap()
        val keys = json.keys()
        for(key in keys) {
            val value = json.getString(key)
            map[key] = value
        }
        return map;
    }

    fun isRequestAllowed():Boolean{
        val url = url
        // A malformed URL makes URI throw, and here nothing catches it before getBody's caller.
        val uriPath = URI(url).path.removePrefix("/")

        if(viewModePaths.contains(uriPath)){
            if(!restrictedApis.contains(RestrictedApi(uriPath,  params,"")))
                return false
        }
        return true
    }

    override fun getBody(): ByteArray? {
        val superResp = super.getBody();
        // super.getBody() runs either way; the empty array replaces it only when dummy mode is on
        // and isRequestAllowed returns true.
        if(Tools.getBooleanPref(context, PrefKey.DUMMY_MODE.getKey(), false)  && isRequestAllowed()){
            return ByteArray(0)
        }else{
            return superResp
        }
    }

    override fun getHeaders(): MutableMap<String, String> {
        val superResp = super.getHeaders();
        return superResp
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<JSONObject> {
        // The parsed network reply is kept unless a dummy-mode rule below replaces it; any
        // exception in the try block returns whichever response was last assigned.
        var superResp = super.parseNetworkResponse(response)
        try{
            val url = url
            val uriPath = URI(url).path.removePrefix("/")
            if(Tools.getBooleanPref(context, PrefKey.DUMMY_MODE.getKey(), false) && isRequestAllowed()){
                // getInt throws when the result has no "code" field, which jumps to the catch and
                // skips the table lookup below.
                var code = superResp.result?.getInt("code")
                if( code != null && code == 405){
                    // Replacement responses here carry a null cache entry.
                    superResp = Response.success(JSONObject(featureDisabledResponse), null)
                }
                // contains tests whether any entry matches, then firstOrNull picks the first in
                // table order. Example: params {"section":"disableNotification"} on
                // RECOMMENDED_SHIFT_PREFERENCES select that entry and return noChangeResponse.
                if(restrictedApis.contains(RestrictedApi(uriPath,  params,""))){
                    val api = restrictedApis.firstOrNull { obj: RestrictedApi -> obj.apiUrl == uriPath && obj.isParamMatch(params) }
                    if(api!= null)
                        superResp = Response.success(JSONObject(api.response), null)
                }

            }
            if(Tools.getBooleanPref(context, PrefKey.DUMMY_MODE.getKey(), false)){
                val jsonObject = superResp.result
            }
        } catch (e: Exception) {
        }
        return superResp
    }


}
