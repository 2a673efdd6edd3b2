/*
 * Holds the enable and disable buttons of fragment_notification_prompt. Once setViewModel is
 * called, their clicks go to onEnableClicked and onDisableClicked of the given
 * NotificationPromptViewModel.
 */
package com.jalnolor;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_notification_prompt.
 */
public class FragmentNotificationPromptBinding extends ViewDataBinding {
    public final View enableButton;
    public final View disableButton;
    protected NotificationPromptViewModel viewModel;

    public FragmentNotificationPromptBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        enableButton = root.findViewById(R.id.enable_button);
        disableButton = root.findViewById(R.id.disable_button);
        setRootTag(root);
    }

    public void setViewModel(NotificationPromptViewModel viewModel) {
        this.viewModel = viewModel;
        // Calling setViewModel again replaces both listeners, so clicks always go to the last
        // model set.
        enableButton.setOnClickListener(v -> viewModel.onEnableClicked());
        disableButton.setOnClickListener(v -> viewModel.onDisableClicked());
    }
}
