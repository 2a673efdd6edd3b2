/*
 * Truncates, using system density: at 1.5, 3 dp gives 4 px.
 */
package com.jalnolor

import android.content.res.Resources

object DisplayUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}
