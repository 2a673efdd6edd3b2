/*
 * Lazily builds the view binding for the upcoming-shift popup. When invoked, it takes the layout
 * inflater from the activity passed to the constructor and inflates ShiftUpcomingBinding with it.
 * The popup's lazy binding property calls it once, on the first access to its binding.
 */
package com.jalnolor.m;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.jalnolor.ShiftUpcomingBinding;
import androidx.viewbinding.ViewBinding;

public final class ShiftUpcomingBindingInitializer extends Lambda implements Function0 {
    public final AppCompatActivity $activity;

    public ShiftUpcomingBindingInitializer(AppCompatActivity appCompatActivity) {
        super(0);
        this.$activity = appCompatActivity;
    }

    @Override
    public final ViewBinding invoke() {
        LayoutInflater layoutInflater = this.$activity.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        return ShiftUpcomingBinding.inflate(layoutInflater);
    }
}
