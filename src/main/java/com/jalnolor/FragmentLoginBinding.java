/*
 * Connects the login form of fragment_login to a FormViewModel. The constructor looks up the
 * form's fields, texts and buttons. setViewModel then copies the model's two inputs into the email
 * and password fields, keeps the model updated as the user types, and routes each button to a
 * model action; the help link uses navigation instead. setViewModel relies on the looked-up views,
 * so it must run after construction.
 */
package com.jalnolor;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.core.widget.TextViewKt;
import androidx.navigation.Navigation;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.Unit;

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
    public final View closeButton;
    public final View loginButton;
    public final View applyButton;
    public final View helpLink;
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
        closeButton = root.findViewById(R.id.close_button);
        loginButton = root.findViewById(R.id.login_button);
        applyButton = root.findViewById(R.id.apply_button);
        helpLink = root.findViewById(R.id.help_link);
        setRootTag(root);
    }

    /** Two-way text of email and password into firstInput/secondInput, and the buttons to the view model's actions. */
    public void setViewModel(FormViewModel viewModel) {
        this.viewModel = viewModel;
        // The fields are filled before the text watchers are added, so this initial fill is not
        // written straight back into the model. A null value leaves the field empty.
        email.setText((String) viewModel.getFirstInput().getValue());
        password.setText((String) viewModel.getSecondInput().getValue());
        TextViewKt.doAfterTextChanged(email, text -> {
            // Every change, including each keystroke, replaces firstInput with the field's whole
            // current text.
            viewModel.getFirstInput().setValue(String.valueOf(text));
            return Unit.INSTANCE;
        });
        TextViewKt.doAfterTextChanged(password, text -> {
            viewModel.getSecondInput().setValue(String.valueOf(text));
            return Unit.INSTANCE;
        });
        loginButton.setOnClickListener(v -> viewModel.onSave());
        passwordAction.setOnClickListener(v -> viewModel.onReset());
        applyButton.setOnClickListener(v -> viewModel.onRetry());
        closeButton.setOnClickListener(v -> viewModel.onBack());
        // Only the help link bypasses the model. It finds the nav controller from the clicked view
        // and follows the login-to-help action, so the view must sit inside a navigation host.
        helpLink.setOnClickListener(v -> Navigation.findNavController(v).navigate(R.id.action_loginFragment_to_helpFragment));
    }
}
