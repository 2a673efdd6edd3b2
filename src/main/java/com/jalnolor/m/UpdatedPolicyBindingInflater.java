/*
 * Builds UpdatedPolicy's view binding on demand. The activity passes itself to its lazy holder,
 * and invoke inflates UpdatedPolicyBinding from that activity's layout inflater the first time the
 * binding is read, which is in onCreate.
 */
package com.jalnolor.m;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.jalnolor.UpdatedPolicyBinding;
import androidx.viewbinding.ViewBinding;

public final class UpdatedPolicyBindingInflater extends Lambda<ViewBinding> implements Function0<ViewBinding> {
    public final AppCompatActivity $this_viewBinding;

    public UpdatedPolicyBindingInflater(AppCompatActivity $this_viewBinding) {
        super(0);
        this.$this_viewBinding = $this_viewBinding;
    }

    @Override
    public final ViewBinding invoke() {
        LayoutInflater layoutInflater = this.$this_viewBinding.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        return UpdatedPolicyBinding.inflate(layoutInflater);
    }
}
