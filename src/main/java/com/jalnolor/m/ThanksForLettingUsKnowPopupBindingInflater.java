/*
 * Builds ThanksForLettingUsKnowPopup's view binding on demand. The activity passes itself to its
 * lazy holder, and invoke inflates ThanksForLettingUsKnowPopupBinding from that activity's layout
 * inflater when the binding is first read, which happens in onCreate.
 */
package com.jalnolor.m;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.jalnolor.ThanksForLettingUsKnowPopupBinding;
import androidx.viewbinding.ViewBinding;

public final class ThanksForLettingUsKnowPopupBindingInflater extends Lambda<ViewBinding> implements Function0<ViewBinding> {
    public final AppCompatActivity $this_viewBinding;

    public ThanksForLettingUsKnowPopupBindingInflater(AppCompatActivity $this_viewBinding) {
        super(0);
        this.$this_viewBinding = $this_viewBinding;
    }

    @Override
    public final ViewBinding invoke() {
        LayoutInflater layoutInflater = this.$this_viewBinding.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        return ThanksForLettingUsKnowPopupBinding.inflate(layoutInflater);
    }
}
