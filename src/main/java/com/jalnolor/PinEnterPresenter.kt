/*
 * Checks an entered PIN against the encrypted copy in preferences, and stores a newly created PIN
 * before moving to the entry step. On a match, verifyPin marks the PIN as created and shows
 * progress. It then sends the user to Home, ApplicationStepsActivity or a data-driven welcome
 * screen, depending on the AppUpdateChecker result. savePin must have stored a PIN before
 * verifyPin can match. Delayed work goes through companion functions that take the presenter, so
 * each one reads the weak reference again when it runs.
 */
package com.jalnolor

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.jalnolor.m.ApplicationStepsActivity
import com.jalnolor.m.Global
import com.jalnolor.m.Home
import com.jalnolor.m.Tools
import com.jalnolor.m.ServerDrivenUI.DynamicActivity
import com.jalnolor.m.singleactivityarch.ui.pin.enter.PinEnterFragment
import androidx.navigation.fragment.NavHostFragment

/**
 * Presenter for PIN entry and creation; it holds the fragment weakly, so every step re-reads
 * viewReference and may find it gone.
 */
class PinEnterPresenter(pinEnterFragment: PinEnterFragment) :
    BasePresenter<PinEnterFragment?>(pinEnterFragment), PinEnterContract {

    /**
     * The default is false. Only verifyPin sets this flag, after a successful match; savePin does
     * not.
     */
    override val isPinCreated: Boolean
        get() = Tools.getBooleanPref(
            viewReference.get()?.requireContext(),
            PrefKey.PIN_CREATED.key,
            false
        )

    override fun verifyPin(pin: String) {
        // The stored PIN is decrypted again on every attempt and compared by plain string
        // equality.
        val decrypted =
            Tools.decrypt(Tools.getStringPref(viewReference.get()?.requireContext(), PrefKey.PIN.key, ""))
        if (decrypted == pin) {
            Tools.setBooleanPreference(
                viewReference.get()?.requireContext(),
                PrefKey.PIN_CREATED.key,
                true
            )
            val context = viewReference.get()?.requireContext()
            Tools.showProgress(
                context,
                "",
                context?.getString(R.string.biometrics_enrolled)
            )
            // If the fragment is gone by now, context is null and context!! throws.
            AppUpdateChecker(viewReference.get()?.requireActivity() as AppCompatActivity, context!!)
                .checkVersion { result ->
                    Tools.hideProgress()
                    // Any result other than these three only hides the progress.
                    when (result) {
                        AppUpdateChecker.RESULT_OK -> {
                            Tools.openActivity(
                                context as Activity,
                                Home::class.java, true
                            )
                        }
                        AppUpdateChecker.RESULT_SCREEN -> {
                            Tools.openActivity(
                                context as Activity,
                                ApplicationStepsActivity::class.java, true
                            )
                        }
                        AppUpdateChecker.RESULT_DATA_DRIVEN -> {
                            // The fragment is read again here, inside the callback, after the
                            // version check has returned.
                            val wsa = ScreenApiClient(viewReference.get()?.requireActivity() as AppCompatActivity)
                            // On success, DynamicActivity opens with the welcome-screen URL and
                            // the response. On failure, DynamicActivity opens without them.
                            wsa.fetchWelcomeScreen({ response ->
                                openDynamicActivity(
                                    context as Activity,
                                    true,
                                    Global.getBaseUrl() + ApiEndpoint.MOBILE_WELCOME_SCREEN.path,
                                    response
                                )
                            }, {
                                Tools.openActivity(
                                    context as Activity,
                                    DynamicActivity::class.java, true
                                )
                            })
                        }
                    }
                }
        } else {
            viewReference.get()?.let {
                val toast = Toast.makeText(it.requireContext(), R.string.wrong_pin, Toast.LENGTH_LONG)
                toast.show()
            }
            // The reset runs 500 ms later on the main looper. If the fragment is gone by then, the
            // reset is skipped.
            Handler(Looper.getMainLooper()).postDelayed({
                clearPinView(this)
            }, 500) // Duration in milliseconds
        }
    }

    override fun savePin(pin: String) {
        // Only the encrypted PIN is stored here; PIN_CREATED is left unchanged.
        val encrypted = Tools.encrypt(pin)
        Tools.putStringPref(viewReference.get()?.requireContext(), PrefKey.PIN.key, encrypted)
        Handler(Looper.getMainLooper()).postDelayed({
            navigateToEnter(this)
        }, 500) // Duration in milliseconds
    }

    companion object {
        /**
         * Navigates with step=enter so that the destination opens in entry mode.
         */
        private fun navigateToEnter(presenter: PinEnterPresenter) {
            presenter.viewReference.get()?.let {
                val fr = NavHostFragment.findNavController(it)
                fr?.navigate(R.id.action_pinCreate_to_enter, bundleOf("step" to "enter"))
            }
        }

        /**
         * Every link in this chain is nullable, so a missing fragment or binding makes the reset
         * do nothing.
         */
        private fun clearPinView(presenter: PinEnterPresenter) {
            presenter.viewReference.get()?.pinViewBinding?.pinView?.reset()
        }
    }
}
