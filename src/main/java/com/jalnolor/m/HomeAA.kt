/*
 * Passes the captured bitmap list to ai0.H, then to Tools.saveBitmaps with the application context
 * under the CHECK_IN_OUT_BITMAP preference key.
 */
package com.jalnolor.m

import android.graphics.Bitmap
import com.jalnolor.PrefKey
import com.jalnolor.ai0
import kotlin.jvm.internal.Lambda

internal class HomeAA(private val list: ArrayList<Bitmap>, private val home: Home) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        ai0.H(list)
        Tools.saveBitmaps(home.applicationContext, PrefKey.CHECK_IN_OUT_BITMAP.key, list)
    }
}
