/*
 * Empty classes with no members; @Keep stops code shrinking from removing or renaming them.
 */
package com.jalnolor.m.fragments

import androidx.annotation.Keep

/** Element types of ExploreDashBoardData's sureShift, filterButtons and regions lists; no caller reads into them. */
@Keep
class SureShift

@Keep
class RegionsList

@Keep
class FilterButtons
