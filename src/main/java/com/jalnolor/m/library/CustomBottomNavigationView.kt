/*
 * Sets a bold typeface on the item labels of a BottomNavigationView after every layout pass. The
 * font is loaded once from the asset path held in a string resource and cached in the field. On
 * each pass the code walks the menu view, which is the first child, and gives each FrameLayout
 * item's two label TextViews the font. Those TextViews are found under the item's second child.
 */
package com.jalnolor.m.library

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView

class CustomBottomNavigationView(context: Context, attrs: AttributeSet) :
    BottomNavigationView(context, attrs) {
    var typeface: Typeface? = null

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val bottomNavView = getChildAt(0) as ViewGroup
        val viewsNumber = bottomNavView.childCount
        // The font is loaded lazily on the first layout rather than in the constructor, and later
        // passes reuse the cached instance.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_bold_path))
        }

        for (i in 0 until viewsNumber) {
            val viewItem = bottomNavView.getChildAt(i)
            if (viewItem is FrameLayout) {

                // Items with fewer than two children have no label container at index 1, so they
                // are skipped.
                if (viewItem.childCount < 2) {
                    continue
                }

                /* apply the bold font to both labels of the item */
                (viewItem.getChildAt(1)?.let { it as? ViewGroup }
                    ?.getChildAt(0)as TextView).setTypeface(typeface,Typeface.BOLD)
                (viewItem.getChildAt(1)?.let { it as? ViewGroup }
                    ?.getChildAt(1)as TextView).setTypeface(typeface,Typeface.BOLD)
            }
        }
    }
}
