/*
 * Builds the badge from views made in code and appends them to the end of the given layout.
 * Calling render twice therefore adds a second medal and a second star row.
 */
package com.jalnolor

import android.app.Activity
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import org.jetbrains.anko.dip

/** Adds a level's medal, with a row of its earned stars under it, to the layout. */
class BadgeRenderer(private val activity: Activity, private val layout: LinearLayout, private val level: String, private val stars: Int) {
    fun render() {
        // Any other level, including the same names in different letter case, shows the gold
        // medal.
        val medal = when (level) {
            "Bronze" -> R.drawable.bronze_medal
            "Silver" -> R.drawable.silver_medal
            "Platinum" -> R.drawable.platinum_medal
            else -> R.drawable.gold_medal
        }
        layout.addView(ImageView(activity).apply { setImageResource(medal) },
            LinearLayout.LayoutParams(activity.dip(96), activity.dip(96)).apply { gravity = Gravity.CENTER_HORIZONTAL })
        val row = LinearLayout(activity).apply { gravity = Gravity.CENTER }
        // Zero or negative stars add no star images, which leaves an empty row under the medal.
        repeat(stars) {
            row.addView(ImageView(activity).apply { setImageResource(R.drawable.ic_star_primary) },
                LinearLayout.LayoutParams(activity.dip(20), activity.dip(20)))
        }
        layout.addView(row, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    }
}
