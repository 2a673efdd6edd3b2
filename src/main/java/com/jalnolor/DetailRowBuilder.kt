package com.jalnolor

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import org.jetbrains.anko.dip

/** One "label: value" row of a document's details. */
object DetailRowBuilder {
    fun addDetailRow(layout: LinearLayout, label: String?, value: String?) {
        val context = layout.context
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(context.dip(16), context.dip(4), context.dip(16), context.dip(4))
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
