/*
 * Builds ThanksReActivatingAccount's view binding on demand. The activity passes itself to its
 * lazy holder, and invoke inflates ThanksReActivatingAccountBinding from that activity's layout
 * inflater when onCreate first reads the binding through setContentView.
 */
package com.jalnolor.m;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.jalnolor.ThanksReActivatingAccountBinding;
import androidx.viewbinding.ViewBinding;

public final class ThanksReActivatingAccountBindingInflater extends Lambda<ViewBinding> implements Function0<ViewBinding> {
    public final AppCompatActivity $this_viewBinding;

    public ThanksReActivatingAccountBindingInflater(AppCompatActivity $this_viewBinding) {
        super(0);
        this.$this_viewBinding = $this_viewBinding;
    }

    @Override
    public final ViewBinding invoke() {
        LayoutInflater layoutInflater = this.$this_viewBinding.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        return ThanksReActivatingAccountBinding.inflate(layoutInflater);
    }
}
