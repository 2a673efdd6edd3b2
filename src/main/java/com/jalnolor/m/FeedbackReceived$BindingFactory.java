/*
 * A zero-argument function that inflates the feedback screen's binding through the given
 * activity's layout inflater; FeedbackReceived uses it as the initializer of its unsynchronized
 * lazy binding.
 */
package com.jalnolor.m;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.ActivityFeedbackReceivedBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.viewbinding.ViewBinding;

public final class FeedbackReceived$BindingFactory
extends Lambda
implements Function0 {
    public final AppCompatActivity activity;

    public FeedbackReceived$BindingFactory(AppCompatActivity appCompatActivity) {
        super(0);
        this.activity = appCompatActivity;
    }

    @Override
    public final ViewBinding invoke() {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        return ActivityFeedbackReceivedBinding.inflate(layoutInflater);
    }
}
