package com.jalnolor;

import android.text.Spannable;

/**
 * Utilidades para trabajar con texto con estilo (spans).
 */
public abstract class SpanUtils {

  /**
   * Quita los spans de la misma clase que {@code newSpan} con igual rango y flags,
   * y luego aplica {@code newSpan}.
   */
  public static void replaceSpan(
      Spannable spannable, Object newSpan, int start, int end, int flags) {
    // getSpans returns every span of this class that overlaps the range, not only exact matches.
    // The check below limits removal to spans with the same start, end and flags. Overlapping
    // spans with other bounds are kept.
    for (Object span : spannable.getSpans(start, end, newSpan.getClass())) {
      if (spannable.getSpanStart(span) == start
          && spannable.getSpanEnd(span) == end
          && spannable.getSpanFlags(span) == flags) {
        spannable.removeSpan(span);
      }
    }
    // Added after the removal, so re-applying an identical style replaces the old span instead of
    // stacking another copy.
    spannable.setSpan(newSpan, start, end, flags);
  }
}
