/*
 * Anko alert-builder block used by LoginPresenter.showUpdateDialog. invoke casts the builder and
 * adds one positive "Update" button with DismissUpdateListener, which does nothing. The presenter
 * puts the store-opening action on that button itself once the dialog is shown.
 */
package com.jalnolor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AlertBuilder;

public final class UpdateAlertConfigurator extends Lambda implements Function1 {
    public static final UpdateAlertConfigurator INSTANCE = new UpdateAlertConfigurator();

    public UpdateAlertConfigurator() {
        super(1);
    }

    public final void configureUpdateAlert(AlertBuilder $this$alert) {
        $this$alert.positiveButton("Update", DismissUpdateListener.INSTANCE);
    }

    @Override
    public Object invoke(Object builder) {
        this.configureUpdateAlert((AlertBuilder) builder);
        return Unit.INSTANCE;
    }
}
