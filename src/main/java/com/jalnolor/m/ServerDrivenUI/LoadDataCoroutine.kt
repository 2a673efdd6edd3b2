/*
 * Runs loadItems only when callback is non-null, then passes it the result.
 */
package com.jalnolor.m.ServerDrivenUI

internal suspend fun DynamicScreenController.loadDataCoroutine(callback: Function1<Any?, Unit>?) {
    callback?.invoke(loadItems())
}
