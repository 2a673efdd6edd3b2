/*
 * Base activity that, after the platform onCreate, asks FontOverrider to map the "serif" family to
 * the bundled font/montserrat.ttf, passing the application context rather than the activity
 * itself.
 */
package com.jalnolor.m;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.FontOverrider;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontOverrider fontOverrider = new FontOverrider();
        Context applicationContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        fontOverrider.overrideFont(applicationContext, "serif", "font/montserrat.ttf");
    }
}
