/*
 * createView reads the regions array of the layout JSON twice, once for content and once for
 * buttons, and draws each region through provideViews from the base component.
 */
package com.jalnolor

import android.app.Activity
import android.view.View
import com.jalnolor.m.helper.DocumentData
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * A document upload screen: the layout screen's regions, then the document's form built by
 * [controller]; action buttons stay pinned below the scrolling part and report to [delegate].
 */
class UploadScreenLayout(
    private val layoutScreen: JSONObject,
    private val documentData: DocumentData?,
    private val controller: DocumentPhotoController,
    activity: Activity,
    private val delegate: ActionListener
) : BaseScreenComponent(), AnkoComponent<Activity> {

    init {
        // A weak reference leaves the activity free to be collected while this component is still
        // held.
        activityRef = WeakReference(activity)
    }

    override fun getActions(): ActionListener = delegate

    override fun createView(ui: AnkoContext<Activity>): View = with(ui) {
        val regions = getJsonArrayOrNull(layoutScreen, "regions")
        // Only called inside loops whose range is empty when regions is null, so the !! never
        // meets null.
        val isButton = { i: Int -> getStringOrNull(regions!!.getJSONObject(i), "type") == RegionType.ActionButton.value }
        verticalLayout {
            scrollView {
                verticalLayout {
                    // Content keeps region order: with regions text, button, image, the scroll
                    // holds text then image, then the form.
                    for (i in 0 until (regions?.length() ?: 0)) if (!isButton(i)) provideViews(regions!!.getJSONObject(i))
                    controller.buildForm(this, documentData, false, true)
                }.lparams(matchParent, wrapContent)
            }.lparams(matchParent, 0) { weight = 1F }
            for (i in 0 until (regions?.length() ?: 0)) if (isButton(i)) provideViews(regions!!.getJSONObject(i))
        }
    }
}
