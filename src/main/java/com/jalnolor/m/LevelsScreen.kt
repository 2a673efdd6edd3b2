/*
 * Runs a five-page onboarding sequence in which each page is its own LevelsScreen instance,
 * started with a 1-based PAGE_INDEX extra. onCreate picks the start layout and status bar color
 * for page 1, or the shared layout for later pages, then binds views. updateUi then fills the
 * title, subtitle, banner and progress dots from three parallel arrays. Moving forward or back
 * finishes the current instance and starts the neighbouring page with a slide transition.
 */
package com.jalnolor.m

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jalnolor.IntentExtraKey
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.ContextCompat
import com.lyft.sdk.R

class LevelsScreen : AppCompatActivity() {
    /**
     * The three arrays are parallel and indexed by pageIndex - 1, so they must keep the same
     * length and order. bannerIds.size also defines which page is the last.
     */
    var bannerIds = arrayOf(
        R.drawable.level_welcome,
        R.drawable.level_connect,
        R.drawable.level_schedule,
        R.drawable.level_verify,
        R.drawable.level_ready
    )

    var titleIds = arrayOf(
        R.string.welcome_screen_title,
        R.string.connect_screen_label,
        R.string.schedule_screen_label,
        R.string.verify_screen_label,
        R.string.ready_screen_label
    )

    var subtitleIds = arrayOf(
        R.string.welcome_screen_subtitle,
        R.string.connect_screen_subtitle,
        R.string.schedule_screen_subtitle,
        R.string.verify_screen_subtitle,
        R.string.ready_screen_subtitle
    )

    lateinit var titleTextView: TextView
    lateinit var subTitleTextView: TextView
    lateinit var bannerImageView: ImageView
    lateinit var backbutton: ImageView
    lateinit var getStartedButton: Button

    /**
     * Holds dot_1 to dot_5 in order, so position pageIndex - 1 is the current page's dot; both
     * layouts must contain all five ids.
     */
    var dotViews = ArrayList<ImageView>()

    /**
     * 1-based, defaulting to 1 when the extra is absent; it must stay within 1 to 5 for the array
     * lookups in updateUi.
     */
    var pageIndex = 1

    public override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)

        val bundle: Bundle? = intent.extras

        if (bundle != null) {
            if (intent.hasExtra(IntentExtraKey.PAGE_INDEX.key))
                pageIndex = bundle.getInt(IntentExtraKey.PAGE_INDEX.key)
        }
        val layoutID: Int
        if (pageIndex == 1) {
            Tools.setStatusBarColor(this, R.color.cerulean_blue)
            layoutID = R.layout.activity_level_start
        } else {
            Tools.setStatusBarColor(window.decorView, this)
            layoutID = R.layout.activity_levels
        }

        setContentView(layoutID)

        titleTextView = findViewById(R.id.title_text_view)
        subTitleTextView = findViewById(R.id.subtitle_text_view)
        bannerImageView = findViewById(R.id.banner_image_view)
        backbutton = findViewById(R.id.back_button)
        getStartedButton = findViewById(R.id.get_started_button)

        dotViews.clear()
        dotViews.add(findViewById(R.id.dot_1))
        dotViews.add(findViewById(R.id.dot_2))
        dotViews.add(findViewById(R.id.dot_3))
        dotViews.add(findViewById(R.id.dot_4))
        dotViews.add(findViewById(R.id.dot_5))

        backbutton.setOnClickListener { part_View -> onBackClicked(this, part_View) }
        getStartedButton.setOnClickListener { part_View -> onGetStartedClicked(this, part_View) }

        updateUi()
    }

    fun goNext() {
        // On the last page (5 of 5) no new page starts, so the sequence ends by finishing this
        // one.
        if (pageIndex < bannerIds.size) {
            val nextIntent = Intent(this, LevelsScreen::class.java)
            nextIntent.putExtra(IntentExtraKey.PAGE_INDEX.key, pageIndex + 1)
            startActivity(nextIntent)
        }
        finish()
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    fun goPrevious() {
        // Does nothing on page 1, so going back there leaves the user on the screen.
        if (pageIndex > 1) {
            finish()
            val nextIntent = Intent(this, LevelsScreen::class.java)
            nextIntent.putExtra(IntentExtraKey.PAGE_INDEX.key, pageIndex - 1)
            startActivity(nextIntent)
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

    fun updateUi() {
        // Only the last page relabels the button to all_done.
        if (bannerIds.count() == pageIndex) {
            getStartedButton.text = getString(R.string.all_done)
        }

        // The first dot is tinted white only on page 1. For example, page 3 uses index 2 for the
        // schedule title, subtitle and banner, and marks dot_3 active.
        val dotViewsIndex = 1 - 1
        //set the first dot to white as the default dot
        if (pageIndex - 1 == dotViewsIndex) {
            dotViews[dotViewsIndex].setColorFilter(
                ContextCompat.getColor(this, R.color.white),
                PorterDuff.Mode.SRC_IN
            )
        }
        titleTextView.text = getString(titleIds[pageIndex - 1])
        subTitleTextView.text = getString(subtitleIds[pageIndex - 1])
        bannerImageView.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                bannerIds[pageIndex - 1]
            )
        )
        dotViews[pageIndex - 1].setImageDrawable(
            ResourcesCompat.getDrawable(
                this.resources,
                R.drawable.page_nbr_active,
                null
            )
        )
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back moves to the previous page instead of the default handling, since
            // super.onKeyDown is not called for this key.
            goPrevious()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        /**
         * Click handlers take the activity explicitly; the view argument is not used.
         */
        public fun onBackClicked(instance: LevelsScreen, part_View: View)
        {
           instance.goPrevious()
        }

        public fun onGetStartedClicked(instance: LevelsScreen, part_View: View)
        {
            instance.goNext()
        }
    }
}
