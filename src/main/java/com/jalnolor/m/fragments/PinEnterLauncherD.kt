/*
 * Starts the PinEnter activity without extras for a result. The standard pinEnterRequestCode marks
 * the returned result so the fragment can match it to this launch.
 */
package com.jalnolor.m.fragments

import com.jalnolor.RequestCodes
import com.jalnolor.m.settings.PinEnter
import org.jetbrains.anko.internals.AnkoInternals

class PinEnterLauncherD(val fragment: ShiftDetailFragment) : Function0<Unit> {
  override fun invoke(): Unit {
    val intent = AnkoInternals.createIntent(fragment.requireActivity(), PinEnter::class.java, emptyArray())
    fragment.startActivityForResult(intent, RequestCodes.pinEnterRequestCode())
  }
}
