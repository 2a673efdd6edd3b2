/*
 * Lazy initializer that inflates UploadFormBinding from the held activity's LayoutInflater when
 * invoked. The activity is kept only to reach that inflater, and each invoke builds a new binding.
 */
package com.jalnolor.m;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.jalnolor.UploadFormBinding;
import androidx.viewbinding.ViewBinding;

public final class CheckInOutBinder extends Lambda implements Function0 {
    public final AppCompatActivity activity;

    @Override
    public final ViewBinding invoke() {
        LayoutInflater inflater = this.activity.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(inflater, "getLayoutInflater(...)");
        return UploadFormBinding.inflate(inflater);
    }

    /**
     * Arity zero for the Kotlin Lambda base.
     */
    public CheckInOutBinder(AppCompatActivity $receiver) {
        super(0);
        this.activity = $receiver;
    }
}
