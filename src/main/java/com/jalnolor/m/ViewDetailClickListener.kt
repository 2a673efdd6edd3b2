/*
 * Click handler that flags the shift as viewed in the shared viewedShifts map, then has the holder
 * open its detail screen using the values held in the Refs at click time.
 */
package com.jalnolor.m

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Ref
import com.jalnolor.m.ShiftListAdapter.FlashBonusViewHolder

class ViewDetailClickListener(
    ctx: Context,
    private val viewedShifts: HashMap<String, HashMap<String, Any>>,
    private val reqdId: Ref.ObjectRef<String>,
    private val holder: FlashBonusViewHolder,
    private val statusText: Ref.ObjectRef<String>,
    private val contextJson: Ref.ObjectRef<String>,
    private val activity: FragmentActivity
) : Tools.ActionClickListener(ctx) {
    override fun onAction(view: View) {
        // An id absent from the map is not added, so only shifts already tracked get the
        // viewDetail flag.
        viewedShifts[reqdId.element]?.set("viewDetail", true)
        holder.startShiftDetailActivity(reqdId.element, statusText.element, contextJson.element, activity)
    }
}
