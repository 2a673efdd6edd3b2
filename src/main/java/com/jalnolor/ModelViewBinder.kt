/*
 * A PagerAdapter that builds pages on demand. instantiateItem inflates the layout resource named
 * by the model, lets the subclass fill it through bindView, adds it to the container and returns
 * the view itself as the page key.
 */
package com.jalnolor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.jalnolor.m.library.MessageObj

/** Pager adapter of message cards: each page inflates its model's layout and hands it to bindView. */
abstract class ModelViewBinder<T : MessageObj>(private val context: Context, private val models: ArrayList<T>) : PagerAdapter() {

    /**
     * Called before the page is attached, so the layout's views are filled in but not yet in the
     * ViewPager.
     */
    abstract fun bindView(model: T, layout: ViewGroup, position: Int)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val model = models[position]
        // The layout is inflated with attach false, so the container supplies layout params while
        // addView below does the attaching. The layout's root must be a ViewGroup, or the cast
        // throws.
        val layout = LayoutInflater.from(context).inflate(model.layout, container, false) as ViewGroup
        bindView(model, layout, position)
        container.addView(layout)
        return layout
    }

    /**
     * Removing by the returned object works because that object is the page view itself.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)

    override fun getCount() = models.size

    /**
     * Identity comparison holds because instantiateItem returns the inflated view as the key.
     */
    override fun isViewFromObject(view: View, obj: Any) = view === obj
}
