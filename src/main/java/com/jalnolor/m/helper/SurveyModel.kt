/*
 * Serializable survey holding an integer id and a list of screens.
 */
package com.jalnolor.m.helper

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SurveyModel(
   var id: Int,
   var screens: List<Screen>
) : Serializable
