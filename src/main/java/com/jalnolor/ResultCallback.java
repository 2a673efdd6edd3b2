/*
 * Captures an analytics action and a string tag; invoke checks the listener, then passes both to
 * AnalyticsEventCollector.onStringEvent with null as the third argument.
 */
package com.jalnolor;

public final class ResultCallback implements EventListeners.Callback2 {
   public final PlaybackAnalytics.Action callback;
   public final String tag;

   public ResultCallback(PlaybackAnalytics.Action callback, String tag) {
      this.callback = callback;
      this.tag = tag;
   }

   public final void invoke(Object listener) {
      Listeners.check(listener);
      AnalyticsEventCollector.onStringEvent(this.callback, this.tag, null);
   }
}
