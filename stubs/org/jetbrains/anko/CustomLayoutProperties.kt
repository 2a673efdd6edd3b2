// Stand-in for Anko (org.jetbrains.anko, not served): layout-parameter helpers.
package org.jetbrains.anko

import android.view.ViewGroup

val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT
val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

/**
 * Reading throws UnsupportedOperationException, while Anko throws AnkoException.
 */
var ViewGroup.MarginLayoutParams.margin: Int
    get() = throw UnsupportedOperationException("margin has no getter")
    set(v) { leftMargin = v; topMargin = v; rightMargin = v; bottomMargin = v }

var ViewGroup.MarginLayoutParams.horizontalMargin: Int
    get() = throw UnsupportedOperationException("horizontalMargin has no getter")
    set(v) { leftMargin = v; rightMargin = v }
