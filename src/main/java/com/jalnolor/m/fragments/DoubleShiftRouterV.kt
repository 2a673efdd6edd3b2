/*
 * Picks the next step from the shift JSON's doubleShifts array.
 */
package com.jalnolor.m.fragments

class DoubleShiftRouterV(
  val fragment: ShiftDetailFragment,
) : Function0<Unit> {
  override fun invoke(): Unit {
    // This is set before either branch, so both loadShiftData and onPopupDismiss see it as true.
    fragment.popupShowing = true
    if (fragment.shift!!.has("doubleShifts") &&
      fragment.shift!!.getJSONArray("doubleShifts") != null &&
      fragment.shift!!.getJSONArray("doubleShifts").length() > 0) {
      fragment.loadShiftData()
    } else {
      fragment.onPopupDismiss()
    }
  }
}
