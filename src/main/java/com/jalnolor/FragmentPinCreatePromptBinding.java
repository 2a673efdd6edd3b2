/*
 * Adds the create-PIN button of fragment_pin_create_prompt to PinBinding. When a PinViewModel is
 * set, the binding stores it and sends the button's clicks to its onCreatePinClicked.
 */
package com.jalnolor;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout fragment_pin_create_prompt.
 */
public class FragmentPinCreatePromptBinding extends PinBinding {
    public final View createPinButton;

    public FragmentPinCreatePromptBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        createPinButton = root.findViewById(R.id.create_pin_button);
        setRootTag(root);
    }

    @Override
    public void setViewModel(PinViewModel viewModel) {
        this.viewModel = viewModel;
        createPinButton.setOnClickListener(v -> viewModel.onCreatePinClicked());
    }
}
