/*
 * Shows the notification prompt screen. onCreateView sets the status bar color, inflates the
 * data-binding layout and binds the injected NotificationPromptViewModel to it. The fragment holds
 * no other logic, so the view model and layout supply the behavior.
 */
package com.jalnolor.m.singleactivityarch.ui.intro.notifications;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnolor.FragmentNotificationPromptBinding;
import com.jalnolor.NotificationPromptViewModel;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingUtil;
import com.jalnolor.m.Tools;
import com.jalnolor.m.singleactivityarch.ui.BaseFragment;

public final class NotificationPromptFragment extends BaseFragment {
    public FragmentNotificationPromptBinding binding;
    public NotificationPromptViewModel viewModel;

    /**
     * Throws through Intrinsics when injection has not set viewModel. The return null after it is
     * never reached.
     */
    public final NotificationPromptViewModel getViewModel() {
        NotificationPromptViewModel promptViewModel = this.viewModel;
        if (promptViewModel != null) {
            return promptViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Activity activity = getActivity();
        Window window;
        // The decor view stays null when the fragment has no activity or that activity has no
        // window.
        if (activity != null && (window = activity.getWindow()) != null) {
            view = window.getDecorView();
        } else {
            view = null;
        }
        // getContext is cast to Activity, which holds while the fragment is attached to its host
        // activity. Unlike the other screens, this call uses the overload without a color
        // argument.
        Tools.setStatusBarColor(view, (Activity) getContext());
        // attachToParent is false because the fragment manager attaches the returned root to the
        // container.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, 2131558712, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        setBinding((FragmentNotificationPromptBinding) inflated);
        getBinding().setViewModel(getViewModel());
        return getBinding().getRoot();
    }

    public final void setBinding(FragmentNotificationPromptBinding promptBinding) {
        Intrinsics.checkNotNullParameter(promptBinding, "<set-?>");
        this.binding = promptBinding;
    }

    /**
     * Calling this before onCreateView has set the binding throws instead of returning null.
     */
    public final FragmentNotificationPromptBinding getBinding() {
        FragmentNotificationPromptBinding promptBinding = this.binding;
        if (promptBinding != null) {
            return promptBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }
}
