package com.jalnolor;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_forgot_password.
 */
public class FragmentForgotPasswordBinding extends ViewDataBinding {
    public final EditText email;
    public ForgotPassViewModel vm;

    public FragmentForgotPasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        email = root.findViewById(R.id.email);
        setRootTag(root);
    }
}
