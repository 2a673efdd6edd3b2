/*
 * Contract for reading a button's tint color list and for setting both that list and the blend
 * mode used to apply it.
 */
package com.jalnolor;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface ButtonTintable {
    ColorStateList getSupportButtonTintList();

    void setSupportButtonTintList(ColorStateList colorStateList);

    void setSupportButtonTintMode(PorterDuff.Mode mode);
}
