/*
 * Two scale modes, FILL then FIT; getAll builds a new array on each call.
 */
package com.jalnolor;

public enum ScaleMode {
   FILL,
   FIT;

   public static final ScaleMode[] getAll() {
      return new ScaleMode[]{FILL, FIT};
   }
}
