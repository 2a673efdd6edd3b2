/*
 * A stateless helper that puts two listeners on an EditText, so that the error on the
 * TextInputLayout tracks focus loss and edits.
 */
package com.jalnolor

import android.content.Context
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

object InputValidation {
    /** Shows the message on the field's layout when it loses focus with an invalid value; typing clears it. */
    @JvmStatic
    fun attachValidator(edit: EditText, context: Context, layout: TextInputLayout, messageRes: Int, validator: (String) -> Boolean) {
        // This replaces any focus listener already set on edit, because an EditText holds only
        // one. Gaining focus leaves the current error as it is.
        edit.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) layout.error = if (validator(edit.text.toString())) null else context.getString(messageRes)
        }
        edit.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: android.text.Editable?) {
                // Every edit clears the error, valid or not, so a message reappears only on the
                // next focus loss.
                layout.error = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }
}
