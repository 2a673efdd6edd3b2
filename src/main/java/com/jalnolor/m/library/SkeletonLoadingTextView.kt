/*
 * Wraps an inflated layout that holds a text label and a separate placeholder view. The label is
 * styled from XML attributes when the view is built. setText fills the label and hides the
 * placeholder, while setSkeletonVisible switches the placeholder alone.
 */
package com.jalnolor.m.library

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

class SkeletonLoadingTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    lateinit var titleView : TextView
    lateinit var skeletonView: View

    init {
        // Inflating with this as the root adds the layout's children to this view, so the
        // findViewById calls must come after it.
        View.inflate(context, R.layout.custom_skeleton_loading_text_view_layout, this)
        titleView = findViewById(R.id.skeletonTitleTextView)
        skeletonView = findViewById(R.id.skeletonloadingTextView)

        // Attributes missing from XML fall back to the defaults below: null text, black, 16sp, no
        // font and normal style.
        val attrArray = context.obtainStyledAttributes(attrs, R.styleable.SkeletonLoadingTextView)
        try {
            val text = attrArray.getString(R.styleable.SkeletonLoadingTextView_android_text)
            titleView.text = text
            val textColor = attrArray.getColor(R.styleable.SkeletonLoadingTextView_android_textColor, Color.BLACK)
            titleView.setTextColor(textColor)
            // The attribute is read in pixels and set in pixels, with a default of 16sp
            val textSize = attrArray.getDimension(R.styleable.SkeletonLoadingTextView_android_textSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics))
            // The resolved pixel value already includes font scaling, so it is applied once only.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            // A resource id of 0 means no fontFamily was given, so the label keeps the typeface
            // from its layout.
            val typeface = attrArray.getResourceId(R.styleable.SkeletonLoadingTextView_android_fontFamily, 0)
            if (typeface != 0) titleView.typeface = ResourcesCompat.getFont(context, typeface)
            // Style 0 is normal; bold or italic is applied on top of the typeface left by the
            // lines above, so it combines with a custom font.
            val textStyle = attrArray.getInteger(R.styleable.SkeletonLoadingTextView_android_textStyle, 0)
            titleView.setTypeface(titleView.typeface, textStyle)
        } finally {
            attrArray.recycle()
        }
    }

    fun setSkeletonVisible(isVisible: Boolean) {
        // GONE, not INVISIBLE, so a hidden placeholder takes no space in the constraint layout.
        skeletonView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setText(text: CharSequence?) {
        titleView.text = text
        // Any text, even null, hides the placeholder.
        setSkeletonVisible(false)
    }

    fun setTextColor(color: Int) {
        titleView.setTextColor(color)
    }
}
