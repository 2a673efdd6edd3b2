package com.jalnolor;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of layout fragment_login: the login form.
 */
public class FragmentLoginBinding extends ViewDataBinding {
    public final TextInputLayout emailField;
    public final TextInputLayout inputPassword;
    public final TextInputEditText email;
    public final EditText password;
    public final TextView promptText;
    public final View passwordAction;
    public final TextView statusText;
    public final ScrollView scrollView;
    public final TextView versionText;
    protected FormViewModel viewModel;

    public FragmentLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        emailField = root.findViewById(R.id.email_field);
        inputPassword = root.findViewById(R.id.input_password);
        email = root.findViewById(R.id.email);
        password = root.findViewById(R.id.password);
        promptText = root.findViewById(R.id.prompt_text);
        passwordAction = root.findViewById(R.id.password_action);
        statusText = root.findViewById(R.id.status_text);
        scrollView = root.findViewById(R.id.scroll_view);
        versionText = root.findViewById(R.id.version_text);
        setRootTag(root);
    }

    public void setViewModel(FormViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
