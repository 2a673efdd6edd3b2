/*
 * Lock screen that stays up until the user unlocks, then returns RESULT_OK to whoever started it.
 * The unlock button calls showUnlockPrompt, which gives ActivityHelper.authenticate two actions:
 * one finishes with RESULT_OK, the other opens PinEnter through pinLauncher. A RESULT_OK coming
 * back from PinEnter also finishes with RESULT_OK. An optional "unlockMessage" extra replaces the
 * text shown.
 */
package com.jalnolor.m;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.ActivityHelper;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import com.jalnolor.AppLockedBinding;
import com.jalnolor.AppUtilsKt;
import androidx.activity.OnBackPressedCallback;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import kotlin.Unit;
import com.jalnolor.m.settings.PinEnter;
import com.lyft.sdk.R;

public final class AppLocked extends AppCompatActivity {
    public final Lazy binding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new AppLockedBindingFactory(this));

    public final ActivityResultLauncher pinLauncher;

    public AppLocked() {
        // Registered in the constructor because the Activity Result API requires registration
        // before the activity reaches STARTED; registering later throws.
        ActivityResultLauncher launcher = registerForActivityResult(new StartActivityForResult(), result -> pinLauncher$lambda$1(this, (ActivityResult) result));
        pinLauncher = launcher;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slides in from the right while the screen underneath stays still; finish plays the
        // reverse slide.
        overridePendingTransition(com.jalnolor.m.R.anim.slide_in_right, com.jalnolor.m.R.anim.no_change);
        Tools.setStatusBarColor(getWindow().getDecorView(), this, R.color.white);
        setContentView(getBinding().getRoot());
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back sends the whole task to the background rather than finishing, so back does
                // not close the lock screen.
                AppLocked.this.moveTaskToBack(true);
            }
        });
        Button button = getBinding().unlockButton;
        // Zero-arity Kotlin lambda; invoke returns Unit as Function0 requires.
        final class UnlockClickAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                AppLocked.this.showUnlockPrompt();
            }

            public UnlockClickAction() {
                super(0);
            }
        }
        AppUtilsKt.setOnClickAction(button, new UnlockClickAction());
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            String message = extras.getString("unlockMessage");
            // If the extra is absent or null, the layout's own text stays.
            if (message != null) {
                getBinding().messageText.setText(message);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish, so this close uses the slide-out animation.
        overridePendingTransition(com.jalnolor.m.R.anim.no_change, com.jalnolor.m.R.anim.slide_out_right);
    }

    public final void showUnlockPrompt() {
        final class FinishAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                // -1 is RESULT_OK, which reports success to the caller before closing.
                AppLocked.this.setResult(-1);
                AppLocked.this.finish();
            }

            public FinishAction() {
                super(0);
            }
        }
        final class LaunchPinAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                Intent intent = new Intent(AppLocked.this, PinEnter.class);
                // Launched through pinLauncher, so PinEnter's result comes back to
                // pinLauncher$lambda$1.
                AppLocked.this.pinLauncher.launch(intent);
            }

            public LaunchPinAction() {
                super(0);
            }
        }
        ActivityHelper.Companion.authenticate(this, new FinishAction(), new LaunchPinAction());
    }

    public final AppLockedBinding getBinding() {
        return (AppLockedBinding) binding$delegate.getValue();
    }

    public static final void pinLauncher$lambda$1(AppLocked this$0, ActivityResult result) {
        // Any other result, such as a cancelled PIN entry, leaves the lock screen open.
        if (result.getResultCode() == -1) {
            this$0.setResult(-1);
            this$0.finish();
        }
    }
}
