/*
 * Lazy initializer for Contact's view binding. invoke inflates ContactBinding from the captured
 * activity's layout inflater, and the Lazy in Contact calls it once, on the first getBinding.
 */
package com.jalnolor.m;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.ContactBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContactBindingFactory extends Lambda<ContactBinding> implements Function0<ContactBinding> {

    public final AppCompatActivity $this_viewBinding;

    public ContactBindingFactory(AppCompatActivity appCompatActivity) {
        super(0);
        this.$this_viewBinding = appCompatActivity;
    }

    @Override
    public final ContactBinding invoke() {
        AppCompatActivity appCompatActivity = this.$this_viewBinding;
        LayoutInflater layoutInflater = appCompatActivity.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        // The inflated root is not attached to a parent; Contact passes it to setContentView.
        return ContactBinding.inflate(layoutInflater);
    }
}
