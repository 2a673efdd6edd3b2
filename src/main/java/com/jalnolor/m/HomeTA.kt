/*
 * Dialog callback that ignores the DialogInterface it gets and does nothing.
 */
package com.jalnolor.m

import android.content.DialogInterface
import kotlin.jvm.internal.Lambda

internal object HomeTA : Lambda<Unit>(1), Function1<DialogInterface, Unit> {
    override fun invoke(d: DialogInterface) {
    }
}
