/*
 * Binds pin_enter by hand. The constructor finds the four views by id, passes the keypad and the
 * PIN view to PinKeyboardSetup, and tags the root with this binding. setViewModel then shows the
 * model's title.
 */
package com.jalnolor;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnolor.m.singleactivityarch.ui.custom.pin.PinEntryView;
import com.jalnolor.m.singleactivityarch.ui.custom.pin.keyboard.PinKeyboardSetup;

/**
 * Binding of layout pin_enter: the title, the PIN dots, the keypad and the back button.
 */
public class PinEnterBinding extends ViewDataBinding {
    public final View backButton;
    public final TextView titleView;
    public final PinEntryView pinView;
    public final RecyclerView keyboard;
    protected PinViewModel viewModel;

    public PinEnterBinding(DataBindingComponent bindingComponent, View root) {
        // No observed fields, so nothing refreshes on its own: the title is read once in
        // setViewModel, and a later change reaches the view only through another setViewModel
        // call.
        super(bindingComponent, root, 0);
        backButton = root.findViewById(R.id.back_button);
        titleView = root.findViewById(R.id.title_view);
        pinView = root.findViewById(R.id.pin_view);
        keyboard = root.findViewById(R.id.keyboard);
        PinKeyboardSetup.setUp(keyboard, pinView);
        setRootTag(root);
    }

    public void setViewModel(PinViewModel viewModel) {
        this.viewModel = viewModel;
        titleView.setText(viewModel.getTitle().get());
    }

    public void setShowBackButton(boolean showBackButton) {
        backButton.setVisibility(showBackButton ? View.VISIBLE : View.GONE);
    }
}
