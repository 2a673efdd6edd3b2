/*
 * A Runnable that holds a handler, a bundle, two result states and a time. When run, it passes all
 * five unchanged to the static ResultHandler.dispatch and does nothing else.
 */
package com.jalnolor;

import android.os.Bundle;

public final class ResultDispatcher implements Runnable {
   public final ResultHandler handler;
   public final Bundle bundle;
   public final ResultState firstState;
   public final ResultState secondState;
   public final long time;

   public ResultDispatcher(ResultHandler handler, Bundle bundle, ResultState firstState, ResultState secondState, long time) {
      this.handler = handler;
      this.bundle = bundle;
      this.firstState = firstState;
      this.secondState = secondState;
      this.time = time;
   }

   @Override
   public final void run() {
      ResultHandler.dispatch(this.handler, this.bundle, this.firstState, this.secondState, this.time);
   }
}
