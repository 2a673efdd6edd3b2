/*
 * Screen with an email field bound to ForgotPassViewModel. onCreateView inflates the layout,
 * passes the view model to the binding, sets a white status bar, initializes the view model and
 * attaches the field's focus listener. viewModel is lateinit and must be set before the view is
 * created.
 */
package com.jalnolor.m.singleactivityarch.ui.forgot

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.databinding.DataBindingUtil

import com.jalnolor.ForgotPassViewModel
import com.jalnolor.FragmentForgotPasswordBinding
import com.jalnolor.m.Tools
import com.jalnolor.m.singleactivityarch.ui.BaseFragment
import com.lyft.sdk.R

class ForgotPassFragment : BaseFragment() {

    lateinit var binding: FragmentForgotPasswordBinding
    lateinit var viewModel: ForgotPassViewModel
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_password, container, false)
        binding.vm = viewModel

        val safeView= activity?.window?.decorView
        // requireContext is cast to Activity, so the fragment must be hosted by an Activity.
        Tools.setStatusBarColor(safeView, requireContext() as Activity, R.color.white)


        viewModel.initialize()

        binding.email.bindFocusListener()
        return binding.root
    }

    private fun EditText.bindFocusListener() {

        this.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // Hides the keyboard whenever the email field loses focus.
                Tools.hideKeyboard(this@ForgotPassFragment.context, this)
            }
        }
    }

    fun validateEmail(): Boolean {
        val mail = viewModel
            .email.value
        // An invalid address also sets an error message on the field.
        if (!Tools.isValidEmail(mail)) {
            binding.email.error = getString(R.string.msg_invalid_email)
        }
        return Tools.isValidEmail( mail)
    }

    companion object
}
