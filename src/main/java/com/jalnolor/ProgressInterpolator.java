/*
 * An animation Interpolator that also exposes a float progress value.
 */
package com.jalnolor;

import android.view.animation.Interpolator;

public abstract class ProgressInterpolator implements Interpolator {

  public abstract float getProgress();
}
