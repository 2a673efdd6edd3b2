/*
 * Dialog callback that calls Home.openPlayStore with the captured Home, ignoring the
 * DialogInterface it receives.
 */
package com.jalnolor.m

import android.content.DialogInterface
import kotlin.jvm.internal.Lambda

internal class HomeTB(private val home: Home) : Lambda<Unit>(1), Function1<DialogInterface, Unit> {

    override fun invoke(d: DialogInterface) {
        Home.openPlayStore(home)
    }
}
