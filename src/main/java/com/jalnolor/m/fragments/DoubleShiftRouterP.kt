/*
 * Sets popupShowing, then reloads shift data only if the shift lists double shifts.
 */
package com.jalnolor.m.fragments

class DoubleShiftRouterP(
  val fragment: ShiftDetailFragment,
) : Function0<Unit> {
  override fun invoke(): Unit {
    fragment.popupShowing = true
    // A missing key and an empty array both fall through to onPopupDismiss.
    if (fragment.shift!!.has("doubleShifts") &&
      fragment.shift!!.getJSONArray("doubleShifts") != null &&
      fragment.shift!!.getJSONArray("doubleShifts").length() > 0) {
      fragment.loadShiftData()
    } else {
      fragment.onPopupDismiss()
    }
  }
}
