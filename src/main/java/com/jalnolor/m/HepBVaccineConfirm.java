/*
 * A confirmation screen whose two buttons both set result -1 and finish, so the caller sees the
 * same outcome whichever one is pressed. HepBVaccineDecline starts it with request 4610 and, on
 * result -1, sets its own result and finishes, passing the outcome up the chain.
 */
package com.jalnolor.m;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;
import com.jalnolor.HepBVaccineConfirmBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import androidx.viewbinding.ViewBinding;

public final class HepBVaccineConfirm extends AppCompatActivity {
    public final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewBindingFactory(this));

    /**
     * Identical to onDoneClicked; both report result -1 before finishing, so it is delivered to
     * the launching activity's onActivityResult.
     */
    public static final void onYesClicked(HepBVaccineConfirm h, View it) {
        Intrinsics.checkNotNullParameter(h, "this$0");
        h.setResult(-1);
        h.finish();
    }

    public static final void onDoneClicked(HepBVaccineConfirm h, View it) {
        Intrinsics.checkNotNullParameter(h, "this$0");
        h.setResult(-1);
        h.finish();
    }

    public final HepBVaccineConfirmBinding getViewBinding() {
        return (HepBVaccineConfirmBinding) binding.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the other screens, this uses the overload without an explicit color argument.
        Tools.setStatusBarColor(this.getWindow().getDecorView(), this);
        this.setContentView(this.getViewBinding().getRoot());
        this.getViewBinding().yesButton.setOnClickListener((view) -> {
            onYesClicked(this, view);
        });
        this.getViewBinding().doneButton.setOnClickListener((view) -> {
            onDoneClicked(this, view);
        });
    }

    /**
     * Supplies the lazy binding: each invoke inflates the confirmation layout with the activity's
     * inflater and no parent view.
     */
    public static final class ViewBindingFactory extends Lambda implements Function0 {

        public final AppCompatActivity activity;

        public ViewBindingFactory(AppCompatActivity activity) {
            super(0);
            this.activity = activity;
        }


        @Override
        public final ViewBinding invoke() {
            AppCompatActivity owner = this.activity;
            LayoutInflater inflater = owner.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(inflater, "getLayoutInflater(...)");

            return HepBVaccineConfirmBinding.inflate(inflater);
        }
    }
}
