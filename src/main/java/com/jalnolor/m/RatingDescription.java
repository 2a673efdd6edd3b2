/*
 * Shows a static rating description page under a white status bar. The binding is inflated lazily
 * on the first getBinding call. The back button closes the screen without setting a result.
 */
package com.jalnolor.m;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import com.jalnolor.RatingDescriptionBinding;
import com.lyft.sdk.R;

public final class RatingDescription extends AppCompatActivity {
    public final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new RatingBindingFactory(this));

    public final RatingDescriptionBinding getBinding() {
        return (RatingDescriptionBinding) this.binding.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Tools.setStatusBarColor(getWindow().getDecorView(), this, R.color.white);

        setContentView(getBinding().getRoot());

        getBinding().backButton.setOnClickListener(v -> finish());
    }
}
