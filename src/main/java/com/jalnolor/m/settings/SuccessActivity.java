/*
 * Shows a confirmation screen whose title and message depend on the "mode" intent extra. By
 * default the action button opens Home; "document" mode relabels the button and makes it close
 * this screen instead. "email", "password" and "pin" change only the texts, and a missing or
 * unknown mode leaves the layout's own texts in place.
 */
package com.jalnolor.m.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import com.jalnolor.SuccessBinding;
import com.jalnolor.m.Home;
import com.jalnolor.m.Tools;

public final class SuccessActivity extends AppCompatActivity {
    public final Lazy lazyBinding;

    public SuccessActivity() {
        this.lazyBinding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SuccessBindingInitializer(this));
    }

    public final SuccessBinding getBinding() {
        return (SuccessBinding) this.lazyBinding.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        View decorView = window.getDecorView();
        SuccessActivity successActivity = this;
        Tools.setStatusBarColor(decorView, successActivity);
        setContentView(getBinding().getRoot());
        // This is the default handler; only the "document" case below replaces it.
        getBinding().actionButton.setOnClickListener(view -> onHomeClick(this, view));
        String stringExtra = getIntent().getStringExtra("mode");
        SuccessBinding binding = getBinding();
        if (stringExtra != null) {
            // Null is checked first because a switch on a null String throws NullPointerException.
            switch (stringExtra) {
                case "document":
                    binding.titleText.setText(getString(2132018677));
                    binding.messageText.setText(getString(2132018676));
                    binding.actionButton.setText(getString(2132018211));
                    // Replaces the Home listener set above, so in this mode the button only
                    // finishes this activity and returns to the previous screen.
                    binding.actionButton.setOnClickListener(view -> onDoneClick(this, view));
                    return;
                case "email":
                    binding.titleText.setText(getString(2132018669));
                    binding.messageText.setText(getString(2132018668));
                    return;
                case "password":
                    binding.titleText.setText(getString(2132018672));
                    binding.messageText.setText(getString(2132018671));
                    return;
                case "pin":
                    binding.titleText.setText(getString(2132018674));
                    binding.messageText.setText(getString(2132018673));
                    return;
            }
        }
    }

    /**
     * Starts Home with a plain intent and no flags, and does not finish this activity.
     */
    public static final void onHomeClick(SuccessActivity successActivity, View view) {
        Intrinsics.checkNotNullParameter(successActivity, "this$0");
        successActivity.startActivity(new Intent(successActivity, Home.class));
    }

    public static final void onDoneClick(SuccessActivity successActivity, View view) {
        Intrinsics.checkNotNullParameter(successActivity, "this$0");
        successActivity.finish();
    }
}
