package com.jalnolor.m.singleactivityarch.ui.login;

import com.jalnolor.fw2;
import com.jalnolor.m.Tools;
import com.jalnolor.u23;
import com.jalnolor.v62;

/**
 * Email check used as a one-argument callback by the input validation helper.
 */
public final class EmailValidator extends u23 implements v62 {
    public final String email;

    public EmailValidator(String str) {
        super(1);
        this.email = str;
    }

    /**
     * The result depends only on the email captured at construction; s must not be null.
     */
    public final Boolean validate(String s) {
        fw2.f(s, "s");
        return Boolean.valueOf(Tools.isValidEmail(this.email));
    }

    @Override
    public Object invoke(Object o) {
        return validate((String) o);
    }
}
