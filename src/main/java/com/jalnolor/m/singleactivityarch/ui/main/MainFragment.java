/*
 * Screen gate run on every resume. On a rooted device it shows a dialog whose only exit closes the
 * app. Otherwise, once the prompt interval has passed and the global "always finish activities"
 * setting is on, it logs an analytics event and asks the user to turn that setting off. Every
 * other path calls the view model's proceed(), including any exception thrown by these checks.
 * onCreate must run first because it sets the analytics field, and viewModel must be assigned
 * before onCreateView or onResume, since its getter throws while the field is null.
 */
package com.jalnolor.m.singleactivityarch.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.firebase.analytics.FirebaseAnalytics;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Intrinsics;
import com.jalnolor.MainBinding;
import com.jalnolor.MainViewModel;
import com.jalnolor.PrefKey;
import com.jalnolor.RootChecker;
import com.jalnolor.m.Tools;
import com.jalnolor.m.singleactivityarch.ui.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MainFragment
  extends BaseFragment
{
  /**
   * Public fields that start null; the getters below throw UninitializedPropertyAccessException
   * instead of returning null.
   */
  public MainBinding binding;
  /**
   * Set in onCreate; logging before that throws.
   */
  public FirebaseAnalytics firebaseAnalytics;
  public MainViewModel viewModel;
  
  /**
   * A missing setting reads as 0, so only an explicit value of 1 counts as enabled.
   */
  public final boolean isAlwaysFinishActivitiesEnabled(Context paramContext)
  {
    return Settings.Global.getInt(paramContext.getContentResolver(), "always_finish_activities", 0) == 1;
  }
  
  public final void logDontKeepActivitiesEnabled()
  {
    if (!Tools.isAnalyticsEnabled()) {
      return;
    }
    // The stored PID defaults to 0 when none is saved, which gives the string "0".
    String str = Integer.toString(Tools.getIntPref(getContext(), PrefKey.PID.getKey(), 0));
    Bundle localBundle = new Bundle();
    // A PID of 0 leaves the bundle empty, so the event has no pid parameter; a stored PID of 42
    // adds pid "42".
    if (!Intrinsics.areEqual(str, "0")) {
      localBundle.putString("pid", str);
    }
    FirebaseAnalytics localFirebaseAnalytics = this.firebaseAnalytics;
    Object localObject = localFirebaseAnalytics;
    // Null means onCreate has not run yet, so the call throws before logEvent.
    if (localFirebaseAnalytics == null)
    {
      Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
      localObject = null;
    }
    ((FirebaseAnalytics)localObject).logEvent("Dont_Keep_Activities_Enabled", localBundle);
  }
  
  public final void showDontKeepActivitiesDialog()
  {
    // The timestamp is saved before the dialog appears, so onResume throttles the next prompt even
    // if the user dismisses the dialog without choosing.
    Tools.saveLong(getContext(), PrefKey.SHOW_NOT_KEEP_ACTIVITIES.getKey(), System.currentTimeMillis());
    // Only "No" continues the flow directly; "Yes" opens developer settings and leaves proceeding
    // to a later onResume.
    new AlertDialog.Builder(requireContext()).setTitle("Developer Options Enabled.").setMessage("In order for the App to work properly, please uncheck the \"Don't keep activities\" option.").setNegativeButton(android.R.string.no, (paramDialogInterface, paramInt) -> onDontKeepActivitiesDeclined(this, paramDialogInterface, paramInt)).setPositiveButton(android.R.string.yes, (paramDialogInterface, paramInt) -> openDeveloperSettings(this, paramDialogInterface, paramInt)).create().show();
  }
  
  public static final void openDeveloperSettings(MainFragment paramMainFragment, DialogInterface paramDialogInterface, int paramInt)
  {
    // The dialog lambda passes the fragment in as an explicit argument; a null one throws here.
    Intrinsics.checkNotNullParameter(paramMainFragment, "this$0");
    Intent localIntent = new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
    localIntent.setFlags(1073741824);
    paramMainFragment.startActivity(localIntent);
  }
  
  public static final void onDontKeepActivitiesDeclined(MainFragment paramMainFragment, DialogInterface paramDialogInterface, int paramInt)
  {
    Intrinsics.checkNotNullParameter(paramMainFragment, "this$0");
    // Declining continues the flow even though the setting stays on.
    paramMainFragment.getViewModel().proceed();
  }
  
  public final void showRootedDeviceDialog()
  {
    // setCancelable(false) blocks back presses and outside taps, so the Close App button is the
    // only way out.
    new AlertDialog.Builder(requireContext()).setTitle("Your device appears to be rooted").setMessage("For security reasons, Shiftmate App has been disabled. Please restore your device to its factory settings.").setCancelable(false).setPositiveButton("Close App", (paramDialogInterface, paramInt) -> closeApp(this, paramDialogInterface, paramInt)).show();
  }
  
  public static final void closeApp(MainFragment paramMainFragment, DialogInterface paramDialogInterface, int paramInt)
  {
    Intrinsics.checkNotNullParameter(paramMainFragment, "this$0");
    paramDialogInterface.dismiss();
    // getContext() is null once the fragment is detached; in that case finishAffinity is skipped
    // and only the dialog closes.
    Activity localActivity = (Activity)paramMainFragment.getContext();
    if (localActivity != null) {
      // finishAffinity finishes this activity and the activities below it in the task that share
      // its affinity.
      localActivity.finishAffinity();
    }
  }
  
  public final MainBinding getBinding()
  {
    // Throws UninitializedPropertyAccessException while binding is unset; the return null after it
    // is never reached.
    MainBinding localMainBinding = this.binding;
    if (localMainBinding != null) {
      return localMainBinding;
    }
    Intrinsics.throwUninitializedPropertyAccessException("binding");
    return null;
  }
  
  public final MainViewModel getViewModel()
  {
    MainViewModel localMainViewModel = this.viewModel;
    if (localMainViewModel != null) {
      return localMainViewModel;
    }
    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
    return null;
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // Fetched once per fragment creation and reused for every later log call.
    FirebaseAnalytics localFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
    Intrinsics.checkNotNullExpressionValue(localFirebaseAnalytics, "getInstance(...)");
    this.firebaseAnalytics = localFirebaseAnalytics;
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    Intrinsics.checkNotNullParameter(paramLayoutInflater, "inflater");
    // attachToRoot is false because the fragment manager adds the returned root view to the
    // container itself.
    ViewDataBinding localViewDataBinding = DataBindingUtil.inflate(paramLayoutInflater, 2131558706, paramViewGroup, false);
    Intrinsics.checkNotNullExpressionValue(localViewDataBinding, "inflate(...)");
    setBinding((MainBinding)localViewDataBinding);
    // Giving the binding the view model lets layout expressions read it; getViewModel throws if
    // the field was never assigned.
    getBinding().setViewModel(getViewModel());
    Tools.setStatusBarColor((Activity)getContext(), 2131099821);
    return getBinding().getRoot();
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    try
    {
      // Time of the last prompt, or 0 when the dialog has never been shown.
      long l = Tools.getLongPref(getContext(), PrefKey.SHOW_NOT_KEEP_ACTIVITIES.getKey(), 0L);
      // The root check comes first, so a rooted device is blocked whatever the stored timestamp
      // says.
      if (RootChecker.isDeviceRooted())
      {
        showRootedDeviceDialog();
        return;
      }
      // prompt again only once the interval since the last prompt has passed
      if (Tools.isExpired(l, 2880))
      {
        // requireContext throws when the fragment is detached; the catch below then proceeds.
        Context localContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(localContext, "requireContext(...)");
        if (isAlwaysFinishActivitiesEnabled(localContext)) {
          logDontKeepActivitiesEnabled();
          showDontKeepActivitiesDialog();
        } else {
          getViewModel().proceed();
        }
      }
      else
      {
        getViewModel().proceed();
      }
      return;
    }
    catch (Exception localException)
    {
      // Any failure in the checks falls back to proceeding, so an error here does not halt the
      // flow.
      getViewModel().proceed();
    }
  }
  
  public final void setBinding(MainBinding paramMainBinding)
  {
    // Rejects null, which keeps the getter's non-null contract.
    Intrinsics.checkNotNullParameter(paramMainBinding, "<set-?>");
    this.binding = paramMainBinding;
  }
}
