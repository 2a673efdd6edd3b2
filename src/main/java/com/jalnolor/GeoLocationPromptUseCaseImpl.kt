/*
 * Chooses the next intro screen from a stored flag and navigates there with the prompt fragment's
 * NavController.
 */
package com.jalnolor

import androidx.navigation.fragment.NavHostFragment
import com.jalnolor.m.Tools
import com.jalnolor.m.singleactivityarch.ui.intro.geolocation.GeoLocationPromptFragment

/**
 * Leaves the location prompt for the notification prompt, or for log in once that was seen.
 */
class GeoLocationPromptUseCaseImpl(private val fragment: GeoLocationPromptFragment) : GeoLocationPromptUseCase {
    override fun proceed() {
        // The default false sends a first run, with nothing stored, to the notification prompt.
        // requireContext throws if the fragment is detached.
        val seen = Tools.getBooleanPref(fragment.requireContext(), PrefKey.NOTIFICATION_SCREEN_VIEWED.key, false)
        NavHostFragment.findNavController(fragment).navigate(
            if (seen) R.id.action_geoLocationPromptFragment_to_loginFragment
            else R.id.action_geoLocationPromptFragment_to_notificationPromptFragment
        )
    }
}
