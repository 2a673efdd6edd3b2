/*
 * bindShift lets ShiftViewHolder bind first, then records the shift's id and type and copies the
 * levels lock text into dataMap. It then sets the card's texts and click listeners. Every listener
 * is handed this holder, and the id, type, subtitle and dataMap are all set before any listener is
 * attached. openDetails in the companion starts the details screen for a given shift.
 */
package com.jalnolor

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.jalnolor.m.ShiftDetailActivity
import com.jalnolor.m.fragments.ExploreFragment

/**
 * Shift row of the explore feed: fills the card's texts from the shared binding and wires the
 * card to the details screen, the subtitle to its note popup, GP scheduling choices and the
 * levels lock popup.
 */
class ExplorerShiftCardViewHolder(itemView: View) : ShiftViewHolder(itemView) {
    enum class Field(val key: String) { LEVELS("Levels") }

    /** Values of the bound shift that the popups read, under Field keys. */
    val dataMap = HashMap<String, Any?>()
    var subtitle: String? = null
    private var boundShiftId: String? = null
    private var boundShiftType: String? = null

    fun getShiftId() = boundShiftId

    fun getShiftType() = boundShiftType

    override fun bindShift(data: ExploreFragment.ExploreShiftDetailsData, parentContext: Context, parentActivity: FragmentActivity, date: String, source: String?) {
        super.bindShift(data, parentContext, parentActivity, date, source)
        // GP shifts open the GP intro by their gp id; every other explore shift is an open shift.
        boundShiftId = if (hasGpId) data.gpId else data.reqdid
        boundShiftType = ctx.getString(if (hasGpId) R.string.shift_status_gp_value else R.string.shift_status_open_value)
        // The two values are joined with no separator, so any spacing has to come from the values
        // themselves.
        subtitle = qualificationLabel + cityState
        // Stores null when there is no levels lock description, which leaves the lock text without
        // a click listener below.
        dataMap[Field.LEVELS.key] = lockDescriptions[Field.LEVELS.key]
        shiftTitleView.text = clientName
        subtitleView.text = subtitle
        distanceView.text = distanceText
        hourlyRateView.text = rateText
        lockTextView.visibility = if (lockValueYes) View.VISIBLE else View.GONE
        // Shows the first lock description in the map's iteration order, or empty text when there
        // is none.
        lockTextView.text = lockDescriptions.values.firstOrNull() ?: ""
        container.setOnClickListener(ShiftDetailsClickListener(ctx, data, this, act))
        subtitleView.setOnClickListener(ChoicePopupClickListener(ctx, false, act, this))
        // Passing null clears any listener left over from an earlier shift shown by this recycled
        // holder.
        noteLayout.setOnClickListener(if (hasGpId) ChoicePopupClickListener(ctx, true, act, this) else null)
        lockTextView.setOnClickListener(if (dataMap[Field.LEVELS.key] != null) LevelsPopupClickListener(ctx, this, act) else null)
    }

    companion object {
        /** Opens the shift's details; the result comes back to the activity's onActivityResult. */
        fun openDetails(holder: ExplorerShiftCardViewHolder, shiftId: String?, shiftType: String?, shiftJson: String, activity: FragmentActivity) {
            // The callingactivity extra carries ExploreFragment's simple class name as a plain
            // string.
            val intent = Intent(activity, ShiftDetailActivity::class.java)
                .putExtra(IntentExtraKey.SHIFT_ID.key, shiftId)
                .putExtra(IntentExtraKey.SHIFT_STATUS.key, shiftType)
                .putExtra(IntentExtraKey.SHIFT_JSON.key, shiftJson)
                .putExtra("callingactivity", ExploreFragment::class.java.simpleName)
            activity.startActivityForResult(intent, 0)
        }
    }
}
