/*
 * Renders one carousel cell action as a button inside a frame. The layout is inflated at
 * construction, and setAction then binds the action's text, colour, enabled state and click
 * callback, with the ripple drawable chosen by a flag.
 */
package zendesk.ui.android.conversation.carousel

import android.content.Context
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import zendesk.ui.android.R
import zendesk.ui.android.internal.addAccessibilityFocusedState
import zendesk.ui.android.internal.lazyViewById

internal class CarouselCellViewButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
        private val actionButton: TextView by lazyViewById(R.id.zuia_carousel_list_item_article_button)

        init {
            // Inflating with this frame as root attaches the button layout as its child, so the
            // lookup of actionButton depends on this running first.
            inflate(context, R.layout.zuia_view_carousel_item_button, this)
        }

        fun setAction(cellAction: CarouselAction, textColor: Int, enabled: Boolean, useBottomRipple: Boolean) {
            actionButton.text = cellAction.text
            actionButton.setTextColor(textColor)

            // The ripple chosen here is used only in the enabled branch below.
            val rippleRes =
                if (useBottomRipple) {
                    R.drawable.zuia_ic_carousel_cell_action_ripple_bottom
                } else {
                    R.drawable.zuia_ic_carousel_cell_action_ripple
                }
            actionButton.isEnabled = enabled
            // The listener is set even when disabled, and the callback receives the same action it
            // belongs to.
            actionButton.setOnClickListener {
                cellAction.clickListener.invoke(cellAction)
            }
            // Disabled buttons skip this setup, so their accessibility importance and focus state
            // stay as before.
            if (enabled) {
                actionButton.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                addAccessibilityFocusedState(
                    actionButton,
                    R.drawable.zuia_ic_carousel_cell_action_background,
                    R.dimen.zuia_carousel_next_prev_stroke_width,
                    textColor,
                    ContextCompat.getDrawable(context, rippleRes) as RippleDrawable
                )
            }
        }
    }
