/*
 * Measures its children as a vertical column in two passes. The first pass measures each visible
 * child, adding heights and vertical margins into maxHeight, tracking the widest child and
 * collecting weights and measured states. The height is then resolved against the parent spec; if
 * a weighted child was deferred, or the resolved height exceeds the content height while weights
 * exist, a second pass remeasures weighted children at exact heights taken from their weight
 * share. The width comes from the widest child, or from a narrower alternative that leaves out
 * match-parent children.
 */
package com.dorderia.inapp.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class InAppLinearLayout extends LinearLayout {

  /**
   * Keeps the size bits of a resolved measure value and drops the state flags in the top byte.
   */
  private static final int MEASURED_SIZE_MASK = 0x00ffffff;

  public InAppLinearLayout(Context context) {
    super(context);
  }

  public InAppLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public InAppLinearLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * The result packs the size with state flags, so callers mask it before reading the size.
   */
  private int resolveSizeAndStateCompat(int size, int measureSpec, int childMeasuredState) {

    final int result = resolveSizeAndState(size, measureSpec, childMeasuredState);

    return result;
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    // maxHeight is the running sum of child heights and vertical margins; maxWidth is the widest
    // child including its horizontal margins.
    int maxHeight = 0;
    int maxWidth = 0;
    int childState = 0;
    // Widths that leave out match-parent children under a non-exact width, kept apart for weighted
    // and unweighted children.
    int alternativeMaxWidth = 0;
    int weightedMaxWidth = 0;
    boolean allFillParent = true;
    float totalWeight = 0;

    final int count = getChildCount();

    final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

    boolean matchHeight = false;

    final int paddingLeft = getPaddingLeft();
    final int paddingRight = getPaddingRight();

    for (int i = 0; i < count; ++i) {
      final View child = getChildAt(i);

      // Gone children take no space and add no weight.
      if (child == null || child.getVisibility() == GONE) {
        continue;
      }

      final LinearLayout.LayoutParams lp = (LayoutParams) child.getLayoutParams();

      final float childWeight = lp.weight;
      totalWeight += childWeight;

      // Under an exact height, a weighted child of height 0 is not measured yet; only its margins
      // count, and matchHeight forces the second pass to size it.
      if (heightMode == MeasureSpec.EXACTLY && lp.height == 0 && childWeight > 0) {
        final int totalLength = maxHeight;
        maxHeight = Math.max(totalLength, totalLength + lp.topMargin + lp.bottomMargin);
        matchHeight = true;
      } else {
        int oldHeight = Integer.MIN_VALUE;

        // The child is measured as wrap-content so it reports a natural height, then its 0 is
        // restored so the second pass still treats it as weighted.
        if (lp.height == 0 && childWeight > 0) {
          oldHeight = 0;
          lp.height = LayoutParams.WRAP_CONTENT;
        }

        // The height used is the total so far only until a weight has been seen; after that each
        // child measures against the whole parent height.
        measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec,
            totalWeight == 0 ? maxHeight : 0);

        if (oldHeight != Integer.MIN_VALUE) {
          lp.height = oldHeight;
        }

        int totalLength = maxHeight;
        maxHeight = Math
            .max(totalLength, totalLength + child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
      }

      // A match-parent child under a non-exact width cannot set the width itself, so only its
      // margins count toward the alternative widths.
      boolean matchWidthLocally = widthMode != MeasureSpec.EXACTLY
          && lp.width == LayoutParams.MATCH_PARENT;

      final int margins = lp.leftMargin + lp.rightMargin;
      final int measuredWidth = child.getMeasuredWidth() + margins;

      maxWidth = Math.max(maxWidth, measuredWidth);
      childState = View.combineMeasuredStates(childState, child.getMeasuredState());

      allFillParent = allFillParent && lp.width == LayoutParams.MATCH_PARENT;

      if (lp.weight > 0) {
        weightedMaxWidth = Math.max(weightedMaxWidth, matchWidthLocally ? margins : measuredWidth);
      } else {
        alternativeMaxWidth = Math.max(alternativeMaxWidth, matchWidthLocally ? margins : measuredWidth);
      }
    }

    maxHeight += getPaddingTop() + getPaddingBottom();

    // The resolved value replaces heightMeasureSpec and goes to setMeasuredDimension with its
    // state bits intact.
    heightMeasureSpec = resolveSizeAndStateCompat(
        Math.max(maxHeight, getSuggestedMinimumHeight()), heightMeasureSpec, 0);

    // resolved height without the measured state bits
    int delta = heightMeasureSpec & MEASURED_SIZE_MASK;

    if (matchHeight || (delta > maxHeight && totalWeight > 0)) {

      // A positive weightSum on the layout overrides the sum of child weights.
      final float weightSum = getWeightSum() > 0 ? getWeightSum() : totalWeight;

      for (int i = 0; i < count; ++i) {
        final View child = getChildAt(i);

        if (child.getVisibility() == GONE) {
          continue;
        }

        final LinearLayout.LayoutParams lp = (LayoutParams) child.getLayoutParams();
        final float childExtra = lp.weight;

        if (childExtra > 0) {

          // Each share is weight times the resolved height over weightSum, truncated. With
          // resolved height 300, weights 1 and 2 and no weightSum, the shares are 100 and 200.
          final int share = (int) (childExtra * delta / weightSum);
          final int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
              paddingLeft + paddingRight + lp.leftMargin + lp.rightMargin, lp.width);

          // Deferred children get exactly their share; children measured in the first pass keep
          // their natural height when it exceeds the share.
          if (lp.height == 0 && heightMode == MeasureSpec.EXACTLY) {
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(share > 0 ? share : 0,
                MeasureSpec.EXACTLY));
          } else {
            int childHeight = Math.max(child.getMeasuredHeight(), share);
            if (childHeight < 0) {
              childHeight = 0;
            }

            child.measure(childWidthSpec,
                MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
          }

          childState = View.combineMeasuredStates(childState, child.getMeasuredState()
              & (View.MEASURED_STATE_MASK >> View.MEASURED_HEIGHT_STATE_SHIFT));
        }

        int margins = lp.leftMargin + lp.rightMargin;
        int measuredWidth = child.getMeasuredWidth() + margins;

        maxWidth = Math.max(maxWidth, measuredWidth);

        boolean matchWidthLocally = widthMode != MeasureSpec.EXACTLY
            && lp.width == LayoutParams.MATCH_PARENT;
        // In this pass every visible child feeds alternativeMaxWidth, weighted or not.
        alternativeMaxWidth = Math
            .max(alternativeMaxWidth, matchWidthLocally ? margins : measuredWidth);

        allFillParent = allFillParent && lp.width == LayoutParams.MATCH_PARENT;
      }
    } else {
      // Without a second pass, weighted widths join the alternative width as measured.
      alternativeMaxWidth = Math.max(alternativeMaxWidth, weightedMaxWidth);
    }

    // When some child does not match the parent width and the width is not exact, the alternative
    // width replaces the widest child.
    if (!allFillParent && widthMode != MeasureSpec.EXACTLY) {
      maxWidth = alternativeMaxWidth;
    }

    maxWidth += paddingLeft + paddingRight;
    maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());

    // Child states gathered in both passes go with the width; the height was resolved with no
    // child state.
    setMeasuredDimension(resolveSizeAndStateCompat(maxWidth, widthMeasureSpec, childState),
        heightMeasureSpec);
  }
}
