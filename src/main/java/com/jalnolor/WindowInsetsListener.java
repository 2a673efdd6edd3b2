package com.jalnolor;

import android.view.View;
import androidx.core.view.WindowInsetsCompat;

/**
 * A class that can respond to a {@code View} dispatching its window insets.
 *
 */
public abstract interface WindowInsetsListener {
  /**
   * Called when a {@code View} dispatches window insets; returns the insets to use.
   */
  WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets);
}
