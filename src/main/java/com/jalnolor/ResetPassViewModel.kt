package com.jalnolor

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

/**
 * View model of the reset-password screen: the email the reset code was sent to.
 */
class ResetPassViewModel : ViewModel() {
    val email = ObservableField<String>()
}
