/*
 * A one-shot pre-draw listener: once the bar has a width, it moves the label by its end margin so
 * it ends 9 dp short of the filled part's end.
 */
package com.jalnolor

import android.view.ViewTreeObserver
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import org.jetbrains.anko.dip

class StarGoalPreDrawListenerAlt(private val bar: ProgressBar, private val score: Double, private val binder: IntelyLevelBinder, private val view: TextView) : ViewTreeObserver.OnPreDrawListener {
   override fun onPreDraw(): Boolean {
      bar.viewTreeObserver.removeOnPreDrawListener(this)
      val width = bar.width.toDouble()
      // The unfilled width is (100 − score)% of the bar, e.g. 60 px when a 300 px bar shows 80;
      // returning false cancels this draw pass.
      val marginEnd = (width - score * width / 100).toInt() - binder.getActivity().dip(9)
      val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
      layoutParams.setMarginEnd(marginEnd)

      view.setLayoutParams(layoutParams)

      return false
   }
}
