/*
 * Zero-arity Kotlin function that the activity's lazy delegate calls on first access to inflate
 * AgreeDocsBinding with that activity's LayoutInflater.
 */
package com.jalnolor.m;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.AgreeDocsBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.viewbinding.ViewBinding;

public final class AgreeDocsBindingFactory extends Lambda implements Function0 {
    public final AppCompatActivity activity;

    public AgreeDocsBindingFactory(AppCompatActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewBinding invoke() {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // Every call inflates a new binding; the lazy delegate is what limits this to a single
        // call.
        return AgreeDocsBinding.inflate(layoutInflater);
    }
}
