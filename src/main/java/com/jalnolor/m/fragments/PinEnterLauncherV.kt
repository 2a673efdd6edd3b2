/*
 * Opens the PinEnter screen without extras through startActivityForResult, so the outcome returns
 * to the fragment tagged with pinEnterRequestCode.
 */
package com.jalnolor.m.fragments

import com.jalnolor.RequestCodes
import com.jalnolor.m.settings.PinEnter
import org.jetbrains.anko.internals.AnkoInternals

class PinEnterLauncherV(
  val fragment: ShiftDetailFragment,
  ) : Function0<Unit> {
  override fun invoke(): Unit {
    val intent = AnkoInternals.createIntent(fragment.requireActivity(), PinEnter::class.java, emptyArray())
    fragment.startActivityForResult(intent, RequestCodes.pinEnterRequestCode())
  }
}
