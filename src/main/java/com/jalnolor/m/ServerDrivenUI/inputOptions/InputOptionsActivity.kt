/*
 * Shows a full-screen list of options received as a JSON array and returns the chosen one to the
 * starting activity as a result. onCreate reads the array, option ID and optional label from the
 * intent extras and passes them to buildContent. buildContent builds a close button, a title, the
 * label if present, and one button per option, plus an image for each option with an "image" path.
 * Tapping a button or image calls returnSelection, which puts the selection in the result intent
 * and finishes. When an option's image loads, HideOnLoadListener hides that option's button, so
 * only the image stays on screen.
 */
package com.jalnolor.m.ServerDrivenUI.inputOptions

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jalnolor.buildGlideUrl
import com.jalnolor.getStringOrNull
import com.jalnolor.m.Global
import com.jalnolor.m.R
import com.jalnolor.m.Tools
import org.jetbrains.anko.sdk27.coroutines.onClick

import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.button
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.json.JSONArray

class InputOptionsActivity : AppCompatActivity() {

    companion object

    /**
     * Wraps one option button in its own vertical layout and returns that wrapper, so the caller
     * can later hide the whole row once an image replaces it. The button text is the option's
     * "label" field, or empty text when that field is absent.
     */
    fun _LinearLayout.createOptionButton(jsonArray: JSONArray, index: Int, optionID: String) : LinearLayout {
        val vLayout = verticalLayout {
            button {
                id = R.id.option_button

                textColor = ContextCompat.getColor(context, zendesk.messaging.R.color.colorPrimary)

                textSize = 16.0F
                text = getStringOrNull(jsonArray.getJSONObject(index), "label").orEmpty()

                typeface = Typeface.createFromAsset(this.context.assets, this.context.getString(R.string.font_GilroyMedium))
                gravity = Gravity.CENTER

                backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.rounded_white_clickable_button)

                // Captures this row's array, index and option ID, so the result always describes
                // the row that was tapped.
                setOnClickListener(object : Tools.ActionClickListener(context) {
                    override fun onAction(view: View) {
                        returnSelection(jsonArray, index, optionID)
                    }
                })

            }.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            )
        }

        // The wrapper fills the width and wraps its height, with 8dp above and below and 16dp on
        // each side, so rows stay apart.
        return vLayout.lparams(
                width = LinearLayout.LayoutParams.MATCH_PARENT,
                height = LinearLayout.LayoutParams.WRAP_CONTENT) {

            topMargin = dip(8)
            bottomMargin = dip(8)

            marginStart = dip(16)
            marginEnd = dip(16)

        }
    }

    // Hides the option's button layout once its image has been loaded
    class HideOnLoadListener(val layout: LinearLayout)
        : RequestListener<Drawable> {

        /**
         * Returning false lets Glide handle the failure its usual way, and the button stays
         * visible as the fallback.
         */
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            return false
        }
        /**
         * Called by Glide once the image is available. It delegates to hideLayoutWhenReady, which
         * ignores every argument it is given.
         */
        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean  = hideLayoutWhenReady(resource, model, target, dataSource, isFirstResource)


        /**
         * GONE also removes the row's space, so the image takes the row's place. Returning false
         * still lets Glide set the drawable into the image view.
         */
        private fun hideLayoutWhenReady(
                drawable: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                datasource: DataSource?,
                isFirstResource: Boolean
        ): Boolean {
            layout.visibility = View.GONE
            return false
        }

    }

    /**
     * Builds the whole screen inside a scroll view, so long option lists can scroll. The header is
     * a constraint layout. The label follows only when it is not blank, and then the option rows
     * follow in array order.
     */
    fun buildContent(optionsData: JSONArray, optionID: String, label: String?) {

        scrollView {

            verticalLayout {

                constraintLayout {

                    imageView {

                        id = R.id.close_activity_button

                        setImageResource(R.drawable.close)
                        // Tints the close icon with a fixed grey.
                        imageTintList = ColorStateList.valueOf(Color.parseColor("#A2A4A7"))

                        onClick {
                            finish()
                        }

                        val closeButtonPadding = dip(4)
                        setPadding(closeButtonPadding, closeButtonPadding, closeButtonPadding, closeButtonPadding)

                    }.lparams(width = wrapContent, height = wrapContent) {
                        topToTop = ConstraintSet.PARENT_ID
                        startToStart = ConstraintSet.PARENT_ID
                    }

                    textView {
                        text = "Select an option"


                        typeface = Typeface.createFromAsset(this.context.assets, this.context.getString(R.string.font_GilroyRegular))

                        textSize = 18.0F

                        textColorResource = R.color.colorHeaderText
                        gravity = Gravity.CENTER

                    }.lparams(width = wrapContent, height = wrapContent) {
                        rightMargin = dip(40)
                        leftMargin = dip(40)

                        // Centres the title vertically on the close button. The 40dp side margins
                        // keep it clear of the icon.
                        topToTop = R.id.close_activity_button
                        bottomToBottom = R.id.close_activity_button

                        startToStart = ConstraintSet.PARENT_ID
                        endToEnd = ConstraintSet.PARENT_ID

                    }

                }

                // onCreate passes label.orEmpty(), so null never arrives from there. A missing or
                // whitespace-only label simply omits the text view.
                if (label != null && !label.isBlank()) {

                    val labelTextView = textView {

                        text = label

                        typeface = Typeface.createFromAsset(this.context.assets, this.context.getString(R.string.font_GilroyMedium))

                        textSize = 16.0F

                        textColorResource = R.color.colorHeaderText
                        gravity = Gravity.CENTER

                    }
                    labelTextView.lparams {
                        width = LinearLayout.LayoutParams.MATCH_PARENT
                        height = LinearLayout.LayoutParams.WRAP_CONTENT

                        this.topMargin = dip(32)
                        this.bottomMargin = dip(22)
                    }


                }

                // This padding is set after the header was added, but it still pads the whole
                // vertical layout.
                padding = dip(16)

                // Generate the buttons
                for (index in 0 until optionsData.length()) {

                    // Create the button by default
                    val vLayout = createOptionButton(optionsData, index, optionID)

                    // Checks if it is necessary to create the imageView too
                    val urlImage = getStringOrNull(optionsData.getJSONObject(index), "image")
                    // The image view is added right after its button wrapper, so it sits below it.
                    // Both stay visible until the load finishes.
                    if (urlImage != null) {

                        val imageView = imageView {

                            bottomPadding = dip(16)

                            setOnClickListener(object : Tools.ActionClickListener(context) {
                                override fun onAction(view: View) {
                                    returnSelection(optionsData, index, optionID)
                                }
                            })

                        }.lparams(
                                width = LinearLayout.LayoutParams.MATCH_PARENT,
                                height = LinearLayout.LayoutParams.WRAP_CONTENT
                        )

                        // The image path is appended to the base URL with no separator added. The
                        // listener holds this option's wrapper, so only that row is hidden on
                        // success.
                        Glide.with(this)
                                .load(this@InputOptionsActivity.buildGlideUrl(Global.getBaseUrl() + urlImage))
                                .listener(HideOnLoadListener(vLayout))
                                .into(imageView)

                    }

                } // for

            }.lparams(width = matchParent, height = matchParent, gravity = Gravity.CENTER_HORIZONTAL)

        }

    }

    /**
     * Reuses the "optionsDataArg" key, but now it holds only the selected object as a JSON string,
     * not the whole array. "indexArg" gives its position in the original array. For example,
     * tapping the third option sends index 2 and that object's text.
     */
    fun returnSelection(jsonArray: JSONArray, selectedIndex: Int, optionID: String) {

        // Return the selected option to the caller
        val intent = Intent().apply {

            putExtra("optionsDataArg", jsonArray.getJSONObject(selectedIndex).toString())
            putExtra("optionIDArg", optionID)

            putExtra("indexArg", selectedIndex)
        }

        // The result must be set before finish() so that it reaches the caller.
        setResult(Activity.RESULT_OK, intent)

        finish()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Colors the status bar white before the content is built.
        Tools.setStatusBarColor(window.decorView, this@InputOptionsActivity, com.lyft.sdk.R.color.white)

        // Prepare the layout
        if (this.intent.extras != null) {

            // Any exception while parsing the extras, such as malformed JSON, is printed and
            // leaves the screen empty instead of crashing the activity.
            try {

                val optionsData = JSONArray(intent.getStringExtra("optionsDataArg"))
                val optionID = intent.getStringExtra("optionIDArg")

                val label = intent.getStringExtra("labelArg")

                // The option ID is needed for every result, so no content is built when it is
                // missing.
                if (optionID != null) {

                    buildContent(optionsData, optionID, label.orEmpty())
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

}
