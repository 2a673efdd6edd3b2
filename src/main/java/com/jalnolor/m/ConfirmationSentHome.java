/*
 * Confirmation screen whose continue button opens AppLocked through an activity-result launcher.
 * Whatever AppLocked returns, this screen then finishes, so it is never shown again after that
 * round trip. Back sends the task to the background instead of leaving the screen.
 */
package com.jalnolor.m;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import com.jalnolor.ConfirmationSentHomeBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

public final class ConfirmationSentHome extends AppCompatActivity {
    public final ActivityResultLauncher launcher;
    public final Lazy binding;

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, so the
     * launcher is registered in the constructor.
     */
    public ConfirmationSentHome() {
        ActivityResultLauncher resultLauncher = this.registerForActivityResult(new StartActivityForResult(), it -> onLaunchResult(this, (ActivityResult) it));
        Intrinsics.checkNotNullExpressionValue(resultLauncher, "registerForActivityResult(...)");
        this.launcher = resultLauncher;
        this.binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ConfirmationSentHomeBinder(this));
    }

    /**
     * Finishes on any returned result; the result code and data are ignored.
     */
    public static final void onLaunchResult(ConfirmationSentHome this$0, ActivityResult result) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    /**
     * Launching through the launcher routes AppLocked's return to onLaunchResult.
     */
    public static final void openAppLocked(ConfirmationSentHome this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intent intent = new Intent(this$0, AppLocked.class);
        this$0.launcher.launch(intent);
    }

    public final ConfirmationSentHomeBinding getBinding() {
        return (ConfirmationSentHomeBinding) this.binding.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tools.setStatusBarColor(this.getWindow().getDecorView(), this);
        this.setContentView(this.getBinding().getRoot());
        // Back moves the app to the background instead of returning to the previous screen
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                ConfirmationSentHome.this.moveTaskToBack(true);
            }
        });
        ConfirmationSentHome home = this;
        this.getBinding().continueButton.setOnClickListener(view -> openAppLocked(home, view));
    }
}
