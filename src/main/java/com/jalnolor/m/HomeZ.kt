/*
 * Produces the HomeBinding for the activity it was built with, exposed as a no-argument function.
 */
package com.jalnolor.m

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.jalnolor.HomeBinding
import kotlin.jvm.internal.Lambda

/**
 * Inflates the view binding of the home screen.
 */
internal class HomeZ(private val activity: AppCompatActivity) : Lambda<ViewBinding>(0), Function0<ViewBinding> {

    /**
     * Each call inflates a new binding from the activity's layout inflater; results are not cached
     * here.
     */
    override fun invoke(): HomeBinding {
        return HomeBinding.inflate(activity.layoutInflater)
    }
}
