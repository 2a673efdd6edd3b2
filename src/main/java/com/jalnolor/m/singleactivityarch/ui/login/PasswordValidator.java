package com.jalnolor.m.singleactivityarch.ui.login;

import com.jalnolor.fw2;
import com.jalnolor.px5;
import com.jalnolor.u23;
import com.jalnolor.v62;

/**
 * Password check used as a one-argument callback; the result depends on the password captured at
 * construction.
 */
public final class PasswordValidator extends u23 implements v62 {
    public final String password;

    public PasswordValidator(String str) {
        super(1);
        this.password = str;
    }

    public final Boolean validate(String s) {
        fw2.f(s, "s");
        String current = this.password;
        // A null, empty or blank password counts as invalid.
        return !(current == null || px5.y(current));
    }

    @Override
    public Object invoke(Object o) {
        return validate((String) o);
    }
}
