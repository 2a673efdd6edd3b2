/*
 * Zero-arity Kotlin function that AppLocked's lazy delegate calls on first access to inflate
 * AppLockedBinding with that activity's LayoutInflater.
 */
package com.jalnolor.m;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.AppLockedBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.viewbinding.ViewBinding;

public final class AppLockedBindingFactory extends Lambda implements Function0 {
    public final AppCompatActivity activity;

    public AppLockedBindingFactory(AppCompatActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewBinding invoke() {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // Every call inflates a new binding; the lazy delegate is what limits this to a single
        // call.
        return AppLockedBinding.inflate(layoutInflater);
    }
}
