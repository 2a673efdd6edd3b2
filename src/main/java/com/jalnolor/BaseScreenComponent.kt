/*
 * Builds Android views from a JSON screen description, one region at a time. A subclass supplies
 * the ActionListener through getActions and may set activityRef. provideViews reads each region's
 * "type", pulls its "value" and optional fields, and passes them to the matching SectionViewsKt
 * builder inside a new vertical layout. Container and step regions call provideViews again for
 * each entry of their "subregion" array, so the nesting of the views follows the nesting of the
 * JSON. Any exception while building a region is printed and swallowed, so the screen keeps
 * whatever views were added before the failure.
 */
package com.jalnolor

import android.app.Activity
import android.widget.LinearLayout
import com.jalnolor.m.OfferLetterActivity
import com.jalnolor.m.Tools
import com.jalnolor.m.helper.Signpad
import java.lang.ref.WeakReference
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.json.JSONObject

/**
 * Subclasses must implement getActions, and they may override provideViews or activityRef to
 * change how regions render.
 */
abstract class BaseScreenComponent {

    /**
     * Called anew for each action, arrow or link region and handed to its builder, so taps on
     * those views reach this listener together with the region's action and actionValue strings.
     */
    abstract fun getActions(): ActionListener

    /**
     * Held weakly so this component does not keep the activity alive. Only the Signature branch
     * reads it, and it wires listeners only when the referent is an OfferLetterActivity.
     */
    open var activityRef: WeakReference<Activity>? = null

    /**
     * Extension on the parent layout, so every region adds one child vertical layout to it. The
     * last lambda is read only by StepIncomplete and only when that region is built. Recursive
     * calls for subregions do not pass it, so nested regions always see false.
     */
    open fun LinearLayout.provideViews(region: JSONObject, last:() -> Boolean = {false}) {
        try {
            verticalLayout {
                // Any type with no branch of its own falls to the empty else branch, which still
                // leaves an empty vertical layout behind.
                when (RegionType.fromValue(region.getString("type"))) {
                    RegionType.Title -> {
                        val text = region.getString("value")
                        // The text branches share one pattern: "value" is required, and
                        // "fontColor" is passed as null when absent. For example, {"type":…,
                        // "value":"<b>Hi</b>"} with no fontColor passes the text and null.
                        SectionViewsKt.addBodyHtmlText(this, text, if(region.has("fontColor")){ region.getString("fontColor")} else {null})
                    }
                    RegionType.TitleCenter -> {
                        val text = region.getString("value")
                        SectionViewsKt.addLargeCenteredHtmlText(this, text, if(region.has("fontColor")){ region.getString("fontColor")} else {null})
                    }
                    RegionType.Description -> {
                        val text = region.getString("value")
                        SectionViewsKt.addLeftHtmlText(this, text, if(region.has("fontColor")){ region.getString("fontColor")} else {null})
                    }
                    RegionType.DescriptionCenter -> {
                        val text = region.getString("value")
                        SectionViewsKt.addCenteredHtmlText(this, text, if(region.has("fontColor")){ region.getString("fontColor")} else {null})
                    }
                    RegionType.Subtitle -> {
                        val text = region.getString("value")
                        SectionViewsKt.addTopCaptionText(this, text, if(region.has("fontColor")){ region.getString("fontColor")} else {null})
                    }
                    RegionType.SubtitleCenter -> {
                        val text = region.getString("value")
                        SectionViewsKt.addCaptionText(this, text, if(region.has("fontColor")){ region.getString("fontColor")} else {null})
                    }
                    RegionType.Paragraph -> {
                        val text = region.getString("value")
                        SectionViewsKt.addNoteText(this, text, if(region.has("fontColor")){ region.getString("fontColor")} else {null})
                    }
                    RegionType.Banner -> {
                        val text = region.getString("value")
                        SectionViewsKt.addLeftImage(this, text)
                    }
                    RegionType.Icon -> {
                        val imageUrl = region.getString("value")
                        SectionViewsKt.addPhotoView(this, imageUrl)
                    }
                    RegionType.IconLeft -> {
                        val imageUrl = region.getString("value")
                        SectionViewsKt.addIconImage(this, imageUrl)
                    }
                    RegionType.SizedIcon -> {
                        // For this type "value" is an object and not a string. Missing icon, width
                        // or height makes getInt or getString throw, and the outer catch ends this
                        // region.
                        val value = region.getJSONObject("value")
                        val imageUrl = value.getString("icon")
                        val width = value.getInt("width")
                        val height = value.getInt("height")
                        // The builder takes height before width, which is the reverse of the order
                        // in which they are read.
                        SectionViewsKt.addCircleImage(this, imageUrl, height, width)
                    }

                    RegionType.Divider -> {
                        SectionViewsKt.addDivider(this)
                    }

                    RegionType.ShadowDivider -> {
                        SectionViewsKt.addDividerImage(this)
                    }

                    RegionType.ConfettiCelebration -> {
                        SectionViewsKt.addConfettiAnimation(this)
                    }
                    RegionType.IconSection -> {
                        SectionViewsKt.addIconSection(this, region)
                    }
                    RegionType.IconText -> {
                        val icon = region.getJSONObject("value").getString("icon")
                        val title = region.getJSONObject("value").getString("title")
                        // Unlike the text branches, a missing fontColor here becomes the string
                        // "#000000", not null.
                        val fontColor = if(region.has("fontColor")){ region.getString("fontColor")} else {"#000000"}
                        SectionViewsKt.addIconTitleHeader(this, icon, title, fontColor)
                    }
                    RegionType.StepCompleted -> {
                        val icon = region.getString("value")
                        SectionViewsKt.addIconTitleRow(this, icon)
                    }
                    RegionType.StepCurrent -> {
                        val icon = region.getString("value")
                        // The builder hands back its inner container as Any?, which is cast to
                        // _LinearLayout. Inside with, provideViews runs with that container as
                        // receiver, so each subregion is added inside this header.
                        SectionViewsKt.addCustomizableHeader(this, icon) { it: Any? -> with(it as _LinearLayout) {
                            if(region.has("subregion")) {
                                val subregions = region.getJSONArray("subregion")
                                for(i in 0 until subregions.length()){
                                    val subregion =subregions.getJSONObject(i)
                                    provideViews(subregion)
                                }
                            }
                        } }
                    }
                    RegionType.StepIncomplete -> {
                        val icon = region.getString("value")
                        // last() is evaluated now, so the caller's answer at build time decides
                        // what addGrayHeader receives.
                        SectionViewsKt.addGrayHeader(this, icon, last())
                    }
                    RegionType.VerticalLayoutLight -> {
                        // Same recursion as StepCurrent, but the subregions land inside a card
                        // section. A region without "subregion" yields an empty card.
                        SectionViewsKt.addCardSection(this) { it: Any? -> with(it as _LinearLayout) {
                            if(region.has("subregion")) {
                                val subregions = region.getJSONArray("subregion")
                                for(i in 0 until subregions.length()){
                                    val subregion =subregions.getJSONObject(i)
                                    provideViews(subregion)
                                }
                            }
                        } }
                    }
                    RegionType.StatusSection -> {
                        val fontColor = if(region.has("fontColor")){ region.getString("fontColor")} else { "#000000"}
                        // Every field of the value object is optional. Title and value fall back
                        // to "", the status colours to fixed hex strings, and statusIcon may
                        // remain null.
                        val statusTitle = getStringValueOrNull(getJsonObjectOrNull(region, "value"), "statusTitle") ?: ""
                        val statusValue = getStringValueOrNull(getJsonObjectOrNull(region, "value"), "statusValue") ?: ""
                        val statusFontColor = getStringValueOrNull(getJsonObjectOrNull(region, "value"), "statusFontColor") ?: "#59595B"
                        val statusBgColor = getStringValueOrNull(getJsonObjectOrNull(region, "value"), "statusBgColor") ?: "#DADCDB"
                        val statusIcon = getStringValueOrNull(getJsonObjectOrNull(region, "value"), "statusIcon")
                        SectionViewsKt.addStatusRow(this, fontColor, statusTitle, statusValue, statusFontColor, statusBgColor, statusIcon)

                    }
                    RegionType.StepProgressBar -> {
                        // progress, total and color are top-level required fields. For example,
                        // progress 2 and total 5 are passed unchanged to the segmented bar, and
                        // the drawing is left to addSegmentedProgressBar.
                        val progress = region.getInt("progress")
                        val total = region.getInt("total")
                        val color = region.getString("color")

                        SectionViewsKt.addSegmentedProgressBar(this, progress, total, color)
                    }
                    RegionType.ReleasedShiftsLayout -> {
                        SectionViewsKt.addRegionSection(this, region)
                    }
                    RegionType.ActionButton -> {
                        // The button branches share one pattern: action defaults to "",
                        // actionValue to null, and "text" inside value is required.
                        val action = if(region.getJSONObject("value").has("action")){ region.getJSONObject("value").getString("action")} else {""}
                        val actionValue = if(region.getJSONObject("value").has("actionValue")){ region.getJSONObject("value").getString("actionValue")} else {null}
                        val text = region.getJSONObject("value").getString("text")
                        SectionViewsKt.addActionButton(this, text, action, actionValue, getActions())
                    }
                    RegionType.ActionArrowButton -> {
                        val action = if(region.getJSONObject("value").has("action")){ region.getJSONObject("value").getString("action")} else {""}
                        val actionValue = if(region.getJSONObject("value").has("actionValue")){ region.getJSONObject("value").getString("actionValue")} else {null}
                        val text = region.getJSONObject("value").getString("text")
                        SectionViewsKt.addActionRow(this, text, action, actionValue, getActions())
                    }
                    RegionType.ArrowTextButton -> {
                        val action = if(region.getJSONObject("value").has("action")){ region.getJSONObject("value").getString("action")} else {""}
                        val actionValue = if(region.getJSONObject("value").has("actionValue")){ region.getJSONObject("value").getString("actionValue")} else {null}
                        // This branch reads fontColor from inside value, not from the region's top
                        // level as the text branches do.
                        val fontColor = if(region.getJSONObject("value").has("fontColor")){ region.getJSONObject("value").getString("fontColor")} else {null}
                        val text = region.getJSONObject("value").getString("text")
                        SectionViewsKt.addColoredLinkHeader(this, text, action, actionValue, fontColor, getActions())
                    }
                    RegionType.ArrowBareButton -> {
                        val action = if(region.getJSONObject("value").has("action")){ region.getJSONObject("value").getString("action")} else {""}
                        val actionValue = if(region.getJSONObject("value").has("actionValue")){ region.getJSONObject("value").getString("actionValue")} else {null}
                        val text = region.getJSONObject("value").getString("text")
                        SectionViewsKt.addLinkHeader(this, text, action, actionValue, getActions())
                    }

                    RegionType.Signature -> {
                        // Adds a full-width spacer 22dp tall above the signature pad.
                        view().layoutParams = LinearLayout.LayoutParams(matchParent, dip(22) )
                        // The pad is created and added for any activity. Only the
                        // OfferLetterActivity case gets listeners that report the signature back.
                        val signpad = Signpad(context, null)

                        if(activityRef?.get() is OfferLetterActivity){
                            val activity = activityRef?.get() as OfferLetterActivity

                            // The description is cleared and the prompt text comes from
                            // value.text. The prompt view is nullable, so the text is set only
                            // when the view exists.
                            signpad.setSignatureDescription("")
                            signpad.pleaseSignPrompt?.text = region.getJSONObject("value").getString("text")
                            signpad.setWhiteBackgroundEnabled(true)

                            //监听签名绘制，回传签名数据
                            signpad.mDrawMth = (object : Signpad.DrawListener {
                                override fun onDrawStart() {
                                    // The current drawing is captured before encoding, so
                                    // signBitmap reflects the pad at the moment of this callback.
                                    // The Base64 string, the pad's signed flag and the optional
                                    // signType are then stored on the activity.
                                    signpad.captureBitmap()
                                    var byte = Tools.bitmapToBase64(signpad.signBitmap)
                                    activity.signature = byte
                                    activity.isSignatureValid = signpad.signed
                                    // signType is optional here, so the activity may receive null
                                    // as its signatureType.
                                    activity.signatureType = getStringOrNull(region.getJSONObject("value"), "signType")
                                }

                            })

                            //监听签名完成后的画板清空
                            signpad.mClearMth = (object : Signpad.ClearListener {
                                override fun onClear() {
                                    // Clearing drops the stored signature and recopies the pad's
                                    // signed flag, so the activity's validity follows the pad
                                    // after a reset.
                                    activity.signature = null
                                    activity.isSignatureValid = signpad.signed
                                }

                            })
                        }

                        // The pad is added after the spacer, so it sits below the 22dp gap.
                        addView(signpad)

                    }
                    else -> {}
                }
            }
        }catch (e: Exception){
            // Failures are only logged here. The vertical layout for the failing region has
            // already been attached and keeps any views added before the throw.
            e.printStackTrace()
        }
    }
}
