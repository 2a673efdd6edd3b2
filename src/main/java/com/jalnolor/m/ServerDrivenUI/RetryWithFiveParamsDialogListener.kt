/*
 * Dialog callback whose onPositive calls owner.submitJson with the stored endpoint, body, params
 * and both nullable extras; onNegative only dismisses. Both skip dismissal for a null dialog.
 */
package com.jalnolor.m.ServerDrivenUI

import android.content.DialogInterface
import com.jalnolor.DialogCallback

class RetryWithFiveParamsDialogListener(
    private val owner: DynamicScreenController,
    private val endpoint: String,
    private val body: String,
    private val params: HashMap<String, Any?>,
    private val extra: String?,
    private val extra2: String?
) : DialogCallback {

    override fun onNegative(di: DialogInterface?) {
        di?.dismiss()
    }

    override fun onPositive(di: DialogInterface?) {
        owner.submitJson(endpoint, body, params, extra, extra2)
        di?.dismiss()
    }
}
