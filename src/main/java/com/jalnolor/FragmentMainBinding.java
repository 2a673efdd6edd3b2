/*
 * Binds fragment_main through MainBinding: setViewModel fills that superclass's viewModel field,
 * and no views or listeners are connected here.
 */
package com.jalnolor;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout fragment_main.
 */
public class FragmentMainBinding extends MainBinding {
    public FragmentMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public void setViewModel(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
