/*
 * Main PIN screen, which runs one of three flows chosen by the step extra. "enter" checks the
 * typed PIN against the saved one and returns RESULT_OK. "current" checks it and then opens a
 * nested PinEnter in "new" mode. "new" takes a fresh PIN and hands it to PinConfirm. Results come
 * back through onActivityResult: a confirmed PIN is encrypted and saved, and each level passes on
 * success or cancel with setResult before finishing. A forgotten PIN is reset through a dialog
 * whose password login reports to onResult, which clears the saved PIN and restarts in "new" mode.
 */
package com.jalnolor.m.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.ActivityPinBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.TuplesKt;
import com.jalnolor.m.Tools;
import kotlin.LazyKt;
import kotlin.jvm.internal.Ref.ObjectRef;
import com.jalnolor.PrefKey;
import com.jalnolor.AuthCallback;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;

import org.jetbrains.anko.AndroidDialogsKt;
import org.jetbrains.anko.internals.AnkoInternals;

public final class PinEnter extends AppCompatActivity implements AuthCallback {
    @Override
    public void onResult(int status, String error) {
        Toast toast;
        // Status 1 takes the reset path, and 0 or any other status is a failure. 401 gets a fixed
        // message and other failures show the error text. A null error with an unlisted status
        // only hides the progress dialog.
        if (status != 0) {
            if (status != 1) {
                Tools.hideProgress();
                if (status == 401) {
                    toast = Toast.makeText(this, 2132017546, Toast.LENGTH_LONG);
                } else {
                    if (error == null) {
                        return;
                    }

                    toast = Toast.makeText(this, error, Toast.LENGTH_LONG);
                }

                toast.show();
            } else {
                Tools.hideProgress();
                // Empties the stored PIN before the new-PIN screen opens.
                Tools.putStringPref(this, PrefKey.PIN.getKey(), "");
                Toast resetToast = Toast.makeText(this, 2132018015, Toast.LENGTH_SHORT);
                resetToast.show();
                // The replacement screen starts in "new" mode with pinChangeMode set. This
                // activity finishes at once, so it does not wait for that result.
                Pair[] extras = new Pair[]{TuplesKt.to("step", "new"), TuplesKt.to("pinChangeMode", Boolean.TRUE)};
                this.startActivityForResult(AnkoInternals.createIntent(this, PinEnter.class, extras), 456);
                this.finish();
            }
        } else {
            Tools.hideProgress();
            if (error == null) {
                toast = Toast.makeText(this, 2132017546, Toast.LENGTH_LONG);
            } else {
                toast = Toast.makeText(this, error, Toast.LENGTH_LONG);
            }

            toast.show();
        }

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String encryptedPin;
        switch (requestCode) {
            // Result of entering the new PIN
            case 876:
                // The nested "new" screen's RESULT_OK is passed on as success, and any other
                // result as RESULT_CANCELED.
                if (resultCode != -1) {
                    this.setResult(0);
                } else {
                    this.setResult(-1);
                }
                break;
            // Result of confirming the new PIN
            case 345:
                // -2 comes from PinConfirm's cancel button and ends this screen as cancelled.
                if (resultCode == -2) {
                    this.setResult(0);
                } else {
                    switch (resultCode) {
                        case -1:
                            // The PIN is stored, encrypted, only after the confirm screen reports
                            // a match, so the first entry alone never replaces the saved value.
                            encryptedPin = Tools.encrypt(this.enteredPin);
                            Tools.putStringPref(this, PrefKey.PIN.getKey(), encryptedPin);
                            this.setResult(-1);
                            break;
                        case 0:
                            // RESULT_CANCELED, such as a back press on the confirm screen, clears
                            // the entry and keeps this screen open for another attempt. The early
                            // return skips finish().
                            this.onClickDelete(null);
                            return;
                        default:
                            return;
                    }
                }
                break;
            default:
                // Unknown request codes leave this screen open.
                return;
        }

        // Reached for request 876, and for 345 with result -2 or -1.
        this.finish();
    }

    public final void resetIndicators() {
        ActivityPinBinding binding = this.getBinding();
        binding.indicator1.setChecked(false);
        binding.indicator2.setChecked(false);
        binding.indicator3.setChecked(false);
        binding.indicator4.setChecked(false);
    }

    public final void updateIndicators(int len) {
        ActivityPinBinding binding = this.getBinding();
        CompoundButton indicator;
        switch (len) {
            case 1:
                indicator = binding.indicator1;
                break;
            case 2:
                indicator = binding.indicator2;
                break;
            case 3:
                indicator = binding.indicator3;
                break;
            case 4:
                indicator = binding.indicator4;
                break;
            default:
                return;
        }

        indicator.setChecked(true);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View decorView = this.getWindow().getDecorView();
        Tools.setStatusBarColor(decorView, this, 2131099733);
        this.setContentView(this.getBinding().getRoot());
        String step = this.getIntent().getStringExtra("step");
        if (step != null) {
            // Each hash match is confirmed by equals. Any other or missing step is rewritten in
            // the intent to "enter", so handleStep later sees only "new", "current" or "enter".
            switch (step.hashCode()) {
                case 108960:
                    if (step.equals("new")) {
                        this.getBinding().titleView.setText(this.getString(2132017515));
                        // Cancel is hidden while a new PIN is being set.
                        this.getBinding().cancelButton.setVisibility(View.GONE);
                    } else {
                        this.getIntent().putExtra("step", "enter");
                    }
                    break;
                case 1126940025:
                    if (step.equals("current")) {
                        this.getBinding().titleView.setText(this.getString(2132017514));
                    } else {
                        this.getIntent().putExtra("step", "enter");
                    }
                    break;
                default:
                    this.getIntent().putExtra("step", "enter");
            }
        } else {
            this.getIntent().putExtra("step", "enter");
        }

        // INVISIBLE keeps the reset button's space but hides it until a PIN has been created.
        if (!Tools.getBooleanPref(this, PrefKey.PIN_CREATED.getKey(), false)) {
            this.getBinding().resetPinBtn.setVisibility(View.INVISIBLE);
        }

    }

    public final void onClickKeyboard(View view) {
        String digit = ((Button) view).getText().toString();
        // Taps past four digits are ignored. The indicator update runs after handleStep, so when a
        // wrong PIN clears enteredPin it sees length 0 and leaves all four indicators unchecked.
        if (this.enteredPin.length() < 4) {
            this.enteredPin = this.enteredPin + digit;
            if (this.enteredPin.length() == 4) {
                this.pinComplete = true;
                this.handleStep();
            }

            this.updateIndicators(this.enteredPin.length());
        }

    }

    public final void onClickDelete(View view) {
        this.enteredPin = "";
        this.resetIndicators();
    }

    public final void handleStep() {
        String step = this.getIntent().getStringExtra("step");
        Intent intent;
        // In "new" mode the PIN goes straight to PinConfirm as inputOnFirstTry with request 345;
        // nothing is saved yet.
        if (!Intrinsics.areEqual(step, "current") && !Intrinsics.areEqual(step, "enter")) {
            Pair pinPair = TuplesKt.to("inputOnFirstTry", this.enteredPin);
            intent = AnkoInternals.createIntent(this, PinConfirm.class, new Pair[]{pinPair});
            this.startActivityForResult(intent, 345);
        } else {
            // The stored preference is decrypted before the comparison, and checkNotNull throws if
            // decrypt returns null.
            CharSequence savedPin = Tools.decrypt(Tools.getStringPref(this, PrefKey.PIN.getKey(), ""));
            Intrinsics.checkNotNull(savedPin);
            boolean hasSavedPin;
            if (savedPin.length() > 0) {
                hasSavedPin = true;
            } else {
                hasSavedPin = false;
            }

            // With no saved PIN, any four digits pass. Example: saved "1234" and typed "1243"
            // shows the toast, clears the entry and keeps the screen open.
            if (hasSavedPin && !Intrinsics.areEqual(this.enteredPin, savedPin)) {
                Toast toast = Toast.makeText(this, "Error: invalid PIN entered.\nPlease try again or reset it", Toast.LENGTH_SHORT);
                toast.show();
                this.onClickDelete(null);
            } else if (Intrinsics.areEqual(step, "enter")) {
                this.setResult(-1);
                this.finish();
            } else {
                Pair stepPair = TuplesKt.to("step", "new");
                intent = AnkoInternals.createIntent(this, PinEnter.class, new Pair[]{stepPair});
                this.startActivityForResult(intent, 876);
            }
        }

    }

    public final void onClickCancel(View view) {
        this.onBackPressed();
    }

    public final void onClickResetPin(View view) {
        // The dialog's view builder stores its EditText in this shared ObjectRef, and the confirm
        // action later reads the password from it.
        ObjectRef inputField = new ObjectRef();
        String title = this.getString(2132017491);
        AndroidDialogsKt.alert(this, title, this.getString(2132017492), new PinEnterAlert(inputField, this)).show();
    }

    public final ActivityPinBinding getBinding() {
        return (ActivityPinBinding) this.binding$delegate.getValue();
    }

    public final Lazy binding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PinEnterBinding(this));
    public String enteredPin;
    public boolean pinComplete;

    public PinEnter() {
        this.enteredPin = "";
    }
}
