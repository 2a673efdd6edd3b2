package com.jalnolor;

import kotlin.text.StringsKt;

/**
 * Holds two text inputs and forwards user actions to the use case.
 */
public final class FormViewModel extends BaseViewModel {

    public final FormUseCase useCase;
    public MutableValue firstInput = new MutableValue("");
    public MutableValue secondInput = new MutableValue("");

    /** creates viewmodel with dependency */
    public FormViewModel(FormUseCase useCase) {
        super();
        this.useCase = useCase;
    }

    public final void onBack() {
        useCase.back();
    }

    public final void onRetry() {
        useCase.retry();
    }

    public final void onRefresh() {
        useCase.refresh();
    }

    public final void onSave() {
        String first = (String) firstInput.getValue();
        String trimmed = first != null ? StringsKt.trim(first).toString() : "";
        String second = (String) secondInput.getValue();
        useCase.save(trimmed, second != null ? second : "");
    }

    public final MutableValue getFirstInput() {
        return this.firstInput;
    }

    public final MutableValue getSecondInput() {
        return this.secondInput;
    }

    public final void saveDraft() {
        String first = (String) firstInput.getValue();
        String trimmed = first != null ? StringsKt.trim(first).toString() : "";
        String second = (String) secondInput.getValue();
        useCase.saveDraft(trimmed, second != null ? second : "", false);
    }

    public final void onClear() {
        useCase.clear();
    }

    public final void onReset() {
        useCase.reset();
    }

}
