/*
 * Resolves the card object once, at construction, from json or else from fallback. The has*
 * queries only read it. The show and bind calls assume that the matching query returned true.
 */
package com.jalnolor

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.jalnolor.m.exposureCustomView.ExposureCustomView
import org.json.JSONObject
import org.jetbrains.anko.dip

/**
 * The status card of the feed, read from the object under key in the my-job reply (else in the
 * fallback reply): a primary card, an exposure screen (infoScreenId) or a secondary card, each
 * card a title and a message shown in container.
 */
class ShiftCardHelper(private val activity: Activity, private val container: ViewGroup, json: JSONObject, fallback: JSONObject?, key: String) {
    private val card: JSONObject? = json.optJSONObject(key) ?: fallback?.optJSONObject(key)

    fun hasCardData() = card != null

    fun hasCardContent() = hasPrimaryCard() || hasExposure() || hasSecondaryCard()

    fun hasPrimaryCard() = card?.optJSONObject("primary") != null

    fun hasSecondaryCard() = card?.optJSONObject("secondary") != null

    fun hasExposure() = !getStringOrNull(card, "infoScreenId").isNullOrEmpty()

    /**
     * Requires hasPrimaryCard(): with no card, !! throws, and with a card lacking primary,
     * getJSONObject throws JSONException.
     */
    fun showPrimaryCard() = showCard(card!!.getJSONObject("primary"))

    fun showSecondaryCard() = showCard(card!!.getJSONObject("secondary"))

    /**
     * view must be an ExposureCustomView, and hasExposure() should hold, since getString throws
     * when infoScreenId is absent.
     */
    fun bindExposure(view: View) {
        view.visibility = View.VISIBLE
        (view as ExposureCustomView).loadInfo(card!!.getString("infoScreenId"))
    }

    private fun showCard(data: JSONObject) {
        // Clearing first means repeated show calls replace the card instead of stacking cards.
        container.removeAllViews()
        val padding = activity.dip(16)
        val column = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        // Fields that yield null are skipped; with neither present, the column is empty but the
        // container is still made visible.
        listOf("title", "message").forEach { field ->
            getStringOrNull(data, field)?.let { value -> column.addView(TextView(activity).apply { text = value }) }
        }
        container.addView(column)
        container.visibility = View.VISIBLE
    }
}
