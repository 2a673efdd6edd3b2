/*
 * Shows a short toast reporting a failed sign-out sheet upload, then passes the bitmap list to
 * ai0.H and to Tools.saveBitmaps under the CHECK_IN_OUT_BITMAP key.
 */
package com.jalnolor.m

import android.graphics.Bitmap
import android.widget.Toast
import com.jalnolor.PrefKey
import com.jalnolor.ai0
import kotlin.jvm.internal.Lambda

internal class HomeAB(private val home: Home, private val list: ArrayList<Bitmap>) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        Toast.makeText(home, "Failed to upload facility sign out sheet", Toast.LENGTH_SHORT).show()
        ai0.H(list)
        Tools.saveBitmaps(home.applicationContext, PrefKey.CHECK_IN_OUT_BITMAP.key, list)
    }
}
