/*
 * Wraps layout inflation of InfoUpdatedBinding as a no-argument Kotlin function, using the given
 * activity's layout inflater; I9InfoUpdated runs it lazily to get its binding.
 */
package com.jalnolor.m;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;
import com.jalnolor.InfoUpdatedBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.viewbinding.ViewBinding;

public final class I9InfoUpdated$InflateBinding extends Lambda implements Function0 {
    public final AppCompatActivity $activity;

    public I9InfoUpdated$InflateBinding(final AppCompatActivity $activity) {
        super(0);
        this.$activity = $activity;
    }

    @Override
    public final ViewBinding invoke() {
        LayoutInflater inflater = this.$activity.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(inflater, "getLayoutInflater(...)");
        return InfoUpdatedBinding.inflate(inflater);
    }
}
