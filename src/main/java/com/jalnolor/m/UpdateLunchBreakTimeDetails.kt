/*
 * Shows a bottom dialog for picking a meal break length from fixed minute steps and hands the
 * choice to a listener. The caller sets layoutId, the labels, oldMinutes and listener before
 * showing it. The picker starts on oldMinutes, and OK passes the raw minute string to the listener
 * and closes the dialog.
 */
package com.jalnolor.m

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/** Bottom sheet where the staff revise the meal break of a shift, in steps of 15 minutes. */
class UpdateLunchBreakTimeDetails : DialogFragment() {
    interface MinutesSelectedListener {
        fun onMinutesSelected(minutes: String)
    }

    var layoutId = 0
    var date = ""
    var location = ""
    var building = ""
    var oldMinutes = ""
    // The sheet opens on the current minutes, with OK ready to confirm them.
    var minutesConfirmed = false
    var listener: MinutesSelectedListener? = null
    /**
     * These raw values go to the listener, while the picker shows them as labels, with "0"
     * displayed as No Break.
     */
    private val choices = arrayOf("0", "15", "30", "45", "60", "75", "90")

    companion object {
        fun newInstance(): UpdateLunchBreakTimeDetails = UpdateLunchBreakTimeDetails().apply {
            setStyle(STYLE_NO_TITLE, 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.setGravity(Gravity.BOTTOM)
        val view = inflater.inflate(layoutId, container, false)
        view.requireViewById<TextView>(R.id.dialogTitle).text = "Revise Meal Break"
        view.requireViewById<TextView>(R.id.lblDate).text = date
        view.requireViewById<TextView>(R.id.subject).text = if (building.isNotEmpty()) "$location • $building" else location
        val picker = view.requireViewById<NumberPicker>(R.id.minutesPicker)
        picker.minValue = 0
        picker.maxValue = choices.size - 1
        picker.displayedValues = choices.map { if (it == "0") "No Break" else "$it Min" }.toTypedArray()
        // oldMinutes "30" selects index 2, and a value outside the list, such as "20", gives -1
        // and is raised to 0, which is No Break.
        picker.value = choices.indexOf(oldMinutes).coerceAtLeast(0)
        val okButton = view.requireViewById<Button>(R.id.okButton)
        // OK starts enabled only when minutesConfirmed is true. Otherwise the first picker change
        // enables it, even if the picker is then moved back to the start value.
        okButton.isEnabled = minutesConfirmed
        picker.setOnValueChangedListener { _, _, _ -> okButton.isEnabled = true }
        okButton.setOnClickListener {
            // The listener receives the raw choice, such as "45" rather than "45 Min". If no
            // listener is set, the dialog simply closes.
            listener?.onMinutesSelected(choices[picker.value])
            dismiss()
        }
        view.requireViewById<Button>(R.id.cancelButton).setOnClickListener { dismiss() }
        return view
    }

    override fun onStart() {
        super.onStart()
        // The layout is set in onStart, once the dialog window exists, so the sheet spans the full
        // width and wraps its content height.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
