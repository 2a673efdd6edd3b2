/*
 * Re-subscribes to a source each time it completes, for as long as a handler-built observable
 * keeps emitting. Each source completion pushes 0 into a subject, the handler's returned
 * observable reacts, and every item it emits triggers a new subscription to the source. Items from
 * the source go to downstream. A source error disposes the handler side and is forwarded, while an
 * error or completion from the handler side disposes the source and ends downstream. All three
 * paths share one AtomicInteger/AtomicThrowable pair for serialized delivery.
 */
package com.jalnolor;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class RepeatWhenObservable extends ObservableBase {
    public final Function handler;

    public RepeatWhenObservable(ObservableSource source, Function others) {
        super(source);
        this.handler = others;
    }

    @Override
    public void subscribeActual(Observer observer) {
        // create a publisher for handler
        Subject signaller = PublishSubject.h().f();

        ObservableSource others;

        // If the handler throws, or its result fails the ObjectHelper.e check, the error goes to
        // the observer through EmptyDisposable.e and the source is never subscribed.
        try {
            others = (ObservableSource)ObjectHelper.e(this.handler.apply(signaller), "The handler returned a null ObservableSource");
        } catch (Throwable ex) {
            Exceptions.a(ex);
            EmptyDisposable.e(ex, observer);
            return;
        }

        RepeatWhenObserver parent = new RepeatWhenObserver(observer, signaller, this.source);

        // downstream receives parent before anything is subscribed, so it can dispose early;
        // subscribeNext checks isDisposed before its first subscription.
        observer.onSubscribe(parent);

        // The handler side is subscribed before the first source subscription, so a completion
        // pushed into signaller cannot be missed.
        others.subscribe(parent.inner);

        // trigger first subscription
        parent.subscribeNext();
    }

    public static final class RepeatWhenObserver extends AtomicInteger implements Observer, Disposable {
        public final Observer downstream;
        public final Subject signaller;
        public final ObservableSource source;
        public final AtomicInteger wip;

        public final AtomicThrowable errors = new AtomicThrowable();

        public final RepeatWhenInner inner;

        public final AtomicReference upstream = new AtomicReference();

        /**
         * False between a completion and the next subscription; subscribeNext subscribes only
         * while it is false, so overlapping requests cause at most one new subscription.
         */
        public volatile boolean subscribed;

        public RepeatWhenObserver(Observer downstream, Subject processor, ObservableSource source) {
            this.downstream = downstream;
            this.signaller = processor;
            this.source = source;
            this.wip = new AtomicInteger();
            this.inner = new RepeatWhenInner();
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.g(this.upstream, d);
        }

        @Override
        public void onNext(Object value) {
            HalfSerializer.e(this.downstream, value, this, this.errors);
        }

        @Override
        public void onError(Throwable ex) {
            DisposableHelper.a(this.inner);
            HalfSerializer.c(this.downstream, ex, this, this.errors);
        }

        /**
         * Clears upstream and marks the source unsubscribed before signalling, because the handler
         * may react synchronously and call subscribeNext, which needs subscribed to be false.
         */
        @Override
        public void onComplete() {
            DisposableHelper.c(this.upstream, null);
            this.subscribed = false;
            this.signaller.onNext(0);
        }

        @Override
        public void dispose() {
            DisposableHelper.a(this.upstream);
            DisposableHelper.a(this.inner);
        }

        public boolean isDisposed() {
            return DisposableHelper.b((Disposable)this.upstream.get());
        }

        public void innerNext() {
            this.subscribeNext();
        }

        public void innerError(Throwable ex) {
            DisposableHelper.a(this.upstream);
            HalfSerializer.c(this.downstream, ex, this, this.errors);
        }

        public void innerComplete() {
            DisposableHelper.a(this.upstream);
            HalfSerializer.a(this.downstream, this, this.errors);
        }

        /**
         * Only the call that moves wip from 0 runs the loop, and nested calls just add to wip.
         * Example: wip goes 0 to 1, and the source completes during subscribe, so the nested call
         * takes wip to 2 and returns; decrementAndGet then yields 1, so the loop runs again and
         * re-subscribes without recursion.
         */
        public void subscribeNext() {
            if (this.wip.getAndIncrement() == 0) {
                do {
                    if (this.isDisposed()) {
                        return;
                    }

                    if (!this.subscribed) {
                        this.subscribed = true;
                        this.source.subscribe(this);
                    }
                } while (this.wip.decrementAndGet() != 0);

            }
        }

        public final class RepeatWhenInner extends AtomicReference implements Observer {
            @Override
            public void onSubscribe(Disposable d) {
                DisposableHelper.g(this, d);
            }

            @Override
            public void onNext(Object t) {
                RepeatWhenObserver.this.innerNext();
            }

            @Override
            public void onError(Throwable e) {
                RepeatWhenObserver.this.innerError(e);
            }

            @Override
            public void onComplete() {
                RepeatWhenObserver.this.innerComplete();
            }
        }

    }
}
