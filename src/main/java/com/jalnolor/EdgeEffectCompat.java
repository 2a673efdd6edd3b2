/*
 * Creates and drives Android EdgeEffect overscroll effects across platform versions by branching
 * on Build.VERSION.SDK_INT. On API 31 and above, the Api31Impl helpers use the distance-aware
 * EdgeEffect methods and fall back to plain behaviour if a call throws. Below 31, distance reads
 * as 0, and pulls go through Api14Impl's onPull.
 */
package com.jalnolor;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public abstract class EdgeEffectCompat {
    public static EdgeEffect createEdgeEffect(Context context, AttributeSet attributeSet) {
        // Below 31, the AttributeSet is ignored because only the Context constructor is used.
        return Build.VERSION.SDK_INT >= 31 ? Api31Impl.create(context, attributeSet) : new EdgeEffect(context);
    }

    public static float getDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return Api31Impl.getDistance(edgeEffect);
        }
        return 0.0f;
    }

    public static void pullEdge(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        Api14Impl.pull(edgeEffect, deltaDistance, displacement);
    }

    public static float pullEdgeDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return Api31Impl.pullDistance(edgeEffect, deltaDistance, displacement);
        }
        pullEdge(edgeEffect, deltaDistance, displacement);
        // Without onPullDistance, the whole delta is reported as consumed; for example, a pull of
        // 0.2 returns 0.2.
        return deltaDistance;
    }

    public static abstract class Api31Impl {
        public static EdgeEffect create(Context context, AttributeSet attributeSet) {
            try {
                EdgeEffectSupport.ensureLoaded();
                return EdgeEffectFactory.create(context, attributeSet);
            } catch (Throwable e) {
                return new EdgeEffect(context);
            }
        }

        public static float getDistance(EdgeEffect edgeEffect) {
            try {
                return edgeEffect.getDistance();
            } catch (Throwable e) {
                return 0.0f;
            }
        }

        public static float pullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
            try {
                return edgeEffect.onPullDistance(deltaDistance, displacement);
            } catch (Throwable e) {
                edgeEffect.onPull(deltaDistance, displacement);
                return 0.0f;
            }
        }
    }

    public static abstract class Api14Impl {
        public static void pull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
            edgeEffect.onPull(deltaDistance, displacement);
        }
    }
}
