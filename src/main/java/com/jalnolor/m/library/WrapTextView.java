package com.jalnolor.m.library;

import android.content.Context;
import android.text.Layout;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.ranges.RangesKt;

/**
 * Text view whose width shrinks to its widest line, not the width the text was wrapped to.
 */
public final class WrapTextView extends AppCompatTextView {

    // Width of the widest laid-out line.
    public final float measureTextWidth(Layout layout) {
        // With zero lines, the width comes out as 0.
        float maxWidth = 0.0F;
        int lineCount = layout.getLineCount();

        for (int i = 0; i < lineCount; ++i) {
            maxWidth = RangesKt.coerceAtLeast(layout.getLineWidth(i), maxWidth);
        }

        return maxWidth;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // An exact width is kept as given.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) return;
        Layout layout = this.getLayout();
        // Height stays as measured by super. The width is rounded up, so 120.3 becomes 121 pixels
        // and the widest line still fits, beside the padding and any compound drawables.
        this.setMeasuredDimension((int) Math.ceil(this.measureTextWidth(layout)) + this.getCompoundPaddingLeft() + this.getCompoundPaddingRight(), this.getMeasuredHeight());
    }

    public WrapTextView(Context context) {
        super(context);
    }
}
