// Stand-in for Anko (org.jetbrains.anko, not served): view properties that the SDK spells as setters only.
package org.jetbrains.anko

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

var View.backgroundDrawable: Drawable?
    get() = background
    set(v) { background = v }

var View.leftPadding: Int
    get() = paddingLeft
    set(v) = setPadding(v, paddingTop, paddingRight, paddingBottom)

var View.topPadding: Int
    get() = paddingTop
    set(v) = setPadding(paddingLeft, v, paddingRight, paddingBottom)

var View.rightPadding: Int
    get() = paddingRight
    set(v) = setPadding(paddingLeft, paddingTop, v, paddingBottom)

var View.bottomPadding: Int
    get() = paddingBottom
    set(v) = setPadding(paddingLeft, paddingTop, paddingRight, v)

/**
 * Reading throws UnsupportedOperationException, while Anko throws AnkoException.
 */
var View.padding: Int
    get() = throw UnsupportedOperationException("padding has no getter")
    set(v) = setPadding(v, v, v, v)

var TextView.textColorResource: Int
    get() = throw UnsupportedOperationException("textColorResource has no getter")
    set(v) = setTextColor(ContextCompat.getColor(context, v))

var View.backgroundColorResource: Int
    get() = throw UnsupportedOperationException("backgroundColorResource has no getter")
    set(v) = setBackgroundColor(ContextCompat.getColor(context, v))
