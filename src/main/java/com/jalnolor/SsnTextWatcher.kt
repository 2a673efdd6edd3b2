/*
 * On every change, reformats the EditText's text from its digits alone, capped at nine, with
 * dashes after the third and fifth, and writes the result back in place.
 */
package com.jalnolor

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Shows an SSN as 123-45-6789 while keeping its nine digits in rawSsn. */
class SsnTextWatcher(private val editText: EditText) : TextWatcher {
    var rawSsn = ""
        private set
    private var editing = false

    override fun afterTextChanged(s: Editable) {
        // s.replace below fires this callback again; the flag makes that nested call return at
        // once.
        if (editing) return
        rawSsn = s.toString().filter { it.isDigit() }.take(9)
        val formatted = when {
            // Examples: 12345678 becomes 123-45-678 and 1234 becomes 123-4; three digits or fewer
            // get no dash.
            rawSsn.length > 5 -> "${rawSsn.substring(0, 3)}-${rawSsn.substring(3, 5)}-${rawSsn.substring(5)}"
            rawSsn.length > 3 -> "${rawSsn.substring(0, 3)}-${rawSsn.substring(3)}"
            else -> rawSsn
        }
        // Skipping an unchanged text avoids a needless replace and leaves the cursor where it is.
        if (formatted == s.toString()) return
        editing = true
        s.replace(0, s.length, formatted)
        editing = false
        editText.setSelection(editText.text.length)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
