package com.jalnolor.m;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.DetailScreenBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.viewbinding.ViewBinding;

/**
 * Lazy initializer for the screen binding. It uses the activity's own inflater and attaches
 * nothing to a parent.
 */
public final class BindingInflater extends Lambda implements Function0 {

    public final AppCompatActivity activity;

    public BindingInflater(AppCompatActivity appCompatActivity) {
        super(0);
        activity = appCompatActivity;
    }

    @Override
    public final ViewBinding invoke() {
        LayoutInflater inflater = activity.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(inflater, "getLayoutInflater(...)");
        return DetailScreenBinding.inflate(inflater);
    }
}
