/*
 * Handles a failed demographics save. It hides the progress dialog and, while the fragment is
 * still attached, shows the error in a snackbar on the activity's content view.
 */
package com.jalnolor.m.profile.demographic;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.jalnolor.AppUtilsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.jalnolor.m.Tools;

public final class OnDemographicsUpdateFailed extends Lambda implements Function1 {
    public final UpdateDemographicsFragment fragment;

    public OnDemographicsUpdateFailed(UpdateDemographicsFragment updateDemographicsFragment) {
        super(1);
        this.fragment = updateDemographicsFragment;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        // Progress is hidden before the attachment check, so it is dismissed even after the
        // fragment has left.
        Tools.hideProgress();
        // Like the success path, nothing is shown once the fragment is detached.
        if (!this.fragment.isAdded()) {
            return;
        }
        View findViewById = this.fragment.requireActivity().findViewById(android.R.id.content);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        String message = th != null ? th.getMessage() : null;
        // A null throwable, or one without a message, falls back to a string resource.
        if (message == null) {
            message = this.fragment.getString(2132017579);
        }
        AppUtilsKt.showSnackbar(findViewById, message);
    }
}
