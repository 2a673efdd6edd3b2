package com.jalnolor;

import android.os.Handler;
import android.os.Looper;

public class LooperHandler extends Handler {

    /**
     * @param looper the looper this handler is attached to
     */
    public LooperHandler(Looper looper) {
        super(looper);
    }

    /**
     * @param looper the looper this handler is attached to
     */
    public LooperHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
