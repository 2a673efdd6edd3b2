/*
 * Data holder pairing a view, its region JSON and current value.
 */
package com.jalnolor.m.dynamicUI.viewsUI

import android.view.View
import androidx.annotation.Keep
import org.json.JSONObject

@Keep
data class InputFieldDataValue(val view: View, val regionJson: JSONObject, var value:Any?)
