/*
 * Settings screen that shows the stored email and opens the separate email-change and
 * password-change screens. The view binding is inflated lazily on the first getBinding() call and
 * then reused, so onCreate, the click listeners and populateEmail all work on one layout. The
 * email is reread from preferences in every onResume, so it reflects changes made on the child
 * screens.
 */
package com.jalnolor.m.settings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.ActivityChangeEmailOrPasswordBinding;
import kotlin.Lazy;
import com.jalnolor.m.Tools;
import kotlin.LazyKt;
import com.jalnolor.PrefKey;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

public final class ChangeEmailOrPassword extends AppCompatActivity {
    public void finish() {
        super.finish();
        // Mirrors the slide-in set in onCreate, so the screen leaves by sliding out to the right.
        overridePendingTransition(com.jalnolor.m.R.anim.no_change, com.jalnolor.m.R.anim.slide_out_right);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.overridePendingTransition(com.jalnolor.m.R.anim.slide_in_right, com.jalnolor.m.R.anim.no_change);
        Tools.setupWindow(this);
        this.setContentView(this.getBinding().getRoot());
        // The title string comes from a resource, and setFont applies it to the toolbar.
        Tools.setFont(this, this.getBinding().toolbar, this.getString(2132017664));
        ActivityChangeEmailOrPasswordBinding binding = this.getBinding();
        binding.changeEmailButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // This screen stays on the back stack, so returning from ChangeEmail runs onResume
                // and refreshes the shown email.
                AnkoInternals.internalStartActivity(ChangeEmailOrPassword.this, ChangeEmail.class, new Pair[0]);
            }
        });
        binding = this.getBinding();
        binding.changePasswordButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                AnkoInternals.internalStartActivity(ChangeEmailOrPassword.this, ChangePassword.class, new Pair[0]);
            }
        });
        binding = this.getBinding();
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ChangeEmailOrPassword.this.onBackPressed();
            }
        });
    }

    public void onResume() {
        super.onResume();
        this.populateEmail();
    }

    public final void populateEmail() {
        // Falls back to an empty string when no email is stored, which leaves the field blank.
        String email = Tools.getStringPref(this, PrefKey.EMAIL.getKey(), "");
        this.getBinding().emailText.setText(email);
    }

    public final ActivityChangeEmailOrPasswordBinding getBinding() {
        return (ActivityChangeEmailOrPasswordBinding) this.binding$delegate.getValue();
    }

    /**
     * The binding is used from lifecycle callbacks and click listeners, which run on the main
     * thread, so the lazy uses no locking.
     */
    public final Lazy binding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ChangeEmailOrPasswordBinding(this));
}
