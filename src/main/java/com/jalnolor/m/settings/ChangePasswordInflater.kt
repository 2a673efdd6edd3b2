/*
 * Function object that inflates ChangePasswordBinding from the activity's layoutInflater, used as
 * ChangePassword's lazy binding initializer.
 */
package com.jalnolor.m.settings

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.jalnolor.ChangePasswordBinding

class ChangePasswordInflater(private val activity: AppCompatActivity) : () -> ViewBinding {
    override fun invoke() = ChangePasswordBinding.inflate(activity.layoutInflater)
}
