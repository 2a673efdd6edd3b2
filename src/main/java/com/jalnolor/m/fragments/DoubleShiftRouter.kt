/*
 * Flags the popup as showing, then routes on the shift's doubleShifts array: a non-empty array
 * reloads shift data, otherwise the popup is dismissed.
 */
package com.jalnolor.m.fragments

class DoubleShiftRouter(
  val fragment: ShiftDetailFragment,
) : Function0<Unit> {
  override fun invoke(): Unit {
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
