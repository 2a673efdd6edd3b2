package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ConfirmationSentHomeBinding implements ViewBinding {
    public final Button actionButton;
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final TextView textView;

    public ConfirmationSentHomeBinding(ConstraintLayout root, Button actionButton, ImageView imageView, TextView textView) {
        this.root = root;
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * Inflates without a parent, so the root's layout_* attributes are not applied until it is
     * added to a container.
     */
    public static ConfirmationSentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is always inflated unattached and then added by hand, so bind receives the layout's
     * own root. If attachToParent is true, parent must not be null.
     */
    public static ConfirmationSentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.confirmation_sent_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Required children are checked in order. id always names the view being searched, so the
     * exception reports the first missing one. A root that is not a ConstraintLayout fails the
     * cast.
     */
    public static ConfirmationSentHomeBinding bind(View rootView) {
        int id = R.id.action_btn;
        Button actionBtn = (Button) ViewBindings.findChildViewById(rootView, R.id.action_btn);
        if (actionBtn != null) {
            id = R.id.imgview;
            ImageView imgview = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgview);
            if (imgview != null) {
                id = R.id.textView;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView);
                if (textView != null) {
                    return new ConfirmationSentHomeBinding((ConstraintLayout) rootView, actionBtn, imgview, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
