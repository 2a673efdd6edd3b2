/*
 * Function object that inflates ChangeEmailBinding from the activity's layoutInflater, used as
 * ChangeEmail's lazy binding initializer.
 */
package com.jalnolor.m.settings

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.jalnolor.ChangeEmailBinding

class ChangeEmailInflater(private val activity: AppCompatActivity) : () -> ViewBinding {
    override fun invoke() = ChangeEmailBinding.inflate(activity.layoutInflater)
}
