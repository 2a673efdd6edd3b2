/*
 * Shows a clickable card that toggles between a checked and an unchecked look. The card_variant
 * attribute is read only by the two-argument constructor. It picks the inflated layout in init and
 * the icons, backgrounds and colours in loadDrawables; init then finds the child views and
 * installs the click listener. Each click flips selected, and updateState repaints the radio icon,
 * background and text colours, plus the card icon for icon_box. setChecked only records the flag,
 * so the screen changes at the next setStatus or click.
 */
package com.jalnolor.m.library

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.lyft.sdk.R

class SelectableLinearLayout : LinearLayout, View.OnClickListener {

    var cardButton: ConstraintLayout? = null
    private var titleView: TextView? = null
    private var subTitleView: TextView? = null
    private var descView: TextView? = null
    private var iconBoxView: View? = null
    private var iconView: ImageView? = null
    private var currentIcon: Drawable? = null
    private var checkedIcon: Drawable? = null
    private var uncheckedIcon: Drawable? = null
    private var pressedBackground: Drawable? = null
    private var normalBackground: Drawable? = null
    private var checkedColor: Int? = null
    private var uncheckedColor: Int? = null
    private var selected: Boolean = false
    /**
     * Drawn only by the icon_box variant, through updateIconTint, so a change shows after the next
     * updateState.
     */
    var cardIcon: Drawable? = null

    /**
     * Has no case of its own in loadDrawables, so it falls to the else branch. Only icon_box
     * inflates selectable_icon_card; every other value gets selectable_text_card.
     */
    private var variant = "half_circle_check_plus" // Default design
    var value: String = ""

    interface Callback2;

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.Selectable)
        val titleText = a.getString(R.styleable.Selectable_card_variant)
        if (titleText != null) {
            variant = titleText
        }
        a.recycle()
        // Must follow the attribute read, since init chooses the layout and drawables from
        // variant.
        init(context)
    }

    /**
     * Reads no attributes, so views built this way keep the default variant.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        init(context)
    }

    fun init(context: Context) {
        View.inflate(
                context,
                if (variant == "icon_box") R.layout.selectable_icon_card else R.layout.selectable_text_card,
                this
        )
        loadDrawables()
        // Both icons get the same bounds, the larger intrinsic width and the larger intrinsic
        // height of the two; a 24x24 check and a 20x28 circle both get 0,0,24,28.
        uncheckedIcon?.setBounds(
                0, 0,
                Math.max(
                        uncheckedIcon?.intrinsicWidth ?: 0,
                        checkedIcon?.intrinsicWidth ?: 0
                ),
                Math.max(
                        uncheckedIcon?.intrinsicHeight ?: 0,
                        checkedIcon?.intrinsicHeight ?: 0
                )
        )
        checkedIcon?.setBounds(
                0, 0,
                Math.max(
                        uncheckedIcon?.intrinsicWidth ?: 0,
                        checkedIcon?.intrinsicWidth ?: 0
                ),
                Math.max(
                        uncheckedIcon?.intrinsicHeight ?: 0,
                        checkedIcon?.intrinsicHeight ?: 0
                )
        )
        currentIcon = uncheckedIcon
        cardButton = findViewById(R.id.selectableButton)
        titleView = findViewById(R.id.selectableTitle)
        subTitleView = findViewById(R.id.selectableSubTitle)
        descView = findViewById(R.id.selectableDesc)
        iconBoxView = findViewById(R.id.iconContainer)
        iconView = findViewById(R.id.iconView)
        // selected is still false here, so the card starts unchecked.
        updateState()

        findViewById<View>(R.id.selectableButton).setOnClickListener(this)
    }

    /**
     * The only method that applies selected to the screen. For list_check the loaded colours
     * replace the background drawables, which that variant never loads. Other variants leave the
     * colours null and use pressedBackground or normalBackground.
     */
    private fun updateState() {
        currentIcon = if (selected) checkedIcon else uncheckedIcon
        findViewById<ImageView>(R.id.selectableRadio).setImageDrawable(currentIcon)

        if (selected) {
            if (variant == "list_check" && checkedColor != null)
                cardButton?.setBackgroundColor(checkedColor!!)
            else
                cardButton?.background = pressedBackground
            // icon_box shows the icon container only while selected; INVISIBLE keeps its space so
            // the card does not resize.
            if (variant == "icon_box") {
                iconBoxView?.visibility = View.VISIBLE
                subTitleView?.setTextColor(ContextCompat.getColor(context, R.color.white))
                updateIconTint()
            }
            titleView?.setTextColor(ContextCompat.getColor(context, R.color.white))
            descView?.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            if (variant == "list_check" && uncheckedColor != null)
                cardButton?.setBackgroundColor(uncheckedColor!!)
            else
                cardButton?.background = normalBackground
            if (variant == "icon_box") {
                iconBoxView?.visibility = View.INVISIBLE
                subTitleView?.setTextColor(ContextCompat.getColor(context, R.color.primaryText))
                updateIconTint()
            }
            titleView?.setTextColor(ContextCompat.getColor(context, R.color.primaryTextBlack))
            descView?.setTextColor(
                    ContextCompat.getColor(context, R.color.primaryTextBlack50Alpha)
            )
        }
        // Only ever set to VISIBLE here, so other variants keep whatever visibility the layout
        // gives the divider.
        if (variant == "list_check") {
            findViewById<View>(R.id.bottomDivider).visibility = View.VISIBLE
        }
    }

    /**
     * Reads variant, so it must run after the constructor has set it; any unknown variant string
     * gets the else branch's drawables.
     */
    private fun loadDrawables() {
        when (variant) {
            "list_check" -> {
                checkedIcon = ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_check_black_24dp
                )
                uncheckedIcon = ContextCompat.getDrawable(
                        context,
                        R.drawable.selectable_circle
                )
                // Alpha 0 hides the unchecked circle, so an unchecked list_check row shows no mark
                // while keeping the icon bounds set in init.
                uncheckedIcon!!.alpha = 0 // Invisible
                checkedColor = ContextCompat.getColor(context, R.color.colorAccent)
                uncheckedColor = ContextCompat.getColor(context,
                        R.color.white
                )
            }
            "round_corner_check_plus" -> {
                checkedIcon = ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_check_black_24dp
                )
                uncheckedIcon = ContextCompat.getDrawable(
                        context,
                        R.drawable.selectable_circle
                )
                pressedBackground = ContextCompat.getDrawable(
                        context,
                        R.drawable.selectable_blue_background
                )
                normalBackground = ContextCompat.getDrawable(
                        context,
                        R.drawable.selectable_default_iconbg_normal
                )
            }
            "icon_box" -> {
                checkedIcon = ContextCompat.getDrawable(
                        context,
                        R.drawable.selectable_checked_box
                )
                uncheckedIcon = ContextCompat.getDrawable(
                        context,
                        R.drawable.selectable_circle
                )
                pressedBackground = ContextCompat.getDrawable(
                        context,
                        R.drawable.selectable_blue_background
                )
                normalBackground = ContextCompat.getDrawable(
                        context,
                        R.drawable.selectable_default_iconbg_normal
                )
            }
            else -> {
                checkedIcon = ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_check_black_24dp
                )
                uncheckedIcon = ContextCompat.getDrawable(
                        context,
                        R.drawable.selectable_circle
                )
                pressedBackground = ContextCompat.getDrawable(
                        context,
                        R.drawable.selectable_default_formbg
                )
                normalBackground = ContextCompat.getDrawable(
                        context,
                        R.drawable.selectable_default_formbg_normal
                )
            }
        }
    }

    /**
     * Called only for icon_box; tints the card icon white when selected and primaryText otherwise,
     * the same colours the subtitle gets.
     */
    private fun updateIconTint() {
        iconView?.setImageDrawable(cardIcon)
        if (selected) {
            iconView?.setColorFilter(ContextCompat.getColor(context, R.color.white))
        } else {
            iconView?.setColorFilter(ContextCompat.getColor(context, R.color.primaryText))
        }
    }

    fun setTitleText(titleStr: String) {
        titleView?.text = titleStr
    }

    fun setSubTitleText(descStr: String) {
        subTitleView?.text = descStr
    }

    fun setDescText(descStr: String) {
        descView?.text = descStr
    }

    /**
     * Only stores the string; nothing in this view displays value.
     */
    fun setValueText(valueStr: String) {
        value = valueStr
    }

    fun getMth(): Callback2? {
        return null
    }

    fun setMth(a: Callback2?) {
    }

    /**
     * Does not call updateState, so the view keeps its old look until setStatus or a click.
     */
    fun setChecked(isChecked: Boolean) {
        selected = isChecked
    }

    fun setStatus(isChecked: Boolean) {
        selected = isChecked
        updateState()
    }

    /**
     * Registered only on selectableButton in init; each click inverts selected and repaints
     * through setStatus.
     */
    override fun onClick(view: View) {
        setStatus(!selected)
    }
}
