/*
 * Turns each item of an upstream ObservableSource into a MaybeSource through mapper, subscribes to
 * all of them at once and merges their success values into one downstream Observer in whatever
 * order they arrive. Completion comes once the upstream and every inner Maybe have ended; an empty
 * Maybe adds nothing. The outer observer is itself an AtomicInteger guarding a drain loop, so
 * success and terminal signals reach downstream from one thread at a time, while active counts the
 * upstream plus each running inner source. With delayErrors false the first error cancels the rest
 * and is sent as soon as a drain runs; otherwise errors are collected and sent at the end.
 */
package com.jalnolor;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class ObservableFlatMapMaybe<T, R> extends ObservableBase<T, R> {
   public final Function<? super T, ? extends MaybeSource<? extends R>> mapper;
   public final boolean delayErrors;

   public ObservableFlatMapMaybe(ObservableSource<T> source, Function<? super T, ? extends MaybeSource<? extends R>> mapper, boolean delayErrors) {
      super(source);
      this.mapper = mapper;
      this.delayErrors = delayErrors;
   }

   @Override
   public void subscribeActual(Observer<? super R> observer) {
      this.source.subscribe(new FlatMapMaybeObserver<>(observer, this.mapper, this.delayErrors));
   }

   public static final class FlatMapMaybeObserver<T, R> extends AtomicInteger implements Observer<T>, Disposable {
      public final Observer<? super R> downstream;
      public final Function<? super T, ? extends MaybeSource<? extends R>> mapper;
      public final boolean delayErrors;
      public final AtomicInteger active;
      public final CompositeDisposable disposables;
      public final AtomicReference<SpscLinkedArrayQueue<R>> queue;
      public final AtomicThrowable errors;
      public Disposable upstream;
      public volatile boolean cancelled;

      public FlatMapMaybeObserver(Observer<? super R> actual, Function<? super T, ? extends MaybeSource<? extends R>> mapper, boolean delayErrors) {
         this.downstream = actual;
         this.mapper = mapper;
         this.delayErrors = delayErrors;
         this.disposables = new CompositeDisposable();
         this.errors = new AtomicThrowable();
         // Starts at 1 for the upstream itself; each onNext adds one and each inner or upstream
         // terminal signal removes one, so zero means nothing more can arrive. Example: two items
         // mapped, both succeed, then upstream completes: 1, 2, 3, 2, 1, 0.
         this.active = new AtomicInteger(1);
         this.queue = new AtomicReference<>();
      }

      @Override
      public void onSubscribe(Disposable d) {
         if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            this.downstream.onSubscribe(this);
         }
      }

      @Override
      public void onNext(T t) {
         MaybeSource<? extends R> ms;
         try {
            ms = ObjectHelper.requireNonNull(this.mapper.apply(t), "The mapper returned a null MaybeSource");
         } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            this.upstream.dispose();
            this.onError(ex);
            return;
         }

         // Counted before subscribing, because a MaybeSource may signal synchronously inside
         // subscribe and its decrement must not bring active to zero while the upstream is still
         // live.
         this.active.getAndIncrement();
         FlatMapMaybeInnerObserver inner = new FlatMapMaybeInnerObserver();
         // CompositeDisposable.add returns false once disposed, so after cancellation or a
         // non-delayed error the new source is not subscribed.
         if (!this.cancelled && this.disposables.add(inner)) {
            ms.subscribe(inner);
         }
      }

      @Override
      public void onError(Throwable e) {
         this.active.decrementAndGet();
         if (this.errors.addThrowable(e)) {
            if (!this.delayErrors) {
               this.disposables.dispose();
            }

            this.tryDrain();
         } else {
            RxJavaErrors.onError(e);
         }
      }

      @Override
      public void onComplete() {
         this.active.decrementAndGet();
         this.tryDrain();
      }

      @Override
      public void dispose() {
         this.cancelled = true;
         this.upstream.dispose();
         this.disposables.dispose();
      }

      public void innerError(FlatMapMaybeInnerObserver inner, Throwable e) {
         this.disposables.delete(inner);
         if (this.errors.addThrowable(e)) {
            if (!this.delayErrors) {
               this.upstream.dispose();
               this.disposables.dispose();
            }

            this.active.decrementAndGet();
            this.tryDrain();
         } else {
            RxJavaErrors.onError(e);
         }
      }

      public void innerComplete(FlatMapMaybeInnerObserver inner) {
         this.disposables.delete(inner);
         // Fast path: if no drain is running, claim the counter with 0 to 1 and finish inline;
         // losing the race falls back to tryDrain so the running drainer sees the change.
         if (this.get() == 0 && this.compareAndSet(0, 1)) {
            boolean oa = this.active.decrementAndGet() == 0;
            SpscLinkedArrayQueue<R> q = this.queue.get();
            if (oa && (q == null || q.isEmpty())) {
               Throwable ex = this.errors.terminate();
               if (ex != null) {
                  this.downstream.onError(ex);
               } else {
                  this.downstream.onComplete();
               }

               return;
            }

            // A nonzero result means another signal bumped the counter while this thread held it,
            // so the drain loop runs to handle it.
            if (this.decrementAndGet() == 0) {
               return;
            }

            this.drainLoop();
         } else {
            this.active.decrementAndGet();
            this.tryDrain();
         }
      }

      public void innerSuccess(FlatMapMaybeInnerObserver inner, R value) {
         this.disposables.delete(inner);
         if (this.get() == 0 && this.compareAndSet(0, 1)) {
            this.downstream.onNext(value);
            boolean oa = this.active.decrementAndGet() == 0;
            SpscLinkedArrayQueue<R> q = this.queue.get();
            if (oa && (q == null || q.isEmpty())) {
               Throwable ex = this.errors.terminate();
               if (ex != null) {
                  this.downstream.onError(ex);
               } else {
                  this.downstream.onComplete();
               }

               return;
            }

            if (this.decrementAndGet() == 0) {
               return;
            }

            this.drainLoop();
         } else {
            // Slow path: another thread is draining, so the value is queued; the lock is needed
            // because several inner sources may offer at once while the queue is single-producer.
            SpscLinkedArrayQueue<R> q = this.getOrCreateQueue();
            synchronized(q) {
               q.offer(value);
            }

            this.active.decrementAndGet();
            if (this.getAndIncrement() != 0) {
               return;
            }

            this.drainLoop();
         }
      }

      public SpscLinkedArrayQueue<R> getOrCreateQueue() {
         SpscLinkedArrayQueue<R> q;
         do {
            SpscLinkedArrayQueue<R> current = this.queue.get();
            if (current != null) {
               return current;
            }

            // Threads racing to create the queue each build one, but only the compareAndSet
            // winner's is kept; the loser loops and returns the winner's.
            q = new SpscLinkedArrayQueue<>(Observable.bufferSize());
         } while (!this.queue.compareAndSet(null, q));

         return q;
      }

      public void tryDrain() {
         if (this.getAndIncrement() == 0) {
            this.drainLoop();
         }
      }

      public void clearQueue() {
         SpscLinkedArrayQueue<R> q = this.queue.get();
         if (q != null) {
            q.clear();
         }
      }

      public void drainLoop() {
         Observer<? super R> observer = this.downstream;
         AtomicInteger n = this.active;
         AtomicReference<SpscLinkedArrayQueue<R>> qr = this.queue;
         // missed is how many signals this pass accounts for; subtracting it at the end brings the
         // counter to zero only if nothing arrived meanwhile, otherwise the loop repeats with the
         // new count.
         int missed = 1;

         while(true) {
            if (this.cancelled) {
               this.clearQueue();
            } else {
               if (!this.delayErrors) {
                  Throwable ex = this.errors.get();
                  if (ex != null) {
                     ex = this.errors.terminate();
                     this.clearQueue();
                     observer.onError(ex);
                     return;
                  }
               }

               // active is read before polling: if it was already zero no new value can be queued,
               // so an empty poll then means the stream is finished.
               boolean oa = n.get() == 0;
               SpscLinkedArrayQueue<R> q = qr.get();
               Object v = q != null ? q.poll() : null;
               boolean vempty = v == null;
               if (oa && vempty) {
                  Throwable ex = this.errors.terminate();
                  if (ex != null) {
                     observer.onError(ex);
                  } else {
                     observer.onComplete();
                  }

                  return;
               }

               if (!vempty) {
                  observer.onNext((R)v);
                  continue;
               }

               int w = this.addAndGet(-missed);
               missed = w;
               if (w != 0) {
                  continue;
               }

               return;
            }

            // Once cancelled the queue is emptied and nothing more is signalled.
            return;
         }
      }

      /**
       * Each inner observer keeps its own upstream Disposable in the AtomicReference it extends,
       * set only once, and routes each terminal signal back to the outer observer, which removes
       * it from disposables.
       */
      public final class FlatMapMaybeInnerObserver extends AtomicReference<Disposable> implements MaybeObserver<R>, Disposable {
         @Override
         public void onSubscribe(Disposable d) {
            DisposableHelper.setOnce(this, d);
         }

         @Override
         public void onComplete() {
            FlatMapMaybeObserver.this.innerComplete(this);
         }

         @Override
         public void onSuccess(R value) {
            FlatMapMaybeObserver.this.innerSuccess(this, value);
         }

         @Override
         public void onError(Throwable e) {
            FlatMapMaybeObserver.this.innerError(this, e);
         }

         @Override
         public void dispose() {
            DisposableHelper.dispose(this);
         }
      }
   }
}
