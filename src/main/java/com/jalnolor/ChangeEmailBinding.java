package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the change_email layout. Once bind returns, every field refers to a view found
 * in that layout.
 */
public final class ChangeEmailBinding implements ViewBinding {
    public final EditText editText;
    public final LinearLayout contentLayout;
    public final ImageView imageView;
    public final LinearLayout root;
    public final RelativeLayout headerLayout;
    public final ScrollView scrollView;
    public final Button submitButton;
    public final TextView titleView;

    public ChangeEmailBinding(LinearLayout root, ImageView imageView, LinearLayout contentLayout, EditText editText, TextView titleView, RelativeLayout headerLayout, ScrollView scrollView, Button submitButton) {
        this.root = root;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.editText = editText;
        this.titleView = titleView;
        this.headerLayout = headerLayout;
        this.scrollView = scrollView;
        this.submitButton = submitButton;
    }

    /**
     * Inflates without a parent, so the root's layout_* attributes take effect only after it is
     * added to a container.
     */
    public static ChangeEmailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates unattached and then adds the view by hand, so bind receives the layout root
     * itself. If attachToParent is true, parent must not be null.
     */
    public static ChangeEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.change_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Seven children are required, and they are looked up in order. The first one that is absent
     * stops the search.
     */
    public static ChangeEmailBinding bind(View rootView) {
        // id always holds the ID currently being searched. If new_email is absent, the exception
        // names new_email, even if later views are missing too.
        int id = R.id.image_view;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_view);
        if (imageView != null) {
            id = R.id.layout_content;
            LinearLayout layoutContent = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_content);
            if (layoutContent != null) {
                id = R.id.new_email;
                EditText newEmail = (EditText) ViewBindings.findChildViewById(rootView, R.id.new_email);
                if (newEmail != null) {
                    id = R.id.text_view;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_view);
                    if (textView != null) {
                        id = R.id.top_bar;
                        RelativeLayout topBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.top_bar);
                        if (topBar != null) {
                            id = R.id.user_email_scrollview;
                            ScrollView userEmailScrollview = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.user_email_scrollview);
                            if (userEmailScrollview != null) {
                                id = R.id.user_email_submit;
                                Button userEmailSubmit = (Button) ViewBindings.findChildViewById(rootView, R.id.user_email_submit);
                                if (userEmailSubmit != null) {
                                    // The root must itself be a LinearLayout. Any other root type
                                    // throws ClassCastException here, after all the children are
                                    // found.
                                    return new ChangeEmailBinding((LinearLayout) rootView, imageView, layoutContent, newEmail, textView, topBar, userEmailScrollview, userEmailSubmit);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public LinearLayout getRoot() {
        return this.root;
    }
}
