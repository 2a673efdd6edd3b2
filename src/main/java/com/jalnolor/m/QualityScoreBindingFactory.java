/*
 * Supplies the view binding for the quality score release screen when invoked, inflating it with
 * the held activity's layout inflater so that the activity can create it lazily on first use.
 */
package com.jalnolor.m;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.jalnolor.QualityScoreReleaseBinding;
import androidx.viewbinding.ViewBinding;

public final class QualityScoreBindingFactory extends Lambda implements Function0 {
    public final AppCompatActivity activity;

    public QualityScoreBindingFactory(AppCompatActivity activity) {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments, matching Function0.
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewBinding invoke() {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        return QualityScoreReleaseBinding.inflate(layoutInflater);
    }
}
