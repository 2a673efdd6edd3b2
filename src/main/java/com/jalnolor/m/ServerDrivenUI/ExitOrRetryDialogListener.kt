/*
 * Dialog callback for the owner's screen. onNegative calls the activity's onBackPressed, and
 * onPositive calls owner.renderSegmentsWithBack with the stored layout, endpoint and callback.
 * Both then dismiss the dialog if it is non-null.
 */
package com.jalnolor.m.ServerDrivenUI

import android.content.DialogInterface
import com.jalnolor.DialogCallback
import org.jetbrains.anko._LinearLayout

class ExitOrRetryDialogListener(
    private val owner: DynamicScreenController,
    private val layout: _LinearLayout,
    private val endpoint: String,
    private val callback: Function0<Unit>
) : DialogCallback {

    override fun onNegative(di: DialogInterface?) {
        owner.activity.onBackPressed()
        di?.dismiss()
    }

    override fun onPositive(di: DialogInterface?) {
        owner.renderSegmentsWithBack(layout, endpoint, callback)
        di?.dismiss()
    }
}
