/*
 * Resumes a suspended coroutine with the list it is handed, so a list callback becomes a suspend
 * result.
 */
package com.jalnolor.m.ServerDrivenUI

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DataLoadedCallback(
    private val continuation: Continuation<Any?>
) : Function1<List<*>, Unit> {

    override fun invoke(data: List<*>) {
        continuation.resume(data)
    }
}
