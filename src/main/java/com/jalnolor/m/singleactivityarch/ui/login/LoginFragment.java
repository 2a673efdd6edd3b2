/*
 * Runs the login screen. onCreateView inflates the binding and binds the FormViewModel. It hides
 * the keyboard when either field loses focus, attaches live validators, shows the version text,
 * sets the password end icon and then calls onRefresh. As an AuthCallback, onResult either saves a
 * draft or hides progress and shows status or snackbar messages. setDummyMode switches the
 * password between an editable, cleared field and a disabled, prefilled one, and stores the choice
 * as a preference.
 */
package com.jalnolor.m.singleactivityarch.ui.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalnolor.AppUtilsKt;
import com.jalnolor.AuthCallback;
import com.jalnolor.FormViewModel;
import com.jalnolor.FragmentLoginBinding;
import com.jalnolor.InputValidation;
import com.jalnolor.PrefKey;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingUtil;
import com.jalnolor.m.Tools;
import com.jalnolor.m.singleactivityarch.ui.BaseFragment;
import kotlin.text.StringsKt;
import androidx.appcompat.content.res.AppCompatResources;
import com.lyft.sdk.R;

import java.util.ArrayList;
import java.util.List;

public final class LoginFragment extends BaseFragment implements AuthCallback {
    public FragmentLoginBinding binding;
    public FormViewModel viewModel;
    /**
     * While dummyUsername is empty, setDummyMode switches dummy mode off even when asked to turn
     * it on.
     */
    public String dummyUsername = "";
    public final List listeners = new ArrayList<>();

    /**
     * This is the static form of the focus callback. Losing focus (z false) hides the keyboard for
     * that field, and gaining focus does nothing.
     */
    public static final void onFocusChanged(LoginFragment this$0, EditText editText, View view, boolean z) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(editText, "$editText");
        if (!z) {
            Tools.hideKeyboard(this$0.requireContext(), editText);
        }
    }

    /**
     * End icon mode 1 is set only when the drawable resource resolves. Any exception is logged and
     * reported to Crashlytics, so view creation carries on.
     */
    public final void applyPasswordToggle(TextInputLayout textInputLayout) {
        try {
            if (AppCompatResources.getDrawable(requireContext(), 2131231071) != null) {
                textInputLayout.setEndIconMode(1);
            }
        } catch (Exception e) {
            AppUtilsKt.logError(e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public final void attachFocusListener(final EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean z) {
                LoginFragment.onFocusChanged(LoginFragment.this, editText, view, z);
            }
        });
    }

    /**
     * Each failing field gets its error before the method returns, so both messages can show at
     * once. It returns true only for an email that passes isValidEmail together with a non-blank
     * password. For example, an invalid email with a password of three spaces marks both fields
     * and returns false.
     */
    public final boolean validateInputs(String emailString, String passwordString) {
        Intrinsics.checkNotNullParameter(emailString, "emailString");
        Intrinsics.checkNotNullParameter(passwordString, "passwordString");
        if (!Tools.isValidEmail(emailString)) {
            getBinding().emailField.setError(getString(2132017539));
        }
        if (StringsKt.isBlank(passwordString)) {
            getBinding().inputPassword.setError(getString(2132017546));
        }
        if (!Tools.isValidEmail(emailString) || StringsKt.isBlank(passwordString)) {
            return false;
        }
        return true;
    }

    public final FragmentLoginBinding getBinding() {
        FragmentLoginBinding loginBinding = this.binding;
        if (loginBinding != null) {
            return loginBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final FormViewModel getViewModel() {
        FormViewModel formViewModel = this.viewModel;
        if (formViewModel != null) {
            return formViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    public final void bindValidators() {
        // Each validator is built from the view model's current input value, read once here. Each
        // field is passed with its layout and the same error string that validateInputs uses for
        // that field.
        EmailValidator emailValidator = new EmailValidator((String) getViewModel().getFirstInput().getValue());
        PasswordValidator passwordValidator = new PasswordValidator((String) getViewModel().getSecondInput().getValue());
        TextInputEditText email = getBinding().email;
        Intrinsics.checkNotNullExpressionValue(email, "email");
        Context requireContext = requireContext();
        TextInputLayout emailField = getBinding().emailField;
        Intrinsics.checkNotNullExpressionValue(emailField, "emailField");
        InputValidation.attachValidator(email, requireContext, emailField, 2132017539, emailValidator);
        EditText password = getBinding().password;
        Intrinsics.checkNotNullExpressionValue(password, "password");
        Context requireContext2 = requireContext();
        TextInputLayout inputPassword = getBinding().inputPassword;
        Intrinsics.checkNotNullExpressionValue(inputPassword, "inputPassword");
        InputValidation.attachValidator(password, requireContext2, inputPassword, 2132017546, passwordValidator);
    }

    public final void setBinding(FragmentLoginBinding loginBinding) {
        Intrinsics.checkNotNullParameter(loginBinding, "<set-?>");
        this.binding = loginBinding;
    }

    /**
     * Dummy mode turns on only when z is true and dummyUsername is non-empty. In every other case
     * it is stored as off, and the password and its action are re-enabled, with the password
     * cleared. For example, setDummyMode(true) with dummyUsername "" takes the off branch. Turning
     * it on disables both and fills the password with a fixed string.
     */
    public final void setDummyMode(boolean z) {
        if (!z || Intrinsics.areEqual(this.dummyUsername, "")) {
            Tools.setBooleanPreference(requireContext(), PrefKey.DUMMY_MODE.getKey(), false);
            getBinding().promptText.setText(getString(2132017756));
            getBinding().password.setEnabled(true);
            getBinding().password.setText("");
            getBinding().passwordAction.setEnabled(true);
            return;
        }
        Tools.setBooleanPreference(requireContext(), PrefKey.DUMMY_MODE.getKey(), true);
        getBinding().promptText.setText(getString(2132018688));
        getBinding().password.setEnabled(false);
        getBinding().password.setText(getString(2132018687));
        getBinding().passwordAction.setEnabled(false);
    }

    public final void setStatusText(String str) {
        getBinding().statusText.setText(str);
        // The scroll view is scrolled with fullScroll right after the text changes, so the new
        // status is moved into view.
        getBinding().scrollView.fullScroll(130);
    }

    @Override
    public void onResult(int i, final String str) {
        // Code 1 only saves the draft and leaves progress untouched. Code 2 hides progress, clears
        // the status and shows a non-null str in a snackbar. Any other code hides progress, and
        // only 401 goes further: the exact message "invalid username or password" becomes a
        // localized status text. For 401, any other non-null message clears the status and goes to
        // a snackbar. For example, 401 with a null str clears the status and shows nothing.
        if (i != 1) {
            if (i != 2) {
                Tools.hideProgress();
                if (i != 401) {
                    return;
                }
                if (Intrinsics.areEqual(str, "invalid username or password")) {
                    setStatusText(getString(2132017540));
                    return;
                } else {
                    setStatusText("");
                    if (str == null) {
                        return;
                    }
                }
            } else {
                Tools.hideProgress();
                setStatusText("");
                if (str == null) {
                    return;
                }
            }
            View findViewById = requireActivity().findViewById(16908290);
            // If the view with that id is absent, the not-null check throws before the snackbar is
            // shown.
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            // mask 4: the duration falls back to its default value
            AppUtilsKt.showSnackbar(findViewById, str);
            return;
        }
        getViewModel().saveDraft();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, 2131558705, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        setBinding((FragmentLoginBinding) inflated);
        getBinding().setViewModel(getViewModel());
        Activity activity = getActivity();
        Window window;
        if (activity != null && (window = activity.getWindow()) != null) {
            view = window.getDecorView();
        } else {
            view = null;
        }
        // requireContext throws while the fragment is detached, and the cast to Activity relies on
        // that context being the host activity.
        Tools.setStatusBarColor(view, (Activity) requireContext(), R.color.white);
        TextInputEditText email = getBinding().email;
        Intrinsics.checkNotNullExpressionValue(email, "email");
        attachFocusListener(email);
        EditText password = getBinding().password;
        Intrinsics.checkNotNullExpressionValue(password, "password");
        attachFocusListener(password);
        // This must follow setViewModel, because bindValidators reads the view model's inputs and
        // the binding's fields.
        bindValidators();
        getBinding().versionText.setText(Tools.getVersionText());
        TextInputLayout inputPassword = getBinding().inputPassword;
        Intrinsics.checkNotNullExpressionValue(inputPassword, "inputPassword");
        applyPasswordToggle(inputPassword);
        // onRefresh runs last, after the validators have already captured the input values.
        getViewModel().onRefresh();
        return getBinding().getRoot();
    }
}
