/*
 * Works as a one-argument Kotlin function that reports whether a string passes Tools.isValidEmail.
 * invoke casts its argument to String and boxes the result. The constructor's email is kept in a
 * field, while validation reads only the argument.
 */
package com.jalnolor.m.singleactivityarch.ui.login;

import kotlin.jvm.internal.Intrinsics;
import com.jalnolor.m.Tools;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class EmailValidator extends Lambda implements Function1 {
    public final String email;

    public EmailValidator(String str) {
        super(1);
        this.email = str;
    }

    /**
     * Checks the text the field holds now; s must not be null.
     */
    public final Boolean validate(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        return Boolean.valueOf(Tools.isValidEmail(s));
    }

    @Override
    public Object invoke(Object o) {
        return validate((String) o);
    }
}
