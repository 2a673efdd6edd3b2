/*
 * Sets popupShowing, then either reloads shift data or dismisses the popup, depending on the
 * shift's double shifts.
 */
package com.jalnolor.m.fragments

class DoubleShiftCheckAfterSync(
  val fragment: ShiftDetailFragment,
) : Function0<Unit> {
  override fun invoke(): Unit {
    fragment.popupShowing = true
    // The has check comes first because getJSONArray throws JSONException when the key is missing.
    if (fragment.shift!!.has("doubleShifts") &&
      fragment.shift!!.getJSONArray("doubleShifts") != null &&
      fragment.shift!!.getJSONArray("doubleShifts").length() > 0) {
      fragment.loadShiftData()
    } else {
      fragment.onPopupDismiss()
    }
  }
}
