package com.jalnolor;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnolor.m.singleactivityarch.ui.custom.pin.PinEntryView;

/**
 * Binding of layout pin_enter: the PIN dots and the back button.
 */
public class PinEnterBinding extends ViewDataBinding {
    public final View backButton;
    public final PinEntryView pinView;
    protected PinViewModel viewModel;

    public PinEnterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        backButton = root.findViewById(R.id.back_button);
        pinView = root.findViewById(R.id.pin_view);
        setRootTag(root);
    }

    public void setViewModel(PinViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setShowBackButton(boolean showBackButton) {
        backButton.setVisibility(showBackButton ? View.VISIBLE : View.GONE);
    }
}
