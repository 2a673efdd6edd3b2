/*
 * Binds fragment_reset_password through LoginFragmentBinding, handing the superclass every view it
 * holds so the constructor does no other lookup. setViewModel copies each of the
 * ResetPassViewModel's four strings into its field once and then writes the field's text back on
 * every change. It also wires the main button to the reset action and lets the secondary button
 * step back in the navigation stack.
 */
package com.jalnolor;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.TextViewKt;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.navigation.Navigation;

import kotlin.Unit;

/**
 * Binding of layout fragment_reset_password: the reset code and the new password twice.
 */
public class FragmentResetPasswordBinding extends LoginFragmentBinding {
    public FragmentResetPasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.logo_view), root.findViewById(R.id.form_layout),
                root.findViewById(R.id.email_input), root.findViewById(R.id.email_layout),
                root.findViewById(R.id.login_button), root.findViewById(R.id.divider),
                root.findViewById(R.id.footer_layout), root.findViewById(R.id.title_text),
                root.findViewById(R.id.subtitle_text), root.findViewById(R.id.error_text), root.findViewById(R.id.root_layout),
                root.findViewById(R.id.password_input), root.findViewById(R.id.secondary_input),
                root.findViewById(R.id.password_layout), root.findViewById(R.id.secondary_layout),
                root.findViewById(R.id.secondary_button), root.findViewById(R.id.scroll_view),
                root.findViewById(R.id.code), root.findViewById(R.id.password), root.findViewById(R.id.password2),
                root.findViewById(R.id.password_layout2));
        setRootTag(root);
    }

    /** Two-way text of email, code and both passwords, the reset button and the way back to log in. */
    @Override
    public void setViewModel(ResetPassViewModel viewModel) {
        this.viewModel = viewModel;
        bindText(emailInput, viewModel.getEmail());
        bindText(code, viewModel.getCode());
        bindText(password, viewModel.getPassword());
        bindText(password2, viewModel.getPassword2());
        loginButton.setOnClickListener(viewModel::onResetClicked);
        // navigateUp uses the nav controller found from the tapped view, so the button must sit
        // inside a navigation host.
        secondaryButton.setOnClickListener(v -> Navigation.findNavController(v).navigateUp());
    }

    /**
     * The text is set before the watcher is added, so the initial copy is not written back into
     * field. Later changes to field made elsewhere are not pushed into the view; only typing flows
     * into field.
     */
    private static void bindText(TextView view, ObservableField<String> field) {
        view.setText(field.get());
        TextViewKt.doAfterTextChanged(view, text -> {
            field.set(String.valueOf(text));
            return Unit.INSTANCE;
        });
    }
}
