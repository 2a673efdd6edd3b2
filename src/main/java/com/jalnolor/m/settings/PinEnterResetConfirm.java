package com.jalnolor.m.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.jalnolor.m.Tools;
import kotlin.jvm.internal.Ref.ObjectRef;
import com.jalnolor.PrefKey;
import com.jalnolor.AuthApiKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * Confirm action for the reset dialog: it logs in with the stored email and the typed password,
 * and PinEnter.onResult handles the outcome.
 */
public final class PinEnterResetConfirm extends Lambda implements Function1 {
    public final ObjectRef inputField;
    public final PinEnter enter;

    public Object invoke(Object dialog) {
        this.invoke((DialogInterface) dialog);
        return Unit.INSTANCE;
    }

    public final void invoke(DialogInterface it) {
        EditText passwordField = (EditText) this.inputField.element;
        String password = passwordField.getText().toString();
        String email = Tools.getStringPref(this.enter, PrefKey.EMAIL.getKey(), "");
        Context context = this.enter;
        // The progress dialog stays open until onResult hides it.
        Tools.showProgress(context, "", context.getString(2132017722));
        Context applicationContext = this.enter.getApplicationContext();
        Intrinsics.checkNotNull(email);
        // The application context is passed for the login itself, and the activity is the
        // callback, so the result arrives on PinEnter.
        AuthApiKt.login(applicationContext, email, password, this.enter);
    }

    public PinEnterResetConfirm(ObjectRef inputField, PinEnter enter) {
        super(1);
        this.inputField = inputField;
        this.enter = enter;
    }
}
