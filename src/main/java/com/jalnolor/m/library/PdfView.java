/*
 * A ScrollView holds a single child, so this wraps one vertical LinearLayout built in the
 * constructor, and callers add page views to it through getLinearPdf.
 */
package com.jalnolor.m.library;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.jalnolor.m.Tools;

/**
 * Scrolling view for a rendered PDF: PdfDownloadTask adds one image per page to its linear layout.
 */
public class PdfView extends ScrollView {
    private final LinearLayout linearPdf;

    public PdfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linearPdf = new LinearLayout(context);
        linearPdf.setOrientation(LinearLayout.VERTICAL);
        // Full width and content height, so the pages stack and the ScrollView scrolls once they
        // pass the screen.
        addView(linearPdf, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public LinearLayout getLinearPdf() {
        return linearPdf;
    }

    /** A touch on the document closes the keyboard of whatever field has the focus. */
    public void handleTouch(Activity activity) {
        Tools.hideKeyboard(activity);
    }
}
