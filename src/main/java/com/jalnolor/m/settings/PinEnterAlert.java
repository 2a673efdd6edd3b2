package com.jalnolor.m.settings;

import com.jalnolor.Unit;
import com.jalnolor.ObjectRef;
import com.jalnolor.Function1;
import com.jalnolor.Lambda;

import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.AlertBuilderKt;

/**
 * Builds the reset-PIN dialog: a password field, a confirm button that logs in, and a do-nothing
 * cancel button.
 */
public final class PinEnterAlert extends Lambda implements Function1 {
    public final ObjectRef inputField;
    public final PinEnter enter;

    public Object invoke(Object builder) {
        this.configureAlert((AlertBuilder) builder);
        return Unit.INSTANCE;
    }

    public PinEnterAlert(ObjectRef inputField, PinEnter enter) {
        super(1);
        this.inputField = inputField;
        this.enter = enter;
    }

    public final void configureAlert(AlertBuilder $receiver) {
        AlertBuilderKt.customView($receiver, new PinEnterInputFieldBuilder(this.inputField, this.enter));
        // The button label is hard-coded rather than taken from resources.
        $receiver.positiveButton("Reset Now", new PinEnterResetConfirm(this.inputField, this.enter));
        $receiver.negativeButton(android.R.string.no, PinEnterResetCancel.instance);
    }
}
