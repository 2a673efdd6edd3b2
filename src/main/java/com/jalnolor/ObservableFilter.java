/*
 * Gives each subscriber its own FilterObserver, so the skipping state is per subscription. Items
 * are dropped while the predicate returns true. From the first false result on, everything is
 * forwarded without testing the predicate again. For example, with x < 3 over 1, 2, 5, 1 the
 * subscriber sees 5 and 1.
 */
package com.jalnolor;

/**
 * Skips the items emitted by the source ObservableSource as long as a specified predicate
 * holds, then emits every remaining item.
 *
 * @param <T> the value type of the sequence
 */
public final class ObservableFilter<T> extends ObservableBase<T, T> {
    public final Predicate<? super T> predicate;

    public ObservableFilter(ObservableSource<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer<? super T> t) {
        source.subscribe(new FilterObserver<>(t, predicate));
    }

    public static final class FilterObserver<T> implements Observer<T>, Disposable {
        public final Observer<? super T> downstream;
        public final Predicate<? super T> predicate;

        public Disposable upstream;

        /** Set once the predicate has failed; from then on every item passes. */
        public boolean done;

        public FilterObserver(Observer<? super T> actual, Predicate<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public  void dispose() {
            upstream.dispose();
        }

        @Override
        public  void onComplete() {
            downstream.onComplete();
        }

        @Override
        public  void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public  void onNext(T t) {
            if (!done) {
                boolean b;
                try {
                    // A throwing predicate is passed to Exceptions.throwIfFatal first. Otherwise
                    // upstream is disposed, the error goes downstream and the item is dropped.
                    b = predicate.test(t);
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    upstream.dispose();
                    downstream.onError(e);
                    return;
                }
                if (b) {
                    return;
                }
                done = true;
            }
            downstream.onNext(t);
        }

        @Override
        public  void onSubscribe(Disposable d) {
            // Downstream receives this observer rather than d, so its dispose calls pass through
            // dispose above. upstream is stored only when DisposableHelper.validate accepts d.
            if (DisposableHelper.validate(upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }
    }
}
