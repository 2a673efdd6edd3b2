/*
 * Builds the reset-PIN dialog for PinEnter: a custom view with one text field, a "Reset Now"
 * button that starts the login through PinEnterResetConfirm, and a no button that only closes. The
 * shared ObjectRef lets the confirm action read the field that the view builder created.
 */
package com.jalnolor.m.settings;

import kotlin.Unit;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.AlertBuilderKt;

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
        $receiver.positiveButton("Reset Now", new PinEnterResetConfirm(this.inputField, this.enter));
        $receiver.negativeButton(android.R.string.no, PinEnterResetCancel.instance);
    }
}
