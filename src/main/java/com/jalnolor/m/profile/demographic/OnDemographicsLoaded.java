/*
 * Fills the demographics form from a loaded Demographic and then gets it ready for editing.
 * Heights, ethnicity, race, eye colour and hair colour go into their spinners by key, and weight,
 * country and state are written as text. Only after that is savedDemographic taken from the form
 * and the fragment's watchers attached. A null Demographic leaves every field empty but still
 * takes the snapshot and attaches the watchers.
 */
package com.jalnolor.m.profile.demographic;

import android.view.View;
import com.jalnolor.FormBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.jalnolor.m.api.services.retrofit.data.Demographic;

public final class OnDemographicsLoaded extends Lambda implements Function1 {
    public final FormBinding binding;
    public final UpdateDemographicsFragment fragment;

    public OnDemographicsLoaded(FormBinding formBinding, UpdateDemographicsFragment updateDemographicsFragment) {
        super(1);
        this.binding = formBinding;
        this.fragment = updateDemographicsFragment;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Demographic) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Demographic demographic) {
        this.binding.contentLayout.setVisibility(View.GONE);
        if (demographic != null) {
            // intValue truncates, so a height of 5.9 selects key 5, and the Integer key matches
            // the Integer keys onViewCreated gives the feet and inches spinners.
            Number heightInFoot = demographic.getHeightInFoot();
            if (heightInFoot != null) {
                FormBinding formBinding = this.binding;
                formBinding.fourthLayout.setSelectedSpinnerDataByKey(Integer.valueOf(heightInFoot.intValue()));
            }
        }
        if (demographic != null) {
            Number heightInInch = demographic.getHeightInInch();
            if (heightInInch != null) {
                FormBinding formBinding = this.binding;
                formBinding.fifthLayout.setSelectedSpinnerDataByKey(Integer.valueOf(heightInInch.intValue()));
            }
        }
        // A null demographic or null weight leaves the field empty, which buildDemographic reads as no weight.
        this.binding.eighthInput.setText(demographic != null && demographic.getWeight() != null ? String.valueOf(demographic.getWeight()) : "");
        // Ethnicity is filled only in the emergency-contact layout, because onViewCreated hides
        // firstLayout otherwise.
        if (this.fragment.isEmergencyContact && demographic != null) {
            String ethnicity = demographic.getEthnicity();
            if (ethnicity != null) {
                FormBinding formBinding = this.binding;
                UpdateDemographicsFragment updateDemographicsFragment = this.fragment;
                formBinding.firstLayout.setSelectedSpinnerDataByKey(updateDemographicsFragment.capitalize(ethnicity));
                // The raw value is compared here, not the capitalized one, and the test is
                // case-sensitive. It shows or hides sixthLayout the same way the ethnicity watcher
                // does, since that watcher is not attached yet.
                if (Intrinsics.areEqual(ethnicity, "Not Hispanic or Latino")) {
                    FormBinding fragmentBinding = this.fragment.binding;
                    if (fragmentBinding == null) {
                        Intrinsics.throwUninitializedProperty("binding");
                        fragmentBinding = null;
                    }
                    fragmentBinding.sixthLayout.setVisibility(View.VISIBLE);
                } else {
                    FormBinding fragmentBinding = this.fragment.binding;
                    if (fragmentBinding == null) {
                        Intrinsics.throwUninitializedProperty("binding");
                        fragmentBinding = null;
                    }
                    fragmentBinding.sixthLayout.setVisibility(View.GONE);
                }
            }
        }
        if (!(demographic == null || demographic.getRace() == null)) {
            // Matching runs before capitalizing, so a lowercase "asian" fails both tests in
            // matchRaceOption, comes back as "asian" and is passed on as "Asian".
            this.binding.sixthLayout.setSelectedSpinnerDataByKey(this.fragment.capitalize(this.fragment.matchRaceOption(demographic.getRace())));
        }
        if (!(demographic == null || demographic.getEyeColor() == null)) {
            this.binding.secondLayout.setSelectedSpinnerDataByKey(this.fragment.capitalize(demographic.getEyeColor()));
        }
        if (!(demographic == null || demographic.getHairColor() == null)) {
            this.binding.thirdLayout.setSelectedSpinnerDataByKey(this.fragment.capitalize(demographic.getHairColor()));
        }
        // Writing the country fires the fragment's country watcher, which in the legacy layout
        // shows seventhLayout for a US country. This has to happen before the snapshot, because
        // buildDemographic reads the state only while that layout is visible.
        this.binding.nameInput.setText(demographic != null ? demographic.getCountry() : null);
        this.binding.seventhInput.setText(demographic != null ? demographic.getState() : null);
        // The baseline comes from the form, not from the loaded object, so it uses the same
        // conversions as every later rebuild, such as 0 for an unselected height.
        this.fragment.savedDemographic = this.fragment.buildDemographic();
        this.fragment.setupEthnicityWatcher();
        this.fragment.addChangeListeners();
    }
}
