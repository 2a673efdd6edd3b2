/*
 * Accepts a reason string and ignores it, so invoking it has no effect.
 */
package com.jalnolor.m

import kotlin.jvm.internal.Lambda

internal object HomeC : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(reason: String) {
    }
}
