/*
 * Builds one row at runtime with no layout file. The two text views share the width equally, each
 * with zero width and weight 1, and the row is appended to the end of layout.
 */
package com.jalnolor

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView

/** One "label: value" row of a document's details. */
object DetailRowBuilder {
    fun addDetailRow(layout: LinearLayout, label: String?, value: String?) {
        val context = layout.context
        // Paddings are scaled by density: at a density of 2, the 16 and 4 dp paddings become 32
        // and 8 pixels.
        val dp = context.resources.displayMetrics.density
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding((16 * dp).toInt(), (4 * dp).toInt(), (16 * dp).toInt(), (4 * dp).toInt())
        }
        row.addView(TextView(context).apply {
            text = label
            setTextColor(Color.parseColor("#59595B"))
        }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(TextView(context).apply {
            text = value
            setTextColor(Color.parseColor("#141414"))
        }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        layout.addView(row)
    }
}
