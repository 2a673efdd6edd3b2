/*
 * Measures its content at a width set by XML attributes instead of by the content: a fraction of
 * the scroll view's width, optionally capped at a proportion of its height. Both measuring entry
 * points go through measureChildWithMargins, which measures the child with unbounded height and,
 * when the content comes out shorter than the view, again at exactly the view's height so it fills
 * the viewport.
 */
package com.dorderia.inapp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.dorderia.R;

public class InAppScrollView extends ScrollView {

  /**
   * Fraction of the parent width given to the child, default 1.
   */
  private float layoutWidthFraction;
  /**
   * Multiplier on the parent height that caps the child width; 0, the default, disables the cap.
   */
  private float layoutWidthProportion;

  public InAppScrollView(Context context) {
    this(context, null);
  }

  public InAppScrollView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public InAppScrollView(
      Context context, AttributeSet attributeSet, int defaultStyle) {

    super(context, attributeSet, defaultStyle);

    TypedArray typedArray =
        context.obtainStyledAttributes(attributeSet, R.styleable.InAppScrollView, 0, 0);
    // Read with base 1, so a value of 80% becomes 0.8.
    layoutWidthFraction =
        typedArray.getFraction(R.styleable.InAppScrollView_layoutWidthPercent, 1, 1, 1);
    layoutWidthProportion =
        typedArray.getFraction(R.styleable.InAppScrollView_layoutWidthProportion, 1, 1, 0.0f);
    typedArray.recycle();

    // Filling short content is handled by the remeasure in measureChildWithMargins.
    setFillViewport(false);
  }

  @Override
  public void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
    // The used sizes passed here are never read, and the child's margins are not applied.
    measureChildWithMargins(child, parentWidthMeasureSpec, 0, parentHeightMeasureSpec, 0);
  }

  @Override
  public void measureChildWithMargins(
      View child,
      int parentWidthMeasureSpec, int widthUsed,
      int parentHeightMeasureSpec, int heightUsed) {

    int parentWidth = MeasureSpec.getSize(parentWidthMeasureSpec);
    int parentHeight = MeasureSpec.getSize(parentHeightMeasureSpec);

    // width is a fraction of the parent, optionally capped by a proportion of the parent height
    int childWidth = (int) (parentWidth * layoutWidthFraction);
    // Example: a 1000 by 600 parent with fraction 1 and proportion 1.5 gives min(1000, 900) = 900.
    if(layoutWidthProportion > 0.0f) {
      int proportionalWidth = (int) (parentHeight * layoutWidthProportion);
      childWidth = childWidth > proportionalWidth ? proportionalWidth : childWidth;
    }

    int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);

    // An unspecified height lets the content report its full height; the size is only a hint.
    child.measure(
        childWidthMeasureSpec,
        MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(parentHeightMeasureSpec), MeasureSpec.UNSPECIFIED));

    int childHeight = child.getMeasuredHeight();

    // Content shorter than the viewport is remeasured at exactly the parent height.
    if (childHeight < parentHeight) {
      child.measure(
          childWidthMeasureSpec,
          MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY));
    }
  }
}
