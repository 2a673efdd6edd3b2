/*
 * Lazy initializer for PinEnter's binding: on first invoke it inflates the shared PIN layout
 * through the activity's LayoutInflater and returns it. super(0) declares no arguments.
 */
package com.jalnolor.m.settings;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.ActivityPinBinding;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PinEnterBinding extends Lambda implements Function0 {
    public final AppCompatActivity activity;

    public final ViewBinding invoke() {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        return ActivityPinBinding.inflate(layoutInflater);
    }

    public PinEnterBinding(AppCompatActivity activity) {
        super(0);
        this.activity = activity;
    }
}
