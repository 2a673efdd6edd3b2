/*
 * Launches PinEnter with an empty extras array and reports its result under
 * pinEnterResetRequestCode, a code separate from the standard and sent-home codes.
 */
package com.jalnolor.m.fragments

import com.jalnolor.RequestCodes
import com.jalnolor.m.settings.PinEnter
import org.jetbrains.anko.internals.AnkoInternals

class PinEnterLauncherL(
  val fragment: ShiftDetailFragment,
) : Function0<Unit> {
  override fun invoke(): Unit {
    val intent = AnkoInternals.createIntent(fragment.requireActivity(), PinEnter::class.java, emptyArray())
    fragment.startActivityForResult(intent, RequestCodes.pinEnterResetRequestCode())
  }
}
