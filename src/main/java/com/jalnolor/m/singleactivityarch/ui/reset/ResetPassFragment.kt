/*
 * Shows the password-reset form. The email passed in the arguments is pre-filled into the view
 * model, and the form is bound to that model. The keyboard is hidden whenever the code or either
 * password field loses focus. The password visibility toggle is turned on for both password
 * layouts.
 */
package com.jalnolor.m.singleactivityarch.ui.reset

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import com.google.android.material.textfield.TextInputLayout
import com.jalnolor.LoginFragmentBinding
import com.jalnolor.ResetPassViewModel
import com.jalnolor.logError
import com.jalnolor.m.R
import com.jalnolor.m.Tools
import com.jalnolor.m.singleactivityarch.ui.BaseFragment

class ResetPassFragment : BaseFragment() {
    lateinit var binding: LoginFragmentBinding
    lateinit var viewModel: ResetPassViewModel

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing "email" argument gives null, and that null is still written into the view
        // model.
        val userEmail = arguments?.getString("email")
        // The email is set before inflating and binding, so the layout shows the pre-filled value
        // on its first bind.
        viewModel.email.set(userEmail)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reset_password, container, false)
        binding.setViewModel(viewModel)
        // requireContext throws if the fragment is not attached, which cannot happen while
        // onCreateView runs.
        Tools.setStatusBarColor(activity?.window?.decorView, requireContext() as Activity?, com.lyft.sdk.R.color.white)
        bindFocusListener(binding.code)
        bindFocusListener(binding.password)
        bindFocusListener(binding.password2)
        applyPasswordIcon(binding.passwordLayout)
        applyPasswordIcon(binding.passwordLayout2)
        return binding.root
    }

    fun bindFocusListener(text: EditText) {
        // Only losing focus hides the keyboard. Gaining focus leaves the keyboard alone.
        text.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) Tools.hideKeyboard(context, text) }
    }

    /**
     * The toggle end icon is enabled only when the selector drawable resolves to non-null. Any
     * exception is logged, and the layout keeps its current end icon mode.
     */
    fun applyPasswordIcon(layout: TextInputLayout) {
        try {
            (AppCompatResources.getDrawable(requireContext(), R.drawable.toggle_pass_icon_selector) != null).let {
                if (it) {
                    layout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
                }
            }
        } catch (e: Exception) {
            logError(e)
        }
    }
}
