/*
 * Second PIN screen, where the user retypes a four-digit PIN that is compared with the
 * inputOnFirstTry extra from the caller. Keypad clicks add digits to enteredPin, and four
 * indicators are checked to show progress. When the fourth digit arrives, verifyPin either
 * finishes with RESULT_OK on a match, or clears the entry and shows an error so the user can
 * retry. Cancel finishes with result code -2, which PinEnter handles apart from a plain back
 * press.
 */
package com.jalnolor.m.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.ActivityPinBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import com.jalnolor.m.Tools;
import kotlin.LazyKt;
import com.jalnolor.PrefKey;
import kotlin.LazyThreadSafetyMode;

public final class PinConfirm extends AppCompatActivity {
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View decorView = this.getWindow().getDecorView();
        Tools.setStatusBarColor(decorView, this, 2131099733);
        this.setContentView(this.getBinding().getRoot());
        this.getBinding().titleView.setText(this.getString(2132017441));
        // The shared PIN layout has both buttons, and this screen offers back instead of cancel.
        this.getBinding().cancelButton.setVisibility(View.GONE);
        this.getBinding().backButton.setVisibility(View.VISIBLE);
        // INVISIBLE hides the reset button but keeps its layout space, until a PIN has been
        // created.
        if (!Tools.getBooleanPref(this, PrefKey.PIN_CREATED.getKey(), false)) {
            this.getBinding().resetPinBtn.setVisibility(View.INVISIBLE);
        }

        // screenTag names this screen for tracking.
        Tools.trackScreen(this, this.screenTag, null);
    }

    public final void verifyPin() {
        String inputOnFirstTry = getIntent().getStringExtra("inputOnFirstTry");
        // areEqual tolerates a null extra, but then no four-digit entry can match and every
        // attempt is rejected.
        if (Intrinsics.areEqual(inputOnFirstTry, this.enteredPin)) {
            this.setResult(-1);
            this.finish();
        } else {
            // Clears the entry and the indicators; null is passed because onClickDelete does not
            // use its view.
            this.onClickDelete(null);
            Toast toast = Toast.makeText(this, "Error: PIN codes do not match", Toast.LENGTH_SHORT);
            toast.show();
        }

    }

    public final void updateIndicators(int len) {
        ActivityPinBinding binding = this.getBinding();
        CompoundButton indicator;
        // len is the digit count after the append, so 2 checks indicator2. Earlier indicators stay
        // checked from previous calls, and lengths outside 1..4 change nothing.
        switch (len) {
            case 1:
                binding = this.getBinding();
                indicator = binding.indicator1;
                break;
            case 2:
                binding = this.getBinding();
                indicator = binding.indicator2;
                break;
            case 3:
                binding = this.getBinding();
                indicator = binding.indicator3;
                break;
            case 4:
                binding = this.getBinding();
                indicator = binding.indicator4;
                break;
            default:
                return;
        }

        indicator.setChecked(true);
    }

    public final void resetIndicators() {
        ActivityPinBinding binding = this.getBinding();
        binding.indicator1.setChecked(false);
        binding.indicator2.setChecked(false);
        binding.indicator3.setChecked(false);
        binding.indicator4.setChecked(false);
    }

    public final void onClickKeyboard(View view) {
        String digit = ((Button) view).getText().toString();
        // Taps after the fourth digit are ignored. updateIndicators runs after verifyPin, so on a
        // mismatch it sees the cleared length 0 and leaves all indicators off. Example: with "123"
        // entered, tapping 4 makes "1234" and runs verifyPin before indicator4 is checked.
        if (this.enteredPin.length() < 4) {
            this.enteredPin = this.enteredPin + digit;
            if (this.enteredPin.length() >= 4) {
                this.pinComplete = true;
                this.verifyPin();
            }

            this.updateIndicators(this.enteredPin.length());
        }

    }

    public final void onClickDelete(View view) {
        this.enteredPin = "";
        this.resetIndicators();
    }

    public final void onClickCancel(View view) {
        // -2 is a custom code, distinct from the RESULT_CANCELED (0) that a back press returns.
        this.setResult(-2);
        this.finish();
    }

    public final void onClickBack(View view) {
        this.onBackPressed();
    }

    public final ActivityPinBinding getBinding() {
        return (ActivityPinBinding) this.binding$delegate.getValue();
    }

    public final Lazy binding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PinConfirmBinding(this));
    public final String screenTag;
    /**
     * Digits typed so far, at most four; onClickDelete resets it to empty.
     */
    public String enteredPin;
    public boolean pinComplete;

    public PinConfirm() {
        this.screenTag = "ConfirmPasswordStatus";
        this.enteredPin = "";
    }

}
