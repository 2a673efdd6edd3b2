/*
 * Marks the shift as accepted and the popup as showing, then closes the details view.
 */
package com.jalnolor.m.fragments

class ResetAndRefresh(
  val fragment: ShiftDetailFragment,
) : Function0<Unit> {
  override fun invoke(): Unit {
    fragment.shiftAccepted = true
    fragment.popupShowing = true
    fragment.onCloseDetails()
  }
}
