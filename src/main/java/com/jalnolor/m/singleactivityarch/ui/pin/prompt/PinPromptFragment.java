/*
 * Hosts the PIN prompt screen and forwards its events to a PinViewModel. onCreateView inflates the
 * data-binding layout, binds the view model, colors the status bar and registers a back callback.
 * onViewCreated then calls start() once the view exists. viewModel must be assigned before
 * onCreateView runs, because getViewModel throws while the field is null.
 */
package com.jalnolor.m.singleactivityarch.ui.pin.prompt;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Intrinsics;
import com.jalnolor.PinBinding;
import com.jalnolor.PinViewModel;
import com.jalnolor.m.Tools;
import com.jalnolor.m.singleactivityarch.ui.BaseFragment;

public final class PinPromptFragment
  extends BaseFragment
{
  public PinBinding binding;
  public PinViewModel viewModel;
  
  /**
   * Must run while a view exists, as it does when called from onCreateView; getViewLifecycleOwner
   * throws before onCreateView or after onDestroyView.
   */
  public final void registerBackCallback()
  {
    // Created enabled (true), so back presses go to the view model.
    OnBackPressedCallback localCallback = new OnBackPressedCallback(true)
    {
      @Override
      public void handleOnBackPressed()
      {
        // The callback stays enabled and does not hand the event on. While it is registered, the
        // activity's default back handling, such as finishing, does not run.
        PinPromptFragment.this.getViewModel().onBackPressed();
      }
    };
    // Registered with the view lifecycle owner, so the callback is removed when the view is destroyed.
    requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), localCallback);
  }
  
  public final PinBinding getBinding()
  {
    // Throws UninitializedPropertyAccessException while unset; the return null after it is never
    // reached.
    PinBinding localPinBinding = this.binding;
    if (localPinBinding != null) {
      return localPinBinding;
    }
    Intrinsics.throwUninitializedPropertyAccessException("binding");
    return null;
  }
  
  public final PinViewModel getViewModel()
  {
    PinViewModel localPinViewModel = this.viewModel;
    if (localPinViewModel != null) {
      return localPinViewModel;
    }
    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
    return null;
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    Intrinsics.checkNotNullParameter(paramLayoutInflater, "inflater");
    // attachToRoot is false because the fragment manager attaches the returned root itself.
    ViewDataBinding localViewDataBinding = DataBindingUtil.inflate(paramLayoutInflater, 2131558714, paramViewGroup, false);
    Intrinsics.checkNotNullExpressionValue(localViewDataBinding, "inflate(...)");
    setBinding((PinBinding)localViewDataBinding);
    getBinding().setViewModel(getViewModel());
    Tools.setStatusBarColor(requireActivity().getWindow().getDecorView(), (Activity)getContext());
    registerBackCallback();
    return getBinding().getRoot();
  }
  
  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    Intrinsics.checkNotNullParameter(paramView, "view");
    super.onViewCreated(paramView, paramBundle);
    // start() runs after onCreateView has bound the view model to the layout and registered the
    // back callback.
    getViewModel().start();
  }
  
  public final void setBinding(PinBinding paramPinBinding)
  {
    Intrinsics.checkNotNullParameter(paramPinBinding, "<set-?>");
    this.binding = paramPinBinding;
  }
}
