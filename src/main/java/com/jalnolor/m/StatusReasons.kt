/*
 * Shows why an account is in a given status and links the user to the contact screen. onCreate
 * first sets placeholder text on every view. It then reads the page type from the launching intent
 * and, for the two known types, overwrites the title, the three reasons and the closing text. That
 * closing text is turned into a span whose "contact us" phrase opens openContactUs.
 */
package com.jalnolor.m

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jalnolor.IntentExtraKey
import com.jalnolor.getIntentString
import com.lyft.sdk.R

class StatusReasons : AppCompatActivity() {

    private lateinit var backButton: ImageView
    private lateinit var titleTextView: TextView
    lateinit var reason1: TextView
    lateinit var reason2: TextView
    lateinit var reason3: TextView
    lateinit var reasonDetailText: TextView

    /**
     * Starts ContactUsActivity with no extras and does not finish this screen, so going back from
     * the contact screen returns here.
     */
    fun openContactUs(){
        val intent=Intent(this,ContactUsActivity::class.java)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Tools.setStatusBarColor(window.decorView, this, R.color.white)
        setContentView(R.layout.status_reason)
        backButton = findViewById(R.id.backButton)
        titleTextView = findViewById(R.id.titleTextView)
        reason1 = findViewById(R.id.reason1)
        reason2 = findViewById(R.id.reason2)
        reason3 = findViewById(R.id.reason3)
        reasonDetailText = findViewById(R.id.reasonDetailText)


        // Tools.setFont fills each view with a placeholder first, then the when block below overwrites
        // title and reasons. The detail text is always replaced by the span built after it.
        Tools.setFont(
            this,
            titleTextView,
            getString(R.string.this_account_set_to)
        )
        Tools.setFont(
            this,
            reason1,
            getString(R.string.some_possible_reason_for_status)
        )
        Tools.setFont(
            this,
            reason2,
            getString(R.string.some_possible_reason_for_status)
        )
        Tools.setFont(
            this,
            reason3,
            getString(R.string.some_possible_reason_for_status)
        )
        Tools.setFont(
            this,
            reasonDetailText,
            getString(R.string.some_possible_reason_for_status)
        )


        // The back button only finishes this activity and sets no result.
        backButton.setOnClickListener { finish() }
        var type =
            getIntentString(IntentExtraKey.PAGE_TYPE.key)
        var contactUs = ""
        // Matching is exact and case-sensitive, so "suspended" or any other value skips both
        // branches. The title and reasons then keep the placeholders set above, and contactUs
        // stays empty.
        when (type) {
            "Suspended" -> {
                titleTextView.text = getString(R.string.account_suspend)
                reason1.text = getString(R.string.some_possible_reason_for_status_for_suspend_1)
                reason2.text = getString(R.string.some_possible_reason_for_status_for_suspend_2)
                reason3.text = getString(R.string.some_possible_reason_for_status_for_suspend_3)

                contactUs = getString(R.string.some_possible_reason_for_status_end_for_suspend)

            }
            "Closed" -> {
                titleTextView.text = getString(R.string.account_cloesed)
                reason1.text = getString(R.string.some_possible_reason_for_status_for_closed_1)
                reason2.text = getString(R.string.some_possible_reason_for_status_for_suspend_1)
                reason3.text = getString(R.string.some_possible_reason_for_status_for_closed_3)

                contactUs = getString(R.string.some_possible_reason_for_status_end_for_closed)

            }

        }

        val ss = SpannableString(contactUs)

        // onClick routes the tap to openContactUs. updateDrawState keeps the link colouring
        // applied by the superclass but turns its underline off.
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                openContactUs()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        // If the text has no "contact us" (including the empty string left by an unmatched page
        // type), indexOf returns -1 and no span is set.
        val start = ss.indexOf("contact us")
        // The match is case-sensitive, so "Contact us" in the resource text gets no span. Only the
        // first occurrence is made clickable.
        if (start >= 0) {
            ss.setSpan(
                clickableSpan, start,
                start + "contact us".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        reasonDetailText.text = ss
        // Without LinkMovementMethod the TextView does not deliver touches to the ClickableSpan,
        // and the phrase would not respond.
        reasonDetailText.movementMethod = LinkMovementMethod.getInstance()


    }
}
