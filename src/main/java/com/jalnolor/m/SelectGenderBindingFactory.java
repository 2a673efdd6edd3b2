/*
 * Supplies the SelectGender view binding on demand. The lazy holder calls invoke once, and invoke
 * inflates the binding with the stored activity's layout inflater, so that activity must be able
 * to supply an inflater by the time the binding is first read.
 */
package com.jalnolor.m;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.jalnolor.SelectGenderBinding;
import androidx.viewbinding.ViewBinding;

public final class SelectGenderBindingFactory extends Lambda implements Function0 {
    public final AppCompatActivity activity;

    public SelectGenderBindingFactory(AppCompatActivity appCompatActivity) {
        super(0);
        this.activity = appCompatActivity;
    }

    @Override
    public final ViewBinding invoke() {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        return SelectGenderBinding.inflate(layoutInflater);
    }
}
