/*
 * Shows one key per model in a RecyclerView, each as a centred text tile built in code.
 */
package com.jalnolor

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnolor.m.singleactivityarch.ui.custom.pin.keyboard.PinKeyboardModel
import com.jalnolor.m.singleactivityarch.ui.custom.pin.keyboard.PinKeyboardOperation
import org.jetbrains.anko.dip

/** The PIN keypad's keys: digits show their value, backspace an erase sign; a tap hands the key to its callback. */
class PinKeyboardAdapter(private val keys: List<PinKeyboardModel>) : RecyclerView.Adapter<PinKeyboardAdapter.ViewHolder>() {
    class ViewHolder(val key: TextView) : RecyclerView.ViewHolder(key)

    override fun getItemCount() = keys.size

    /**
     * Every key tile fills the width of its cell and is 64 dp high, with 24 sp text.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context).apply {
        gravity = Gravity.CENTER
        textSize = 24f
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip(64))
    })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = keys[position]
        val operation = model.typeOfOperation
        holder.key.text = when (operation) {
            is PinKeyboardOperation.Digit -> operation.value
            PinKeyboardOperation.Backspace -> "\u232B"
            else -> ""
        }
        // Listeners are reset on each bind because holders are recycled: a blank key gets none,
        // which also clears one left over from a digit, and a key with no callback does nothing
        // when tapped.
        holder.key.setOnClickListener(if (operation == PinKeyboardOperation.Blank) null else { _ -> model.callback?.invoke(model) })
    }
}
