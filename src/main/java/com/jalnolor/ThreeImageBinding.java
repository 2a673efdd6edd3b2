package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ThreeImageBinding implements ViewBinding {
    public final ImageView firstImage;
    public final ConstraintLayout root;
    public final TextView label;
    public final ImageView secondImage;

    public ThreeImageBinding(ConstraintLayout root, ImageView firstImage, ImageView secondImage, TextView label) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.label = label;
    }

    /**
     * Inflates unattached so bind sees the layout root. If attachToParent is true, parent must not
     * be null.
     */
    public static ThreeImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.three_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are checked in order, and the exception names the first missing ID. The root must
     * be a ConstraintLayout, or the cast fails.
     */
    public static ThreeImageBinding bind(View rootView) {
        int id = R.id.first_image;
        ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.first_image);
        if (firstImage != null) {
            id = R.id.second_image;
            ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.second_image);
            if (secondImage != null) {
                id = R.id.text_label;
                TextView textLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_label);
                if (textLabel != null) {
                    return new ThreeImageBinding((ConstraintLayout) rootView, firstImage, secondImage, textLabel);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
