/*
 * Carries one navigation item's text, icon settings and action data; every field is nullable, so
 * readers must handle absent values.
 */
package com.jalnolor.m.ServerDrivenUI

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class NavItemValue(var text: String?, var action: String?, var actionValue: String?,
                        var actionGroupId: String?, var prompt: Any?, var icon: String?,
                        var iconAlignment: String?, var navigationUrl: String?,
                        var actionRequest: ActionRequest?) : Serializable
