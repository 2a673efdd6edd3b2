/*
 * Counts down to an offer's end, rewriting a TextView once per second with H:MM:SS placed into a
 * format string resource and rendered as HTML, then showing a fixed expiry text and notifying the
 * optional callback.
 */
package com.jalnolor

import android.content.Context
import android.os.CountDownTimer
import android.widget.TextView
import com.jalnolor.m.Tools

class OfferCountdownTimer(
    millisInFuture: Long,
    private val countDownTextView: TextView,
    private val ctx: Context,
    private val callback: ClickCallback?
) : CountDownTimer(millisInFuture, 1000) {

    /**
     * Hours are not capped, so 90061000 ms left shows 25:01:01.
     */
    override fun onTick(millisUntilFinished: Long) {
        val seconds = millisUntilFinished / 1000
        val minutes = seconds / 60
        val hours = minutes / 60

        val minutesPart = minutes - (hours * 60)
        val displayedMinutes = String.format("%02d", minutesPart)
        val displayedSeconds = String.format("%02d", seconds - (hours * 60) * 60 - minutesPart * 60)

        val full = String.format(
            ctx.getString(2132017887),
            "$hours:$displayedMinutes:$displayedSeconds"
        )

        countDownTextView.setText(Tools.fromHtml(full), TextView.BufferType.SPANNABLE)
    }

    override fun onFinish() {
        countDownTextView.text = "Offer has expired"
        callback?.onFinish()
    }
}
