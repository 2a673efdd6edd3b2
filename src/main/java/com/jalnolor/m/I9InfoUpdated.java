/*
 * Shows a static confirmation screen from InfoUpdatedBinding whose close button finishes the
 * activity. The binding is inflated on the first getBinding call, which onCreate makes to set the
 * content view before wiring the button.
 */
package com.jalnolor.m;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.InfoUpdatedBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class I9InfoUpdated extends AppCompatActivity {
    public final Lazy binding$delegate;

    public I9InfoUpdated() {
        super();
        // LazyThreadSafetyMode.NONE adds no locking; here getBinding is only called from onCreate
        // on the main thread.
        this.binding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new I9InfoUpdated$InflateBinding(this));
    }

    public final InfoUpdatedBinding getBinding() {
        return (InfoUpdatedBinding) this.binding$delegate.getValue();
    }

    public static final void closeOnClick(final I9InfoUpdated activity, final View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.getBinding().getRoot());
        Tools.setStatusBarColor(this.getWindow().getDecorView(), this);
        final I9InfoUpdated activity = this;
        activity.getBinding().closeButton.setOnClickListener(view -> closeOnClick(activity, view));
    }
}
