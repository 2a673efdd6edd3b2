/*
 * Resumes a suspended coroutine with the JSON object that a callback delivers, hiding the progress
 * indicator first.
 */
package com.jalnolor.m.fragments

import com.jalnolor.m.Tools
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

class ContinuationResumer(
  val cont: Continuation<JSONObject>,
) : Function1<JSONObject, Unit> {
  override fun invoke(data: JSONObject): Unit {
    Tools.hideProgress()
    cont.resume(data)
  }
}
