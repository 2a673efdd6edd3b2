/*
 * Runs two actions once, after a view's next pre-draw pass. install registers a listener that, on
 * its first onPreDraw, drops the view, unregisters itself and posts both actions to a main-looper
 * Handler. It always returns true, so no drawing pass is cancelled.
 */
package com.jalnolor;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

public class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final AtomicReference<View> viewRef;
    public final Runnable onDrawAction;
    public final Runnable postDrawAction;
    public final Handler handler;

    public PreDrawListener(View view, Runnable onDrawAction, Runnable postDrawAction) {
        this.handler = new Handler(Looper.getMainLooper());
        this.viewRef = new AtomicReference<>(view);
        this.onDrawAction = onDrawAction;
        this.postDrawAction = postDrawAction;
    }

    public static void install(
        View view,
        Runnable onDrawAction,
        Runnable postDrawAction
    ) {
        PreDrawListener listener = new PreDrawListener(
            view,
            onDrawAction,
            postDrawAction
        );
        view.getViewTreeObserver().addOnPreDrawListener(listener);
    }

    @Override
    public boolean onPreDraw() {
        // getAndSet(null) lets only the first call through; any later call finds null and returns
        // at once, even one that arrives before the removal takes effect.
        View view = viewRef.getAndSet(null);
        if (view == null) {
            return true;
        }

        view.getViewTreeObserver().removeOnPreDrawListener(this);

        handler.post(onDrawAction);
        // Posted at the front of the queue, postDrawAction runs before onDrawAction, even though
        // it is posted after it.
        handler.postAtFrontOfQueue(postDrawAction);

        return true;
    }
}
