/*
 * Launches PinEnter with no extras, tagging the result with pinEnterSentHomeRequestCode, so the
 * fragment can tell it apart from a standard PIN entry.
 */
package com.jalnolor.m.fragments

import com.jalnolor.RequestCodes
import com.jalnolor.m.settings.PinEnter
import org.jetbrains.anko.internals.AnkoInternals

class PinEnterLauncherK(
  val fragment: ShiftDetailFragment,
) : Function0<Unit> {
  override fun invoke(): Unit {
    val intent = AnkoInternals.createIntent(fragment.requireActivity(), PinEnter::class.java, emptyArray())
    fragment.startActivityForResult(intent, RequestCodes.pinEnterSentHomeRequestCode())
  }
}
