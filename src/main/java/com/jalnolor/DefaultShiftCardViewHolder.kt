/*
 * Extends the parent's shift binding with the card's own texts and a tap handler. Every rebind
 * replaces the previous click listener, so a recycled row opens only the shift it now shows.
 */
package com.jalnolor

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.jalnolor.m.ShiftDetailActivity
import com.jalnolor.m.fragments.ExploreFragment

/** Shift row of the non-explorer lists (my shifts): the shared shift binding, the card's texts, and the card opening the shift's details. */
class DefaultShiftCardViewHolder(itemView: View) : ShiftViewHolder(itemView) {
    override fun bindShift(data: ExploreFragment.ExploreShiftDetailsData, parentContext: Context, parentActivity: FragmentActivity, date: String, source: String?) {
        super.bindShift(data, parentContext, parentActivity, date, source)
        shiftTitleView.text = clientName
        // The qualification label and city-state are joined directly, with no separator added
        // here.
        subtitleView.text = qualificationLabel + cityState
        hourlyRateView.text = rateText
        itemView.setOnClickListener {
            // Passes the shift id, the assigned-status string and the whole data object as Gson
            // JSON, with request code 0.
            act.startActivityForResult(Intent(act, ShiftDetailActivity::class.java)
                .putExtra(IntentExtraKey.SHIFT_ID.key, reqdId)
                .putExtra(IntentExtraKey.SHIFT_STATUS.key, ctx.getString(R.string.shift_status_assigned_value))
                .putExtra(IntentExtraKey.SHIFT_JSON.key, Gson().toJson(data)), 0)
        }
    }
}
