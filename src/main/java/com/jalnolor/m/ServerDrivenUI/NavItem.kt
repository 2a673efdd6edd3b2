/*
 * Serializable navigation entry with type, Style, icon, action and NavItemValue, all nullable.
 */
package com.jalnolor.m.ServerDrivenUI

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class NavItem(
    var type: String?,
    var style: Style?,
    var icon: String?,
    var action: String?,
    var value: NavItemValue?
): Serializable
