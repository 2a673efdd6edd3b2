/*
 * Keeps the end drawable given at inflation and puts it in or takes it out of the end slot,
 * leaving the start, top and bottom drawables as they are.
 */
package com.jalnolor.m.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button with an icon at its end (android:drawableEnd) that can be hidden and shown again.
 */
public class IconButton extends AppCompatButton {
    private final Drawable icon;

    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 is the end slot of the relative array (start, top, end, bottom); null when the
        // layout set no end drawable.
        icon = getCompoundDrawablesRelative()[2];
    }

    public void setIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // With intrinsic bounds the icon gets its own size back each time it is shown.
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], visible ? icon : null, drawables[3]);
    }
}
