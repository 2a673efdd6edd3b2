/*
 * Both calls post to the MY_PAY endpoint through BaseApi.post, which adds pid and uid. They differ
 * only in the section field, which picks the data that comes back.
 */
package com.jalnolor

import androidx.appcompat.app.AppCompatActivity
import org.json.JSONObject

/** Daily Pay on the My pay screen: registering for it and its status. */
class ApiLoader(activity: AppCompatActivity) : BaseApi(activity) {

    fun fetchPayInfo(onSuccess: (JSONObject) -> Unit, onError: (String?) -> Unit) =
        post(ApiEndpoint.MY_PAY, mapOf("section" to "dailyPayRegister"), onSuccess, onError)

    /** The reply's data carries dailyPayRegistered, dailyPayEligibility and adpRegistered. */
    fun fetchDailyPayStatus(onSuccess: (JSONObject) -> Unit, onError: (String?) -> Unit) =
        post(ApiEndpoint.MY_PAY, mapOf("section" to "dailyPayStatus"), onSuccess, onError)
}
