/*
 * Turns a server-sent JSON screen description into Android views. provideSegment walks the header,
 * body and footer arrays in that order and hands each region to provideViews, which picks a
 * builder by the region's "type" and recurses into nested region arrays. Before footer regions
 * render, their button styles are changed in place, and each one is tagged with a position that
 * depends on where it sits in the footer. Input-like regions add entries to inputFieldValues and
 * inputFieldsById, and their callbacks write the user's entries into those entries later, so both
 * collections build up across every render on the same instance. actionDelegate must be assigned
 * before any region that reads it is rendered or clicked.
 */
package com.jalnolor

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import com.google.gson.Gson
import com.jalnolor.RegionBuilders.Companion.addCardRegion
import com.jalnolor.RegionBuilders.Companion.addFontColorRegion
import com.jalnolor.RegionBuilders.Companion.addLinkRegion
import com.jalnolor.m.OfferLetterActivity
import com.jalnolor.m.ServerDrivenUI.IndicatorItem
import com.jalnolor.m.ServerDrivenUI.NavItem
import com.jalnolor.m.ServerDrivenUI.SegmentRegion
import com.jalnolor.m.Tools
import com.jalnolor.m.dynamicUI.viewsUI.InputFieldDataValue
import com.jalnolor.m.helper.Signpad
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.support.v4.onRefresh
import org.jetbrains.anko.support.v4.swipeRefreshLayout
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.json.JSONArray
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

/**
 * Base class for screens built from JSON regions. Subclasses override the open properties to
 * supply callbacks, and the extension methods add views to whatever _LinearLayout they are called
 * on.
 */
abstract class FieldGroup {
    /**
     * Receives the SwipeRefreshLayout of a tab page when the user pulls to refresh it; when null,
     * the pull does nothing else.
     */
    open val refreshCallback: RefreshListener? = null
    /**
     * Passed to PDF, open-shift, step-list and audio-walkthrough builders; a null value is handed
     * on as is.
     */
    open val actionCallback: ActionCallback? = null
    open val actionHandler: ActionHandler? = null
    /**
     * Used by most clickable regions and by the side-menu drawer. Reading it before a subclass
     * assigns it throws, and inside provideViews that exception ends up in the outer catch, so the
     * region is skipped.
     */
    open lateinit var actionDelegate: ActionDelegate
    /**
     * Gets hidden input fields through updateSegment and attachment retakes through
     * handleAttachmentAction; when null, both are skipped.
     */
    open val footerProvider: FooterProvider? = null
    /**
     * Held weakly so rendered views do not keep the activity alive. The Signature region wires its
     * listeners only when this resolves to an OfferLetterActivity.
     */
    open var activityRef: WeakReference<Activity>? = null
    open val mediaPlayerOwner: MediaListener? = null

    /**
     * Every view that collects user input (signature pads, input fields, attachments, bottom
     * checkboxes) gets one entry here. Callbacks find their entry by comparing view identity and
     * then set its value, so an entry's value stays null until the user acts. Nothing here removes
     * entries, so repeated renders on the same instance keep adding to the list.
     */
    val inputFieldValues = ArrayList<InputFieldDataValue>()
    /**
     * Groups the parent layouts of every region that has an "id" by that id. A repeated id adds to
     * the existing list instead of replacing it, so a screen rendered twice gives two entries per
     * id.
     */
    val inputFieldsById = HashMap<String, ArrayList<InputFieldDataValue>>()

    /**
     * Renders one segment object. data holds optional "header", "body" and "footer" arrays, and
     * cellPosition is passed down to provideViews as its position.
     */
    open fun _LinearLayout.provideSegment(
        data: JSONObject,
        list: ArrayList<Any?>? = null,
        refreshListener: RefreshListener? = null,
        cellPosition: Int? = null
    ) {
        // The order here sets the on-screen order, because regions are added to one vertical
        // layout as they are reached.
        val sections = listOf("header", "body", "footer")
        // Counts regions across all three sections, not per section, so only the first region of
        // the whole segment gets grow set.
        var rendered = 0
        var view = _LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        for (s in sections) {
            // A missing or non-array section gives a count of 0, and the section is skipped.
            val regions = getJsonArrayOrNull(data, s)
            val count = regions?.length() ?: 0
            for (i in 0 until count) {
                // The array is fetched again for each index; if an element cannot be read, that
                // region is skipped and the others still render.
                val region = getJsonArrayOrNull(data, s)?.getJSONObject(i) ?: continue
                // Only footer regions get a position. For example, in a footer of three regions
                // where none starts with a divider, the tags are footerTop, null and footerBottom.
                val position = footerPosition(sectionName = s, count = count, index = i, region = region)
                // This mutates the style objects inside region and returns the same object, so
                // data itself changes.
                val paddedRegion = applyFooterButtonPadding(sectionName = s, region = region)
                // data is passed, not region, because the scroll rule needs to see every body
                // region to know whether any of them is flagged.
                val scrollable = isScrollableRegion(data, sectionName = s, index = i)
                // With a header of two regions and a body of one, only the first header region
                // gets true; the rest get false.
                val grow = rendered == 0
                view.addSection(
                    s,
                    paddedRegion,
                    scrollable,
                    position,
                    grow,
                    getJsonObjectValueOrNull(region, "style"),
                    { obj ->
                        if (obj != null) {
                            // Nested content gets the caller's list and cellPosition, but
                            // isLightLayout and last keep their defaults.
                            provideViews(obj, list, position = cellPosition)
                        }
                    },
                    refreshListener
                )
                rendered++
            }
        }
        // The wrapper is added even when all three sections are missing, which leaves an empty
        // layout that fills the parent.
        addView(view)
        // Layout params are set after addView, so they replace whatever params addView gave the
        // child.
        view.layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
    }

    /**
     * Returns the tag that addSection uses to style a footer region, or null outside the footer.
     */
    fun footerPosition(sectionName: String, count: Int, index: Int, region: JSONObject): String? {
        if (sectionName != "footer") {
            return null
        }

        return when {
            // A lone footer region that starts with a divider or bottom checkbox is not matched
            // here; it falls through to index == count - 1 and becomes footerBottom.
            count == 1 && !startsWithDivider(region) -> "footerTopBottom"
            // The first of several footer regions is tagged footerTop only if it does not start
            // with a divider or bottom checkbox; otherwise it gets null.
            index == 0 && !startsWithDivider(region) -> "footerTop"
            // The last region is footerBottom whether or not it starts with a divider. The middle
            // regions get null.
            index == count - 1 -> "footerBottom"
            else -> null
        }
    }

    /**
     * Looks only at the first element of region's own "regions" array. A missing or empty array
     * counts as no divider.
     */
    fun startsWithDivider(region: JSONObject): Boolean {
        val regions = getJsonArrayOrNull(region, "regions")
        if (regions == null || regions.length() <= 0) {
            return false
        }

        val first = regions.getJSONObject(0)
        // A BottomCheckbox first child is treated the same as a Divider, which keeps it from
        // taking the footerTop or footerTopBottom tag.
        return getStringOrNull(first, "type") == RegionType.Divider.value ||
                getStringOrNull(first, "type") == RegionType.BottomCheckbox.value
    }

    /**
     * Gives every button-like child of a footer region 8 top and 8 bottom padding. Any padding
     * values the server sent are overwritten.
     */
    fun applyFooterButtonPadding(sectionName: String, region: JSONObject): JSONObject {
        if (sectionName != "footer") {
            return region
        }

        // A footer region with no "regions" array is returned unchanged; button regions that sit
        // directly in the footer array are not padded.
        val regions = getJsonArrayOrNull(region, "regions") ?: return region
        // Only direct children are checked; buttons nested deeper keep their own padding.
        for (i in 0 until regions.length()) {
            val item = regions.getJSONObject(i)
            val type = getStringValueOrNull(item, "type")

            if (type == RegionType.Button.value ||
                type == RegionType.BareButton.value ||
                type == RegionType.ActionButton.value ||
                type == RegionType.ActionArrowButton.value ||
                type == RegionType.ArrowTextButton.value ||
                type == RegionType.ArrowBareButton.value
            ) {

                // An existing style object is edited in place, so its other keys survive; running
                // this twice on the same data gives the same result.
                val style = getJsonObjectOrNull(item, "style")
                if (style != null) {
                    style.put("topPadding", 8)
                    style.put("bottomPadding", 8)
                } else {
                    // Children without a style get a new one that holds only the two padding keys.
                    val newStyle = JSONObject()
                    newStyle.put("topPadding", 8)
                    newStyle.put("bottomPadding", 8)
                    item.put("style", newStyle)
                }
            }
        }

        return region
    }

    // A body region scrolls when it is flagged, or when it is the last one and none is flagged.
    fun isScrollableRegion(region: JSONObject, sectionName: String, index: Int): Boolean {
        // Example: with three body regions and none flagged, index 2 returns true and indexes 0
        // and 1 return false. If only index 1 is flagged, index 1 returns true and index 2 returns
        // false.
        if (sectionName != "body") return false

        var hasScrollable = false
        var scrollAllowed = false
        // region is the whole segment here, so this counts the segment's body array.
        val bodyCount =  getJsonArrayOrNull(region, "body")?.length() ?: 0

        for (i in 0 until bodyCount) {
            val bodyRegion = getJsonArrayOrNull(region, "body")?.getJSONObject(i) ?: continue
            // One flagged region anywhere in the body switches off the last-region fallback for
            // all indexes.
            if (getBooleanOrNull(bodyRegion, "isScrollable") == true) {
                hasScrollable = true
            }
            if (i == index) {
                scrollAllowed = getBooleanOrNull(bodyRegion, "isScrollable") == true
            }
        }

        // An empty body gives bodyCount 0, so no index matches and the result is false.
        return if (!hasScrollable && index == bodyCount - 1) true else scrollAllowed
    }

    /**
     * Renders one region into a fresh vertical layout, then adds it to the receiver. Nested
     * regions come back here through lambdas that the builders run, so a region tree is rendered
     * depth first.
     */
    open fun _LinearLayout.provideViews(region: JSONObject, list:ArrayList<Any?>?=null,
                               isLightLayout:  Boolean = false, last: () -> Boolean = { false },
                               position: Int?=null) {
        // Any exception thrown while this region is built is logged, and the region's layout is
        // not added. Its siblings and its parent still render, because each nested call has its
        // own catch.
        try{
            val parent = _LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            // An unknown or missing type gives null. The whole dispatch is then skipped, but the
            // empty parent layout is still added.
            val type = RegionType.fromValue(getStringOrNull(region, "type"))
            if (type != null) {
            // The id is registered before the view is built. It stays registered even if building
            // fails or the region returns early.
            val id = getStringValueOrNull(region, "id")
            if (id != null) {
                if (inputFieldsById.contains(id)) {
                    val dataList = inputFieldsById[id]
                    dataList?.add(
                        InputFieldDataValue(
                            view = parent,
                            regionJson = region,
                            value = null
                        )
                    )
                } else {
                    val dataList = ArrayList<InputFieldDataValue>()
                    dataList.add(
                        InputFieldDataValue(
                            view = parent,
                            regionJson = region,
                            value = null
                        )
                    )
                    inputFieldsById[id] = dataList
                }
            }

            when (type) {

                RegionType.Title -> parent.addStyledHtmlText(
                    getStringOrNull(region, "value") ?: "",
                    getStringOrNull(region, "fontColor"),
                    getJsonObjectValueOrNull(region, "style"),
                    getJsonObjectValueOrNull(region, "tooltip"),
                    actionHandler,
                    isLightLayout,
                )

                RegionType.TitleCenter -> parent.addHtmlText3(
                    getStringOrNull(region, "value") ?: "",
                    getStringOrNull(region, "fontColor"),
                    getJsonObjectValueOrNull(region, "style"),
                    getJsonObjectValueOrNull(region, "tooltip"),
                    actionHandler
                )

                RegionType.Subtitle -> {
                    parent.addHtmlText(
                        getStringOrNull(region, "value") ?: "",
                        getStringOrNull(region, "fontColor"),
                        getJsonObjectValueOrNull(region, "style"),
                        getJsonObjectValueOrNull(region, "tooltip"),
                        actionHandler,
                        isLightLayout,
                    )
                }

                RegionType.SubtitleCenter -> parent.addHtmlText2(
                    getStringOrNull(region, "value") ?: "",
                    getStringOrNull(region, "fontColor"),
                    getJsonObjectValueOrNull(region, "style"),
                    getJsonObjectValueOrNull(region, "tooltip"),
                    actionHandler
                )

                // A value that is not a number makes toFloat throw, so the progress bar is dropped
                // through the outer catch.
                RegionType.ProgressBar -> parent.addProgressBar(
                    getStringOrNull(region, "value")?.toFloat(),
                    getStringOrNull(getJsonObjectValueOrNull(region, "style"), "progressColor"),
                    getStringOrNull(getJsonObjectValueOrNull(region, "style"), "trackColor"),
                    getJsonObjectValueOrNull(region, "style")
                )

                RegionType.Paragraph -> parent.addParagraphText(
                    getStringOrNull(region, "value") ?: "",
                    getStringOrNull(region, "fontColor"),
                    getJsonObjectValueOrNull(region, "style"),
                    getJsonObjectValueOrNull(region, "tooltip"),
                    actionHandler,
                    isLightLayout,
                )

                RegionType.Description -> parent.addHtmlTextBlock(
                    getStringOrNull(region, "value") ?: "",
                    getStringOrNull(region, "fontColor"),
                    getJsonObjectValueOrNull(region, "style"),
                    getJsonObjectValueOrNull(region, "tooltip"),
                    actionHandler,
                    isLightLayout,
                )

                RegionType.DescriptionCenter -> parent.addCenteredDescription(
                    getStringOrNull(region, "value") ?: "",
                    getStringOrNull(region, "fontColor"),
                    getJsonObjectValueOrNull(region, "style"),
                    getJsonObjectValueOrNull(region, "tooltip"),
                    actionHandler
                )

                RegionType.Banner -> parent.addImage(
                    resolveFileUrl(
                        getStringOrNull(region, "value") ?: ""
                    ), getJsonObjectValueOrNull(region, "style")
                )

                RegionType.Icon-> parent.addLoadingImage(
                    resolveFileUrl(
                        getStringOrNull(region, "value") ?: ""
                    ), getJsonObjectValueOrNull(region, "style")
                )

                RegionType.IconLeft -> parent.addImageSection(
                    resolveFileUrl(
                        getStringOrNull(region, "value") ?: ""
                    ), getJsonObjectValueOrNull(region, "style")
                )

                // The icon's size is read from inside the "value" object and defaults to 100 by
                // 100 when missing. The builder is handed parent, and this call is not made on
                // parent.
                RegionType.SizedIcon -> {
                    val value = getJsonObjectValueOrNull(region, "value")
                    addImageAction(parent, 
                        pathUrl = resolveFileUrl(
                            getStringOrNull(value, "icon") ?: ""
                        ),
                        width = getIntegerOrNull(value, "width") ?: 100,
                        height = getIntegerOrNull(value, "height") ?: 100,
                        region = region,
                        style = getJsonObjectValueOrNull(region, "style"),
                        delegate = actionDelegate
                    )
                }

                // The builder receives the whole region and actionDelegate, which it needs for any
                // actions inside the region.
                RegionType.PillsSection -> parent.addRegionList(
                    jsonObj = region, actionDelegate = actionDelegate
                )

                RegionType.ProfileImage -> parent.addIconTile(region)

                RegionType.Divider -> parent.addDivider(getJsonObjectValueOrNull(region, "style"))

                RegionType.ConfettiCelebration -> parent.addConfettiView()

                // The file URL is resolved from the raw "value" string; an empty value is still
                // passed through resolveFileUrl.
                RegionType.Pdf -> parent.addLoadingView(
                    resolveFileUrl(
                        getStringOrNull(region, "value") ?: ""
                    ), getJsonObjectValueOrNull(region, "style"),
                    actionCallback
                )

                RegionType.IconText -> parent.addIconTextRow(
                    region, isLightLayout, getJsonObjectValueOrNull(region, "tooltip"),
                    actionHandler
                )

                RegionType.BulletedList -> parent.addBulletList(region)

                RegionType.IconHeaderSection -> parent.addIconTitleSection(
                    region, getJsonObjectValueOrNull(region, "style")
                )

                // The action settings are read once, when the row is built, and captured for the
                // click handler.
                RegionType.DocumentRow -> {
                    val navigationUrl = getStringOrNull(region, "navigationUrl")
                    val actionStr = getStringOrNull(region, "action") ?: ""
                    val actionValue = getStringOrNull(region, "actionValue")
                    val disabled = getBooleanOrNull(region, "disabled")
                    val actionRequest = getJsonObjectValueOrNull(region, "actionRequest")
                    val encoding = getStringOrNull(actionRequest, "encoding")
                    val verb = getStringOrNull(actionRequest, "verb")
                    val contentType = getStringOrNull(actionRequest, "contentType")
                    val childArray = getJsonArrayOrNull(region, "regions")

                    parent.addListItem(
                        region,
                        isDisabled = disabled,
                        onButtonClick = {
                            actionDelegate.perform(
                                action = ActionType.Companion.fromValue(actionStr) ?: ActionType.None,
                                actionValue = actionValue,
                                navigationUrl = navigationUrl,
                                encoding = encoding,
                                verb = verb,
                                contentType = contentType,
                                null,
                                actionGroupId = getStringOrNull(region, "actionGroupId"),
                            )
                        }
                    ) {
                        // The row's children render through provideViews with default arguments,
                        // so they do not inherit isLightLayout.
                        if (childArray != null) {
                            for (index in 0 until childArray.length()) {
                                provideViews(childArray.getJSONObject(index))
                            }
                        }
                    }
                }

                RegionType.DocumentStepRow -> parent.addActionRow(
                    region, actionDelegate
                )

                RegionType.OpenShifts -> addOpenShiftsView(parent, 
                    actionCallback, getJsonObjectValueOrNull(region, "style")
                )

                RegionType.StepSection -> {
                    val style = getJsonObjectValueOrNull(region, "style")
                    val steps = getJsonArrayOrNull(region, "steps")
                    // A step section without a "steps" array renders nothing but still adds its
                    // empty parent.
                    if (steps != null) {
                        parent.addStepList(steps, actionCallback, style)
                    }
                }

                RegionType.IconSection -> parent.addIconTitleDescriptionSection(
                    region, getJsonObjectValueOrNull(region, "style")
                )

                // Defaults of progress 0 and total 1 let the card draw an empty bar when both
                // fields are missing.
                RegionType.StepProgressBar -> parent.addSegmentedProgressCard(
                    getIntegerOrNull(region, "progress") ?: 0,
                    getIntegerOrNull(region, "total") ?: 1,
                    getStringOrNull(region, "color") ?: "#1885B7",
                    getJsonObjectValueOrNull(region, "style")
                )

                RegionType.BannerSection -> {
                    // Child regions are taken from "subregion", not "regions", and rendered in
                    // array order.
                    val regionArray = getArrayOrNull(region, "subregion")
                    parent.addCustomizedSection(
                        region,
                        {
                            repeat(regionArray?.length() ?: 0) {
                                regionArray?.getJSONObject(it)?.let { i ->
                                    provideViews(i)
                                }
                            }
                        })
                }

                // Every field here, the button's action included, comes from the nested "value"
                // object; any missing level gives null.
                RegionType.SectionStepHeader -> parent.buildCardContent(
                    getStringOrNull(getJsonObjectValueOrNull(region, "value"), "location"),
                    getStringOrNull(getJsonObjectValueOrNull(region, "value"), "current"),
                    getStringOrNull(getJsonObjectValueOrNull(region, "value"), "next"),
                    getStringOrNull(getJsonObjectValueOrNull(getJsonObjectValueOrNull(getJsonObjectValueOrNull(region, "value"), "button"), "value"), "text"),
                    {
                        // These values are read when the button is clicked, not when the card is
                        // built, so they reflect region as it is at click time.
                        val actionType = getStringOrNull(getJsonObjectValueOrNull(getJsonObjectValueOrNull(getJsonObjectValueOrNull(region, "value"), "button"), "value"), "action") ?: ""
                        val actionValue = getStringOrNull(getJsonObjectValueOrNull(getJsonObjectValueOrNull(getJsonObjectValueOrNull(region, "value"), "button"), "value"), "actionValue")
                            ?: ""
                        val jsonObject = getJsonObjectValueOrNull(getJsonObjectValueOrNull(getJsonObjectValueOrNull(getJsonObjectValueOrNull(region, "value"), "button"), "value"), "actionRequest")

                        actionDelegate.perform(
                            action = ActionType.Companion.fromValue(actionType) ?: ActionType.None,
                            actionValue = actionValue,
                            navigationUrl = null,
                            encoding = getStringOrNull(jsonObject, "encoding"),
                            verb = getStringOrNull(jsonObject, "verb"),
                            contentType = getStringOrNull(jsonObject, "contentType"),
                            null,
                            actionGroupId = getStringOrNull(region, "actionGroupId"),
                        )

                    },
                    getJsonObjectValueOrNull(region, "style")
                )

                // The walkthrough builder renders its sub-regions by calling back into
                // provideViews on a layout it supplies.
                RegionType.AudioWalkThrough -> audioWalkThrough(parent, 
                    region,
                    { layout, subRegion ->
                        layout.provideViews(subRegion)
                    },
                    actionCallback,
                    )

                RegionType.BareButton -> addTextAction(
                    parent, region, actionDelegate
                )

                // Each ordered item's "regions" are rendered into the layout the list builder
                // passes in; an item without them stays empty.
                RegionType.OrderedList -> parent.addOrderedList(region,
                    { layout, orderedRegion ->
                        getJsonArrayOrNull(orderedRegion, "regions")?.let { regions ->
                            for (index in 0 until regions.length()) {
                                layout.provideViews(regions.getJSONObject(index))
                            }
                        }
                    })

                // Button and ActionButton go to the same builder, so they differ only in what
                // their region JSON contains.
                RegionType.Button -> parent.addTextRegion(
                    region,
                    actionDelegate,
                    isLightLayout
                )

                RegionType.ActionButton -> parent.addTextRegion(
                    region,
                    actionDelegate,
                    isLightLayout
                )

                RegionType.ActionArrowButton -> parent.addActionItem(
                    region,
                    actionDelegate
                )

                RegionType.ArrowTextButton -> parent.addFontColorRegion(
                    region, actionDelegate,
                    isLightLayout
                )

                // Children of this container render with isLightLayout set to true, which the text
                // and button builders receive.
                RegionType.VerticalLayoutLight -> parent.addStyledContainer(
                    getJsonObjectValueOrNull(region, "style"),
                    {
                        if (region.has("subregion")) {
                            // A "subregion" key holding something other than an array gives a
                            // count of 0, so the container stays empty.
                            repeat(getJsonArrayOrNull(region, "subregion")?.length() ?: 0) {
                                getJsonArrayOrNull(region, "subregion")?.getJSONObject(it)
                                    ?.let { i ->
                                        provideViews(i, isLightLayout = true)
                                    }
                            }
                        }
                    })

                RegionType.PagerDots -> parent.addStepIndicator(region)

                RegionType.ArrowBareButton -> parent.addLinkRegion(
                    region, actionDelegate
                )

                // The attachment view receives list. Retake requests go to footerProvider, and the
                // created view is registered so its value can be collected.
                RegionType.Attachment -> {
                    run {
                        addAttachmentView(parent, list,
                            onScan = {
                                footerProvider?.handleAttachmentAction(
                                    it,
                                    "retake"
                                )
                            },
                            onViewCreated = {
                                inputFieldValues.add(InputFieldDataValue(view = it, regionJson = region, value = null))
                            }
                        )
                    }

                }

                RegionType.IntelyBadge -> parent.addDigitalBadge(
                    getStringOrNull(getJsonObjectValueOrNull(region, "value"), "firstName"),
                    getStringOrNull(getJsonObjectValueOrNull(region, "value"), "lastName"),
                    getStringOrNull(getJsonObjectValueOrNull(region, "value"), "type"),
                    list as ArrayList<String>?,
                    getJsonObjectValueOrNull(region, "style")
                )

                // Signature input fields get a drawing pad that stores base64 in inputFieldValues;
                // every other field type goes through addInputField.
                RegionType.InputField -> run {
                    val type = getStringOrNull(region, "fieldType")
                    val subType = getStringOrNull(region, "subType")
                    val inputId = getStringOrNull(region, "id")
                    val hint = getStringOrNull(region, "placeHolder")
                    val label = getStringOrNull(region, "label")
                    val subText = getStringOrNull(region, "subText")
                    val options = getJsonArrayOrNull(region, "options")
                    val icon = getStringOrNull(region, "icon")
                    val padding = getJsonObjectValueOrNull(region, "style")
                    // Set to the pad's container once it is built. The pad's listeners compare
                    // entries against it, so they update only the container's entry.
                    var row: View? = null

                    if (type == "signature"){
                        val mDrawPad = Signpad(parent.context, null)
                        mDrawPad.setSignatureDescription("")
                        // The prompt shows the placeholder and falls back to the label when there
                        // is no placeholder.
                        mDrawPad.pleaseSignPrompt?.text = hint ?: label
                        mDrawPad.setWhiteBackgroundEnabled(false)
                        //Set the background color if sent from backend.
                        val backgroundColorString = getStringValueOrNull(padding, "backgroundColor")
                        // A colour string that Color.parseColor cannot read throws, and the whole
                        // field is then dropped through the outer catch.
                        if (backgroundColorString != null && !backgroundColorString.isBlank()) {
                            mDrawPad.setSignPadBackgroundColor(Color.parseColor(backgroundColorString))
                        }

                        mDrawPad.mDrawMth = object : Signpad.DrawListener {
                            override fun onDrawStart() {

                                for (map in actionDelegate.getStickyHeaders()){
                                    for ((viewKey, viewValue) in map) {
                                    }
                                }
                                // The bitmap is captured and encoded after every touch the pad
                                // draws, so the stored value holds the strokes so far.
                                mDrawPad.captureBitmap()
                                val base64 = Tools.bitmapToBase64(mDrawPad.signBitmap)
                                // A field without an id never stores its signature, even though
                                // the pad still captures the bitmap.
                                if(inputId != null){
                                    //set signature finally
                                    inputFieldValues.forEach {
                                        if(row==it.view){
                                            it.value = base64
                                        }
                                    }
                                }
                            }
                        }
                        mDrawPad.mClearMth = object : Signpad.ClearListener {
                            override fun onClear() {
                                for (map in actionDelegate.getStickyHeaders()){
                                    for ((viewKey, viewValue) in map) {
                                    }
                                }
                                // Clearing the pad sets the stored value back to null, so an empty
                                // pad reads the same as one that was never touched.
                                if(inputId != null){
                                    inputFieldValues.forEach {
                                        if(row==it.view){
                                            it.value = null
                                        }
                                    }
                                }
                            }
                        }
                        // This entry points at the pad itself. The listeners match on row, which
                        // is the container, so this entry's value stays null.
                        inputFieldValues.add(InputFieldDataValue(view = mDrawPad, regionJson = region, value = null))

                        val container = parent.verticalLayout {
                            addView(mDrawPad)
                        }
                        // The container gets 8dp margins above and below and 16dp on each side;
                        // applyPaddingStyle then gets the chance to apply the style's padding.
                        container.layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                            topMargin = parent.context.dip(8)
                            bottomMargin = parent.context.dip(8)
                            leftMargin = parent.context.dip(16)
                            rightMargin = parent.context.dip(16)
                        }
                        row = container
                        applyPaddingStyle(parent.context, row, padding)

                        // This container entry is the one whose value the listeners update.
                        inputFieldValues.add(InputFieldDataValue(view = row, regionJson = region, value = null))

                    }else {
                        val columns = getJsonArrayOrNull(region, "columns")
                        val text = getStringOrNull(region, "value")
                        val title = getStringOrNull(region, "title")
                        val subTitle = getStringOrNull(region, "subtitle")
                        val minDate = getStringOrNull(region, "minDate")
                        val maxDate = getStringOrNull(region, "maxDate")
                        val constraints = getJsonArrayOrNull(region, "constraints")
                        val min = getIntegerOrNull(region, "minValue")
                        val max = getIntegerOrNull(region, "maxValue")
                        val maxLength = getIntegerOrNull(region, "maxLength")
                        val keyboard = getStringOrNull(region, "keyboardType")
                        val format = getStringOrNull(region, "displayDateFormat")
                        var fieldInitialValue: Any? = null
                        try {
                            // The whole region is parsed again as a SegmentRegion only to read
                            // initialValue; if parsing fails, the error is logged and the field
                            // starts with no initial value.
                            val initValue = Gson().fromJson(region.toString(), SegmentRegion::class.java)
                            fieldInitialValue = initValue.initialValue
                            // A hidden field creates no view. It is handed to footerProvider when
                            // it has an id, and the return leaves provideViews, so its empty
                            // parent is never added.
                            if (type == "hidden") {
                                if(inputId!=null){
                                    footerProvider?.updateSegment(initValue)
                                }
                                return
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val errorColor = getStringOrNull(padding, "errorFontColor")
                        // This shadows the outer row. It is filled by onViewCreated, and the
                        // change callbacks below match entries against it.
                        var row: View? = null

                        addInputField(
                            parent,
                            region,
                            actionDelegate,
                            type,
                            subType = subType,
                            inputId = inputId,
                            hint = hint,
                            label = label,
                            columns = columns,
                            footerProvider = footerProvider,
                            text = text,
                            options = options,
                            title = title,
                            minDate = minDate,
                            maxDate = maxDate,
                            subText = subText,
                            initialValue = fieldInitialValue,
                            min = min,
                            max = max,
                            constraints = constraints,
                            maxLength = maxLength,
                            keyboard = keyboard,
                            subTitle = subTitle,
                            errorColor = errorColor,
                            format = format,
                            icon = icon,
                            padding = padding,
                            actionCallback = actionDelegate,
                            segment = region,
                            onValueChanged = { inputId, value ->
                                inputFieldValues.forEach {
                                    // Only the entry whose view is the one reported by
                                    // onViewCreated is updated; inputId is not used to find it.
                                    if(row==it.view){
                                        it.value = value
                                    }
                                }
                            },
                            onNestedChanged = { parentId, inputFieldId, value ->
                               //on nested input filed column changed
                                inputFieldValues.forEach {
                                    if(row==it.view){
                                        // Nested column values build up in one map per field. For
                                        // example, changes ("a", 1) and then ("b", 2) give {a=1,
                                        // b=2}; a value that is not a HashMap is replaced by a new
                                        // map.
                                        val map:java.util.HashMap<String, Any?> =
                                            (it.value as? java.util.HashMap<String, Any?>) ?: java.util.HashMap<String, Any?>()
                                        // inputFieldId is forced non-null, so a nested change that
                                        // reports no id throws inside the callback.
                                        map.set(inputFieldId!!,value)
                                        it.value = map
                                    }
                                }
                            },
                            onViewCreated = { view ->
                                //set view
                                row = view
                                inputFieldValues.add(InputFieldDataValue(view = view, regionJson = region, value = null))

                            },
                            mediaPlayerOwner = mediaPlayerOwner,
                            onRenderChild = { json ->
                                provideViews(json)
                            },
                        )
                    }

                }

                // Defaults are black title text, dark grey status text and a light grey status
                // background, so a status row with no colours still shows.
                RegionType.StatusSection -> parent.addStatusRow(
                    getStringOrNull(region, "fontColor") ?: "#000000",
                    getStringOrNull(getJsonObjectValueOrNull(region, "value"), "statusTitle") ?: "",
                    getStringOrNull(getJsonObjectValueOrNull(region, "value"), "statusValue") ?: "",
                    getStringOrNull(getJsonObjectValueOrNull(region, "value"), "statusFontColor") ?: "#59595B",
                    getStringOrNull(getJsonObjectValueOrNull(region, "value"), "statusBgColor") ?: "#DADCDB",
                    getStringOrNull(getJsonObjectValueOrNull(region, "value"), "statusIcon"),
                    getJsonObjectValueOrNull(region, "style")
                )

                RegionType.SignatureView -> parent.addCardImage(region)
                RegionType.Spacer -> {
                    // The spacer size defaults to 0. The builder is handed parent, and this call
                    // is not made on parent.
                    addBackgroundView(parent, getIntegerOrNull(region, "size") ?: 0,getJsonObjectValueOrNull(region, "style"))
                }
                RegionType.BottomCheckbox -> {
                    // getString throws when "value" is missing. The checkbox is then dropped
                    // through the outer catch, and nothing is registered.
                    addCheckboxRegion(parent, region.getString("value"), { view ->
                        inputFieldValues.add(
                            InputFieldDataValue(
                                view = view,
                                regionJson = region,
                                value = null
                            )
                        )
                    }, getJsonObjectValueOrNull(region, "style"))
                }

                RegionType.DropdownSection -> parent.addCollapsibleSection(
                    getStringOrNull(region, "title") ?: "",
                    {
                        // A section without "regions" still gets its title row and shows an empty
                        // body.
                        val regions = getJsonArrayOrNull(region, "regions") ?: JSONArray()
                        repeat(regions.length()) { index ->
                            regions.getJSONObject(index).let { i ->
                                it.provideViews(i)
                            }
                        }
                    },
                    getJsonObjectValueOrNull(region, "style")
                )

                RegionType.NavBar -> parent.addNavigationBar(
                    region = region,
                    title = getStringOrNull(region, "title"),
                    leftItem = try {
                        // Each nav item is parsed on its own, so a bad left item only drops that
                        // item and not the whole bar.
                        if (!region.isNull("leftNavItem")) {
                            Gson().fromJson(
                                region.getJSONObject("leftNavItem").toString(),
                                NavItem::class.java
                            )
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        null
                    },
                    rightItem = try {
                        if (!region.isNull("rightNavItem")) {
                            Gson().fromJson(
                                region.getJSONObject("rightNavItem").toString(),
                                NavItem::class.java
                            )
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        null
                    },
                    badgeItem = try {
                        if (!region.isNull("indicator")) {
                            Gson().fromJson(
                                region.getJSONObject("indicator").toString(),
                                IndicatorItem::class.java
                            )
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        null
                    },
                    styleJson = getJsonObjectValueOrNull(region, "style"),
                    delegate = actionDelegate,
                )

                RegionType.TabBar -> {
                    // Without a "tabs" array this returns from provideViews at once, so not even
                    // the empty parent is added.
                    val tabs = getJsonArrayOrNull(region, "tabs") ?: return
                    val style = getJsonObjectValueOrNull(region, "style")
                    val tabNames = ArrayList<String>()
                    // The last tab flagged "default" wins; for example, tabs A, B(default) and
                    // C(default) select index 2. With no flag, the first tab is selected.
                    var selectedIndex = 0
                    for (i in 0 until tabs.length()) {
                        val tab = tabs.getJSONObject(i)
                        tabNames.add(getStringOrNull(tab, "name") ?: "")
                        if (getBooleanOrNull(tab, "default") == true) {
                            selectedIndex = i
                        }
                    }
                    // The lambda receives a container and must return one page view per tab, in
                    // the same order as tabNames.
                    parent.addTabLayout(tabNames, selectedIndex, style) {
                        val tabViews = ArrayList<View>()
                        for (i in 0 until tabs.length()) {
                            it.frameLayout {
                                foreground = ContextCompat.getDrawable(context, 2131231806)
                                foregroundGravity = 55
                                // Each tab page is a pull-to-refresh scroll view holding that
                                // tab's regions in a vertical layout.
                                swipeRefreshLayout {
                                    scrollView {
                                        verticalLayout {
                                            val tab = tabs.getJSONObject(i)
                                            // A tab without "regions" still gets a page, which
                                            // stays empty.
                                            if (tab.has("regions")) {
                                                val tabRegions = getJsonArrayOrNull(tab, "regions") ?: JSONArray()
                                                for (index in 0 until tabRegions.length()) {
                                                    provideViews(tabRegions.getJSONObject(index))
                                                }
                                            }
                                        }
                                    }
                                    onRefresh {
                                        // The page's own SwipeRefreshLayout is passed along so the
                                        // listener can decide when to stop its spinner.
                                        refreshCallback?.onRefresh(this@swipeRefreshLayout)
                                    }
                                }
                                // this is the frame layout that wraps the tab, so each page keeps
                                // its foreground and its refresh wrapper.
                                tabViews.add(this)
                            }
                        }
                        tabViews
                    }
                }

                RegionType.ReleasedShiftsLayout -> parent.buildRegionLayout(
                    region
                )

                RegionType.ReuploadSection -> parent.buildActionRow(
                    region,
                    getStringOrNull(getJsonObjectValueOrNull(region, "value"), "title"),
                    getStringOrNull(getJsonObjectValueOrNull(region, "value"), "buttonTitle"),
                    getStringOrNull(getJsonObjectValueOrNull(region, "value"), "action"),
                    getActionValue(
                        ActionType.fromValue(
                            getStringOrNull(getJsonObjectValueOrNull(region, "value"), "action")
                                ?: ""
                        ) ?: ActionType.None, region
                    ),
                    getStringOrNull(getJsonObjectValueOrNull(region, "value"), "navigationUrl"),
                    actionDelegate,
                    getJsonObjectValueOrNull(region, "style")
                )

                RegionType.ProgressSection -> parent.addRegionItem(
                    region,
                    getStringOrNull(getJsonObjectValueOrNull(region, "value"), "title"),
                    getStringOrNull(getJsonObjectValueOrNull(region, "value"), "progressTitle"),
                    getStringOrNull(getJsonObjectValueOrNull(region, "value"), "progressValue")?.toFloat(),
                    getStringOrNull(getJsonObjectValueOrNull(region, "value"), "buttonTitle"),
                    getStringOrNull(getJsonObjectValueOrNull(region, "value"), "buttonColor"),
                    getStringOrNull(region, "navigationUrl"),
                    getJsonObjectValueOrNull(region, "style"),
                    actionDelegate
                )

                // Builds the same kind of action as DocumentRow, but the display fields come from
                // the nested "value" object; the child regions and the action are passed in as two
                // separate lambdas.
                RegionType.DocumentSection -> run {
                    val navigationUrl = getStringOrNull(region, "navigationUrl")
                    val actionStr = getStringOrNull(region, "action") ?: ""
                    val actionValue = getStringOrNull(region, "actionValue")
                    val title = getStringOrNull(getJsonObjectValueOrNull(region, "value"), "title")
                    val description =
                        getStringOrNull(getJsonObjectValueOrNull(region, "value"), "subtitle")
                    val label = getStringOrNull(getJsonObjectValueOrNull(region, "value"), "statusTitle")
                    val statusValue = getStringOrNull(getJsonObjectValueOrNull(region, "value"), "statusValue")
                    val icon = getStringOrNull(getJsonObjectValueOrNull(region, "value"), "iconStyle")
                    val fontColor = getStringOrNull(getJsonObjectValueOrNull(region, "value"), "fontColor")
                    val bgColor = getStringOrNull(getJsonObjectValueOrNull(region, "value"), "bgColor")
                    val statusIcon = getStringOrNull(getJsonObjectValueOrNull(region, "value"), "statusIcon")
                    val iconColor =
                        getStringOrNull(getJsonObjectValueOrNull(region, "value"), "statusIconColor")
                    val disabled = getBooleanOrNull(region, "disabled")
                    val childArray = getJsonArrayOrNull(region, "regions")
                    val actionRequest = getJsonObjectValueOrNull(region, "actionRequest")
                    val encoding = getStringOrNull(actionRequest, "encoding")
                    val verb = getStringOrNull(actionRequest, "verb")
                    val contentType = getStringOrNull(actionRequest, "contentType")

                    parent.addStepRow(
                        title,
                        description,
                        label,
                        statusValue,
                        icon,
                        fontColor,
                        bgColor,
                        statusIcon,
                        iconColor,
                        disabled,
                        {
                            // Nested children are rendered whenever the builder runs this lambda,
                            // and a missing array renders none.
                            repeat(childArray?.length() ?: 0) { index ->
                                childArray?.getJSONObject(index)?.let { json ->
                                    provideViews(json)
                                }
                            }
                        },
                        {
                            actionDelegate.perform(
                                action = ActionType.Companion.fromValue(actionStr) ?: ActionType.None,
                                actionValue = actionValue,
                                navigationUrl = navigationUrl,
                                encoding = encoding,
                                verb = verb,
                                contentType = contentType,
                                null,
                                actionGroupId = getStringOrNull(region, "actionGroupId")
                            )
                        },
                        getJsonObjectValueOrNull(region, "style")
                    )
                }

                RegionType.Signature -> run {
                    // A 22dp spacer is added above the pad whatever the activity is.
                    val spacer = View(parent.context)
                    parent.addView(spacer)
                    spacer.layoutParams = LinearLayout.LayoutParams(matchParent, parent.context.dip(22))
                    val mDrawPad = Signpad(parent.context, null)
                    // The pad is always added, but only an OfferLetterActivity gets draw and clear
                    // listeners; on other screens, strokes are not stored anywhere.
                    if (activityRef?.get() is OfferLetterActivity) {
                        val activity = activityRef?.get() as OfferLetterActivity
                        mDrawPad.setSignatureDescription("")
                        mDrawPad.pleaseSignPrompt?.text = getStringOrNull(getJsonObjectValueOrNull(region, "value"), "text")
                        mDrawPad.setWhiteBackgroundEnabled(false)
                        mDrawPad.mDrawMth = object : Signpad.DrawListener {
                            override fun onDrawStart() {
                                // The bitmap is captured again on each draw event, so the activity
                                // always holds the latest strokes along with the pad's signed flag
                                // and the sign type from the region.
                                mDrawPad.captureBitmap()
                                val base64 = Tools.bitmapToBase64(mDrawPad.signBitmap)
                                activity.signature = base64
                                activity.isSignatureValid =
                                    mDrawPad.signed
                                activity.signatureType = getStringOrNull(getJsonObjectValueOrNull(region, "value"), "signType")
                            }
                        }
                        mDrawPad.mClearMth = object : Signpad.ClearListener {
                            override fun onClear() {
                                // Clearing drops the stored signature and copies the pad's signed
                                // flag again; the signature type is left as it was.
                                activity.signature = null
                                activity.isSignatureValid =
                                    mDrawPad.signed
                            }
                        }
                    }
                    parent.addView(mDrawPad)

                }

                // This is the one place where provideViews' position reaches a builder; it comes
                // from provideSegment's cellPosition.
                RegionType.BannerCard -> parent.addRegionView(
                    region,
                    actionDelegate,
                    position
                )

                RegionType.IconBannerCardLayout -> parent.addRegionWithImage(
                    region = region,
                    actionDelegate = actionDelegate,
                    fullWidth = isLightLayout,
                    init = {
                        if (region.has("subregion")) {
                            repeat(getJsonArrayOrNull(region, "subregion")?.length() ?: 0) {
                                getJsonArrayOrNull(region, "subregion")?.getJSONObject(it)?.let { i ->
                                    provideViews(i)
                                }
                            }
                        }
                    }
                )

                RegionType.AppVersionLabel -> parent.addTextView(getJsonObjectValueOrNull(region, "style"))

                // The padding value is in dp and converted to pixels; a missing value adds a
                // zero-height spacer.
                RegionType.Padding -> parent.addSpacer(
                    parent.context.dip(getIntegerOrNull(getJsonObjectValueOrNull(region, "value"), "paddingValue") ?: 0)
                )

                RegionType.Image -> parent.addLoadingImage2(
                    resolveFileUrl(
                        getStringOrNull(region, "value") ?: ""
                    ), getJsonObjectValueOrNull(region, "style")
                )

                RegionType.SelfSizingLabel -> parent.addCardRegion(region)

                RegionType.SparklesHeaderText -> parent.addSparkleValue(region)

                RegionType.SideMenuHeader -> parent.addProviderCard(region)

                RegionType.TitledDivider -> parent.addTitledDivider(text = getStringOrNull(region, "title") ?: "", style =getJsonObjectValueOrNull(region, "style"))
                // The navigation URL is passed to the builder and also read again in the click
                // handler, where it goes to onAction.
                RegionType.SideMenuItem -> parent.addTextItem(
                    getStringOrNull(getJsonObjectValueOrNull(region, "value"), "title") ?: "",
                    getStringOrNull(getJsonObjectValueOrNull(region, "value"), "navigationUrl") ?: "" ,
                    resolveFileUrl(getStringOrNull(getJsonObjectValueOrNull(region, "value"), "icon") ?: ""),
                    getJsonObjectValueOrNull(region, "style") ,
                    { _ ->
                        this@FieldGroup.actionDelegate.drawerLayoutRef?.get()?.let {
                            if (it.isDrawerOpen(GravityCompat.START)) {
                                it.closeDrawer(GravityCompat.START)
                            } else {
                                it.openDrawer(GravityCompat.START)
                            }
                        }
                        this@FieldGroup.actionDelegate.onAction(getStringOrNull(getJsonObjectValueOrNull(region, "value"), "navigationUrl"))
                    })
                // The second argument is always black; the sticky list's children render through
                // provideViews.
                RegionType.StickyHeaderSection -> parent.buildStickyList(
                    getBooleanOrNull(region, "hasJumpBottomBtn") ?: false,
                    "#000000",
                    getJsonArrayOrNull(region, "subregion") ?: JSONArray(),
                    { obj ->
                        provideViews(obj)
                    },
                    getJsonObjectValueOrNull(region, "style"),
                )

                else -> {}
            }
            }


            // The region's layout is added only after it has been fully built, so a failure
            // part-way leaves nothing of this region on screen.
            addView(parent)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
