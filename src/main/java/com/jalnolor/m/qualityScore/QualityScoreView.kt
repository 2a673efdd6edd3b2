/*
 * Shows a user's quality score, its level, the date it was calculated and the buckets, with an
 * optional short history list. loadBuckets is the entry point: it waits for event types from the
 * service and then picks between the score content and the empty view. Shift history is loaded
 * only when showHistory is set. The history button opens a host activity and passes the score, the
 * buckets and the event types to it as extras.
 */
package com.jalnolor.m.qualityScore

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnolor.PrefKey
import com.jalnolor.QualityScoreAdapter
import com.jalnolor.QualityScoreLevel
import com.jalnolor.QualityScoreViewBinding
import com.jalnolor.convertDateFormat
import com.jalnolor.m.R
import com.jalnolor.m.fragments.fragmentHostActivity.FragmentDestination
import com.jalnolor.m.fragments.fragmentHostActivity.FragmentHostActivity
import com.jalnolor.m.qualityScore.data.QualityScoreBucketsResponse
import com.jalnolor.m.qualityScore.data.QualityScoreResponse
import com.jalnolor.m.qualityScore.services.QualityScoreServiceImpl
import com.jalnolor.setOnClickAction

class QualityScoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    val binding: QualityScoreViewBinding = QualityScoreViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var adapter = QualityScoreAdapter()

    init {
        binding.historyList.layoutManager = LinearLayoutManager(binding.root.context)
        binding.historyList.adapter = adapter
    }

    fun updateScoreViews(response: QualityScoreResponse, bucketsResponse: QualityScoreBucketsResponse?) {
        val data = response.data
        // A missing data object shows 0 as the score and leaves the label empty.
        binding.scoreValue.text = "${data?.score ?: 0}"
        binding.scoreLabel.text = data?.label
        val scoreLevel = QualityScoreLevel.fromName(data?.name)
        binding.scoreLabel.setTextColor(Color.parseColor(scoreLevel.textColor()))
        // The date is rewritten only when updatedAt is present. Otherwise the text already in
        // calculatedDate stays.
        data?.updatedAt?.apply {
            binding.calculatedDate.text = context.getString(
                R.string.quality_score_calculated_date,
                convertDateFormat(
                    dateStr = this,
                    inputFormat = "yyyy-MM-dd HH:mm:ss",
                    outputFormat = "MMM d, yyyy"
                )
            )
        }
        binding.bucketView.showBuckets(bucketsResponse)
    }

    fun loadBuckets(qualityScoreService: QualityScoreServiceImpl, response: QualityScoreResponse?, bucketsResponse: QualityScoreBucketsResponse?, showHistory: Boolean) {
        // The button stays hidden until event types arrive, so it cannot be tapped before its
        // click action is set.
        binding.viewHistoryButton.visibility = View.GONE
        adapter.setQualityScoreService(qualityScoreService)
        qualityScoreService.loadEventTypes {
            // The score is shown only when both the score data and the buckets are present. Either
            // one missing leads to the empty state.
            if (response?.data != null && bucketsResponse != null) {
                binding.scoreContent.visibility = VISIBLE
                binding.emptyView.visibility = GONE
                updateScoreViews(response, bucketsResponse)
                if (showHistory) {
                    binding.historySection.visibility = VISIBLE
                    adapter.eventTypes = it
                    // Only the first page, with one entry, is requested, so the history list shows
                    // at most the latest shift.
                    qualityScoreService.loadShiftHistory(page = 1, pageSize = 1) { shiftHistory ->
                        adapter.items = shiftHistory
                    }
                }
            } else {
                binding.scoreContent.visibility = GONE
                binding.emptyView.visibility = VISIBLE
                // When history is not shown, the empty state hides the whole container instead of
                // showing the empty view.
                if (!showHistory) {
                    binding.qualityScoreContainer.visibility = GONE
                }
            }
            binding.viewHistoryButton.visibility = if (showHistory) VISIBLE else GONE
            binding.viewHistoryButton.setOnClickAction {
                context.startActivity(
                    Intent(context, FragmentHostActivity::class.java)
                        .putExtra("destination", FragmentDestination.QUALITY_SCORE_HISTORY_FRAGMENT.value)
                        .putExtra(PrefKey.QUALITY_SCORE.key, response)
                        .putExtra(PrefKey.QSCORE_BUCKETS.key, bucketsResponse)
                        .putExtra(PrefKey.QSCORE_EVENT_TYPES.key, it?.let { eventTypes -> ArrayList(eventTypes) })
                )
            }
        }
    }
}
