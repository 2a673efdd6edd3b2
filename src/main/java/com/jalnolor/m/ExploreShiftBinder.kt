/*
 * Binds one explore flash-bonus shift card. The message's contextType JSON is read twice: once
 * with Gson into ExploreShiftDetailsData, and once as a raw JSONObject for the rate. Each field is
 * then turned into display text. The user's job JSON from preferences adds the suspension flags
 * and an accept limit. All of this, plus three click listeners, goes to
 * ShiftCardBinder.bindShiftCard. The Ref holders are shared with those listeners, which read their
 * element when clicked.
 */
package com.jalnolor.m

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.jalnolor.ModelViewBinder
import com.jalnolor.PrefKey
import com.jalnolor.m.fragments.ExploreFragment
import com.jalnolor.m.library.MessageObj
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import com.jalnolor.m.ShiftListAdapter.FlashBonusViewHolder

class ExploreShiftBinder(
    private val ctx: Context,
    modelList: ArrayList<MessageObj>,
    private val activity: FragmentActivity,
    private val viewedShifts: HashMap<String, HashMap<String, Any>>,
    private val holder: FlashBonusViewHolder
) : ModelViewBinder<MessageObj>(ctx, modelList) {

    override fun bindView(modelObject: MessageObj, layout: ViewGroup, i: Int) {
        // Items with any other layout are left untouched, so this binder can run over a mixed
        // message list.
        if (modelObject.layout != R.layout.explorer_flash_bonus_item) {
            return
        }

        // These are mutable Ref holders rather than plain vals because the same objects are handed
        // to the click listeners at the end.
        val shiftId = Ref.ObjectRef<String>().apply { element = "" }
        val statusVal = Ref.ObjectRef<String>().apply { element = "" }
        val contextVal = Ref.ObjectRef<String>().apply { element = "" }
        val lockTypes = ArrayList<String>()

        // A null contextType ends binding before any view is set; malformed JSON throws from the
        // next line and is not caught here.
        val contextJsonString = modelObject.contextType ?: return

        val jsonObject = JSONObject(contextJsonString)
        val shiftData = Gson().fromJson(contextJsonString, ExploreFragment.ExploreShiftDetailsData::class.java)

        contextVal.element = contextJsonString.toString()

        val caredate = if (shiftData.caredate != null) {
            Tools.shortDate(shiftData.caredate)
        } else {
            ""
        }

        val imageSrc = shiftData.banner
        val client = shiftData.client ?: ""

        // The printed rate reads the raw JSON double, not shiftData.rate; 18.5 becomes
        // "$18.50/hr", with the decimal separator of the default locale.
        val rate = if (shiftData.rate != null) {
            "$" + String.format(Locale.getDefault(), "%.2f", jsonObject.getDouble("rate")) + "/hr"
        } else {
            ""
        }
        val rateValue = if (shiftData.rate != null) {
            jsonObject.getDouble("rate")
        } else {
            0.0
        }

        if (shiftData.reqdid != null){
            shiftId.element = shiftData.reqdid
        }

        // Only the exact string "1" counts as book-me; any other value, null included, shows the
        // assign-me status.
        val bookMe = shiftData.bookme == "1"
        statusVal.element = ctx.getString(if (bookMe) R.string.status_book_me else R.string.status_assign_me)

        val isLocked = shiftData.lockvalue == "Yes"

        val lockDetails = HashMap<String, String>()
        // The lock list is round-tripped through Gson into a JSONArray so each entry's type and
        // description can be read; a repeated type overwrites its description in lockDetails but
        // is added again to lockTypes.
        try {
            val NewLockJson = Gson().toJson(shiftData.lock)
            val jArray = JSONArray(NewLockJson)

            for (i in 0 until jArray.length()) {
                try {
                    val oneObject = jArray.getJSONObject(i)
                    val type = oneObject.getString("type")
                    val description = oneObject.getString("description")

                    lockDetails[type] = description
                    lockTypes.add(oneObject.getString("type"))
                } catch (e: Exception) {
                    // The first entry missing type or description ends the loop and keeps what was
                    // read so far; a failure before the loop leaves both collections empty.
                    break
                }
            }
        } catch (e: Exception) {
        }

        val dolRate = if (shiftData.baseRate != null) {
            "$" + String.format(Locale.getDefault(), "%.2f", shiftData.baseRate.toDouble()) + "/hr"
        } else {
            ""
        }

        // An explicit shift text wins; otherwise it is built from caretime and hours, or left
        // empty.
        val shift = if (shiftData.shift != null) {
            shiftData.shift
        } else if (shiftData.caretime != null && shiftData.hours != null) {
            Tools.convertToShift(shiftData.caretime, shiftData.hours)
        } else {
            ""
        }

        val hasTravelReimbursement = shiftData.travelDistance == "Yes"
        val travelText = if (shiftData.distance_in_miles != null) {
            val rounded = Math.round(shiftData.distance_in_miles).toInt()
            // Distance is rounded to whole miles, so 0.4 rounds to 0 and shows "<1 mi", while 2.6
            // shows "3 mi".
            if (rounded < 1) {
                "<1 mi"
            } else {
                "$rounded mi"
            }
        } else {
            ""
        }

        // Without both caredate and caretime, the start falls back to the current time.
        val startDate = if (shiftData.caredate != null && shiftData.caretime != null) {
            Tools.parseDateTime(shiftData.caredate, shiftData.caretime, "yyyy-MM-dd HH:mm:ss")
        } else {
            Date()
        }

        // An end value is passed only for flash shifts.
        val endDate = if (shiftData.isFlash == "Yes") {
            shiftData.flashEnd ?: ""
        } else {
            ""
        }


        // This gives "Austin, TX" with both values and "Austin" without a state; with no city the
        // text is empty even if a state is set.
        val unit = shiftData.city?.let { city ->
            shiftData.state?.let { state -> "$city, $state" } ?: city
        } ?: ""

        val ppeName = shiftData.ppe ?: ""
        val ppeEmoji = shiftData.ppeIcon ?: ""

        val acceptLimit = Ref.ObjectRef<String>().apply { element = "" }
        var acceptLimitValue: Int? = null

        val hold = Ref.BooleanRef()
        val toledo = Ref.BooleanRef()

        val jobDetailString = Tools.getStringPref(ctx, PrefKey.MY_JOB_JSON.key, null)

        // If reading the job JSON fails, the catch leaves both suspension flags false and no
        // accept limit.
        try {
            val json = JSONObject(jobDetailString)

            // A key present with a non-null value counts as a suspension, whatever that value is.
            hold.element = json.has("holdSuspension") && !json.isNull("holdSuspension")
            toledo.element = json.has("toledoSuspension") && !json.isNull("toledoSuspension")

            // acceptLimitValue keeps the number for the card, and acceptLimit holds the formatted
            // text that the lock popup shows.
            if (json.has("acceptLimit") && !json.isNull("acceptLimit")){
                val value = json.getInt("acceptLimit")
                acceptLimitValue = value
                acceptLimit.element = String.format(ctx.getString(R.string.accept_limit), value)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Either suspension flag marks the card as suspended; lockDetails is shared with the
        // levels popup, and the Refs give the detail listener this shift's id, status and JSON.
        val shiftCardBinder = ShiftCardBinder()
        shiftCardBinder.bindShiftCard(
            ctx,
            layout,
            shiftId.element,
            statusVal.element,
            bookMe,
            client,
            shift,
            caredate,
            unit,
            rate,
            shiftData.entries,
            dolRate,
            shiftData.rateLabel,
            hasTravelReimbursement,
            travelText,
            shiftData.toledoMessage,
            shiftData.toledoEarn,
            shiftData.timeZoneId,
            startDate,
            endDate,
            isLocked,
            lockDetails,
            acceptLimitValue,
            toledo.element || hold.element,
            ppeName,
            ppeEmoji,
            lockTypes,
            rateValue,
            imageSrc,
            OpenLevelsPopupListener(ctx, activity, lockDetails),
            LockOrLevelsPopupListener(ctx, toledo, hold, activity, acceptLimit),
            ViewDetailClickListener(ctx, viewedShifts, shiftId, holder, statusVal, contextVal, activity)
        )
    }
}
