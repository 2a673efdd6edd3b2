/*
 * Provides setScale, whose empty body leaves the target unchanged.
 */
package com.jalnolor;

public abstract class ScaleUtils {
   public static void setScale(Renderer target, float sx, float sy) {
   }
}
