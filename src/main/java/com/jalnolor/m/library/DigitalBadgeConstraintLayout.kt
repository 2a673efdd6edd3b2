/*
 * A two-sided badge view. It inflates its own layout, binds the child views into lateinit fields
 * and fills five labels with a bold header followed by plain text. Both constructors call
 * bindViews before bindBadgeText, because the second writes to fields that the first assigns.
 * setBadgeData fills in names and the profile image, and applyBadgeBackground and
 * setTemporaryBadgeVisibility change the look. Flipping makes the incoming card visible and runs
 * the outgoing and incoming animators together. A listener hides the outgoing card when the
 * incoming animation ends.
 */
package com.jalnolor.m.library

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jalnolor.buildGlideUrl
import org.jetbrains.anko.backgroundResource

class DigitalBadgeConstraintLayout : ConstraintLayout {
    lateinit var textFirstName: AppCompatTextView
    lateinit var textLastName: AppCompatTextView
    lateinit var ipTypeTextView: AppCompatTextView
    lateinit var profileImage: ImageView
    lateinit var constraintBackBadge: ConstraintLayout
    lateinit var badgeFrontViewConstraint: ConstraintLayout
    lateinit var temporaryBadge: TextView
    lateinit var badgeFrontView: CardView
    lateinit var badgeBackCardView: CardView
    lateinit var provideGreatAttitude: TextView
    lateinit var dressProfessionally: TextView
    lateinit var arriveEarly: TextView
    lateinit var honorShift: TextView
    lateinit var confirmYourShift: TextView


    constructor(context: Context) : super(context) {
        bindViews()
        bindBadgeText()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        bindViews()
        bindBadgeText()

    }


    /**
     * The builder starts empty, so the bold span covers exactly the header. For example, header
     * "Arrive Early" and subHeader "be on time" give "Arrive Early be on time" with bold on the
     * first 12 characters. INCLUSIVE_EXCLUSIVE keeps the space and subHeader, appended after the
     * span's end, from being bolded.
     */
    private fun formatBoldLabel(header: String, subHeader: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val boldSpan = StyleSpan(Typeface.BOLD)
        val start = builder.length
        builder.append(header)
        builder.setSpan(boldSpan, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append(" ").append(subHeader)
        return builder
    }


    /**
     * Flips from the back card to the front card.
     */
    fun showFrontBadge() {
        flipBackToFront(context, badgeBackCardView, badgeFrontView)


    }

    /**
     * Flips from the front card to the back card.
     */
    fun showBackBadge() {
        flipFrontToBack(context, badgeFrontView, badgeBackCardView)
    }


    /**
     * Both animators start at once, so any offset between the two halves must come from the
     * animator resources. The end listener is attached just after start and still receives the end
     * callback, because the animation finishes on later frames. If loading or casting an animator
     * throws, the catch swaps visibility at once with no animation.
     */
    fun flipBackToFront(context: Context, fromView: View?, toView: View?) {
        try {
            toView?.visibility = View.VISIBLE

            /** flip out animation */
            val flipOutAnim = AnimatorInflater.loadAnimator(
                context,
                R.animator.flip_to_back_first
            ) as AnimatorSet
            flipOutAnim.setTarget(fromView)
            flipOutAnim.start()

            /** flip in animation */

            val flipInAnim = AnimatorInflater.loadAnimator(
                context,
                R.animator.flip_to_front_second
            ) as AnimatorSet
            flipInAnim.setTarget(toView)
            flipInAnim.start()

            flipInAnim.addListener(HideBackViewListener(fromView))
        } catch (e: Exception) {
            e.printStackTrace()
            fromView?.visibility = View.INVISIBLE
            toView?.visibility = View.VISIBLE
        }
    }


    /**
     * Same sequence as flipBackToFront, using the front-to-right animator pair.
     */
    fun flipFrontToBack(context: Context, fromView: View?, toView: View?) {
        try {
            toView?.visibility = View.VISIBLE
            /** flip out animation */
            val flipOutAnim = AnimatorInflater.loadAnimator(
                context,
                R.animator.flip_front_to_right_back_first
            ) as AnimatorSet
            flipOutAnim.setTarget(fromView)
            flipOutAnim.start()

            /** flip in animation */

            val flipInAnim = AnimatorInflater.loadAnimator(
                context,
                R.animator.flip_front_to_right_front_second
            ) as AnimatorSet
            flipInAnim.setTarget(toView)
            flipInAnim.start()

            flipInAnim.addListener(HideFrontViewListener(fromView))
        } catch (e: Exception) {
            e.printStackTrace()
            fromView?.visibility = View.INVISIBLE
            toView?.visibility = View.VISIBLE

        }
    }

    /**
     * Hides the outgoing view only when the animation ends; the other callbacks do nothing.
     */
    internal class HideFrontViewListener(private val view: View?) : Animator.AnimatorListener {
        override fun onAnimationCancel(animator: Animator) {

        }

        override fun onAnimationEnd(animator: Animator) {
            view?.visibility = View.INVISIBLE
        }

        override fun onAnimationRepeat(animator: Animator) {
        }

        override fun onAnimationStart(animator: Animator) {
        }
    }

    /**
     * Same behaviour as HideFrontViewListener, used by flipBackToFront.
     */
    internal class HideBackViewListener(private val view: View?) : Animator.AnimatorListener {
        override fun onAnimationCancel(animator: Animator) {

        }

        override fun onAnimationEnd(animator: Animator) {
            view?.visibility = View.INVISIBLE
        }

        override fun onAnimationRepeat(animator: Animator) {
        }

        override fun onAnimationStart(animator: Animator) {
        }
    }

    private fun bindViews() {
        // Passing this as the root attaches the inflated views as children, which lets the
        // findViewById calls below resolve them. Any member touching a field before this runs
        // throws UninitializedPropertyAccessException.
        View.inflate(
            context,
            R.layout.digital_badge,
            this
        )
        textFirstName = findViewById(R.id.textFirstName)
        textLastName = findViewById(R.id.textLastName)
        ipTypeTextView = findViewById(R.id.ipTypeTextView)
        profileImage = findViewById(R.id.ivProfileImage)
        constraintBackBadge = findViewById(R.id.constraintBackBadge)
        // badgeFrontViewConstraint is looked up by R.id.badgeFrontView, while badgeFrontView below
        // uses R.id.badgeFrontCardView.
        badgeFrontViewConstraint = findViewById(R.id.badgeFrontView)
        temporaryBadge = findViewById(R.id.temporaryBadge)
        badgeFrontView = findViewById(R.id.badgeFrontCardView)
        badgeBackCardView = findViewById(R.id.badgeBackCardView)

        provideGreatAttitude = findViewById(R.id.provideGreatAttitude)
        dressProfessionally = findViewById(R.id.dressProfessionally)
        arriveEarly = findViewById(R.id.arriveEarly)
        honorShift = findViewById(R.id.honorShift)
        confirmYourShift = findViewById(R.id.confirmYourShift)
    }


    /**
     * Each of the five labels pairs a header string resource with a subheader resource through
     * formatBoldLabel.
     */
    private fun bindBadgeText() {

        val header1 = resources.getString(R.string.text_great_attitude_header)
        val subHeader1 = resources.getString(R.string.text_great_attitude_subheader)
        provideGreatAttitude.text = formatBoldLabel(header1, subHeader1)

        val header2 = resources.getString(R.string.text_dress_professionally_header)
        val subHeader2 = resources.getString(R.string.text_dress_professionally_subheader)
        dressProfessionally.text = formatBoldLabel(header2, subHeader2)

        val header3 = resources.getString(R.string.text_arrive_early_header)
        val subHeader3 = resources.getString(R.string.text_arrive_early_subheader)
        arriveEarly.text = formatBoldLabel(header3, subHeader3)


        val header4 = resources.getString(R.string.text_honor_shift_header)
        val subHeader4 = resources.getString(R.string.text_honor_shift_subheader)
        honorShift.text = formatBoldLabel(header4, subHeader4)


        val header5 = resources.getString(R.string.text_confirm_your_shift_header)
        val subHeader5 = resources.getString(R.string.text_confirm_your_shift_subheader)
        confirmYourShift.text = formatBoldLabel(header5, subHeader5)

    }

    /**
     * Both sides always get the same drawable: the clear gradient when true, the green default
     * when false.
     */
    fun applyBadgeBackground(backBadge: Boolean) {
        if (backBadge) {
            constraintBackBadge.backgroundResource = R.drawable.bg_round_clear_gradient_background
            badgeFrontViewConstraint.backgroundResource = R.drawable.bg_round_clear_gradient_background
        } else {
            constraintBackBadge.backgroundResource = R.drawable.gradient_green_badge_default
            badgeFrontViewConstraint.backgroundResource = R.drawable.gradient_green_badge_default

        }
    }

    fun setBadgeData(
        providerFirstName: String,
        providerLastName: String,
        providerTypeLabel: String,
        profileImageUrl: String?
    ) {
        textFirstName.setText(providerFirstName)
        textLastName.setText(providerLastName)
        ipTypeTextView.setText(providerTypeLabel)
        // A null URL skips loading entirely, so whatever image the view already shows stays in
        // place.
        if (profileImageUrl != null) {

            // Valid URLs go through buildGlideUrl before loading; any other string is handed to
            // Glide as it is.
            val readyToRequest = if (URLUtil.isValidUrl(profileImageUrl)) {
                val url = context.buildGlideUrl(profileImageUrl)
                Glide.with(context).load(url)

            } else {
                Glide.with(context).load(profileImageUrl)
            }

            // The placeholder drawable is shown while loading and also replaces a failed load.
            readyToRequest
                .fitCenter()
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.placeholder_profile)
                        .error(R.drawable.placeholder_profile)
                )
                .into(profileImage)

        }
    }

    fun setTemporaryBadgeVisibility(isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the label's space, so the surrounding layout does not
        // shift when it is hidden.
        temporaryBadge.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }
}
