/*
 * Opens PinEnter with no extras and waits for its result under pinEnterRequestCode, which lets the
 * fragment's result handling tell this launch apart from launches with other codes.
 */
package com.jalnolor.m.fragments

import com.jalnolor.RequestCodes
import com.jalnolor.m.settings.PinEnter
import org.jetbrains.anko.internals.AnkoInternals

class PinEnterLauncherB(
  val fragment: ShiftDetailFragment,
  ) : Function0<Unit> {
  override fun invoke(): Unit {
    val intent = AnkoInternals.createIntent(fragment.requireActivity(), PinEnter::class.java, emptyArray())
    fragment.startActivityForResult(intent, RequestCodes.pinEnterRequestCode())
  }
}
