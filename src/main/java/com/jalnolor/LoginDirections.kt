/*
 * A holder that cannot be instantiated. Its companion builds an argument-free NavDirections for
 * the login-to-PIN-prompt action, to pass to NavController.navigate.
 */
package com.jalnolor

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Where the login screen leads once the user is known: the PIN prompt.
 */
class LoginDirections private constructor() {
    companion object {
        fun afterLogin(): NavDirections = ActionOnlyNavDirections(R.id.action_loginFragment_to_pinPromptFragment)
    }
}
