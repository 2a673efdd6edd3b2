/*
 * Builds TbScreening's view binding on demand. TbScreening hands an instance of this class to its
 * lazy holder, and invoke inflates TbScreeningBinding with the held activity's layout inflater the
 * first time the binding is read.
 */
package com.jalnolor.m;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.jalnolor.TbScreeningBinding;
import androidx.viewbinding.ViewBinding;

public final class TbScreeningBindingInflater extends Lambda<ViewBinding> implements Function0<ViewBinding> {
    /**
     * The activity whose layout inflater is used; it is held as long as this object lives.
     */
    public final AppCompatActivity $this_viewBinding;

    public TbScreeningBindingInflater(AppCompatActivity $this_viewBinding) {
        super(0);
        this.$this_viewBinding = $this_viewBinding;
    }

    @Override
    public final ViewBinding invoke() {
        LayoutInflater layoutInflater = this.$this_viewBinding.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        return TbScreeningBinding.inflate(layoutInflater);
    }
}
