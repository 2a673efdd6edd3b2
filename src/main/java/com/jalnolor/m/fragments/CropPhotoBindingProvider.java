/*
 * Builds the crop-photo view binding on demand by inflating it with the given activity's layout
 * inflater, so a lazy holder can put off inflation until the binding is first read.
 */
package com.jalnolor.m.fragments;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.ActivityCropPhotoBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.viewbinding.ViewBinding;

public final class CropPhotoBindingProvider extends Lambda implements Function0 {
    public final AppCompatActivity activity;

    public CropPhotoBindingProvider(AppCompatActivity appCompatActivity) {
        super(0);
        this.activity = appCompatActivity;
    }

    @Override
    public final ViewBinding invoke() {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        return ActivityCropPhotoBinding.inflate(layoutInflater);
    }
}
