package com.jalnolor;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout fragment_pin_create_prompt.
 */
public class FragmentPinCreatePromptBinding extends PinBinding {
    public FragmentPinCreatePromptBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public void setViewModel(PinViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
