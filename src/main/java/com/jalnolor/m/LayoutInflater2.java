/*
 * Inflates the uploaded-license view binding from the given activity's layout inflater when
 * invoked. UploadedLicense hands it to a Kotlin lazy, so inflation happens on the first getBinding
 * call.
 */
package com.jalnolor.m;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.ActivityUploadedLicenseBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.viewbinding.ViewBinding;

public final class LayoutInflater2 extends Lambda implements Function0 {
    public final AppCompatActivity activity;

    public LayoutInflater2(AppCompatActivity appCompatActivity) {
        super(0);
        this.activity = appCompatActivity;
    }

    @Override
    public final ViewBinding invoke() {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        return ActivityUploadedLicenseBinding.inflate(layoutInflater);
    }
}
