/*
 * Ignores the message, submits the acceptance with a null buffer, hides progress and finishes the
 * hosting activity.
 */
package com.jalnolor.m.fragments

import com.jalnolor.m.Tools

class FinishOnFailure(
  val fragment: ShiftDetailFragment,
  val accepted: Boolean,
) : Function1<String?, Unit> {
  override fun invoke(@Suppress("UNUSED_PARAMETER") s: String?): Unit {
    fragment.submitAcceptance(accepted, null)
    Tools.hideProgress()
    fragment.requireActivity().finish()
  }
}
