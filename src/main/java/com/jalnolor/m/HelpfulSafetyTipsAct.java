/*
 * A static safety tips screen with two actions: close finishes the activity, and the link opens a
 * fixed CDC page through Tools.openUrl. The layout binding is built lazily on the first
 * getViewBinding call.
 */
package com.jalnolor.m;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;
import com.jalnolor.HelpfulSafetyTipsBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import androidx.viewbinding.ViewBinding;
import com.lyft.sdk.R;

public final class HelpfulSafetyTipsAct extends AppCompatActivity {

    /**
     * Held unsynchronized (NONE mode), which holds because the binding is only read from onCreate
     * and the click callbacks on the main thread.
     */
    public final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewBindingFactory(this));

    public static final void onCloseClicked(HelpfulSafetyTipsAct h, View it) {
        Intrinsics.checkNotNullParameter(h, "this$0");
        h.finish();
    }

    /**
     * The URL is fixed here; Tools.openUrl receives the activity so it can start whatever opens
     * the page.
     */
    public static final void onCdcLinkClicked(HelpfulSafetyTipsAct h, View it) {
        Intrinsics.checkNotNullParameter(h, "this$0");
        Tools.openUrl(h, "https://www.cdc.gov/coronavirus/2019-ncov/healthcare-facilities/hcp-return-work.html");
    }

    public final HelpfulSafetyTipsBinding getViewBinding() {
        return (HelpfulSafetyTipsBinding) binding.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This first getViewBinding call inflates the layout, so the click wiring below reuses
        // that same binding instance.
        this.setContentView(this.getViewBinding().getRoot());
        Tools.setStatusBarColor(this.getWindow().getDecorView(), this, R.color.white);
        getViewBinding().closeButton.setOnClickListener((view) -> {
            onCloseClicked(this, view);
        });

        getViewBinding().cdcLink.setOnClickListener((view) -> {
            onCdcLinkClicked(this, view);
        });


    }

    /**
     * Supplies the lazy binding: each invoke inflates the safety tips layout with the activity's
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

            return HelpfulSafetyTipsBinding.inflate(inflater);
        }
    }

}
