package com.jalnolor.m.helper

import android.content.Context

import androidx.annotation.Keep

import com.jalnolor.PrefKey
import com.jalnolor.getBooleanOrNull
import com.jalnolor.getJsonObjectOrNull
import com.jalnolor.m.Tools

import java.io.Serializable

import org.json.JSONObject

/**
 * Each check reparses the JSON; a missing "data" object or a missing flag counts as false.
 */
object DailyPayLogic {

    /**
     * Data class to hold parsed DailyPay response data
     */
    @Keep
    data class DailyPayData(
        val dailyPayRegistered: Boolean,
        val dailyPayEligibility: Boolean,
        val adpRegistered: Boolean
    ) : Serializable

    /**
     * Parse the DailyPay response JSON into a structured data object
     * @param jsonObj The complete JSON response
     * @return DailyPayData object with parsed values
     */
    fun parseDailyPayData(jsonObj: JSONObject): DailyPayData {
        // May be null; the OrNull helpers let every flag fall back to false.
        val data = getJsonObjectOrNull(jsonObj, "data")
        return DailyPayData(
            dailyPayRegistered = getBooleanOrNull(data, "dailyPayRegistered") ?: false,
            dailyPayEligibility = getBooleanOrNull(data, "dailyPayEligibility") ?: false,
            adpRegistered = getBooleanOrNull(data, "adpRegistered") ?: false
        )
    }

    /**
     * Update SHOW_MY_PAY_NEW_UPDATE flag based on the response
     * Shows flag if: eligible AND adp registered AND not yet registered in DailyPay
     */
    fun updateNewUpdateFlag(ctx: Context, jsonObj: JSONObject) {
        val dailyPayData = parseDailyPayData(jsonObj)

        // Persists the same condition as shouldShowNewUpdate, but without the viewed-previously
        // check.
        val shouldShow = dailyPayData.dailyPayEligibility &&
                         dailyPayData.adpRegistered &&
                         !dailyPayData.dailyPayRegistered

        Tools.setBooleanPreference(ctx, PrefKey.SHOW_MY_PAY_NEW_UPDATE.key, shouldShow)
    }

    /**
     * Determine if the new update should be shown
     * Shows if: eligible AND adp registered AND not yet registered AND not viewed before
     */
    fun shouldShowNewUpdate(ctx: Context, jsonObj: JSONObject): Boolean {
        val dailyPayData = parseDailyPayData(jsonObj)
        // Defaults to false, so a user who never viewed the update is still shown it.
        val viewedPreviously = Tools.getBooleanPref(ctx, PrefKey.VIEWED_MY_PAY_NEW_UPDATE.key, false)

        return dailyPayData.dailyPayEligibility &&
               dailyPayData.adpRegistered &&
               !dailyPayData.dailyPayRegistered &&
               !viewedPreviously
    }

    /**
     * Check if user is fully registered with DailyPay and eligible
     */
    fun isFullyRegistered(jsonObj: JSONObject): Boolean {
        val dailyPayData = parseDailyPayData(jsonObj)
        // Requires all three flags to be true; the other checks require dailyPayRegistered to be
        // false, so they never hold at the same time as this one.
        return dailyPayData.dailyPayEligibility &&
               dailyPayData.dailyPayRegistered &&
               dailyPayData.adpRegistered
    }

    /**
     * Check if user is eligible but not yet registered
     */
    fun isEligibleButNotRegistered(jsonObj: JSONObject): Boolean {
        val dailyPayData = parseDailyPayData(jsonObj)
        return dailyPayData.dailyPayEligibility &&
               !dailyPayData.dailyPayRegistered &&
               dailyPayData.adpRegistered
    }
}
