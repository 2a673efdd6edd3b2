/*
 * The rows sit in an ObservableField, which notifies on set with a new list but not on in-place
 * edits.
 */
package com.jalnolor

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.jalnolor.m.qualityScore.data.QualityScoreShiftsHistory

/** View model of the quality score history screen: the history rows loaded so far, page by page. */
class QualityScoreViewModel : ViewModel() {
    val items = ObservableField<List<QualityScoreShiftsHistory>>()
}
