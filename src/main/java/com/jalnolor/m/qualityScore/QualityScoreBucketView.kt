/*
 * Draws quality score buckets as two aligned rows: coloured bars on top and text labels under
 * them. showBuckets either hides the whole block or rebuilds both rows from the response. Each
 * bucket adds one bar and one label with weight 1, so the bars and labels share the width equally
 * and line up column by column.
 */
package com.jalnolor.m.qualityScore

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.jalnolor.QualityScoreBucketViewBinding
import com.jalnolor.QualityScoreLevel
import com.jalnolor.m.R
import com.jalnolor.m.qualityScore.data.QualityScoreBucket
import com.jalnolor.m.qualityScore.data.QualityScoreBucketsResponse

class QualityScoreBucketView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: QualityScoreBucketViewBinding = QualityScoreBucketViewBinding.inflate(LayoutInflater.from(context), this, true)

    private fun createLabelView(bucket: QualityScoreBucket): View = TextView(context).apply {
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        // A bucket with a non-zero minimum gets the range label with min and max. A bucket whose
        // minimum is null or 0 gets the simple label, which has only the max.
        text = if (bucket.minScore != null && bucket.minScore != 0) {
            context.getString(R.string.quality_score_level_label, bucket.label, bucket.minScore, bucket.maxScore)
        } else {
            context.getString(R.string.quality_score_level_label_simple, bucket.label, bucket.maxScore)
        }
        textSize = 12f
        typeface = ResourcesCompat.getFont(context, R.font.proxima_soft_semibold)
        // The loaded font is applied again with the BOLD style on top of it.
        setTypeface(typeface, Typeface.BOLD)
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.gray_dark))
    }

    private fun createColorBar(bucket: QualityScoreBucket): View = View(context).apply {
        layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
        // Color.parseColor throws IllegalArgumentException if the level's colour string is not a
        // recognised format.
        setBackgroundColor(Color.parseColor(QualityScoreLevel.fromName(bucket.name).bucketColor()))
    }

    private fun addBuckets(response: QualityScoreBucketsResponse) {
        //remove all child views
        binding.colorBarsContainer.removeAllViews()
        // Both containers are cleared first, so calling this again does not add duplicates. If
        // data is null, both rows stay empty while the block stays visible.
        binding.labelsContainer.removeAllViews()
        response.data?.forEach { bucket ->
            binding.colorBarsContainer.addView(createColorBar(bucket))
            binding.labelsContainer.addView(createLabelView(bucket))
        }
    }

    /**
     * A null response hides the bucket block. Any other response shows the block and rebuilds its
     * children.
     */
    fun showBuckets(response: QualityScoreBucketsResponse?) {
        if (response == null) {
            binding.bucketsLayout.visibility = GONE
        } else {
            binding.bucketsLayout.visibility = VISIBLE
            addBuckets(response)
        }
    }
}
