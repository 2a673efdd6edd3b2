/*
 * Two text watchers rewrite an EditText's content on every change. One turns it into a bracketed
 * phone format, the other into bare digits that it also writes into the controller's request JSON
 * as a document attribute. Each rewrite re-enters afterTextChanged, which then finds nothing left
 * to change.
 */
package com.jalnolor

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.jalnolor.m.helper.DocumentAttribute

/** Formats a US phone number as it is typed: (123) 456-7890. */
open class PhoneNumberFormatWatcher(private val editText: EditText) : TextWatcher {
    /**
     * Set while this watcher replaces the text, so the afterTextChanged call that the replace
     * triggers returns at once.
     */
    private var editing = false

    override fun afterTextChanged(s: Editable) {
        if (editing) return
        val digits = s.toString().filter { it.isDigit() }.take(10)
        val formatted = when {
            // At most ten digits are kept: 1234567 becomes (123) 456-7 and 12345 becomes (123) 45,
            // while three or fewer digits stay bare.
            digits.length > 6 -> "(${digits.substring(0, 3)}) ${digits.substring(3, 6)}-${digits.substring(6)}"
            digits.length > 3 -> "(${digits.substring(0, 3)}) ${digits.substring(3)}"
            else -> digits
        }
        if (formatted == s.toString()) return
        editing = true
        s.replace(0, s.length, formatted)
        editing = false
        editText.setSelection(editText.text.length)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}

/** Keeps a document's phone attribute in the upload request as the digits typed. */
class PhoneFormatWatcher(
    private val editText: EditText,
    private val controller: DocumentPhotoController,
    private val item: DocumentAttribute?
) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        val digits = s.toString().filter { it.isDigit() }
        // The replace calls this method again with digits only; that inner call stores the value,
        // so this outer pass returns.
        if (digits != s.toString()) {
            s.replace(0, s.length, digits)
            editText.setSelection(editText.text.length)
            return
        }
        val attrId = item?.attrID ?: "0"
        try {
            removeAttribute(controller.getRequestJson(), attrId)
        } catch (ex: Exception) {
            // nothing stored yet
        }
        addAttribute(controller.getRequestJson(), attrId, digits)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
