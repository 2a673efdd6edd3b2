/*
 * Creates the single text field inside the reset-PIN dialog and publishes it through the shared
 * ObjectRef, so PinEnterResetConfirm can later read the typed password. The field comes from
 * Anko's EditText factory in the manager's context and is added to the dialog's view, then given
 * padding and a hint.
 */
package com.jalnolor.m.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewManager;
import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.internals.AnkoInternals;

public final class PinEnterInputFieldBuilder extends Lambda implements Function1 {
    public final ObjectRef inputField;
    public final PinEnter enter;

    public Object invoke(Object manager) {
        this.buildInputField((ViewManager) manager);
        return Unit.INSTANCE;
    }

    public PinEnterInputFieldBuilder(ObjectRef inputField, PinEnter enter) {
        super(1);
        this.inputField = inputField;
        this.enter = enter;
    }

    public final void buildInputField(ViewManager $receiver) {
        ObjectRef fieldRef = this.inputField;
        Function1 editTextFactory = $$Anko$Factories$Sdk27View.INSTANCE.getEDIT_TEXT();
        AnkoInternals internals = AnkoInternals.INSTANCE;
        Context context = internals.wrapContextIfNeeded(internals.getContext($receiver), 0);
        View view = (View) editTextFactory.invoke(context);
        internals.addView($receiver, view);
        // The confirm action reads the field only through this reference, so it has to be set here
        // while the dialog is built, before its buttons can be pressed.
        fieldRef.element = (EditText) view;
        EditText editText = (EditText) this.inputField.element;
        // dip converts density-independent pixels using the PinEnter screen's density. The field
        // gets 24dp on each side and 8dp at top and bottom, so at density 2.0 that is 48 and 16
        // px.
        int left = DimensionsKt.dip(this.enter, 24);
        int top = DimensionsKt.dip(this.enter, 8);
        int right = DimensionsKt.dip(this.enter, 24);
        int bottom = DimensionsKt.dip(this.enter, 8);
        editText.setPadding(left, top, right, bottom);
        editText = (EditText) this.inputField.element;
        String hint = this.enter.getString(2132017516);
        editText.setHint(hint);
    }
}
