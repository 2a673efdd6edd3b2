package com.jalnolor

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalnolor.m.Tools

/**
 * View model of the forgot-password screen: the email the reset is asked for.
 */
class ForgotPassViewModel(private val context: Context) : ViewModel() {
    val email = MutableLiveData("")

    /** Starts from the email of the last login, if there was one. */
    fun initialize() {
        email.value = Tools.getStringPref(context, PrefKey.EMAIL.key, "")
    }
}
