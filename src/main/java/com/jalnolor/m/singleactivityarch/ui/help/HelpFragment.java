/*
 * Shows help content in a WebView with back and forward icons. onAttach registers a back callback
 * that steps back through the WebView's history and only navigates up once that history is used
 * up. onCreateView inflates the data-binding layout, binds the injected HelpViewModel to it and
 * calls initialize. binding and viewModel must be set before their getters run, or the getters
 * throw.
 */
package com.jalnolor.m.singleactivityarch.ui.help;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnolor.FragmentHelpBinding;
import com.jalnolor.HelpViewModel;
import androidx.activity.OnBackPressedCallback;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingUtil;
import com.jalnolor.m.Tools;
import com.jalnolor.m.singleactivityarch.ui.BaseFragment;
import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.NavHostFragment;

public final class HelpFragment extends BaseFragment {
    public FragmentHelpBinding binding;
    public HelpViewModel viewModel;

    /**
     * Throws through Intrinsics when viewModel was never injected, so the return null after it is
     * never reached.
     */
    public final HelpViewModel getViewModel() {
        HelpViewModel helpViewModel = this.viewModel;
        if (helpViewModel != null) {
            return helpViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    /**
     * Sets the status bar color on the window's decor view, which is null when there is no
     * activity or window. It then tracks a screen under the given name and sets the toolbar font.
     * It reads the binding, so it must run after onCreateView.
     */
    public final void openProviderFlow(String providerFlowName) {
        View view;
        Intrinsics.checkNotNullParameter(providerFlowName, "providerFlowName");
        Activity activity = getActivity();
        Window window;
        if (activity != null && (window = activity.getWindow()) != null) {
            view = window.getDecorView();
        } else {
            view = null;
        }
        Tools.setStatusBarColor(view, getActivity(), 2131099896);
        Tools.trackScreen(getActivity(), providerFlowName, null);
        Tools.setFont(getActivity(), getBinding().toolbar, getString(2132017664));
    }

    /**
     * Each arrow gets one color when the WebView can move that way and another when it can't. For
     * example, with pages behind but none ahead, back gets the first color and forward the second.
     * Nothing happens while getContext is null.
     */
    public final void updateNavigationIcons() {
        ImageView imageView;
        int color;
        Context context = getContext();
        if (context != null) {
            if (getBinding().webView.canGoBack()) {
                imageView = getBinding().backIcon;
                color = ContextCompat.getColor(context, 2131100467);
            } else {
                imageView = getBinding().backIcon;
                color = ContextCompat.getColor(context, 2131099926);
            }
            imageView.setColorFilter(color);
            ImageView forwardIcon = getBinding().forwardIcon;
            if (getBinding().webView.canGoForward()) {
                forwardIcon.setColorFilter(ContextCompat.getColor(context, 2131100467));
            } else {
                forwardIcon.setColorFilter(ContextCompat.getColor(context, 2131099926));
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The callback is enabled from the start. Passing this as owner means it only receives
        // back presses while the fragment is started, and it is removed when the fragment is
        // destroyed.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (HelpFragment.this.getBinding().webView.canGoBack()) {
                    HelpFragment.this.getBinding().webView.goBack();
                    return;
                }
                NavHostFragment.findNavController(HelpFragment.this).navigateUp();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, 2131558700, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        setBinding((FragmentHelpBinding) inflated);
        getBinding().setViewModel(getViewModel());
        // initialize runs on every view creation, including when the fragment comes back from the
        // back stack.
        getViewModel().initialize();
        return getBinding().getRoot();
    }

    public final void setBinding(FragmentHelpBinding fragmentHelpBinding) {
        Intrinsics.checkNotNullParameter(fragmentHelpBinding, "<set-?>");
        this.binding = fragmentHelpBinding;
    }

    public final FragmentHelpBinding getBinding() {
        FragmentHelpBinding fragmentHelpBinding = this.binding;
        if (fragmentHelpBinding != null) {
            return fragmentHelpBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }
}
