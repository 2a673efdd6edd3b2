/*
 * Holds the positive button of fragment_geo_location_prompt and the GeoLocationViewModel given to
 * it. setViewModel only stores the model and attaches no listener, so this binding does not
 * connect the button's clicks to anything.
 */
package com.jalnolor;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_geo_location_prompt.
 */
public class FragmentGeoLocationPromptBinding extends ViewDataBinding {
    public final View positiveButton;
    protected GeoLocationViewModel viewModel;

    public FragmentGeoLocationPromptBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        positiveButton = root.findViewById(R.id.positive_button);
        setRootTag(root);
    }

    public void setViewModel(GeoLocationViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
