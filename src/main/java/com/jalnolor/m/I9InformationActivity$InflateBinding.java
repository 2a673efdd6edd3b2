/*
 * Wraps layout inflation of InformationBinding as a no-argument Kotlin function that uses the
 * given activity's layout inflater, ready to serve as a lazy binding initializer.
 */
package com.jalnolor.m;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;
import com.jalnolor.InformationBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.viewbinding.ViewBinding;

public final class I9InformationActivity$InflateBinding extends Lambda implements Function0 {
    public final AppCompatActivity $activity;

    public I9InformationActivity$InflateBinding(final AppCompatActivity $activity) {
        super(0);
        this.$activity = $activity;
    }

    @Override
    public final ViewBinding invoke() {
        LayoutInflater inflater = this.$activity.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(inflater, "getLayoutInflater(...)");
        return InformationBinding.inflate(inflater);
    }
}
