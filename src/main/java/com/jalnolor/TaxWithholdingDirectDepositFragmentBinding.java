/*
 * Data binding for the tax withholding and direct deposit layout, exposing its toolbar and a view
 * model field that the constructor leaves null for callers to set. inflate builds the binding
 * through DataBindingUtil with no parent.
 */
package com.jalnolor;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout tax_withholding_direct_deposit_fragment.
 */
public class TaxWithholdingDirectDepositFragmentBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public TaxWithholdingDirectDepositViewModel viewModel;

    public TaxWithholdingDirectDepositFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        // Tags the root so DataBindingUtil can later return this binding for that view.
        setRootTag(root);
    }

    public static TaxWithholdingDirectDepositFragmentBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.tax_withholding_direct_deposit_fragment, null, false);
    }
}
