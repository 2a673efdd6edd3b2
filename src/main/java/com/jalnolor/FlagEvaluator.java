/*
 * Shared provider that counts a number as valid when FlagValues.fromNumber maps it to nonzero.
 */
package com.jalnolor;

public final class FlagEvaluator implements FlagProvider {
   public static final FlagProvider INSTANCE = new FlagEvaluator();

   public final boolean isValid(int value) {
      return FlagValues.fromNumber(value) != 0;
   }
}
