/*
 * A filter-sheet host that also stores a weakly held listener reference, which may be null when
 * unset.
 */
package com.jalnolor

import java.lang.ref.WeakReference

/** Activity that shows search results and hosts their filter sheet. */
interface ResultsHost : SearchFilterCallback {
    fun setListenerRef(ref: WeakReference<Any>?)
    fun getListenerRef(): WeakReference<Any>?
}
