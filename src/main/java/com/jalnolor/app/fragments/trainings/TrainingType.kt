/*
 * Picks how a training item opens from which opening field its JSON fills, checked in a fixed
 * priority order.
 */
package com.jalnolor.app.fragments.trainings

import com.jalnolor.getStringOrNull
import org.json.JSONObject

/** How a training item opens: a dynamic screen (navigationUrl), a web page (link) or a Thinkific course (slug). */
enum class TrainingType {
    THINKIFIC, URL, DYNAMIC_SCREEN;

    companion object {
        /** The first of navigationUrl, link and slug that the item fills decides; none gives null. */
        fun fromJson(item: JSONObject): TrainingType? = when {
            // Blank values count as absent. An item with navigationUrl "  " and link "x" is URL,
            // and an item with both link and slug filled is URL too.
            !getStringOrNull(item, "navigationUrl").isNullOrBlank() -> DYNAMIC_SCREEN
            !getStringOrNull(item, "link").isNullOrBlank() -> URL
            !getStringOrNull(item, "slug").isNullOrBlank() -> THINKIFIC
            else -> null
        }
    }
}
