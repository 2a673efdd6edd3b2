/*
 * Checks for the main thread by comparing the caller's Looper with the main Looper.
 */
package com.jalnolor;

import android.content.Context;
import android.os.Looper;

public final class MainThreadChecker {

  public MainThreadChecker(Context context) {
  }

  public static final boolean isMainThread() {
    return Looper.myLooper() == Looper.getMainLooper();
  }
}
