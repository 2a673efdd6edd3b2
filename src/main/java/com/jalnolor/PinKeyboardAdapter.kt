package com.jalnolor

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnolor.m.singleactivityarch.ui.custom.pin.keyboard.PinKeyboardModel
import com.jalnolor.m.singleactivityarch.ui.custom.pin.keyboard.PinKeyboardOperation

/** The PIN keypad: one cell per key, labelled with its digit; a tap hands the key to its callback. */
class PinKeyboardAdapter(private val keys: List<PinKeyboardModel>) : RecyclerView.Adapter<PinKeyboardAdapter.KeyHolder>() {
    class KeyHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = KeyHolder(TextView(parent.context).apply {
        gravity = Gravity.CENTER
        textSize = 24f
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(56))
    })

    override fun onBindViewHolder(holder: KeyHolder, position: Int) {
        val key = keys[position]
        holder.label.text = key.value ?: if (key.typeOfOperation is PinKeyboardOperation.Backspace) "⌫" else ""
        holder.label.setOnClickListener(key.callback?.let { callback -> View.OnClickListener { callback(key) } })
    }

    override fun getItemCount() = keys.size
}
