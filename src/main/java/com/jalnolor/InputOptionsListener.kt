/*
 * A one-method callback that takes an option array, its option ID and an optional label.
 */
package com.jalnolor

import org.json.JSONArray

/** Opens the option picker of a server-driven input field. */
interface InputOptionsListener {
    fun openInputOptions(jsonArray: JSONArray, optionID: String, label: String?)
}
