/*
 * Provides the lazy initializer for the ApplicationStatus binding: a zero-argument Kotlin function
 * that inflates ApplicationStatusBinding with the held activity's LayoutInflater. Each invoke
 * builds a new binding, so it relies on Lazy to run it once.
 */
package com.jalnolor.m;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.ApplicationStatusBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.viewbinding.ViewBinding;

public final class ApplicationStatusBinder extends Lambda implements Function0 {
    public final AppCompatActivity activity;

    @Override
    public final ViewBinding invoke() {
        LayoutInflater inflater = this.activity.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(inflater, "getLayoutInflater(...)");
        return ApplicationStatusBinding.inflate(inflater);
    }

    /**
     * super(0) sets arity zero on the Kotlin Lambda base, matching Function0.
     */
    public ApplicationStatusBinder(AppCompatActivity $receiver) {
        super(0);
        this.activity = $receiver;
    }
}
