/*
 * Supplies the view binding for the rating description screen when invoked, inflating it with the
 * held activity's layout inflater so that the activity can create it lazily on first use.
 */
package com.jalnolor.m;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.jalnolor.RatingDescriptionBinding;
import androidx.viewbinding.ViewBinding;

public final class RatingBindingFactory extends Lambda implements Function0 {
    public final AppCompatActivity activity;

    public RatingBindingFactory(AppCompatActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewBinding invoke() {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        return RatingDescriptionBinding.inflate(layoutInflater);
    }
}
