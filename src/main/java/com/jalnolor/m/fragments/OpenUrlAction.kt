/*
 * Opens the json's url value through Tools.openUrl, and does nothing when getStringOrNull yields
 * null.
 */
package com.jalnolor.m.fragments

import com.jalnolor.m.Tools
import org.json.JSONObject
import com.jalnolor.getStringOrNull

class OpenUrlAction(
  val json: JSONObject,
  val fragment: ShiftDetailFragment,
) : Function0<Unit> {
  override fun invoke(): Unit {
    getStringOrNull(json, "url")?.let {
      Tools.openUrl(fragment.context, it)
    }
  }
}
