/*
 * Counts the items an ObservableSource emits and reports the total as one success value when the
 * source completes; errors are passed straight on. For example, three items then completion give
 * onSuccess(3).
 */
package com.jalnolor;

public final class SingleCount extends Single implements ToObservable {
   public final ObservableSource source;

   public SingleCount(ObservableSource source) {
      this.source = source;
   }

   @Override
   public ObservableUpstream toObservable() {
      // The Observable form wraps a CountSource over the same source and passes it through
      // RxJavaErrors.onAssembly.
      return RxJavaErrors.onAssembly(new CountSource(source));
   }

   @Override
   public void subscribeActual(SingleObserver observer) {
      source.subscribe(new CountObserver(observer));
   }

   public static final class CountObserver implements Observer, Disposable {
      public final SingleObserver downstream;

      public Disposable upstream;

      /**
       * Incremented once per onNext and boxed as a Long when handed to onSuccess.
       */
      public long count;

      public CountObserver(SingleObserver downstream) {
         this.downstream = downstream;
      }

      @Override
      public void dispose() {
         upstream.dispose();
         upstream = DisposableHelper.DISPOSED;
      }

      @Override
      public void onSubscribe(Disposable d) {
         // Only a disposable that validate accepts is stored and announced downstream.
         if (DisposableHelper.validate(upstream, d)) {
            upstream = d;

            downstream.onSubscribe(this);
         }
      }

      @Override
      public void onNext(Object value) {
         count++;
      }

      @Override
      public void onError(Throwable e) {
         // Terminal events swap upstream for the DISPOSED marker before notifying downstream.
         upstream = DisposableHelper.DISPOSED;
         downstream.onError(e);
      }

      @Override
      public void onComplete() {
         upstream = DisposableHelper.DISPOSED;
         downstream.onSuccess(count);
      }
   }
}
