/*
 * Compares the phone and email fields with the values the fragment loaded from the profile, and
 * shows the save group only when either one differs. The fragment attaches one instance to each of
 * the two fields, so an edit to either field re-checks both.
 */
package com.jalnolor.m.profile.contactinfo;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jalnolor.UpdateContactInformationBinding;

import java.util.Objects;

/**
 * Watches contact input fields and toggles the save UI when changes are detected.
 */
public final class ContactFieldWatcher implements TextWatcher {
    public final UpdateContactInformationBinding binding;
    public final UpdateContactInformationFragment fragment;

    public ContactFieldWatcher(UpdateContactInformationBinding binding, UpdateContactInformationFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Toggle the save UI based on current input vs original values.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Only digits are compared, so added formatting such as "(555) 010-0100" against a stored
        // "5550100" does not count as a change.
        String currentPhoneDigits = String.valueOf(binding.mobileNumberEditText.getText()).replaceAll("\\D", "");
        String currentEmail = String.valueOf(binding.emailEditText.getText());
        // A baseline that is still null counts as changed against any text, because
        // Objects.equals(null, "") is false.
        boolean changed = !(Objects.equals(fragment.phoneDigits, currentPhoneDigits)
                && Objects.equals(fragment.email, currentEmail));
        binding.saveGroup.setVisibility(changed ? View.VISIBLE : View.GONE);
    }
}
