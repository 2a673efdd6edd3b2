/*
 * Presenters read the view through viewReference.get(), which returns null once the screen has
 * been garbage-collected.
 */
package com.jalnolor

import java.lang.ref.WeakReference

/**
 * Base of the screens' presenters: the screen is held weakly, so a request that outlives its
 * fragment finds it gone instead of keeping it alive.
 */
open class BasePresenter<V>(view: V) {
    val viewReference = WeakReference(view)
}
