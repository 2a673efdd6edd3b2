/*
 * A filter rule that is enabled when AvailabilityChecker accepts its threshold settings, and that
 * matches only sizes whose width and height both exceed 100.
 */
package com.jalnolor

internal class ThresholdFilterRule(
    private val threshold: ThresholdSettings,
) : FilterRule() {
    override val isEnabled: Boolean
        get() = AvailabilityChecker.isAvailable(threshold)

    // A dimension without a fixed value counts as unbounded.
    override fun rateThresholdCheck(size: TargetSize): Boolean =
        size.width.let {
            // The test is strictly greater, so a fixed width of exactly 100 fails.
            if (it is SizeDimension.Fixed) it.value else Int.MAX_VALUE
        } > 100 &&
            size.height.let {
                if (it is SizeDimension.Fixed) it.value else Int.MAX_VALUE
            } > 100

    companion object
}
