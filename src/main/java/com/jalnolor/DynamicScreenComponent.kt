/*
 * Builds an Anko view tree for a screen described by a JSON object, which Gson parses into a
 * Screen whose regions are walked twice. The first pass fills a weighted scroll view with an
 * optional close icon, document rows that open the upload activity, and every other non-button
 * region, which is handed to provideViews. The second pass appends action buttons after the scroll
 * view, so they sit below the scrolling content. Close and button actions go to the ActionListener
 * given to the constructor, which getActions exposes.
 */
package com.jalnolor

import android.content.Context
import android.view.Gravity
import android.view.View
import com.google.gson.Gson
import com.jalnolor.m.I9DocumentUpload
import com.jalnolor.m.helper.ActionButtonValueResponse
import com.jalnolor.m.helper.Screen
import com.jalnolor.m.helper.ValueResponse
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.json.JSONObject

/**
 * dataSource is parsed again on every createView call, so changes made to it show up in views
 * built afterward.
 */
class DynamicScreenComponent(
    val dataSource: JSONObject,
    private val context: Context?,
    private val actionDelegate: ActionListener
) : BaseScreenComponent(), AnkoComponent<Context> {

    /**
     * Returns the constructor's delegate, so the close icon and the action buttons report to
     * whoever created this component.
     */
    override fun getActions(): ActionListener = actionDelegate

    override fun createView(ui: AnkoContext<Context>): View {
        // The JSON is turned back into text so Gson can map the org.json object onto Screen.
        val screen = Gson().fromJson(dataSource.toString(), Screen::class.java)

        return with(ui) {
            verticalLayout {
                val scrollView = scrollView {
                    verticalLayout {


                        // show close button if the screen is dismissable
                        if (screen.dismissable == true) {
                            imageView {
                                imageResource = R.drawable.ic_close_black_24dp
                                padding = dip(8)

                                setOnClickAction {
                                    // Close carries no payload, hence the null argument.
                                    getActions().onAction(ActionType.Close, null)
                                }
                            }.lparams(width = dip(32), height = dip(32)) {
                                margin = dip(4)
                                topMargin = context.dip(16)
                            }
                        }

                        // If regions is null, this pass adds nothing beyond the close icon, and
                        // the button pass below also does nothing.
                        screen.regions?.forEach { region ->


                            // build view for this region


                            if (region.type == RegionType.DocumentSection.value) {

                                // DocumentSection regions carry their value as a map, which
                                // ValueResponse wraps to read the row's text, status and style
                                // fields.
                                val regionValue = (region.value as Map<String, Any>)

                                val valueResponse = ValueResponse(regionValue)
                                val api = region.api.toString()
                                val title = valueResponse.title.toString()
                                val statusTitle = valueResponse.statusTitle.toString()
                                val statusValue = valueResponse.statusValue.toString()

                                val iconStyle = valueResponse.iconStyle.toString()
                                val fontColor = valueResponse.fontColor.toString()
                                val bgColor = valueResponse.bgColor.toString()
                                // Because of the safe call, a missing params object yields the
                                // text "null" here, and that text is passed to the row and put
                                // into the intent extras.
                                val docListIdValue = region.params?.docListID.toString()
                                val docSchemaIdValue = region.params?.docSchema.toString()

                                verticalLayout {
                                    // The trailing lambda is the row's click handler. It starts
                                    // I9DocumentUpload with the region's api and both ids as
                                    // string extras.
                                    SectionViewsKt.addDocumentRow(this,
                                        title, statusTitle, statusValue,
                                        iconStyle, fontColor, bgColor, docListIdValue, docSchemaIdValue
                                    ) {
                                        // Click opens the document upload screen
                                        context.startActivity<I9DocumentUpload>(
                                            "apiToStart" to api,
                                            "docSchema" to docSchemaIdValue,
                                            "docListID" to docListIdValue
                                        )

                                    }
                                }.lparams(width = matchParent, height = wrapContent) {
                                    // Only the vertical margins are non-zero, so rows are 8dp
                                    // apart vertically and span the full width.
                                    topMargin = context.dip(8)
                                    leftMargin = context.dip(0)
                                    rightMargin = context.dip(0)
                                    bottomMargin = context.dip(8)
                                    gravity = Gravity.CENTER_HORIZONTAL
                                }

                            }
                            else if (region.type != RegionType.ActionButton.value &&
                                region.type != RegionType.ActionArrowButton.value
                            ){
                                val nullValue = JSONObject.NULL
                                // Region types other than DocumentSection and the two button types
                                // are serialized back to JSON and built by provideViews. Buttons
                                // are skipped here so the second pass can place them outside the
                                // scroll view.
                                val newObject = JSONObject(Gson().toJson(region))
                                provideViews(newObject)

                            }


                        }

                    }.lparams(width = matchParent, height = wrapContent)
                }

                // A weight of 1 lets the scroll view take the height left over in the outer
                // vertical layout, so the buttons added after it keep their own height.
                scrollView.lparams(width = matchParent, height = wrapContent) {
                    weight = 1f
                }

                val btnParent = this
                btnParent.isFocusableInTouchMode = true

                // Action buttons get a second pass outside the scroll view so they stay pinned at
                // the bottom; the first pass skips ActionButton and ActionArrowButton for this
                // reason.
                screen.regions?.forEach { region ->
                    // build view for this region
                    if (region.type == RegionType.ActionButton.value) {
                        val regionValue = (region.value as Map<String, Any>)
                        val valueResponse = ActionButtonValueResponse(regionValue)

                        val action = valueResponse.action.toString()
                        // A missing actionValue becomes an empty string rather than "null", unlike
                        // action and title.
                        val actionValue = valueResponse.actionValue?.toString() ?: ""
                        val title = valueResponse.text.toString()

                        linearLayout {
                            // The delegate is passed on so the button can report its action and
                            // value through the same listener as the close icon.
                            SectionViewsKt.addActionButton(this, title, action, actionValue, getActions())
                        }.lparams(width = matchParent, height = wrapContent) {
                            gravity = Gravity.BOTTOM
                        }

                    } else if (region.type == RegionType.ActionArrowButton.value) {
                        // Arrow buttons are built by provideViews from their JSON, but they are
                        // still added after the scroll view.
                        provideViews(JSONObject(Gson().toJson(region)))
                    }
                }
            }
        }
    }

}
