/*
 * Decides how a sensitive step is confirmed and starts that confirmation. onSuccess runs after a
 * biometric match, and onPin runs whenever the PIN route is taken.
 */
package com.jalnolor

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.jalnolor.m.Tools

class ActivityHelper {
    companion object {
        /**
         * Confirms it is the user before a sensitive step: with biometrics switched on in Settings
         * (and usable) through the device prompt, otherwise, or when the user picks it, through
         * the PIN screen that onPin opens.
         */
        fun authenticate(activity: FragmentActivity, onSuccess: () -> Unit, onPin: () -> Unit) {
            // Same preference key as SettingsActivity's biometric switch.
            val enabled = Tools.getBooleanPref(activity, activity.getString(2132017715), false)
            // Either condition sends the user straight to the PIN path without showing the prompt:
            // the switch is off, or canAuthenticate reports anything other than success, such as
            // no enrolled biometrics.
            if (!enabled || BiometricManager.from(activity).canAuthenticate() != BiometricManager.BIOMETRIC_SUCCESS) {
                onPin()
                return
            }
            val prompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = onSuccess()

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    // Tapping the Use PIN button arrives here as ERROR_NEGATIVE_BUTTON and so
                    // falls through to onPin. A user or system cancel closes the prompt with
                    // neither callback run.
                    if (errorCode != BiometricPrompt.ERROR_USER_CANCELED && errorCode != BiometricPrompt.ERROR_CANCELED) onPin()
                }
            })
            prompt.authenticate(
                BiometricPrompt.PromptInfo.Builder().setTitle("Confirm it's you").setNegativeButtonText("Use PIN").build()
            )
        }
    }
}
