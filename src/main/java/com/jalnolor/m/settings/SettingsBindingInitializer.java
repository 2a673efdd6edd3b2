/*
 * Lazy initializer that SettingsActivity passes to LazyKt.lazy; it turns the activity's layout
 * inflater into a SettingsBinding the first time getBinding is called.
 */
package com.jalnolor.m.settings;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.jalnolor.SettingsBinding;
import androidx.viewbinding.ViewBinding;

public final class SettingsBindingInitializer extends Lambda implements Function0 {
    public final AppCompatActivity activity;

    public SettingsBindingInitializer(AppCompatActivity appCompatActivity) {
        super(0);
        this.activity = appCompatActivity;
    }

    /**
     * Inflates with no parent view, so nothing shows until SettingsActivity passes getRoot() to
     * setContentView.
     */
    @Override
    public final ViewBinding invoke() {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        return SettingsBinding.inflate(layoutInflater);
    }
}
