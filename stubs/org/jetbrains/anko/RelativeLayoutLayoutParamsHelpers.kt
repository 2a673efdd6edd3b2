// Stand-in for Anko (org.jetbrains.anko, not served): RelativeLayout rule helpers.
package org.jetbrains.anko

import android.view.View
import android.widget.RelativeLayout
import android.widget.RelativeLayout.LayoutParams

fun LayoutParams.below(id: Int) = addRule(RelativeLayout.BELOW, id)
/**
 * A view with no id fails the check with IllegalStateException, while Anko throws AnkoException.
 */
fun LayoutParams.below(view: View) = below(view.id.also { check(it != View.NO_ID) { "Id is not set for $view" } })
fun LayoutParams.startOf(id: Int) = addRule(RelativeLayout.START_OF, id)
fun LayoutParams.endOf(id: Int) = addRule(RelativeLayout.END_OF, id)
fun LayoutParams.alignParentTop() = addRule(RelativeLayout.ALIGN_PARENT_TOP)
fun LayoutParams.alignParentBottom() = addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
fun LayoutParams.alignParentLeft() = addRule(RelativeLayout.ALIGN_PARENT_LEFT)
fun LayoutParams.alignParentRight() = addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
fun LayoutParams.alignParentStart() = addRule(RelativeLayout.ALIGN_PARENT_START)
fun LayoutParams.alignParentEnd() = addRule(RelativeLayout.ALIGN_PARENT_END)
fun LayoutParams.centerVertically() = addRule(RelativeLayout.CENTER_VERTICAL)
fun LayoutParams.centerInParent() = addRule(RelativeLayout.CENTER_IN_PARENT)
