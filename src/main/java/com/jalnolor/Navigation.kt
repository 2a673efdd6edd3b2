/*
 * Runs a navigation action through the fragment's lifecycleScope.
 */
package com.jalnolor

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment

/**
 * Navigates from the fragment once it is resumed, so an action asked for while the screen is
 * paused (a dialog or another activity on top) is not lost or run against a stopped fragment.
 */
fun navigateWhenReady(fragment: Fragment, actionId: Int, args: Bundle) {
    // The block waits while the fragment is below RESUMED and is dropped if the lifecycle is
    // destroyed first, so the navigation may never run.
    fragment.lifecycleScope.launchWhenResumed {
        NavHostFragment.findNavController(fragment).navigate(actionId, args)
    }
}
