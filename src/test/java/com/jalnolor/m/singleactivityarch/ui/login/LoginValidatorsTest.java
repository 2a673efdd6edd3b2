/*
 * Checks EmailValidator and PasswordValidator directly, with no activity: a full address passes
 * and one cut off after the @ fails, and a password of only spaces is refused.
 */
package com.jalnolor.m.singleactivityarch.ui.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
// The app's own Application class (JalnoLorApp) isn't in the build yet.
public class LoginValidatorsTest {

    @Test
    public void emailIsCheckedAsTyped() {
        EmailValidator validator = new EmailValidator("");
        assertTrue(validator.validate("dana.reyes@example.com"));
        assertFalse(validator.validate("dana.reyes@"));
    }

    @Test
    public void passwordMustNotBeBlank() {
        PasswordValidator validator = new PasswordValidator("");
        assertTrue(validator.validate("Nurse#2024"));
        assertFalse(validator.validate("   "));
    }
}
