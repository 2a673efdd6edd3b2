/*
 * Takes the release-check response, submits the acceptance with its releaseBuffer value, hides
 * progress and finishes the activity.
 */
package com.jalnolor.m.fragments

import com.jalnolor.m.Tools
import org.json.JSONObject
import com.jalnolor.getStringValueOrNull

class ReleaseCheckCallback(
  val fragment: ShiftDetailFragment,
  val accepted: Boolean,
  ) : Function1<JSONObject, Unit> {
  override fun invoke(releaseCheckJsonObj: JSONObject): Unit {
    fragment.submitAcceptance(accepted,
      getStringValueOrNull(releaseCheckJsonObj,
        "releaseBuffer"))
    Tools.hideProgress()
    // submitAcceptance runs before finish, while requireActivity still has an attached activity.
    fragment.requireActivity().finish()
  }
}
