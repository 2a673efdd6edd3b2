// Stand-in for Anko (org.jetbrains.anko, not served): SDK setters as properties.
@file:JvmName("Sdk27PropertiesKt")
package org.jetbrains.anko

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Reading any of these properties throws UnsupportedOperationException, while Anko throws
 * AnkoException.
 */
var TextView.textColor: Int
    get() = throw UnsupportedOperationException("textColor has no getter")
    set(v) = setTextColor(v)

var TextView.textResource: Int
    get() = throw UnsupportedOperationException("textResource has no getter")
    set(v) = setText(v)

var TextView.singleLine: Boolean
    get() = throw UnsupportedOperationException("singleLine has no getter")
    set(v) = setSingleLine(v)

var TextView.lines: Int
    get() = throw UnsupportedOperationException("lines has no getter")
    set(v) = setLines(v)

var ImageView.imageResource: Int
    get() = throw UnsupportedOperationException("imageResource has no getter")
    set(v) = setImageResource(v)

var View.backgroundColor: Int
    get() = throw UnsupportedOperationException("backgroundColor has no getter")
    set(v) = setBackgroundColor(v)

var View.backgroundResource: Int
    get() = throw UnsupportedOperationException("backgroundResource has no getter")
    set(v) = setBackgroundResource(v)

var LinearLayout.horizontalGravity: Int
    get() = throw UnsupportedOperationException("horizontalGravity has no getter")
    set(v) = setHorizontalGravity(v)
