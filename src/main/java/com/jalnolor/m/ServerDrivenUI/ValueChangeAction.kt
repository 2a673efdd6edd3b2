/*
 * Holds an action name and value, an optional ActionData list, a navigation URL and a group id,
 * all nullable and Java-serializable.
 */
package com.jalnolor.m.ServerDrivenUI

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ValueChangeAction(var action: String?, var actionValue: String?,
                        var actionData: ArrayList<ActionData>?,  var navigationUrl: String?,
                        var actionGroupId: String?) : Serializable
