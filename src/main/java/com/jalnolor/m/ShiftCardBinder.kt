/*
 * Fills one shift card view with a shift's details and sets which click listener and status icons
 * it gets from the apply rules and lock map. bindShiftCard goes through the card in a fixed order:
 * protective-equipment row, basic text, click tags and listener, rates, shield, badge, bonus, time
 * zone, flash countdown, banner. The time zone it settles on is the zone the flash countdown uses.
 * When a flash offer ends, showFlashExpired changes the same flash views to their expired look.
 * Banner border drawables are kept in a companion cache keyed by color string, so every binder
 * instance shares them.
 */
package com.jalnolor.m

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.jalnolor.ClickCallback
import androidx.core.content.ContextCompat
import com.jalnolor.PrefKey
import com.jalnolor.buildGlideUrl
import com.jalnolor.getMillisUntil
import com.jalnolor.getTimeZoneName
import com.jalnolor.isSameTimezone
import com.jalnolor.startOfferCountdown
import com.jalnolor.toNumberOrNull
import com.jalnolor.m.fragments.ExploreFragment

import java.util.Date
import java.util.HashMap
import java.util.TimeZone

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.textColorResource

class ShiftCardBinder {

    companion object {
        /**
         * Maps a border color string to a copy of a card background with a 1dp stroke in that
         * color. It lives in the companion object, so all cards bound with the same color reuse
         * one cached drawable.
         */
        val strokeCache: HashMap<String, GradientDrawable> = HashMap()
    }

    fun cacheBorderDrawable(ctx: Context, oriDrawable: GradientDrawable, colorCode: String) {
        // constantState.newDrawable().mutate() gives a separate copy, so setting the stroke leaves
        // other drawables built from the same resource unchanged. A null constant state makes the
        // cast throw.
        val newDrawable = oriDrawable.constantState?.newDrawable()?.mutate() as GradientDrawable
        // Color.parseColor throws IllegalArgumentException on a malformed color. For the call from
        // bindShiftCard, the try around the banner section catches it.
        newDrawable.setStroke(ctx.dip(1), Color.parseColor(colorCode))
        strokeCache[colorCode] = newDrawable
    }

    fun bindShiftCard(
        ctx: Context,
        layout: ViewGroup,
        sID: String,
        sStatus: String,
        is_flagged: Boolean,
        sClient: String,
        sTime: String,
        sDate: String,
        sCity: String,
        sTitle: String?,
        sBadge: String?,
        sBaseRate: String,// primary rate
        sRate2: String?,
        distUom_mi: Boolean,
        sDist: String,
        sBonusLabel: String?,
        sBonus: String?,
        sTimeZone: String?,
        dateObj: Date,
        sFlashEnd: String,
        canApply: Boolean,
        locks: HashMap<String, String>,
        shiftsRemaining: Int?,
        acceptAfterApp: Boolean,
        ppeTitle: String,
        ppeIconPath: String,
        locksType: java.util.ArrayList<String>,
        sShiftScore: Double?,
        banner: ExploreFragment.CovidBanner?,
        shiftButtonClickListenerContainsLevels: Tools.ActionClickListener,
        shiftButtonClickListenerAcceptLimit0: Tools.ActionClickListener,
        shiftButtonClickListener: Tools.ActionClickListener
    ) {
        //---------------PPE---------------
        layout.findViewById<LinearLayout>(R.id.ppeLayout).visibility = if (ppeIconPath.isEmpty() && ppeTitle.isEmpty()) View.GONE else View.VISIBLE
        layout.findViewById<TextView>(R.id.ppeTitle).text = ppeTitle

        // A blank path skips the load, so the icon view keeps whatever it already shows.
        if (!ppeIconPath.isBlank()) {
            Glide.with(ctx)
                    .load(ctx.buildGlideUrl(ppeIconPath))
                    .apply(
                            RequestOptions()
                                    .override(ctx.dip(20), ctx.dip(20))
                                    .placeholder(R.drawable.placeholder_icon)
                    )
                    .into(layout.findViewById<ImageView>(R.id.ppeIcon))
        }

        //----------------------------------The Others----------------------------------
        // We need: ID, JobName, Date, Time, City, Rate, distance, Client
        if (sClient != "")
            layout.findViewById<TextView>(R.id.clientName).text = sClient

        layout.findViewById<TextView>(R.id.cityName).text = sCity

        layout.findViewById<TextView>(R.id.shiftDateText).text = sDate
        layout.findViewById<TextView>(R.id.shiftDistanceText).text = sDist
        if (distUom_mi)
            // Only the miles case sets a start icon. Otherwise the text view keeps its existing
            // drawables.
            layout.findViewById<TextView>(R.id.shiftDistanceText).setCompoundDrawablesWithIntrinsicBounds(R.drawable.distance_icon, 0, 0, 0)


        layout.findViewById<TextView>(R.id.shiftTimeText).text = sTime


        layout.findViewById<TextView>(R.id.nameTitle).setText(Tools.fromHtml(sTitle), TextView.BufferType.SPANNABLE)


        layout.findViewById<LinearLayout>(R.id.shiftMamosLayout).let {
            // These tags go on the same view that gets the click listener below, so the handler
            // can read the ID, apply flag, score and lock list from the clicked view.
            it.setTag(R.id.card_id, sID)//tag the card with it's ID
            it.setTag(R.id.card_can_apply, canApply)//check if user has levels required to accept this shift
            it.setTag(R.id.card_score, sShiftScore)//shift score

            // The lock types are stored as a JSON string because tags hold single objects.
            it.setTag(
                    R.id.card_locks_list,
                    Gson().toJson(locksType)
            )

            // if canApply then allow shift accept if it's available.
            if (canApply && locks.containsKey("Levels") && locks.containsKey("Documents") == false) {
                // Trace: canApply true with locks {Levels} uses the levels listener. Locks
                // {Levels, Documents} falls to the else branch. There, acceptAfterApp true or
                // shiftsRemaining 0 picks the accept-limit listener, and anything else gets the
                // default listener.
                layout.findViewById<LinearLayout>(R.id.shiftMamosLayout).setOnClickListener(shiftButtonClickListenerContainsLevels)
            } else {
                if (acceptAfterApp) {
                    layout.findViewById<ImageView>(R.id.shield_icon).visibility = View.VISIBLE
                    layout.findViewById<LinearLayout>(R.id.shiftMamosLayout).setOnClickListener(shiftButtonClickListenerAcceptLimit0)
                } else if (shiftsRemaining != null && shiftsRemaining.toInt() == 0 ) {
                    layout.findViewById<ImageView>(R.id.shield_icon).visibility = View.VISIBLE
                    layout.findViewById<LinearLayout>(R.id.shiftMamosLayout).setOnClickListener(shiftButtonClickListenerAcceptLimit0)
                } else {
                    layout.findViewById<LinearLayout>(R.id.shiftMamosLayout).setOnClickListener(shiftButtonClickListener)
                }
            }
        }


        if (sBaseRate != "") {
            layout.findViewById<TextView>(R.id.rate1).let {
                it.text = sBaseRate
                it.visibility = View.VISIBLE
                // The base rate is drawn struck through. The flag is OR-ed in, so any existing
                // paint flags are kept.
                it.paintFlags = layout.findViewById<TextView>(R.id.rate1).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }

            // the normal rate turns grey
            layout.findViewById<TextView>(R.id.nameTitle).textColorResource = R.color.greyishBrownTwo

            // A second rate shows only when it is non-null and non-empty. Its compound drawables
            // are cleared so it appears as plain text.
            if (sRate2 != null && sRate2 != "") {
                layout.findViewById<TextView>(R.id.rate2).let {
                    it.text = sRate2
                    it.visibility = View.VISIBLE
                    it.setCompoundDrawables(null, null, null, null)
                }
            } else {
                layout.findViewById<TextView>(R.id.rate2).visibility = View.GONE
            }
        } else {// sBaseRate
            // With no base rate, both rate views and the lock icon are hidden.
            layout.findViewById<TextView>(R.id.rate1).visibility = View.GONE
            layout.findViewById<TextView>(R.id.rate2).visibility = View.GONE
            layout.findViewById<ImageView>(R.id.lock_icon).visibility = View.GONE
        }

        // CHECK FOR SHIELD
        layout.findViewById<ImageView>(R.id.shield_icon).visibility = View.GONE
        // The shield ends up visible only when the user can apply and the lock map has an
        // Application, Levels or Documents key. Otherwise the hide on the line above stands.
        if (canApply) {
            if (locks.containsKey("Application")) {
                layout.findViewById<ImageView>(R.id.shield_icon).visibility = View.VISIBLE
            } else {
                if (locks.containsKey("Levels")) {
                    layout.findViewById<ImageView>(R.id.shield_icon).visibility = View.VISIBLE
                }
                if (locks.containsKey("Documents")) {
                    layout.findViewById<ImageView>(R.id.shield_icon).visibility = View.VISIBLE
                }
            }
        }

        if (sBadge != null) {
            layout.findViewById<ImageView>(R.id.shift_age_img).visibility = View.VISIBLE
            layout.findViewById<TextView>(R.id.shift_age_text).let {
                it.visibility = View.VISIBLE
                // The badge text is upper-cased before display.
                it.text = sBadge.uppercase()
            }
        } else if(sBadge == "null") {
            layout.findViewById<ImageView> (R.id.shift_age_img).visibility = View.GONE
            layout.findViewById<TextView>(R.id.shift_age_text).visibility = View.GONE
        } else {
            layout.findViewById<ImageView>(R.id.shift_age_img).visibility = View.GONE
            layout.findViewById<TextView>(R.id.shift_age_text).visibility = View.GONE
        }

        // BONUS
        if (sBonus != null && sBonusLabel != null) {
            layout.findViewById<TextView>(R.id.shift_bonus2).let {
                it.text = "Earn up to ${sBonus}"
                it.visibility = View.VISIBLE
            }
        }

        // VALIDATE AND SET TIME ZONE
        var shiftTimeZone = TimeZone.getDefault()
        // The device zone is used unless a shift zone is given and isSameTimezone reports a
        // difference. In that case the zone name appears in brackets, and that zone also drives
        // the flash countdown below.
        if (sTimeZone != null && !isSameTimezone(sTimeZone)) {
            layout.findViewById<TextView>(R.id.timezone_text).text = "(${getTimeZoneName(sTimeZone, dateObj)})"
            layout.findViewById<TextView>(R.id.timezone_text).visibility = View.VISIBLE
            shiftTimeZone = TimeZone.getTimeZone(sTimeZone)
        }

        // FLASH STUFF
        val callback: ClickCallback
        // An empty end time skips the flash section. A positive remaining time shows the live
        // countdown. Zero or negative goes straight to the expired look.
        if (sFlashEnd != "") {
            var milliLeft = getMillisUntil(sFlashEnd, shiftTimeZone)
            if (milliLeft > 0) {// Still has time
                layout.findViewById<LinearLayout>(R.id.flashBonusLayout).visibility = View.VISIBLE

                // When the countdown runs out, the card switches to the expired look in place, and
                // the cached open-shifts value is set to 0.
                callback = object : ClickCallback {
                    override fun onFinish() {
                        showFlashExpired(ctx, layout)
                        ctx?.let { Tools.saveLong(it, PrefKey.OPEN_SHIFTS_CACHE.getKey(), 0) } //force data refresh
                    }
                }
                startOfferCountdown(ctx, layout.findViewById(R.id.counter_fbText), sFlashEnd, shiftTimeZone, callback = callback)
            } else {
                // previous flash
                showFlashExpired(ctx,layout)
            }
        }

        // Covid Banner
        try {
            // With no banner or an empty region list, the label is hidden. The card then gets its
            // own mutated background copy with a 1dp #EFEFEF stroke, so other cards are not
            // restyled.
            if (banner?.region == null || banner.region!!.size <= 0) {
                layout.findViewById<LinearLayout>(R.id.shift_card_covid_label).visibility = View.GONE
                layout.findViewById<ConstraintLayout>(R.id.shift_card_layout).let {
                    it.background = (it.background as GradientDrawable).constantState?.newDrawable()?.mutate()
                    (it.background as GradientDrawable).setStroke(ctx.dip(1), Color.parseColor("#EFEFEF"))
                }
            } else {// has data
                layout.findViewById<LinearLayout>(R.id.shift_card_covid_label).visibility = View.VISIBLE
                // Missing banner colors fall back to #f6f6f6 for the background and #2b2b2b for
                // the text.
                layout.findViewById<LinearLayout>(R.id.shift_card_covid_label).setBackgroundColor(Color.parseColor(banner.bgColor ?: "#f6f6f6"))
                // Only the first region is shown. Any others are ignored.
                val firstBannerRegion = banner.region!![0]
                layout.findViewById<TextView>(R.id.shift_card_covid_label_text).text = firstBannerRegion.value
                // The font size is applied only if it parses as a number. Otherwise the layout's
                // size stays.
                firstBannerRegion.fontSize?.toNumberOrNull()?.toFloat()?.let {
                    layout.findViewById<TextView>(R.id.shift_card_covid_label_text).textSize = it
                }
                layout.findViewById<TextView>(R.id.shift_card_covid_label_text).setTextColor(Color.parseColor(firstBannerRegion.fontColor ?: "#2b2b2b"))

                val strokeColor = banner.borderColor
                if (strokeColor != null) {
                    // A border drawable is built once per color, copied from this card's current
                    // background. After that, every card with that color gets the cached instance.
                    if (!strokeCache.keys.contains(strokeColor) || strokeCache.get(strokeColor) == null) {
                        cacheBorderDrawable(ctx, layout.findViewById<ConstraintLayout>(R.id.shift_card_layout).background as GradientDrawable, strokeColor)
                    }
                    layout.findViewById<ConstraintLayout>(R.id.shift_card_layout).background = strokeCache.get(strokeColor)
                }
            }
        } catch (exception: Exception) {
            // Any failure here, such as a bad color string or a background that is not a
            // GradientDrawable, is only printed. The rest of the banner styling is skipped, but
            // the binding up to this point stays.
            exception.printStackTrace()
        }
    }


    /**
     * Uses the flash views that the countdown writes to. It is called both when a running
     * countdown finishes and when the end time has already passed at bind time.
     */
    fun showFlashExpired(context:Context, view:ViewGroup){
        view.findViewById<LinearLayout>(R.id.flashBonusLayout).visibility = View.VISIBLE
        view.findViewById<LinearLayout>(R.id.flashBonusLayout).backgroundResource = R.drawable.white_rounded_border
        view.findViewById<TextView>(R.id.counter_fbText).text = "Flash bonus expired"
        view.findViewById<TextView>(R.id.counter_fbText).textColorResource = R.color.flashTextColor
        view.findViewById<ImageView>(R.id.time_image).setColorFilter(ContextCompat.getColor(context, R.color.flashTextColor))

    }
}
