/*
 * Dialog callback whose onPositive calls owner.submitMultipart with the stored endpoint, body and
 * params; onNegative only dismisses. Both skip dismissal for a null dialog.
 */
package com.jalnolor.m.ServerDrivenUI

import android.content.DialogInterface
import com.jalnolor.DialogCallback

class RetryDialogListener(
    private val owner: DynamicScreenController,
    private val endpoint: String,
    private val body: String,
    private val params: HashMap<String, Any?>
) : DialogCallback {

    override fun onNegative(di: DialogInterface?) {
        di?.dismiss()
    }

    override fun onPositive(di: DialogInterface?) {
        owner.submitMultipart(endpoint, body, params)
        di?.dismiss()
    }
}
