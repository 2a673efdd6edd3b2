/*
 * Picks one navigation action from two checks and navigates the fragment's NavController to it.
 * The location permission is tested before the notification-screen flag, so without fine-location
 * access the user always goes to the location prompt, even if the notification prompt has never
 * been seen.
 */
package com.jalnolor;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.NavHostFragment;

import com.jalnolor.m.R;
import com.jalnolor.m.Tools;
import com.jalnolor.m.singleactivityarch.ui.main.MainFragment;

/**
 * Leaves the start screen for the intro (location access, then the notification prompt until it
 * has been seen) or, once both are done, for the log in screen.
 */
public final class MainUseCaseImpl implements MainUseCase {
    private final MainFragment fragment;

    public MainUseCaseImpl(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void proceed() {
        // requireContext throws IllegalStateException when the fragment is not attached, so
        // proceed must run while it is attached.
        Context context = fragment.requireContext();
        // This is the default route to login. It is kept only when both checks below pass.
        int action = R.id.action_mainFragment_to_loginFragment;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            action = R.id.action_mainFragment_to_geoLocationPromptFragment;
        } else if (!Tools.getBooleanPref(context, PrefKey.NOTIFICATION_SCREEN_VIEWED.getKey(), false)) {
            action = R.id.action_mainFragment_to_notificationPromptFragment;
        }
        // findNavController needs the fragment to be hosted in a NavHostFragment, and the chosen
        // action must start from the current destination.
        NavHostFragment.findNavController(fragment).navigate(action);
    }
}
