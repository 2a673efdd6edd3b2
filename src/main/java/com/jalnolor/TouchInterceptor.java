package com.jalnolor;

import android.view.MotionEvent;

/**
 * Receives a touch event together with the target it is dispatched for.
 */
public interface TouchInterceptor {
   boolean dispatchTouch(TouchHandler.Target target, MotionEvent event);
}
