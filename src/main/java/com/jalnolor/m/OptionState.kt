/*
 * Nullable state key and text pair, kept intact under code shrinking.
 */
package com.jalnolor.m

import androidx.annotation.Keep

@Keep
data class OptionState(val locStateKey: String?, val text: String?)
