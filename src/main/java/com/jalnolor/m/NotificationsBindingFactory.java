/*
 * A zero-argument Kotlin function that NotificationsPrompt passes to LazyKt.lazy. On the first
 * getBinding call, it inflates NotificationsPromptBinding with the layout inflater of the activity
 * it was given and returns that binding as the lazy value.
 */
package com.jalnolor.m;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.jalnolor.NotificationsPromptBinding;
import androidx.viewbinding.ViewBinding;

public final class NotificationsBindingFactory extends Lambda implements Function0 {
    public final AppCompatActivity activity;

    public NotificationsBindingFactory(AppCompatActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewBinding invoke() {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        return NotificationsPromptBinding.inflate(layoutInflater);
    }
}
