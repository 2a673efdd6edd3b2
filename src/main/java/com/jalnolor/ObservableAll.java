/*
 * subscribeActual wraps each downstream observer in an AllObserver subscribed to the source. The
 * AllObserver tests items one at a time, emits false and completes at the first item that fails,
 * and emits true only when the source completes without any failure. A done flag shared by every
 * callback makes the first terminal outcome final: later items are ignored and later errors are
 * routed to the global plugin handler.
 */
package com.jalnolor;

/**
 * Returns an Observable that emits a single Boolean value that indicates whether all items
 * emitted by the source ObservableSource satisfy a condition.
 *
 * @param <T> the value type
 */
public final class ObservableAll<T> extends ObservableBase<T, Boolean> {

    public ObservableAll(ObservableSource<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer<? super Boolean> observer) {
        source.subscribe(new AllObserver<T>(observer, predicate));
    }

    public final Predicate<? super T> predicate;

    /**
     * Serves as the observer given to the source and, through dispose, as the Disposable handed to
     * downstream.
     */
    public static final class AllObserver<T> implements Observer<T>, Disposable {

        public final Observer<? super Boolean> downstream;

        public final Predicate<? super T> predicate;

        /**
         * Assigned in onSubscribe; the other callbacks assume onSubscribe has already run.
         */
        public Disposable upstream;

        public boolean done;

        public AllObserver(Observer<? super Boolean> actual,
                    Predicate<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second subscription, so upstream is set only once and downstream
            // receives onSubscribe only once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            // Items arriving after a false result or a terminal signal are ignored, so the
            // predicate is never called on them.
            if (done) {
                return;
            }

            boolean b;

            try {
                b = predicate.test(t);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // Disposes upstream before signalling the error so the source stops emitting;
                // onError then sets done.
                upstream.dispose();
                onError(ex);
                return;
            }

            if (!b) {
                done = true;
                // Disposing here stops further testing: for items 1, 5, 2 with predicate x < 3,
                // the 5 yields false and the 2 is never tested.
                upstream.dispose();
                downstream.onNext(false);
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // A terminal signal after done goes to RxJavaPlugins, because downstream has
                // already received its single terminal event.
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;

            // An empty source reaches this point directly, so it yields true.
            downstream.onNext(true);
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

    }
}
