package com.jalnolor

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import com.google.gson.Gson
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

abstract class FieldGroup {
    open val refreshCallback: RefreshListener? = null
    open val actionCallback: ActionCallback? = null
    open val actionHandler: ActionHandler? = null
    open lateinit var actionDelegate: ActionDelegate
    open val footerProvider: FooterProvider? = null
    open var activityRef: WeakReference<Activity>? = null
    open val mediaPlayerOwner: MediaListener? = null

    val inputFieldValues = ArrayList<InputFieldDataValue>()
    val inputFieldsById = HashMap<String, ArrayList<InputFieldDataValue>>()

    open fun _LinearLayout.provideSegment(
        data: JSONObject,
        list: ArrayList<Any?>? = null,
        refreshListener: RefreshListener? = null,
        position: Int? = null
    ) {
        val sections = listOf("header", "body", "footer")
        var rendered = 0
        var view = _LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        for (s in sections) {
            val regions = data.getJsonArrayOrNull(s)
            val count = regions?.length() ?: 0
            for (i in 0 until count) {
                // The array is read again by index on each pass; count was taken once before the
                // loop, so the two reads must see the same array.
                val region = data.getJsonArrayOrNull(s)?.getJSONObject(i) ?: continue
                // Non-footer regions get a null position here, so only footer regions receive a
                // corner/edge tag.
                val position = footerPosition(sectionName = s, count = count, index = i, region = region)
                // This changes the region in place and keeps its padding for any later render of
                // the same JSON object.
                val paddedRegion = applyFooterButtonPadding(sectionName = s, region = region)
                val scrollable = isScrollableRegion(data, sectionName = s, index = i)
                // Only the first region rendered across all three sections gets isFirst; a header
                // or body region that renders earlier takes it from the footer.
                val grow = rendered == 0
                addSection(
                    parent = view,
                    sectionName = s,
                    region = paddedRegion,
                    isScrollable = scrollable,
                    position = position,
                    isFirst = grow,
                    style = region.getJsonObjectValueOrNull("style"),
                    regionBuilder = { obj ->
                        if (obj != null) {
                            provideViews(obj, list, position = this@provideSegment.let { position@ null } ?: positionArg(position))
                        }
                    },
                    refreshCallBack = refreshListener
                )
                rendered++
            }
        }
        // The wrapper holds all sections and is added to the receiver only after every region has
        // been built into it.
        addView(view)
        view.layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
    }

    /**
     * Maps a footer region to its edge tag. For example, with count = 3 the tags are "footerTop",
     * null and "footerBottom". With count = 1 the single region gets "footerTopBottom". A region
     * that starts with a divider or bottom checkbox never gets a top tag. With count = 1 such a
     * region still gets "footerBottom" because index 0 == count - 1.
     */
    fun footerPosition(sectionName: String, count: Int, index: Int, region: JSONObject): String? {
        if (sectionName != "footer") {
            return null
        }

        return when {
            // This rule is checked before the index rules, so a lone footer region is never tagged
            // "footerTop" alone.
            count == 1 && !startsWithDivider(region) -> "footerTopBottom"
            index == 0 && !startsWithDivider(region) -> "footerTop"
            index == count - 1 -> "footerBottom"
            else -> null
        }
    }

    /**
     * Only the first child region is checked. A region with no "regions" array, or an empty one,
     * counts as not starting with a divider.
     */
    fun startsWithDivider(region: JSONObject): Boolean {
        val regions = region.getJsonArrayOrNull("regions")
        if (regions == null || regions.length() <= 0) {
            return false
        }

        val first = regions.getJSONObject(0)
        return first.getStringOrNull("type") == RegionType.Divider.value ||
                first.getStringOrNull("type") == RegionType.BottomCheckbox.value
    }

    /**
     * Forces 8 top and 8 bottom padding on every button-type child of a footer region. Any
     * server-sent topPadding or bottomPadding on those buttons is overwritten.
     */
    fun applyFooterButtonPadding(sectionName: String, region: JSONObject): JSONObject {
        if (sectionName != "footer") {
            return region
        }

        // A footer region without a "regions" array is returned unchanged.
        val regions = region.getJsonArrayOrNull("regions") ?: return region
        for (i in 0 until regions.length()) {
            val item = regions.getJSONObject(i)
            val type = item.getStringValueOrNull("type")

            if (type == RegionType.Button.value ||
                type == RegionType.BareButton.value ||
                type == RegionType.ActionButton.value ||
                type == RegionType.ActionArrowButton.value ||
                type == RegionType.ArrowTextButton.value ||
                type == RegionType.ArrowBareButton.value
            ) {

                val style = item.getJsonObjectOrNull("style")
                // This edits the existing style object in place rather than a copy, so other
                // holders of that style object see the new padding too.
                if (style != null) {
                    style.put("topPadding", 8)
                    style.put("bottomPadding", 8)
                } else {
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
        if (sectionName != "body") return false

        var hasScrollable = false
        var scrollAllowed = false
        // With an empty or missing body array, bodyCount is 0. No index equals -1, so every call
        // returns false.
        val bodyCount =  region.getJsonArrayOrNull("body")?.length() ?: 0

        for (i in 0 until bodyCount) {
            val bodyRegion = region.getJsonArrayOrNull("body")?.getJSONObject(i) ?: continue
            if (bodyRegion.getBooleanOrNull("isScrollable") == true) {
                hasScrollable = true
            }
            if (i == index) {
                scrollAllowed = bodyRegion.getBooleanOrNull("isScrollable") == true
            }
        }

        // The fallback to the last region applies only when no body region is flagged. Once any
        // region is flagged, the last one scrolls only if it is flagged itself.
        return if (!hasScrollable && index == bodyCount - 1) true else scrollAllowed
    }

    /**
     * Builds one region into a fresh vertical container and appends that container to the
     * receiver. Child-bearing types call back into this method, so nesting depth follows the JSON.
     * Any exception thrown while building is printed and swallowed. In that case the container is
     * not added, and the rest of the screen still renders.
     */
    open fun _LinearLayout.provideViews(region: JSONObject, list:ArrayList<Any?>?=null,
                               isLightLayout:  Boolean = false, last: () -> Boolean = { false },
                               position: Int?=null) {
        try{
            val parent = _LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            val type = RegionType.fromValue(region.getStringOrNull("type"))
            // An unknown or missing "type" still adds an empty container at the end, because
            // addView sits outside this check.
            if (type != null) {
            val id = region.getStringValueOrNull("id")
            // Every region that has an "id" is recorded under that id, whether or not it is an
            // input. Duplicate ids collect into one list in render order, and entries are never
            // removed here.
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
                    html = region.getStringOrNull("value") ?: "",
                    fontColorHex = region.getStringOrNull("fontColor"),
                    styleMap = region.getJsonObjectValueOrNull("style"),
                    linkMap = region.getJsonObjectValueOrNull("tooltip"),
                    actionHandler = actionHandler,
                    wrapH1 = isLightLayout,
                )

                RegionType.TitleCenter -> parent.addHtmlText3(
                    html = region.getStringOrNull("value") ?: "",
                    fontColorHex = region.getStringOrNull("fontColor"),
                    styleMap = region.getJsonObjectValueOrNull("style"),
                    linkMap = region.getJsonObjectValueOrNull("tooltip"),
                    actionHandler = actionHandler
                )

                RegionType.Subtitle -> {
                    parent.addHtmlText(
                        html = region.getStringOrNull("value") ?: "",
                        fontColorHex = region.getStringOrNull("fontColor"),
                        styleMap = region.getJsonObjectValueOrNull("style"),
                        linkMap = region.getJsonObjectValueOrNull("tooltip"),
                        actionHandler = actionHandler,
                        isParagraph = isLightLayout,
                    )
                }

                RegionType.SubtitleCenter -> parent.addHtmlText2(
                    html = region.getStringOrNull("value") ?: "",
                    fontColorHex = region.getStringOrNull("fontColor"),
                    styleMap = region.getJsonObjectValueOrNull("style"),
                    linkMap = region.getJsonObjectValueOrNull("tooltip"),
                    actionHandler = actionHandler
                )

                RegionType.ProgressBar -> parent.addProgressBar(
                    currentProgress = region.getStringOrNull("value")?.toFloat(),
                    progressColorHex = region.getJsonObjectValueOrNull("style")
                        ?.getStringOrNull("progressColor"),
                    trackColor = region.getJsonObjectValueOrNull("style")
                        ?.getStringOrNull("trackColor"),
                    styleMap = region.getJsonObjectValueOrNull("style")
                )

                RegionType.Paragraph -> parent.addParagraphText(
                    html = region.getStringOrNull("value") ?: "",
                    fontColorHex = region.getStringOrNull("fontColor"),
                    styleMap = region.getJsonObjectValueOrNull("style"),
                    linkMap = region.getJsonObjectValueOrNull("tooltip"),
                    actionHandler = actionHandler,
                    isParagraph = isLightLayout,
                )

                RegionType.Description -> parent.addHtmlTextBlock(
                    html = region.getStringOrNull("value") ?: "",
                    fontColorHex = region.getStringOrNull("fontColor"),
                    styleMap = region.getJsonObjectValueOrNull("style"),
                    linkMap = region.getJsonObjectValueOrNull("tooltip"),
                    actionHandler = actionHandler,
                    isParagraph = isLightLayout,
                )

                RegionType.DescriptionCenter -> parent.addCenteredDescription(
                    html = region.getStringOrNull("value") ?: "",
                    fontColorHex = region.getStringOrNull("fontColor"),
                    styleMap = region.getJsonObjectValueOrNull("style"),
                    linkMap = region.getJsonObjectValueOrNull("tooltip"),
                    actionHandler = actionHandler
                )

                RegionType.Banner -> parent.addImage(
                    imageUrl = resolveFileUrl(
                        region.getStringOrNull("value") ?: ""
                    ), styleMap = region.getJsonObjectValueOrNull("style")
                )

                RegionType.Icon-> parent.addLoadingImage(
                    imageUrl = resolveFileUrl(
                        region.getStringOrNull("value") ?: ""
                    ), styleMap = region.getJsonObjectValueOrNull("style")
                )

                RegionType.IconLeft -> parent.addImageSection(
                    imageUrl = resolveFileUrl(
                        region.getStringOrNull("value") ?: ""
                    ), styleMap = region.getJsonObjectValueOrNull("style")
                )

                RegionType.SizedIcon -> {
                    val value = region.getJsonObjectValueOrNull("value")
                    parent.addImageAction(
                        iconUrl = resolveFileUrl(
                            value?.getStringOrNull("icon") ?: ""
                        ),
                        width = value?.getIntegerOrNull("width") ?: 100,
                        height = value?.getIntegerOrNull("height") ?: 100,
                        region = region,
                        styleMap = region.getJsonObjectValueOrNull("style"),
                        actionDelegate = actionDelegate
                    )
                }

                RegionType.PillsSection -> parent.addRegionList(
                    region = region, actionDelegate = actionDelegate
                )

                RegionType.ProfileImage -> parent.addIconTile(region = region)

                RegionType.Divider -> parent.addDivider(region.getJsonObjectValueOrNull("style"))

                RegionType.ConfettiCelebration -> parent.addConfettiView()

                RegionType.Pdf -> parent.addLoadingView(
                    imageUrl = resolveFileUrl(
                        region.getStringOrNull("value") ?: ""
                    ), styleMap = region.getJsonObjectValueOrNull("style"),
                    actionCallback = actionCallback
                )

                RegionType.IconText -> parent.addIconTextRow(
                    region, isLast = isLightLayout, linkMap = region.getJsonObjectValueOrNull("tooltip"),
                    actionHandler = actionHandler
                )

                RegionType.BulletedList -> parent.addBulletList(json = region)

                RegionType.IconHeaderSection -> parent.addIconHeaderSection(
                    region, region.getJsonObjectValueOrNull("style")
                )

                RegionType.DocumentRow -> {
                    val navigationUrl = region.getStringOrNull("navigationUrl")
                    val actionStr = region.getStringOrNull("action") ?: ""
                    val actionValue = region.getStringOrNull("actionValue")
                    val disabled = region.getBooleanOrNull("disabled")
                    val actionRequest = region.getJsonObjectValueOrNull("actionRequest")
                    val encoding = actionRequest?.getStringOrNull("encoding")
                    val verb = actionRequest?.getStringOrNull("verb")
                    val contentType = actionRequest?.getStringOrNull("contentType")
                    val childArray = region.getJsonArrayOrNull("regions")

                    parent.addListItem(
                        region,
                        disabled = disabled,
                        onClick = {
                            actionDelegate.perform(
                                action = ActionType.Companion.fromValue(actionStr) ?: ActionType.None,
                                actionValue = actionValue,
                                navigationUrl = navigationUrl,
                                encoding = encoding,
                                verb = verb,
                                contentType = contentType,
                                null,
                                actionGroupId = region.getStringOrNull("actionGroupId"),
                            )
                        }
                    ) {
                        // Children are built inside the list item's own layout scope, not into
                        // parent directly.
                        if (childArray != null) {
                            for (index in 0 until childArray.length()) {
                                provideViews(childArray.getJSONObject(index))
                            }
                        }
                    }
                }

                RegionType.DocumentStepRow -> parent.addActionRow(
                    region = region, actionDelegate = actionDelegate
                )

                RegionType.OpenShifts -> parent.addOpenShiftsView(
                    callback = actionCallback, styleMap = region.getJsonObjectValueOrNull("style")
                )

                RegionType.StepSection -> {
                    val style = region.getJsonObjectValueOrNull("style")
                    val steps = region.getJsonArrayOrNull("steps")
                    // A step section without "steps" renders nothing but still adds an empty
                    // container.
                    if (steps != null) {
                        parent.addStepSection(steps, actionCallback, style)
                    }
                }

                RegionType.IconSection -> parent.addIconTitleDescriptionSection(
                    region, region.getJsonObjectValueOrNull("style")
                )

                RegionType.StepProgressBar -> parent.addSegmentedProgressCard(
                    progress = region.getIntegerOrNull("progress") ?: 0,
                    total = region.getIntegerOrNull("total") ?: 1,
                    activeColor = region.getStringOrNull("color") ?: "#1885B7",
                    styleMap = region.getJsonObjectValueOrNull("style")
                )

                RegionType.BannerSection -> {
                    val regionArray = region.getArrayOrNull("subregion")
                    parent.addCustomizedSection(
                        region = region,
                        rightView = {
                            repeat(regionArray?.length() ?: 0) {
                                regionArray?.getJSONObject(it)?.let { i ->
                                    provideViews(i)
                                }
                            }
                        })
                }

                RegionType.SectionStepHeader -> parent.buildCardContent(
                    groupId = region.getJsonObjectValueOrNull("value")?.getStringOrNull("location"),
                    current = region.getJsonObjectValueOrNull("value")?.getStringOrNull("current"),
                    next = region.getJsonObjectValueOrNull("value")?.getStringOrNull("next"),
                    buttonText = region.getJsonObjectValueOrNull("value")?.getJsonObjectValueOrNull("button")
                        ?.getJsonObjectValueOrNull("value")?.getStringOrNull("text"),
                    onButtonClick = {
                        val actionType = region.getJsonObjectValueOrNull("value")
                            ?.getJsonObjectValueOrNull("button")
                            ?.getJsonObjectValueOrNull("value")?.getStringOrNull("action") ?: ""
                        val actionValue = region.getJsonObjectValueOrNull("value")
                            ?.getJsonObjectValueOrNull("button")
                            ?.getJsonObjectValueOrNull("value")?.getStringOrNull("actionValue")
                            ?: ""
                        val jsonObject = region.getJsonObjectValueOrNull("value")
                            ?.getJsonObjectValueOrNull("button")
                            ?.getJsonObjectValueOrNull("value")?.getJsonObjectValueOrNull("actionRequest")

                        actionDelegate.perform(
                            action = ActionType.Companion.fromValue(actionType) ?: ActionType.None,
                            actionValue = actionValue,
                            navigationUrl = null,
                            encoding = jsonObject?.getStringOrNull("encoding"),
                            verb = jsonObject?.getStringOrNull("verb"),
                            contentType = jsonObject?.getStringOrNull("contentType"),
                            null,
                            actionGroupId = region.getStringOrNull("actionGroupId"),
                        )

                    },
                    styleMap = region.getJsonObjectValueOrNull("style")
                )

                RegionType.AudioWalkThrough -> parent.populateAudioWalkThrough(
                    region,
                    regionBuilder = { subRegion ->
                        provideViews(subRegion)
                    },
                    callback = actionCallback,
                    )

                RegionType.BareButton -> parent.addTextAction(
                    region, actionDelegate
                )

                RegionType.OrderedList -> parent.addOrderedList(region,
                    builder = { orderedRegion ->
                        orderedRegion.getJsonArrayOrNull("regions")?.let { regions ->
                            for (index in 0 until regions.length()) {
                                provideViews(regions.getJSONObject(index))
                            }
                        }
                    })

                RegionType.Button -> parent.addTextRegion(
                    region = region,
                    actionDelegate = actionDelegate,
                    bottomGap = isLightLayout
                )

                RegionType.ActionButton -> parent.addTextRegion(
                    region = region,
                    actionDelegate = actionDelegate,
                    bottomGap = isLightLayout
                )

                RegionType.ActionArrowButton -> parent.addActionArrowButton(
                    region = region,
                    actionDelegate = actionDelegate
                )

                RegionType.ArrowTextButton -> parent.addFontColorRegion(
                    region, actionDelegate,
                    bottomGap = isLightLayout
                )

                RegionType.VerticalLayoutLight -> parent.addStyledContainer(
                    style = region.getJsonObjectValueOrNull("style"),
                    regionBuilder = {
                        if (region.has("subregion")) {
                            // Children of a light container are built with isLightLayout = true.
                            // Deeper descendants that go through other builders fall back to the
                            // default false.
                            repeat(region.getJsonArrayOrNull("subregion")?.length() ?: 0) {
                                region.getJsonArrayOrNull("subregion")?.getJSONObject(it)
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

                RegionType.Attachment -> {
                    run {
                        // This call is not made on parent, so the attachment view's placement
                        // depends on addAttachmentView. The view is recorded in inputFieldValues
                        // once it is created.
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
                    region.getJsonObjectValueOrNull("value")?.getStringOrNull("firstName"),
                    region.getJsonObjectValueOrNull("value")?.getStringOrNull("lastName"),
                    region.getJsonObjectValueOrNull("value")?.getStringOrNull("type"),
                    list,
                    region.getJsonObjectValueOrNull("style")
                )

                RegionType.InputField -> run {
                    val type = region.getStringOrNull("fieldType")
                    val subType = region.getStringOrNull("subType")
                    val inputId = region.getStringOrNull("id")
                    val hint = region.getStringOrNull("placeHolder")
                    val label = region.getStringOrNull("label")
                    val subText = region.getStringOrNull("subText")
                    val options = region.getJsonArrayOrNull("options")
                    val icon = region.getStringOrNull("icon")
                    val padding = region.getJsonObjectValueOrNull("style")
                    // This row is captured by the listeners below and is assigned only after they
                    // are set. The listeners read it when they fire, by which time it holds the
                    // container.
                    var row: View? = null

                    if (type == "signature"){
                        val mDrawPad = Signpad(parent.context, null)
                        mDrawPad.signatureDescription = ""
                        mDrawPad.pleaseSignPrompt?.text = hint ?: label
                        mDrawPad.setWhiteBackgroundEnabled(false)
                        //Set the background color if sent from backend.
                        val backgroundColorString = padding?.getStringValueOrNull("backgroundColor")
                        if (backgroundColorString != null && !backgroundColorString.isBlank()) {
                            mDrawPad.signPadBackgroundColor = Color.parseColor(backgroundColorString)
                        }

                        mDrawPad.mDrawMth = object : Signpad.DrawListener {
                            override fun onDrawStart() {

                                for (map in actionDelegate.viewMaps){
                                    for ((viewKey, viewValue) in map) {
                                    }
                                }
                                // The bitmap is captured and encoded on every draw start. The
                                // stored value is whatever the pad held at that moment.
                                mDrawPad.captureBitmap()
                                val base64 = Tools.bitmapToBase64(mDrawPad.signBitmap)
                                // Without an id, drawing is never recorded as a field value.
                                if(inputId != null){
                                    //set signature finally
                                    inputFieldValues.forEach {
                                        // The match is by view identity. Only the entry whose view
                                        // is the container gets the signature, not the entry that
                                        // holds the pad itself.
                                        if(row==it.view){
                                            it.value = base64
                                        }
                                    }
                                }
                            }
                        }
                        mDrawPad.mClearMth = object : Signpad.ClearListener {
                            override fun onClear() {
                                for (map in actionDelegate.viewMaps){
                                    for ((viewKey, viewValue) in map) {
                                    }
                                }
                                if(inputId != null){
                                    inputFieldValues.forEach {
                                        if(row==it.view){
                                            it.value = null
                                        }
                                    }
                                }
                            }
                        }
                        // The signature field ends up with two entries in inputFieldValues, one
                        // for the pad and one for its container. The listeners update only the
                        // container entry.
                        inputFieldValues.add(InputFieldDataValue(view = mDrawPad, regionJson = region, value = null))

                        val container = parent.verticalLayout {
                            addView(mDrawPad)
                        }
                        container.layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                            topMargin = parent.context.dip(8)
                            bottomMargin = parent.context.dip(8)
                            leftMargin = parent.context.dip(16)
                            rightMargin = parent.context.dip(16)
                        }
                        row = container
                        applyPaddingStyle(parent.context, row, padding)

                        inputFieldValues.add(InputFieldDataValue(view = row, regionJson = region, value = null))

                    }else {
                        val columns = region.getJsonArrayOrNull("columns")
                        val text = region.getStringOrNull("value")
                        val title = region.getStringOrNull("title")
                        val subTitle = region.getStringOrNull("subtitle")
                        val minDate = region.getStringOrNull("minDate")
                        val maxDate = region.getStringOrNull("maxDate")
                        val constraints = region.getJsonArrayOrNull("constraints")
                        val min = region.getIntegerOrNull("minValue")
                        val max = region.getIntegerOrNull("maxValue")
                        val maxLength = region.getIntegerOrNull("maxLength")
                        val keyboard = region.getStringOrNull("keyboardType")
                        val format = region.getStringOrNull("displayDateFormat")
                        var fieldInitialValue: Any? = null
                        try {
                            // The whole region is parsed again through Gson to get a typed initial
                            // value. If parsing fails, the error is printed and the field renders
                            // with a null initial value.
                            val initValue = Gson().fromJson(region.toString(), SegmentRegion::class.java)
                            fieldInitialValue = initValue.initialValue
                            if (type == "hidden") {
                                if(inputId!=null){
                                    footerProvider?.updateSegment(initValue)
                                }
                                // A hidden field is handed to footerProvider when it has an id,
                                // and renders nothing. This return leaves provideViews entirely,
                                // so no container is added for it.
                                return
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val errorColor = padding?.getStringOrNull("errorFontColor")
                        // This shadows the outer row. Only this one is set by onViewCreated and
                        // compared in the callbacks.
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
                                    // Values are stored on the entry whose view is this field's
                                    // row. The inputId passed to the callback is not used for the
                                    // lookup.
                                    if(row==it.view){
                                        it.value = value
                                    }
                                }
                            },
                            onNestedChanged = { parentId, inputFieldId, value ->
                               //on nested input filed column changed
                                inputFieldValues.forEach {
                                    if(row==it.view){
                                        val map:java.util.HashMap<String, Any?> =
                                            (it.value as? java.util.HashMap<String, Any?>) ?: java.util.HashMap<String, Any?>()
                                        map.set(inputFieldId,value)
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

                RegionType.StatusSection -> parent.addStatusRow(
                    fontColor = region.getStringOrNull("fontColor") ?: "#000000",
                    statusTitle = region.getJsonObjectValueOrNull("value")
                        ?.getStringOrNull("statusTitle") ?: "",
                    statusValue = region.getJsonObjectValueOrNull("value")
                        ?.getStringOrNull("statusValue") ?: "",
                    statusFontColor = region.getJsonObjectValueOrNull("value")
                        ?.getStringOrNull("statusFontColor") ?: "#59595B",
                    statusBackgroundColor = region.getJsonObjectValueOrNull("value")
                        ?.getStringOrNull("statusBgColor") ?: "#DADCDB",
                    statusIcon = region.getJsonObjectValueOrNull("value")
                        ?.getStringOrNull("statusIcon"),
                    styleMap = region.getJsonObjectValueOrNull("style")
                )

                RegionType.SignatureView -> parent.addCardImage(region)
                RegionType.Spacer -> {
                    parent.addBackgroundView(region.getIntegerOrNull("size") ?: 0,region.getJsonObjectValueOrNull("style"))
                }
                RegionType.BottomCheckbox -> {
                    // getString throws when "value" is missing, and the outer catch then drops the
                    // checkbox.
                    parent.addCheckboxRegion(region.getString("value"), { view ->
                        inputFieldValues.add(
                            InputFieldDataValue(
                                view = view,
                                regionJson = region,
                                value = null
                            )
                        )
                    }, region.getJsonObjectValueOrNull("style"))
                }

                RegionType.DropdownSection -> parent.addCollapsibleSection(
                    title = region.getStringOrNull("title") ?: "",
                    builder = {
                        val regions = region.getJsonArrayOrNull("regions") ?: JSONArray()
                        repeat(regions.length()) { index ->
                            regions.getJSONObject(index).let { i ->
                                provideViews(i)
                            }
                        }
                    },
                    styleMap = region.getJsonObjectValueOrNull("style")
                )

                RegionType.NavBar -> parent.addNavigationBar(
                    region = region,
                    title = region.getStringOrNull("title"),
                    leftItem = try {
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
                    indicatorItem = try {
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
                    styleMap = region.getJsonObjectValueOrNull("style"),
                    actionDelegate = actionDelegate,
                )

                RegionType.TabBar -> {
                    // Without a "tabs" array this returns from provideViews, so no container is
                    // added.
                    val tabs = region.getJsonArrayOrNull("tabs") ?: return
                    val style = region.getJsonObjectValueOrNull("style")
                    val tabNames = ArrayList<String>()
                    var selectedIndex = 0
                    for (i in 0 until tabs.length()) {
                        val tab = tabs.getJSONObject(i)
                        tabNames.add(tab.getStringOrNull("name") ?: "")
                        // When several tabs are marked default, the last one wins. With none
                        // marked, the first tab is selected.
                        if (tab.getBooleanOrNull("default") == true) {
                            selectedIndex = i
                        }
                    }
                    parent.addTabBar(tabNames, selectedIndex, style) {
                        val tabViews = ArrayList<View>()
                        // Each tab gets its own frame, refresh layout and scroll view. The list
                        // order matches tabNames, so the index of a selected name maps to its
                        // view.
                        for (i in 0 until tabs.length()) {
                            frameLayout {
                                foreground = ContextCompat.getDrawable(context, 2131231806)
                                foregroundGravity = 55
                                swipeRefreshLayout {
                                    scrollView {
                                        verticalLayout {
                                            val tab = tabs.getJSONObject(i)
                                            if (tab.has("regions")) {
                                                val tabRegions = tab.getJsonArrayOrNull("regions") ?: JSONArray()
                                                for (index in 0 until tabRegions.length()) {
                                                    provideViews(tabRegions.getJSONObject(index))
                                                }
                                            }
                                        }
                                    }
                                    onRefresh {
                                        // Pull to refresh is forwarded with the refresh layout
                                        // that fired, so the receiver can stop that layout's
                                        // spinner.
                                        refreshCallback?.onRefresh(this@swipeRefreshLayout)
                                    }
                                }
                                tabViews.add(this)
                            }
                        }
                        tabViews
                    }
                }

                RegionType.ReleasedShiftsLayout -> parent.buildRegionLayout(
                    region = region
                )

                RegionType.ReuploadSection -> parent.buildActionRow(
                    region,
                    description = region.getJsonObjectValueOrNull("value")?.getStringOrNull("title"),
                    buttonTitle = region.getJsonObjectValueOrNull("value")
                        ?.getStringOrNull("buttonTitle"),
                    action = region.getJsonObjectValueOrNull("value")?.getStringOrNull("action"),
                    buttonActionValue = getActionValue(
                        ActionType.fromValue(
                            region.getJsonObjectValueOrNull("value")?.getStringOrNull("action")
                                ?: ""
                        ) ?: ActionType.None, region
                    ),
                    navigationUrl = region.getJsonObjectValueOrNull("value")
                        ?.getStringOrNull("navigationUrl"),
                    actionDelegate = actionDelegate,
                    styleMap = region.getJsonObjectValueOrNull("style")
                )

                RegionType.ProgressSection -> parent.addRegionItem(
                    region,
                    iconTextRegion = region.getJsonObjectValueOrNull("value")?.getStringOrNull("title"),
                    descriptionTextRegion = region.getJsonObjectValueOrNull("value")
                        ?.getStringOrNull("progressTitle"),
                    progressLabelRegion = region.getJsonObjectValueOrNull("value")
                        ?.getStringOrNull("progressValue")?.toFloat(),
                    buttonTitleRegion = region.getJsonObjectValueOrNull("value")
                        ?.getStringOrNull("buttonTitle"),
                    buttonColorRegion = region.getJsonObjectValueOrNull("value")
                        ?.getStringOrNull("buttonColor"),
                    navigationUrl = region.getStringOrNull("navigationUrl"),
                    styleMap = region.getJsonObjectValueOrNull("style"),
                    actionDelegate = actionDelegate
                )

                RegionType.DocumentSection -> run {
                    val navigationUrl = region.getStringOrNull("navigationUrl")
                    val actionStr = region.getStringOrNull("action") ?: ""
                    val actionValue = region.getStringOrNull("actionValue")
                    val title = region.getJsonObjectValueOrNull("value")?.getStringOrNull("title")
                    val description =
                        region.getJsonObjectValueOrNull("value")?.getStringOrNull("subtitle")
                    val label = region.getJsonObjectValueOrNull("value")?.getStringOrNull("statusTitle")
                    val statusValue = region.getJsonObjectValueOrNull("value")?.getStringOrNull("statusValue")
                    val icon = region.getJsonObjectValueOrNull("value")?.getStringOrNull("iconStyle")
                    val fontColor = region.getJsonObjectValueOrNull("value")?.getStringOrNull("fontColor")
                    val bgColor = region.getJsonObjectValueOrNull("value")?.getStringOrNull("bgColor")
                    val statusIcon = region.getJsonObjectValueOrNull("value")?.getStringOrNull("statusIcon")
                    val iconColor =
                        region.getJsonObjectValueOrNull("value")?.getStringOrNull("statusIconColor")
                    val disabled = region.getBooleanOrNull("disabled")
                    val childArray = region.getJsonArrayOrNull("regions")
                    val actionRequest = region.getJsonObjectValueOrNull("actionRequest")
                    // These calls are made on a possibly null actionRequest, so getStringOrNull
                    // must accept a null receiver.
                    val encoding = actionRequest.getStringOrNull("encoding")
                    val verb = actionRequest.getStringOrNull("verb")
                    val contentType = actionRequest.getStringOrNull("contentType")

                    parent.addDocumentSection(
                        title = title,
                        description = description,
                        label = label,
                        statusValue = statusValue,
                        icon = icon,
                        fontColor = fontColor,
                        bgColor = bgColor,
                        statusIcon = statusIcon,
                        statusIconColor = iconColor,
                        disabled = disabled,
                        actionBlock = {
                            repeat(childArray?.length() ?: 0) { index ->
                                childArray?.getJSONObject(index)?.let { json ->
                                    provideViews(json)
                                }
                            }
                        },
                        onClick = {
                            actionDelegate.perform(
                                action = ActionType.Companion.fromValue(actionStr) ?: ActionType.None,
                                actionValue = actionValue,
                                navigationUrl = navigationUrl,
                                encoding = encoding,
                                verb = verb,
                                contentType = contentType,
                                null,
                                actionGroupId = region.getStringOrNull("actionGroupId")
                            )
                        },
                        region.getJsonObjectValueOrNull("style")
                    )
                }

                RegionType.Signature -> run {
                    val spacer = View(parent.context)
                    parent.addView(spacer)
                    spacer.layoutParams = LinearLayout.LayoutParams(matchParent, parent.context.dip(22))
                    val mDrawPad = Signpad(parent.context, null)
                    // Drawing updates the activity only when the host is an OfferLetterActivity.
                    // On other hosts the pad is shown without listeners, and its strokes are
                    // stored nowhere.
                    if (activityRef?.get() is OfferLetterActivity) {
                        val activity = activityRef?.get() as OfferLetterActivity
                        mDrawPad.signatureDescription = ""
                        mDrawPad.pleaseSignPrompt?.text = region.getJsonObjectValueOrNull("value")?.getStringOrNull("text")
                        mDrawPad.setWhiteBackgroundEnabled(false)
                        mDrawPad.mDrawMth = object : Signpad.DrawListener {
                            override fun onDrawStart() {
                                mDrawPad.captureBitmap()
                                val base64 = Tools.bitmapToBase64(mDrawPad.signBitmap)
                                activity.signature = base64
                                // Validity is read from the pad at each draw start and after each
                                // clear, so the activity mirrors the pad's own signed state.
                                activity.isSignatureValid =
                                    mDrawPad.isSigned()
                                activity.signType = region.getJsonObjectValueOrNull("value")?.getStringOrNull("signType")
                            }
                        }
                        mDrawPad.mClearMth = object : Signpad.ClearListener {
                            override fun onClear() {
                                activity.signature = null
                                activity.isSignatureValid =
                                    mDrawPad.isSigned()
                            }
                        }
                    }
                    parent.addView(mDrawPad)

                }

                RegionType.BannerCard -> parent.addRegionView(
                    region,
                    actionDelegate,
                    position
                )

                RegionType.IconBannerCardLayout -> parent.addRegionWithImage(
                    region = region,
                    actionDelegate = actionDelegate,
                    isInPlainSection = isLightLayout,
                    rightView = {
                        if (region.has("subregion")) {
                            repeat(region.getJsonArrayOrNull("subregion")?.length() ?: 0) {
                                region.getJsonArrayOrNull("subregion")?.getJSONObject(it)?.let { i ->
                                    provideViews(i)
                                }
                            }
                        }
                    }
                )

                RegionType.AppVersionLabel -> parent.addTextView(region.getJsonObjectValueOrNull("style"))

                RegionType.Padding -> parent.addSpacer(
                    parent.context.dip(region.getJsonObjectValueOrNull("value")?.getIntegerOrNull("paddingValue") ?: 0)
                )

                RegionType.Image -> parent.addLoadingImage2(
                    imageUrl = resolveFileUrl(
                        region.getStringOrNull("value") ?: ""
                    ), styleMap = region.getJsonObjectValueOrNull("style")
                )

                RegionType.SelfSizingLabel -> parent.addCardRegion(region)

                RegionType.SparklesHeaderText -> parent.addSparkleValue(region)

                RegionType.SideMenuHeader -> parent.addProviderCard(region)

                RegionType.TitledDivider -> parent.addTitledDivider(title = region.getStringOrNull("title") ?: "", style =region.getJsonObjectValueOrNull("style"))
                RegionType.SideMenuItem -> parent.addSideMenuItem(
                    title = region.getJsonObjectValueOrNull("value")?.getStringOrNull("title") ?: "",
                    navigateUrl = region.getJsonObjectValueOrNull("value")?.getStringOrNull("navigationUrl") ?: "" ,
                    icon = resolveFileUrl(region.getJsonObjectValueOrNull("value")?.getStringOrNull("icon") ?: ""),
                    styleMap = region.getJsonObjectValueOrNull("style") ,
                    callback = { action ->
                        this@FieldGroup.actionDelegate.drawerLayoutRef?.get()?.let {
                            if (it.isDrawerOpen(GravityCompat.START)) {
                                it.closeDrawer(GravityCompat.START)
                            } else {
                                it.openDrawer(GravityCompat.START)
                            }
                        }
                        this@FieldGroup.actionDelegate.onAction(action)
                    })
                RegionType.StickyHeaderSection -> parent.addStickyHeaderSection(
                    region.getBooleanOrNull("hasJumpBottomBtn") ?: false,
                    regions = region.getJsonArrayOrNull("subregion") ?: JSONArray(),
                    regionBuilder = { obj ->
                        provideViews(obj)
                    },
                    styleMap = region.getJsonObjectValueOrNull("style"),
                )

                else -> {}
            }
            }


            // The container is added even when its type produced no children, except in the
            // branches above that return early.
            addView(parent)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
