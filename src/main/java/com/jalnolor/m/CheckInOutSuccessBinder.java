/*
 * Lazy initializer that inflates CheckInOutSuccessBinding from the held activity's LayoutInflater.
 * The activity is kept only to reach that inflater, and each invoke builds a new binding.
 */
package com.jalnolor.m;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.CheckInOutSuccessBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.viewbinding.ViewBinding;

public final class CheckInOutSuccessBinder extends Lambda implements Function0 {
    public final AppCompatActivity activity;

    @Override
    public final ViewBinding invoke() {
        LayoutInflater inflater = this.activity.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(inflater, "getLayoutInflater(...)");
        return CheckInOutSuccessBinding.inflate(inflater);
    }

    /**
     * Arity zero for the Kotlin Lambda base.
     */
    public CheckInOutSuccessBinder(AppCompatActivity $receiver) {
        super(0);
        this.activity = $receiver;
    }
}
