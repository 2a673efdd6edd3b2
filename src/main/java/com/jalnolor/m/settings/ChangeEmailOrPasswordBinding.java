/*
 * Initializer for ChangeEmailOrPassword's lazy binding: when first invoked, it inflates the layout
 * with the activity's LayoutInflater and returns the binding without attaching it to a parent.
 * super(0) marks it as a zero-argument function.
 */
package com.jalnolor.m.settings;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.ActivityChangeEmailOrPasswordBinding;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChangeEmailOrPasswordBinding extends Lambda implements Function0 {
    public final AppCompatActivity activity;

    public final ViewBinding invoke() {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        return ActivityChangeEmailOrPasswordBinding.inflate(layoutInflater);
    }

    public ChangeEmailOrPasswordBinding(AppCompatActivity activity) {
        super(0);
        this.activity = activity;
    }
}
