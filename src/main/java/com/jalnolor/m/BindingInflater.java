package com.jalnolor.m;

import android.view.LayoutInflater;

import java.util.function.Function;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.viewbinding.ViewBinding;

/**
 * Lazy initializer for a screen binding, inflated by the caller's chosen inflate function. It uses
 * the activity's own inflater and attaches nothing to a parent.
 */
public final class BindingInflater<T extends ViewBinding> extends Lambda implements Function0 {

    public final AppCompatActivity activity;
    public final Function<LayoutInflater, T> inflate;

    public BindingInflater(AppCompatActivity appCompatActivity, Function<LayoutInflater, T> inflate) {
        super(0);
        activity = appCompatActivity;
        this.inflate = inflate;
    }

    @Override
    public final T invoke() {
        LayoutInflater inflater = activity.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(inflater, "getLayoutInflater(...)");
        return inflate.apply(inflater);
    }
}
