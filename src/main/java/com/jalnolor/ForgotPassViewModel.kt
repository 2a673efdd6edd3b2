/*
 * Keeps the email as LiveData, which initialize fills from preferences. On send it validates the
 * email through the fragment and posts it to the forgot-password endpoint. It then either
 * navigates to the reset screen with that email or shows the server's message.
 */
package com.jalnolor

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.NavHostFragment
import com.jalnolor.m.Tools
import com.jalnolor.m.singleactivityarch.ui.forgot.ForgotPassFragment

/**
 * View model of the forgot-password screen: the email the reset is asked for.
 */
class ForgotPassViewModel(private val context: Context) : ViewModel() {
    val email = MutableLiveData("")

    /** Starts from the email of the last login, if there was one. */
    fun initialize() {
        email.value = Tools.getStringPref(context, PrefKey.EMAIL.key, "")
    }

    /** Asks the server to mail a reset code to a valid email, then goes on to enter the code with the new password. */
    fun onSendClicked(view: View) {
        val fragment = FragmentManager.findFragment<ForgotPassFragment>(view)
        // Validation lives in the fragment, so an invalid email sends nothing.
        if (!fragment.validateEmail()) return
        // Read once so that the navigation passes the same email that was sent, even if the field
        // changes while the request runs.
        val mail = email.value
        fragment.requireContext().request(ApiEndpoint.FORGOT_PASSWORD.path, arrayOf("email" to mail)).subscribe { json ->
            if (!fragment.isAdded) return@subscribe
            // Only a JSON code of 200 navigates; a null reply or any other code takes the toast
            // branch.
            if (json?.optInt("code") == 200) {
                NavHostFragment.findNavController(fragment).navigate(R.id.action_forgotPassFragment_to_resetPassFragment, bundleOf("email" to mail))
            } else {
                Toast.makeText(fragment.requireContext(), json?.optString("message"), Toast.LENGTH_LONG).show()
            }
        }
    }
}
