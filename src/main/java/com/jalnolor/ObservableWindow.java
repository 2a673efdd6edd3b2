/*
 * Cuts the source into windows of count items, each a UnicastSubject handed downstream before its
 * first item. Equal count and skip select WindowExactObserver, whose windows follow one another.
 * Otherwise WindowSkipObserver opens a window every skip items, so windows overlap when skip is
 * smaller than count and items between windows are dropped when it is larger. Disposing either
 * observer only sets cancelled: no new window opens, and upstream is disposed later, from run or
 * when the last open window completes.
 */
package com.jalnolor;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Splits the source sequence into possibly overlapping publishers.
 *
 * @param <T> the value type
 */
public final class ObservableWindow<T> extends ObservableBase<T, Observable<T>> {
    public final long count;
    public final long skip;
    public final int bufferSize;

    public ObservableWindow(ObservableSource<T> source, long count, long skip, int bufferSize) {
        super(source);
        this.count = count;
        this.skip = skip;
        this.bufferSize = bufferSize;
    }

    @Override
    public void subscribeActual(Observer<? super Observable<T>> t) {
        if (count == skip) {
            source.subscribe(new WindowExactObserver<>(t, count, bufferSize));
        } else {
            source.subscribe(new WindowSkipObserver<>(t, count, skip, bufferSize));
        }
    }

    public static final class WindowExactObserver<T>
    extends AtomicInteger
    implements Observer<T>, Disposable, Runnable {

        public final Observer<? super Observable<T>> downstream;
        public final long count;
        public final int bufferSize;

        public long produced;

        public Disposable upstream;

        /**
         * The open window, or null between windows; the next item opens a new one unless
         * cancelled.
         */
        public UnicastSubject<T> window;

        public volatile boolean cancelled;

        public WindowExactObserver(Observer<? super Observable<T>> actual,
                                   long count,
                                   int bufferSize) {
            this.downstream = actual;
            this.count = count;
            this.bufferSize = bufferSize;
        }

        @Override
        public  void dispose() {
            cancelled = true;
        }

        @Override
        public  void onComplete() {
            UnicastSubject<T> w = window;
            if (w != null) {
                window = null;
                w.onComplete();
            }
            downstream.onComplete();
        }

        @Override
        public  void onError(Throwable t) {
            UnicastSubject<T> w = window;
            if (w != null) {
                window = null;
                w.onError(t);
            }
            downstream.onError(t);
        }

        @Override
        public  void onNext(T t) {
            UnicastSubject<T> w = window;
            // After cancellation no window opens, so items arriving with no open window are
            // dropped.
            if (w == null && !cancelled) {
                w = UnicastSubject.create(bufferSize, this);
                window = w;
                downstream.onNext(w);
            }
            if (w != null) {
                w.onNext(t);
                // With count 3, items 1 to 7 give windows [1,2,3], [4,5,6] and [7], the last
                // closed by onComplete.
                if (++produced >= count) {
                    produced = 0L;
                    window = null;
                    w.onComplete();
                    // Upstream is disposed here rather than in dispose, so a window open when
                    // dispose ran still receives all of its count items.
                    if (cancelled) {
                        upstream.dispose();
                    }
                }
            }
        }

        @Override
        public  void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        /**
         * Handed to UnicastSubject.create as each window's Runnable, this disposes upstream only
         * if this observer is cancelled.
         */
        @Override
        public  void run() {
            if (cancelled) {
                upstream.dispose();
            }
        }
    }

    public static final class WindowSkipObserver<T>
    extends AtomicBoolean
    implements Observer<T>, Disposable, Runnable {

        public final Observer<? super Observable<T>> downstream;
        public final long count;
        public final long skip;
        public final int bufferSize;

        /**
         * Open windows, oldest first: new ones are offered at the tail, and the oldest is polled
         * when full.
         */
        public final ArrayDeque<UnicastSubject<T>> windows;


        /**
         * Windows created minus run calls; run disposes a cancelled upstream when this drops to 0.
         */
        public final AtomicInteger windowCount;

        /**
         * Items received so far. A window opens whenever this is a multiple of skip, so skip must
         * not be 0.
         */
        public long index;


        /**
         * Items in the oldest open window. After one closes, skip is subtracted, so a negative
         * value counts items still to drop before the next window.
         */
        public long windowItems;

        public Disposable upstream;

        public volatile boolean cancelled;

        public WindowSkipObserver(Observer<? super Observable<T>> actual, long count, long skip, int bufferSize) {
            this.downstream = actual;
            this.count = count;
            this.skip = skip;
            this.bufferSize = bufferSize;
            this.windowCount = new AtomicInteger();
            this.windows = new ArrayDeque<>();
        }

        @Override
        public void dispose() {
            cancelled = true;
        }

        @Override
        public void onComplete() {
            // Every open window gets the same terminal signal before downstream does, then the
            // deque is emptied.
            for (UnicastSubject<T> w : windows) {
                w.onComplete();
            }
            windows.clear();
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable t) {
            for (UnicastSubject<T> w : windows) {
                w.onError(t);
            }
            windows.clear();
            downstream.onError(t);
        }

        @Override
        public void onNext(T t) {
            final ArrayDeque<UnicastSubject<T>> ws = windows;

            final long i = index;

            final long s = skip;

            if (i % s == 0 && !cancelled) {
                windowCount.getAndIncrement();
                UnicastSubject<T> w = UnicastSubject.create(bufferSize, this);
                ws.offer(w);
                downstream.onNext(w);
            }

            long c = windowItems + 1L;

            for (UnicastSubject<T> w : ws) {
                w.onNext(t);
            }

            // With count 3 and skip 2, items 0, 1, 2 fill the first window, and item 2 also opens
            // the second. After the first closes, windowItems goes from 3 to 1, so the second
            // holds 2, 3, 4. With count 2 and skip 3, the value drops to -1 and item 2 lands in no
            // window.
            if (c >= count) {
                ws.poll().onComplete();
                if (ws.isEmpty() && cancelled) {
                    upstream.dispose();
                    return;
                }
                c -= s;
            }
            windowItems = c;

            index = 1L + i;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void run() {
            if (windowCount.decrementAndGet() == 0) {
                if (cancelled) {
                    upstream.dispose();
                }
            }
        }
    }
}
