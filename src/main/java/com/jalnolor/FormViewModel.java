/*
 * Keeps two text inputs as LiveData that start as empty strings and turns each user action into
 * one call on the use case. Only onSave and saveDraft read the inputs; the other methods forward
 * without arguments. Both reading methods trim the first input with Kotlin's trim, pass the second
 * input untrimmed, and turn a null value into an empty string.
 */
package com.jalnolor;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import kotlin.text.StringsKt;

/**
 * Holds two text inputs and forwards user actions to the use case.
 */
public final class FormViewModel extends ViewModel {

    public final LoginContract useCase;
    public MutableLiveData firstInput = new MutableLiveData("");
    public MutableLiveData secondInput = new MutableLiveData("");

    /** creates viewmodel with dependency */
    public FormViewModel(LoginContract useCase) {
        super();
        this.useCase = useCase;
    }

    public final void onBack() {
        useCase.closeScreen();
    }

    public final void onRetry() {
        useCase.onApplyClicked();
    }

    public final void onRefresh() {
        useCase.checkForUpdate();
    }

    public final void onSave() {
        String first = (String) firstInput.getValue();
        // For example, "  ana " becomes "ana". A non-String value in the LiveData would fail the
        // cast above.
        String trimmed = first != null ? StringsKt.trim(first).toString() : "";
        String second = (String) secondInput.getValue();
        useCase.login(trimmed, second != null ? second : "");
    }

    public final MutableLiveData getFirstInput() {
        return this.firstInput;
    }

    public final MutableLiveData getSecondInput() {
        return this.secondInput;
    }

    public final void saveDraft() {
        String first = (String) firstInput.getValue();
        String trimmed = first != null ? StringsKt.trim(first).toString() : "";
        String second = (String) secondInput.getValue();
        // Uses the same inputs as onSave, but sends them to fetchUserInfo with a false flag.
        useCase.fetchUserInfo(trimmed, second != null ? second : "", false);
    }

    public final void onClear() {
        useCase.onDetach();
    }

    public final void onReset() {
        useCase.openNextScreen();
    }

}
