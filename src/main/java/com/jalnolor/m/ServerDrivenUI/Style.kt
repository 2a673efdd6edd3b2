/*
 * Holds nullable styling values for one element; every field is a string except padding, which
 * accepts any type.
 */
package com.jalnolor.m.ServerDrivenUI

import androidx.annotation.Keep

/**
 * Fields are var, so an instance can be changed after it is built; unlike the other two types, it
 * is not Serializable.
 */
@Keep
data class Style(var leftPadding: String?, var rightPadding: String?, var topPadding: String?,
        var bottomPadding: String?, var backgroundColor: String?, var tintColor: String?,
        var fontColor: String?, var fontSize: String?, var fontStyle: String?,
        var fontWeight: String?, var fontFamily: String?, var lineHeight: String?,
        var alignment: String?, var layout: String?, var padding: Any?,
        var size: String?, var borderColor: String?, var borderStyle: String?,
        var leftIcon: String?, var rightIcon: String?,
        var checkboxStyle: String?) {

}
