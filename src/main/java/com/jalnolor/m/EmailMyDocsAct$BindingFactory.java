/*
 * A zero-argument function that inflates the email-documents screen's binding with the given
 * activity's layout inflater; EmailMyDocsAct wraps it in a lazy delegate so the binding is built
 * on first use.
 */
package com.jalnolor.m;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.ActivityEmailMyDocsBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.viewbinding.ViewBinding;

public final class EmailMyDocsAct$BindingFactory
extends Lambda
implements Function0 {
    public final AppCompatActivity activity;

    public EmailMyDocsAct$BindingFactory(AppCompatActivity appCompatActivity) {
        super(0);
        this.activity = appCompatActivity;
    }

    @Override
    public final ViewBinding invoke() {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        return ActivityEmailMyDocsBinding.inflate(layoutInflater);
    }
}
