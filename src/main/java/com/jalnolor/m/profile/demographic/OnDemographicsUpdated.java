/*
 * Handles a successful demographics save. It hides the progress dialog, shows a confirmation
 * snackbar and leaves the screen through the activity's back dispatcher, without reading the
 * response body.
 */
package com.jalnolor.m.profile.demographic;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

import kotlin.jvm.functions.Function1;
import com.jalnolor.AppUtilsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.jalnolor.m.Tools;

import okhttp3.ResponseBody;

public final class OnDemographicsUpdated extends Lambda implements Function1 {
    public final UpdateDemographicsFragment fragment;

    public OnDemographicsUpdated(UpdateDemographicsFragment updateDemographicsFragment) {
        super(1);
        this.fragment = updateDemographicsFragment;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ResponseBody) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(ResponseBody responseBody) {
        Tools.hideProgress();
        // requireActivity throws IllegalStateException once the fragment is detached. The catch
        // logs that instead of crashing, and the back navigation below still runs.
        try {
            AppUtilsKt.showSnackbar(this.fragment.requireActivity().findViewById(android.R.id.content), this.fragment.getString(2132018724));
        } catch (Exception e) {
            Tools.logException(e);
        }
        // getActivity returns null when detached, and then no back navigation happens.
        ComponentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
            if (onBackPressedDispatcher != null) {
                onBackPressedDispatcher.onBackPressed();
            }
        }
    }
}
