/*
 * Lets the PIN fragment give a PinViewModel to its layout's binding without knowing the concrete
 * subclass, which decides what setting the model does.
 */
package com.jalnolor;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the PIN prompt, as its fragment sees it.
 */
public abstract class PinBinding extends ViewDataBinding {
    protected PinViewModel viewModel;

    protected PinBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(PinViewModel viewModel);
}
