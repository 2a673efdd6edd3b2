package com.jalnolor;

import android.view.View;
import android.widget.EditText;

import androidx.core.widget.TextViewKt;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;

/**
 * Binding of layout fragment_forgot_password.
 */
public class FragmentForgotPasswordBinding extends ViewDataBinding {
    public final EditText email;
    public final View sendButton;
    protected ForgotPassViewModel mVm;

    public FragmentForgotPasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        email = root.findViewById(R.id.email);
        sendButton = root.findViewById(R.id.send_button);
        setRootTag(root);
    }

    public ForgotPassViewModel getVm() {
        return mVm;
    }

    /** Two-way email text (the field follows the view model's email as it is loaded), and the send button. */
    public void setVm(ForgotPassViewModel vm) {
        mVm = vm;
        vm.getEmail().observeForever(value -> {
            if (value != null && !value.equals(email.getText().toString())) {
                email.setText(value);
            }
        });
        TextViewKt.doAfterTextChanged(email, text -> {
            vm.getEmail().setValue(String.valueOf(text));
            return Unit.INSTANCE;
        });
        sendButton.setOnClickListener(vm::onSendClicked);
    }
}
