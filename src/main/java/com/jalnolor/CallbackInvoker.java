/*
 * Holds a playback action, a tag and a timestamp so a listener registry can run it later. Each
 * invocation checks the object it receives and then hands the three stored values, plus a null
 * final argument, to the analytics dispatcher.
 */
package com.jalnolor;

public final class CallbackInvoker implements ListenerRegistry.Callback2 {
    public final PlaybackListener.Action callback;
    public final String tag;
    public final long timestamp;

    public CallbackInvoker(PlaybackListener.Action callback, String tag, long timestamp) {
        this.callback = callback;
        this.tag = tag;
        this.timestamp = timestamp;
    }

    @Override
    public final void invoke(Object obj) {
        PlaybackListener.Action action = this.callback;
        ListenerChecks.check(obj);
        AnalyticsCollector.dispatchEvent(action, this.tag, this.timestamp, null);
    }
}
