/*
 * When clicked, converts the shift data to JSON with Gson, opens the details for the card's shift,
 * and marks that shift as viewed in the holder's lockMap.
 */
package com.jalnolor

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.jalnolor.m.Tools
import com.jalnolor.m.fragments.ExploreFragment
import org.json.JSONObject

class ShiftDetailsClickListener(context: Context?, val shift: ExploreFragment.ExploreShiftDetailsData, val holder: ExplorerShiftCardViewHolder, val activity: FragmentActivity) : Tools.ActionClickListener(context) {
    override fun onAction(v: View) {
        val gson = Gson()
        val json = gson.toJsonTree(shift)
        // The Gson tree is converted to a string, parsed into an org.json JSONObject, and then
        // passed on as a string again.
        val jsonObject2 = JSONObject(json.asJsonObject.toString())
        // After the details open, the shift's lockMap entry gets viewDetail set to true. If the
        // shift has no entry, nothing is recorded.
        ExplorerShiftCardViewHolder.openDetails(holder, holder.getShiftId(), holder.getShiftType(), jsonObject2.toString(), activity)
        (holder.lockMap[holder.getShiftId()] as HashMap<String?, Any?>?)?.put("viewDetail", true)
    }
}
