/*
 * Opens the CheckInOut screen for a sent-home check-in or check-out of the fragment's shift, and
 * returns its outcome to the fragment through startActivityForResult with the sent-home code.
 */
package com.jalnolor.m.fragments

import com.jalnolor.IntentExtraKey
import com.jalnolor.RequestCodes
import com.jalnolor.m.CheckInOut
import org.jetbrains.anko.internals.AnkoInternals

class CheckInOutLauncherW(
  val fragment: ShiftDetailFragment,
) : Function0<Unit> {
  override fun invoke(): Unit {
    val requestCode: Int = RequestCodes.sentHomeRequestCode()
    // Extras are key/value pairs: the shift id is turned into a string, the coordinates pass as
    // they are, and reqDetailObj goes as its toString JSON text.
    val intent = AnkoInternals.createIntent(fragment.requireActivity(), CheckInOut::class.java, arrayOf(
      IntentExtraKey.SHIFT_ID.key to
        "${fragment.shiftId}",
      "cLat" to fragment.shiftLatitude,
      "cLon" to fragment.shiftLongitude,
      IntentExtraKey.CHECK_IN_OUT_ACTION.key to
        "sentHome",
      IntentExtraKey.REQUEST_DETAIL_JSON.key to
        fragment.reqDetailObj.toString(),
      "calculatedEndTime" to
        fragment.shiftStatus))

    fragment.startActivityForResult(intent, requestCode)
  }
}
