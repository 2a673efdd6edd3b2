/*
 * Accepts a password only when it is not blank. validate returns false for an empty or
 * whitespace-only string and true otherwise, so "   " fails and "a b" passes. invoke adapts it to
 * Function1 by casting its argument to String.
 */
package com.jalnolor.m.singleactivityarch.ui.login;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * Password check used as a one-argument callback on the text the field holds.
 */
public final class PasswordValidator extends Lambda implements Function1 {
    public final String password;

    public PasswordValidator(String str) {
        super(1);
        this.password = str;
    }

    public final Boolean validate(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        String current = s;
        return !(current == null || StringsKt.isBlank(current));
    }

    @Override
    public Object invoke(Object o) {
        return validate((String) o);
    }
}
