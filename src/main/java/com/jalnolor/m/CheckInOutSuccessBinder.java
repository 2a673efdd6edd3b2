package com.jalnolor.m;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.CheckInOutSuccessBinding;
import com.jalnolor.Function0;
import com.jalnolor.Intrinsics;
import com.jalnolor.Lambda;
import androidx.viewbinding.ViewBinding;

/**
 * Lazy initializer that inflates the CheckInOutSuccess view binding from the given activity's
 * inflater, for the activity's binding Lazy.
 */
public final class CheckInOutSuccessBinder extends Lambda implements Function0 {
    public final AppCompatActivity activity;

    @Override
    public final ViewBinding invoke() {
        LayoutInflater inflater = this.activity.getLayoutInflater();
        Intrinsics.e(inflater, "getLayoutInflater(...)");
        return CheckInOutSuccessBinding.inflate(inflater);
    }

    public CheckInOutSuccessBinder(AppCompatActivity $receiver) {
        super(0);
        this.activity = $receiver;
    }
}
