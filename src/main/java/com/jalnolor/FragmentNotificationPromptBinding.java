package com.jalnolor;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_notification_prompt.
 */
public class FragmentNotificationPromptBinding extends ViewDataBinding {
    protected NotificationPromptViewModel viewModel;

    public FragmentNotificationPromptBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    public void setViewModel(NotificationPromptViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
