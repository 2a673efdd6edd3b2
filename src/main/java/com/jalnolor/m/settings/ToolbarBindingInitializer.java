/*
 * Lazy initializer that ToolbarActivity passes to LazyKt.lazy; it builds the ToolbarBinding from
 * the activity's inflater on the first getBinding call.
 */
package com.jalnolor.m.settings;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.jalnolor.ToolbarBinding;
import androidx.viewbinding.ViewBinding;

public final class ToolbarBindingInitializer extends Lambda implements Function0 {
    public final AppCompatActivity activity;

    public ToolbarBindingInitializer(AppCompatActivity appCompatActivity) {
        super(0);
        this.activity = appCompatActivity;
    }

    /**
     * Inflates without a parent; ToolbarActivity.onCreate attaches the result through
     * setContentView(getRoot()).
     */
    @Override
    public final ViewBinding invoke() {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        return ToolbarBinding.inflate(layoutInflater);
    }
}
