/*
 * Dialog callback whose onPositive calls owner.submitUrlEncoded with the stored endpoint, body,
 * params and non-null extra; onNegative only dismisses. Both skip dismissal for a null dialog.
 */
package com.jalnolor.m.ServerDrivenUI

import android.content.DialogInterface
import com.jalnolor.DialogCallback

class RetryWithParamsDialogListener(
    private val owner: DynamicScreenController,
    private val endpoint: String,
    private val body: String,
    private val params: HashMap<String, Any?>,
    private val extra: String
) : DialogCallback {

    override fun onNegative(di: DialogInterface?) {
        di?.dismiss()
    }

    override fun onPositive(di: DialogInterface?) {
        owner.submitUrlEncoded(endpoint, body, params, extra)
        di?.dismiss()
    }
}
