/*
 * Abstract data-binding class for a login and password-reset form. It keeps direct references to
 * the form's inputs, input layouts, buttons, texts and containers, plus a ResetPassViewModel
 * variable. The constructor forwards the binding component, root view and tracked field count to
 * ViewDataBinding and stores each view. Subclasses must supply setViewModel.
 */
package com.jalnolor;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LoginFragmentBinding extends ViewDataBinding {

    /**
     * Not assigned by the constructor, so it stays null until something sets it.
     */
    public ResetPassViewModel viewModel;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final TextInputEditText passwordInput;
    public final TextInputEditText secondaryInput;
    public final TextInputLayout passwordLayout;
    public final TextInputLayout secondaryLayout;
    public final LinearLayout formLayout;
    public final LinearLayout footerLayout;
    public final ImageView logoView;
    public final Button loginButton;
    public final Button secondaryButton;
    public final RelativeLayout rootLayout;
    public final ScrollView scrollView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView errorText;
    public final View divider;
    /**
     * Plain EditText fields kept alongside the Material TextInputEditText inputs above; callers
     * must read from the ones the layout actually uses.
     */
    public final EditText code;
    public final EditText password;
    public final EditText password2;
    public final TextInputLayout passwordLayout2;

    /**
     * Parameter order differs from field declaration order, so callers must pass views in this
     * exact sequence; swapping two views of the same type would compile but bind the wrong
     * widgets.
     */
    public LoginFragmentBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView logoView,
            LinearLayout formLayout,
            TextInputEditText emailInput,
            TextInputLayout emailLayout,
            Button loginButton,
            View divider,
            LinearLayout footerLayout,
            TextView titleText,
            TextView subtitleText,
            TextView errorText,
            RelativeLayout rootLayout,
            TextInputEditText passwordInput,
            TextInputEditText secondaryInput,
            TextInputLayout passwordLayout,
            TextInputLayout secondaryLayout,
            Button secondaryButton,
            ScrollView scrollView,
            EditText code,
            EditText password,
            EditText password2,
            TextInputLayout passwordLayout2
    ) {
        // localFieldCount is the number of observable fields that ViewDataBinding tracks for this
        // binding.
        super(bindingComponent, root, localFieldCount);

        this.logoView = logoView;
        this.formLayout = formLayout;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.loginButton = loginButton;
        this.divider = divider;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.errorText = errorText;
        this.rootLayout = rootLayout;
        this.passwordInput = passwordInput;
        this.secondaryInput = secondaryInput;
        this.passwordLayout = passwordLayout;
        this.secondaryLayout = secondaryLayout;
        this.secondaryButton = secondaryButton;
        this.scrollView = scrollView;
        this.code = code;
        this.password = password;
        this.password2 = password2;
        this.passwordLayout2 = passwordLayout2;
    }

    /**
     * Subclasses implement how the view model is stored and bound to the views.
     */
    public abstract void setViewModel(ResetPassViewModel viewModel);
}
