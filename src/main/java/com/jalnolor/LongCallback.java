/*
 * Captures an analytics action and a timestamp; invoke checks the listener, then passes both to
 * AnalyticsEventCollector.onLongEvent with null as the third argument.
 */
package com.jalnolor;

public final class LongCallback implements EventListeners.Callback2 {
   public final PlaybackAnalytics.Action callback;
   public final long timestamp;

   public LongCallback(PlaybackAnalytics.Action callback, long timestamp) {
      this.callback = callback;
      this.timestamp = timestamp;
   }

   public final void invoke(Object listener) {
      Listeners.check(listener);
      AnalyticsEventCollector.onLongEvent(this.callback, this.timestamp, null);
   }
}
