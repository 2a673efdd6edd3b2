/*
 * Adapts FeatureFlagService to plain callbacks. A loaded result is serialised with Gson and
 * reparsed into a JSONObject for onSuccess. A failure passes only its message, which may be null,
 * to onFailure.
 */
package com.jalnolor

import android.content.Context
import com.google.gson.Gson
import org.json.JSONObject

/** Asks the feature-flag service whether the flag named after the user's market (chat there) is on. */
class MarketNameFetcher(private val context: Context) {
    fun fetch(marketName: String, onSuccess: (JSONObject) -> Unit, onFailure: (String?) -> Unit) {
        FeatureFlagService(context).loadFlags(marketName, { onSuccess(JSONObject(Gson().toJson(it))) }) { onFailure(it?.message) }
    }
}
