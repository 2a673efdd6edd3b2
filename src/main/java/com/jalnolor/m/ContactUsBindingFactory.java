/*
 * Lazy initializer for ContactUsActivity's view binding. invoke inflates ContactUsBinding with the
 * captured activity's layout inflater, and the Lazy calls it once, on the first getBinding, which
 * onCreate triggers before setContentView.
 */
package com.jalnolor.m;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.ContactUsBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContactUsBindingFactory extends Lambda<ContactUsBinding> implements Function0<ContactUsBinding> {

    public final AppCompatActivity $this_viewBinding;

    public ContactUsBindingFactory(AppCompatActivity appCompatActivity) {
        super(0);
        this.$this_viewBinding = appCompatActivity;
    }

    @Override
    public final ContactUsBinding invoke() {
        AppCompatActivity appCompatActivity = this.$this_viewBinding;
        LayoutInflater layoutInflater = appCompatActivity.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        // The inflated root has no parent until setContentView attaches it.
        return ContactUsBinding.inflate(layoutInflater);
    }
}
