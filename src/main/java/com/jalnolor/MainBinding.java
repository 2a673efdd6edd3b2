/*
 * An abstract ViewDataBinding that keeps the start screen's MainViewModel in a protected field.
 * Subclasses supply setViewModel, and localFieldCount is passed straight to ViewDataBinding.
 */
package com.jalnolor;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the start screen, as its fragment sees it.
 */
public abstract class MainBinding extends ViewDataBinding {
    protected MainViewModel viewModel;

    protected MainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(MainViewModel viewModel);
}
