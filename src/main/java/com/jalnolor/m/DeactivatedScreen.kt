/*
 * Shows a full-screen notice whose title, message and optional grey profile icon come from string
 * extras on the launching intent, with the text rendered as HTML. The extras are read once in
 * onCreate, and a missing title or message hides its view. Back presses send the whole task to the
 * background instead of closing the screen.
 */
package com.jalnolor.m

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.jalnolor.ActivityDeactivatedBinding

class DeactivatedScreen : AppCompatActivity() {
    private var title: String? = null
    private var message: String? = null
    private var icon: String? = null


    private val binding by lazy(LazyThreadSafetyMode.NONE){
        ActivityDeactivatedBinding.inflate(layoutInflater)
    }

    /**
     * Intent extra names a caller must use. The icon extra only has an effect when its value
     * equals greyProfileIconKey; any other value keeps the layout's default image.
     */
    companion object {
        val iconKey = "icon"
        val titleKey = "title"
        val messageKey = "message"
        val greyProfileIconKey = "icon_grey_profile"
    }

    /**
     * Back never returns to an earlier activity here; it moves the app to the background and
     * leaves this screen on top.
     */
    override fun onBackPressed() {
        moveTaskToBack(true)
    }

    override fun onCreate( savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Tools.setStatusBarColor(window.decorView, this, R.color.intro2)
        setContentView(binding.root)

        if (intent.hasExtra(iconKey)) {
            icon = intent.getStringExtra(iconKey)
        }
        if (intent.hasExtra(titleKey)) {
            title = intent.getStringExtra(titleKey)
        }
        if (intent.hasExtra(messageKey)) {
            message = intent.getStringExtra(messageKey)
        }
        if (icon != null && icon == greyProfileIconKey) {
            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.grey_profile_image))
        }
        if(title!=null) {
            binding.titleText.setText(Tools.fromHtml(title), TextView.BufferType.SPANNABLE)
        }
        else{
            binding.titleText.visibility=View.INVISIBLE
        }
        if(message!=null) {
            binding.messageText.setText(Tools.fromHtml(message), TextView.BufferType.SPANNABLE)
        }
        else{
            binding.messageText.visibility=View.INVISIBLE
        }
    }
}
