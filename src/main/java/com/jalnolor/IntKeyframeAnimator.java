/*
 * Produces integer values for a keyframe animation. getValue passes the current keyframe and
 * interpolated progress to evaluateInt. evaluateInt either accepts a value from an installed
 * callback or evaluates between the keyframe's start and end.
 */
package com.jalnolor;

import java.util.List;

public class IntKeyframeAnimator extends KeyframeAnimator {
   public IntKeyframeAnimator(List keyframes) {
      super(keyframes);
   }

   public int getValue() {
      return this.evaluateInt(this.getCurrentKeyframe(), this.getInterpolatedProgress());
   }

   public int evaluateInt(Keyframe keyframe, float progress) {
      Object startValue = keyframe.startValue;
      if (startValue == null || keyframe.endValue == null) {
         throw new IllegalStateException("Missing values for keyframe.");
      }

      int start = (Integer) startValue;
      int end = (Integer) keyframe.endValue;
      ValueCallback callback = this.valueCallback;
      // The callback sees the unclamped progress, and it may return null to fall back to the
      // default evaluation.
      if (callback != null) {
         Integer value = (Integer) callback.resolveValue(keyframe.startFrame, keyframe.endFrame, start, end, progress, this.getLinearProgress(), this.getProgress());
         if (value != null) {
            return value;
         }
      }

      // Progress is clamped first, so 1.3 is evaluated as 1.0 and -0.2 as 0.0.
      return ValueEvaluator.evaluate(MathUtils.clamp(progress, 0.0F, 1.0F), start, end);
   }

   @Override
   public Integer interpolate(Keyframe keyframe, float progress) {
      return this.evaluateInt(keyframe, progress);
   }
}
