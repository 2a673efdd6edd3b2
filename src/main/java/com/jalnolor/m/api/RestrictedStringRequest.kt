/*
 * Volley string request base class that, when the DUMMY_MODE preference is on, drops request
 * bodies, substitutes canned replies and edits reply JSON for chosen endpoints. Matching uses the
 * URL path without its leading slash and the map from Volley's getParams, compared against the
 * RestrictedApi table filled in init. getBody and the first half of parseNetworkResponse gate on
 * shouldIntercept; the second half rewrites HOME and DOCUMENT_ATTRIBUTES replies in dummy mode
 * whether or not the request was intercepted. Every rewrite sits in one try block, so a failure
 * falls back to the last response built.
 */
package com.jalnolor.m.api

import android.content.Context
import androidx.annotation.Keep
import com.google.gson.Gson
import com.jalnolor.ApiEndpoint
import com.android.volley.toolbox.StringRequest
import com.jalnolor.DocumentAttributeIds
import com.android.volley.NetworkResponse
import com.jalnolor.PrefKey
import com.android.volley.Response
import com.jalnolor.m.Tools
import com.jalnolor.m.helper.DocumentID
import org.json.JSONObject
import java.net.URI

abstract class RestrictedStringRequest(ctx: Context, method: Int, url: String, listener: Response.Listener<String>, errorListener: Response.ErrorListener) : StringRequest(method, url, listener, errorListener) {

    /**
     * A path listed here is intercepted only when its params match a table entry; every other path
     * is always intercepted.
     */
    private val viewModePaths : ArrayList<String> = ArrayList()

    val featureDisabledResponse = "{\"code\":400,\"message\":\"Feature disable for view mode\"}"
    val restrictedApis: ArrayList<RestrictedApi>  = ArrayList()
    var context:Context = ctx

    /**
     * featureDisabledResponse must stay declared above this block, because property initialisers
     * and init blocks run top to bottom.
     */
    init{
        viewModePaths.add(ApiEndpoint.HOME.path)
        viewModePaths.add(ApiEndpoint.PROFILE.path)
        viewModePaths.add(ApiEndpoint.FILTER_GET.path)
        viewModePaths.add(ApiEndpoint.MY_PAY.path)
        viewModePaths.add(ApiEndpoint.MY_DOCS.path)
        viewModePaths.add(ApiEndpoint.GET_TB_STATUS.path)
        viewModePaths.add(ApiEndpoint.GET_DOCUMENT_FORMS.path)
        viewModePaths.add(ApiEndpoint.PUSH_NOTIFICATION.path)
        viewModePaths.add(ApiEndpoint.GET_COUNTIES.path)

        restrictedApis.add(RestrictedApi(ApiEndpoint.PROFILE.path, mapOf("section" to "setGender"),featureDisabledResponse))
        restrictedApis.add(RestrictedApi(ApiEndpoint.PROFILE.path, mapOf("section" to "setBio"),featureDisabledResponse))
        restrictedApis.add(RestrictedApi(ApiEndpoint.PROFILE.path, mapOf("section" to "dismissLevel"),featureDisabledResponse))

        restrictedApis.add(RestrictedApi(ApiEndpoint.PUSH_NOTIFICATION.path, mapOf("section" to "set"),"{\"code\":200,\"message\":\"data saved\"}"))
    }

    override fun deliverResponse(response: String) {
        super.deliverResponse(response)
        try{
            JSONObject(response)
        }catch (ex:Exception){}
    }

    /**
     * Returns true for any unlisted path, and for a listed path only when getParams is non-null
     * and shares a key-value pair with a table entry for that path. Example: PROFILE with
     * {"section":"setBio"} gives true, with {"section":"other"} false.
     */
    fun shouldIntercept():Boolean{
        var found = false
        var url = url
        var uriPath = URI(url).path.removePrefix("/")
        // getParams is Volley's hook and returns null unless a subclass overrides it; reading it
        // once keeps the null check and the lookup on the same map.
        val params = params
        if (  params!= null)
            found =  restrictedApis.contains(RestrictedApi(uriPath,  params,""))

        return !viewModePaths.contains(uriPath) || found
    }

    override fun getBody(): ByteArray? {
        val superResp = super.getBody();
        // Returning null leaves the request without body bytes, replacing what super.getBody built
        // from getParams.
        if(Tools.getBooleanPref(context, PrefKey.DUMMY_MODE.getKey(), false) && ( shouldIntercept() )){
            return null
        }else{
            return superResp
        }
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<String> {
        var superResp = super.parseNetworkResponse(response)
        try{
            val url = url
            val uriPath = URI(url).path.removePrefix("/")

            if(Tools.getBooleanPref(context, PrefKey.DUMMY_MODE.getKey(), false)  && shouldIntercept()){
                // result!! and JSONObject throw for a null or non-JSON reply, which lands in the
                // catch and returns the unmodified parse.
                val json = JSONObject(superResp.result!!)

                // has() guards the read, so a reply without "code" still goes on to the table
                // lookup.
                if( json.has("code") && json.getInt("code")== 405){
                    // Canned replies here keep the original cacheEntry, unlike the JSON request
                    // class, which passes null.
                    superResp = Response.success(featureDisabledResponse, superResp.cacheEntry)
                }

                val params = params
                if(params != null && restrictedApis.contains(RestrictedApi(uriPath,  params,""))){
                    val api = restrictedApis.firstOrNull { obj: RestrictedApi -> obj.apiUrl == uriPath && obj.isParamMatch(params) }
                    if(api!= null){
                        // Example: PUSH_NOTIFICATION with section "set" yields a code 200 "data
                        // saved" reply; the PROFILE entries yield featureDisabledResponse.
                        superResp = Response.success(api.response, superResp.cacheEntry)

                    }
                }
            }
            // Runs in dummy mode even when shouldIntercept is false, and reparses superResp, so it
            // sees any canned reply substituted above.
            if(Tools.getBooleanPref(context, PrefKey.DUMMY_MODE.getKey(), false)){
                var jsonObject = JSONObject(superResp.result!!)
               if(uriPath == ApiEndpoint.HOME.path){
                   // These top-level fields are removed from the HOME reply only when present;
                   // missing ones are skipped.
                   if (jsonObject.has("confShifts")) jsonObject.remove("confShifts")
                   if (jsonObject.has("transit")) jsonObject.remove("transit")
                   if (jsonObject.has("levelsFlag")) jsonObject.remove("levelsFlag")
                   if (jsonObject.has("genderFlag")) jsonObject.remove("genderFlag")
                   if (jsonObject.has("offer")) jsonObject.remove("offer")
                   if (jsonObject.has("signDocs")) jsonObject.remove("signDocs")
                   if (jsonObject.has("rewardsBonus")) jsonObject.remove("rewardsBonus")
               }
               if(uriPath == ApiEndpoint.DOCUMENT_ATTRIBUTES.path){
                   // Gson maps the reply onto DocumentID, so fields DocumentID lacks are dropped.
                   // This round trip happens for every DOCUMENT_ATTRIBUTES reply, not only for the
                   // two docListID values tested next.
                   var docClass = Gson().fromJson(jsonObject.toString(), DocumentID::class.java)
                   if(docClass.data != null && (docClass.data!!.docListID == "15" || docClass.data!!.docListID == "17" )){
                        if(docClass.data!!.attributes != null){
                            for(att in docClass.data!!.attributes!!){
                                // Only attributes whose attrID is "6" or equals
                                // DocumentAttributeIds.signatureAttrId() lose value and S3B_path;
                                // null list elements are skipped.
                                if(att != null &&(att.attrID == "6"  || att.attrID == DocumentAttributeIds.signatureAttrId())){
                                    att.value = null
                                    att.S3B_path = null
                                }
                            }
                        }
                   }
                   // Under Gson's default settings null fields are left out of the tree, so the
                   // cleared value and S3B_path vanish from the JSON rather than appearing as
                   // null.
                   var json = Gson().toJsonTree(docClass).asJsonObject
                   jsonObject = JSONObject(json.toString())
               }
                // The reply is re-serialised even when nothing was removed, so its whitespace may
                // differ from the server text; the original cacheEntry is kept.
                superResp = Response.success(jsonObject.toString(),superResp.cacheEntry)
            }

        } catch (e: Exception) {
        }

        return superResp
    }



    @Keep
    data class RestrictedApi(
        val apiUrl :String,
        val paramMap:Map<String,String>,
        val response: String) {
        /**
         * True when any one pair of this paramMap appears in otherMap with exactly the same key
         * and value; an empty paramMap never matches.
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
         * contains calls equals on the probe built from the request's params, so a single shared
         * pair with an entry's map is enough for a match; response plays no part.
         */
        override fun equals(other: Any?): Boolean {
            if(other is RestrictedApi)
                return apiUrl == other.apiUrl && isParamMatch(other.paramMap)
            return false
        }

        override fun hashCode(): Int {
            var result = apiUrl.hashCode()
            result = 31 * result + paramMap.hashCode()
            result = 31 * result + response.hashCode()
            return result
        }


    }
}
