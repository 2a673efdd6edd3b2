/*
 * Confirmation screen with a single action button, which resets cached job data and then closes
 * the screen.
 */
package com.jalnolor.m;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import com.jalnolor.PrefKey;
import com.jalnolor.ThanksReActivatingAccountBinding;
import com.lyft.sdk.R;

public final class ThanksReActivatingAccount extends AppCompatActivity {
    public final Lazy binding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ThanksReActivatingAccountBindingInflater(this));

    /**
     * Writes 0 to the my-jobs and open-shifts cache longs and an empty string to the job JSON
     * preference, replacing the stored values before the screen finishes.
     */
    public static final void onCreate$lambda$0(ThanksReActivatingAccount this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Tools.saveLong(this$0, PrefKey.MY_JOBS_CACHE.getKey(), 0L);
        Tools.saveLong(this$0, PrefKey.OPEN_SHIFTS_CACHE.getKey(), 0L);
        Tools.putStringPref(this$0, PrefKey.MY_JOB_JSON.getKey(), "");
        this$0.finish();
    }

    public final ThanksReActivatingAccountBinding getBinding() {
        return (ThanksReActivatingAccountBinding) this.binding$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        // Sets the status bar to the imported R class's white colour.
        Tools.setStatusBarColor(getWindow().getDecorView(), this, R.color.white);
        getBinding().actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ThanksReActivatingAccount.onCreate$lambda$0(ThanksReActivatingAccount.this, view);
            }
        });
    }
}
