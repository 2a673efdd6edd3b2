/*
 * Launches PinEnter with no extras under pinEnterSentHomeRequestCode, the same code as the K
 * launcher, so both results go through one branch of the fragment's handling.
 */
package com.jalnolor.m.fragments

import com.jalnolor.RequestCodes
import com.jalnolor.m.settings.PinEnter
import org.jetbrains.anko.internals.AnkoInternals

class PinEnterLauncherW(
  val fragment: ShiftDetailFragment,
) : Function0<Unit> {
  override fun invoke(): Unit {
    val intent = AnkoInternals.createIntent(fragment.requireActivity(), PinEnter::class.java, emptyArray())
    fragment.startActivityForResult(intent, RequestCodes.pinEnterSentHomeRequestCode())
  }
}
