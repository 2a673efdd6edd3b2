/*
 * Handles a failed demographics load. It hides contentLayout, which the fragment shows before
 * starting the load, then attaches the ethnicity watcher and the change listeners while the form
 * stays empty.
 */
package com.jalnolor.m.profile.demographic;

import android.view.View;
import com.jalnolor.FormBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class OnDemographicsLoadFailed extends Lambda implements Function1 {
    public final FormBinding binding;
    public final UpdateDemographicsFragment fragment;

    public OnDemographicsLoadFailed(FormBinding formBinding, UpdateDemographicsFragment updateDemographicsFragment) {
        super(1);
        this.binding = formBinding;
        this.fragment = updateDemographicsFragment;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        this.binding.contentLayout.setVisibility(View.GONE);
        // savedDemographic is never set on this path and stays null, so the first edit makes the
        // change listeners show group.
        this.fragment.setupEthnicityWatcher();
        this.fragment.addChangeListeners();
    }
}
