/*
 * Connects the email field and send button of fragment_forgot_password to a ForgotPassViewModel in
 * both directions. Text typed into the field is written into the model's email, and the model's
 * email is pushed back into the field through one shared observer. That observer is registered
 * with observeForever only while the root view is attached to a window and a model is set. setVm
 * and the attach listener therefore keep it registered on the current model alone.
 */
package com.jalnolor;

import android.view.View;
import android.widget.EditText;

import androidx.core.widget.TextViewKt;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import kotlin.Unit;

/**
 * Binding of layout fragment_forgot_password.
 */
public class FragmentForgotPasswordBinding extends ViewDataBinding {
    public final EditText email;
    public final View sendButton;
    protected ForgotPassViewModel mVm;
    private final Observer<String> mEmailObserver;

    public FragmentForgotPasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        email = root.findViewById(R.id.email);
        sendButton = root.findViewById(R.id.send_button);
        mEmailObserver = value -> {
            // Skipping equal values stops an echo. Typing sets the model's email, and the observer
            // then sees the same text; calling setText again would fire the text watcher once more
            // and move the cursor back to the start.
            if (value != null && !value.equals(email.getText().toString())) {
                email.setText(value);
            }
        };
        setRootTag(root);
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (mVm != null) {
                    mVm.getEmail().observeForever(mEmailObserver);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (mVm != null) {
                    mVm.getEmail().removeObserver(mEmailObserver);
                }
            }
        });
    }

    public ForgotPassViewModel getVm() {
        return mVm;
    }

    /** Two-way email text (the field follows the view model's email as it is loaded), and the send button. */
    public void setVm(ForgotPassViewModel vm) {
        if (mVm != null) {
            mVm.getEmail().removeObserver(mEmailObserver);
        }
        mVm = vm;
        if (getRoot().isAttachedToWindow()) {
            vm.getEmail().observeForever(mEmailObserver);
        }
        TextViewKt.doAfterTextChanged(email, text -> {
            vm.getEmail().setValue(String.valueOf(text));
            return Unit.INSTANCE;
        });
        sendButton.setOnClickListener(vm::onSendClicked);
    }
}
