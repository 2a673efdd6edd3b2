/*
 * Drives the PinEnter keypad by clicking its digit buttons and checks what a four-digit entry does
 * against a PIN stored beforehand. storePin writes the encrypted PIN and the created flag into
 * preferences before each test, and type finds and clicks one keypad button per digit. The tests
 * then read the activity's finishing state, result code, latest toast and enteredPin field.
 */
package com.jalnolor.m.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalnolor.PrefKey;
import com.jalnolor.m.Tools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PinEnterTest {

    @Before
    public void storePin() {
        // Both preferences are written before any activity is built, so PinEnter already has a
        // created PIN when it starts.
        Tools.putStringPref(RuntimeEnvironment.getApplication(), PrefKey.PIN.getKey(), Tools.encrypt("2468"));
        Tools.setBooleanPreference(RuntimeEnvironment.getApplication(), PrefKey.PIN_CREATED.getKey(), true);
    }

    private static void type(Activity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            // findKey returns null when no button carries that label, so a digit missing from the
            // keypad fails the test here with a NullPointerException.
            findKey(activity.findViewById(android.R.id.content), String.valueOf(digit)).performClick();
        }
    }

    /**
     * Searches depth first in child order, and the first Button whose text equals the label wins;
     * contentEquals compares against the CharSequence text without turning it into a String.
     */
    private static Button findKey(View view, String label) {
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button key = findKey(((ViewGroup) view).getChildAt(i), label);
                if (key != null) {
                    return key;
                }
            }
        }
        return null;
    }

    @Test
    public void rightPinUnlocks() {
        PinEnter activity = Robolectric.buildActivity(PinEnter.class).setup().get();
        type(activity, "2468");
        // No confirm key is pressed: the fourth digit alone must finish the activity with
        // RESULT_OK.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void wrongPinIsRefusedAndCleared() {
        PinEnter activity = Robolectric.buildActivity(PinEnter.class).setup().get();
        type(activity, "1357");
        assertFalse(activity.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: invalid PIN entered."));
        // The entry buffer must be reset to an empty string, not left holding the rejected digits.
        assertEquals("", activity.enteredPin);
    }
}
