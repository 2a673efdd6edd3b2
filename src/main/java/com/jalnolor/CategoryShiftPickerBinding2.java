package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnolor.m.categoryShiftPicker.CategoryShiftPickerView;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a layout whose root is a LinearLayout, holding typed references to its required
 * children.
 */
public final class CategoryShiftPickerBinding2 implements ViewBinding {
    public final ImageView backButton;
    public final NestedScrollView bottomScrollView;
    public final LinearLayout contentLayout;
    public final CategoryShiftPickerView categoryShiftPicker;
    public final ImageView iconView;
    public final RecyclerView recyclerView;
    public final NestedScrollView scrollView;
    public final LinearLayout rootView;
    public final TextView titleView;

    /**
     * Looks up each required child in a fixed order and stops at the first one missing. The root
     * passed in must itself be a LinearLayout, or the cast at the end throws.
     */
    public static CategoryShiftPickerBinding2 bind(View view) {
        // i always holds the ID being looked up, so the failure message names the exact missing
        // view. Each step sets i before its lookup.
        int i = 2131362278;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = 2131362279;
            CategoryShiftPickerView categoryShiftPickerView = (CategoryShiftPickerView) ViewBindings.findChildViewById(view, i);
            if (categoryShiftPickerView != null) {
                i = 2131363369;
                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, i);
                if (nestedScrollView != null) {
                    i = 2131363378;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout != null) {
                        i = 2131363481;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView != null) {
                            i = 2131363671;
                            NestedScrollView nestedScrollView2 = (NestedScrollView) ViewBindings.findChildViewById(view, i);
                            if (nestedScrollView2 != null) {
                                i = 2131363728;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                if (recyclerView != null) {
                                    i = 2131364022;
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                    if (imageView2 != null) {
                                        return new CategoryShiftPickerBinding2((LinearLayout) view, textView, categoryShiftPickerView, nestedScrollView,
                                                linearLayout, imageView, nestedScrollView2, recyclerView, imageView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns i into a readable name
        // for the exception.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    public static CategoryShiftPickerBinding2 inflate(LayoutInflater layoutInflater,
                                                      ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToParent false so viewGroup's layout params apply, then attached by
        // hand. When attachToParent is true, viewGroup must be non-null.
        View inflate = layoutInflater.inflate(2131558704, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Parameters arrive in bind's lookup order, not field order. For example, the first ImageView
     * becomes backButton and the second becomes iconView.
     */
    public CategoryShiftPickerBinding2(LinearLayout linearLayout, TextView textView, CategoryShiftPickerView categoryShiftPickerView,
                                        NestedScrollView nestedScrollView, LinearLayout linearLayout2, ImageView imageView, NestedScrollView nestedScrollView2, RecyclerView recyclerView, ImageView imageView2) {
        this.rootView = linearLayout;
        this.backButton = imageView;
        this.bottomScrollView = nestedScrollView2;
        this.contentLayout = linearLayout2;
        this.categoryShiftPicker = categoryShiftPickerView;
        this.iconView = imageView2;
        this.recyclerView = recyclerView;
        this.scrollView = nestedScrollView;
        this.titleView = textView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
