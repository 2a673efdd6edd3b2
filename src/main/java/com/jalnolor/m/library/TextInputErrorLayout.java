/*
 * A TextInputLayout that switches on error display in every constructor, flags an empty or blank
 * field with an error, and clears that error as soon as the text is edited. When an EditText child
 * is added, addView attaches a watcher that resets the error after each change. hasError and
 * setErrorIfBlank report whether the field is blank and set the message if it is.
 */
package com.jalnolor.m.library;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import kotlin.text.StringsKt;

public class TextInputErrorLayout extends TextInputLayout {

    public TextInputErrorLayout(Context context) {
        super(context);
        this.setErrorEnabled(true);
    }

    public TextInputErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setErrorEnabled(true);
    }

    public TextInputErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setErrorEnabled(true);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // The watcher is attached once an EditText child has actually been added, since
        // getEditText has nothing to return before then.
        if (child instanceof EditText) {
            this.addErrorClearingWatcher();
        }

    }

    // Default-argument bridge: bit 0 of mask means the error text was omitted.
    public static boolean hasError(TextInputErrorLayout layout, String errorString, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: hasError");
        } else {
            if ((mask & 1) != 0) {
                // With bit 0 set, the passed text is replaced by a default string resource, so
                // mask 1 ignores errorString while mask 0 keeps it.
                errorString = layout.getContext().getString(2132017530);
            }

            return layout.setErrorIfBlank(errorString);
        }
    }

    public final boolean hasError() {
        // Passes mask 1, so the default message is shown; returns true when the field is blank.
        return hasError(this, null, 1, null);
    }

    public final boolean setErrorIfBlank(String errorString) {
        EditText editText = this.getEditText();
        Editable editable = editText != null ? editText.getText() : null;
        // A missing edit text counts as blank, and whitespace-only text such as "  " also sets the
        // error; " a" returns false and leaves any current error as it is.
        if (editable == null || StringsKt.isBlank(editable)) {
            this.setError(errorString);
            return true;
        } else {
            return false;
        }
    }

    public final void addErrorClearingWatcher() {
        TextView editText = this.getEditText();
        if (editText != null) {
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Any edit, including one that leaves the field blank, removes the error,
                    // which comes back only when hasError or setErrorIfBlank runs again.
                    setError((CharSequence) null);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            };
            editText.addTextChangedListener(watcher);
        }

    }
}
