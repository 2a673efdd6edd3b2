/*
 * Passes the granted-access event straight to its use case, which does the navigation; the view
 * model keeps no state.
 */
package com.jalnolor

import androidx.lifecycle.ViewModel

/**
 * View model of the location prompt: granted access moves the intro on.
 */
class GeoLocationViewModel(private val useCase: GeoLocationPromptUseCase) : ViewModel() {
    fun onLocationAccessAllowed() {
        useCase.proceed()
    }
}
