/*
 * Supplies the lazy initializer for ReleaseReason's view binding: on first invocation it inflates
 * ReleaseReasonBinding using the stored activity's own LayoutInflater.
 */
package com.jalnolor.m;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.jalnolor.ReleaseReasonBinding;
import androidx.viewbinding.ViewBinding;

public final class BindingInitializer extends Lambda implements Function0 {
    public final AppCompatActivity activity;

    public BindingInitializer(AppCompatActivity receiver) {
        // Arity 0 matches Function0, because invoke takes no arguments.
        super(0);
        this.activity = receiver;
    }

    @Override
    public final ViewBinding invoke() {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        return ReleaseReasonBinding.inflate(layoutInflater);
    }
}
