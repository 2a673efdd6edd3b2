/*
 * Drives the reset-password form. Two-way bound fields hold the inputs, and the reset click
 * validates them, posts them to the reset endpoint and shows the reply on the owning fragment.
 */
package com.jalnolor

import android.view.View
import android.widget.Toast
import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.NavHostFragment
import com.jalnolor.m.singleactivityarch.ui.reset.ResetPassFragment

/**
 * View model of the reset-password screen: the email the reset code was sent to, the code and the
 * new password, typed twice.
 */
class ResetPassViewModel : ViewModel() {
    val email = ObservableField<String>()
    val code = ObservableField<String>()
    val password = ObservableField<String>()
    val password2 = ObservableField<String>()

    /** Sends email, code and new password once both passwords match; on success goes back to log in. */
    fun onResetClicked(view: View) {
        // The fragment is found from the clicked view, so a view outside a ResetPassFragment
        // throws here.
        val fragment = FragmentManager.findFragment<ResetPassFragment>(view)
        val binding = fragment.binding
        // A mismatch sets the error and stops, including when one field is null and the other is
        // not. Two nulls count as a match.
        binding.passwordLayout2.error = if (password.get() != password2.get()) fragment.getString(R.string.msg_password_mismatch) else null
        if (binding.passwordLayout2.error != null) return
        fragment.requireContext().request(ApiEndpoint.RESET_PASSWORD.path,
            arrayOf("email" to email.get(), "code" to code.get(), "password" to password.get())).subscribe { json ->
            if (!fragment.isAdded) return@subscribe
            // Success means a body code of 200. Any other code shows the server message in
            // errorText, and a null reply clears that text.
            if (json?.optInt("code") == 200) {
                Toast.makeText(fragment.requireContext(), json.optString("message"), Toast.LENGTH_LONG).show()
                NavHostFragment.findNavController(fragment).navigateUp()
            } else {
                binding.errorText.text = json?.optString("message")
            }
        }
    }
}
