/*
 * For each upstream item, maps it to a single-value source and emits that source's value, dropping
 * any earlier source still pending. onNext cancels the current inner and installs a new one
 * through a compare-and-set loop. Each inner stores its success value and calls drain, which is
 * the only place that signals downstream, serialized by this observer's own counter. Errors gather
 * in errors: without delayErrors the first one is emitted at once, with it they wait until
 * upstream is done and no inner remains.
 */
package com.jalnolor;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class SwitchMapSingleObservable extends ObservableUpstream {
    public final ObservableUpstream source;
    public final Function mapper;
    public final boolean delayErrors;

    public SwitchMapSingleObservable(ObservableUpstream source, Function mapper, boolean delayErrors) {
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
    }

    /**
     * When tryAsSingle returns true the source is not subscribed here; otherwise a new
     * SwitchMapSingleObserver is subscribed to it.
     */
    @Override
    public void subscribeActual(Observer observer) {
        if (!ScalarXMapHelper.tryAsSingle(this.source, this.mapper, observer)) {
            this.source.subscribe(new SwitchMapSingleObserver(observer, this.mapper, this.delayErrors));
        }

    }

    public static final class SwitchMapSingleObserver extends AtomicInteger implements Observer, Disposable {
        /**
         * Sentinel with a null parent; once inner holds it, onNext installs no new inner, which is
         * how disposal and mapper failure stop further switching.
         */
        public static final SwitchMapSingleObserver.SwitchMapSingleInner CANCELLED = new SwitchMapSingleObserver.SwitchMapSingleInner((SwitchMapSingleObserver) null);
        public final Observer downstream;
        public final Function mapper;
        public final boolean delayErrors;
        public final AtomicThrowable errors;
        /**
         * Holds the current inner, null when none is pending, or CANCELLED. innerError and drain
         * clear it only by compare-and-set against the exact inner they hold.
         */
        public final AtomicReference inner;
        public Disposable upstream;
        public volatile boolean done;
        public volatile boolean cancelled;

        public SwitchMapSingleObserver(Observer downstream, Function mapper, boolean delayErrors) {
            this.downstream = downstream;
            this.mapper = mapper;
            this.delayErrors = delayErrors;
            this.errors = new AtomicThrowable();
            this.inner = new AtomicReference();
        }

        @Override
        public void dispose() {
            this.cancelled = true;
            this.upstream.dispose();
            this.disposeInner();
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.i(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }

        }

        @Override
        public void onNext(Object t) {
            // Cancels the previous inner first, so its later success or error no longer reaches
            // this observer through the current slot.
            SwitchMapSingleObserver.SwitchMapSingleInner current = (SwitchMapSingleObserver.SwitchMapSingleInner) this.inner.get();
            if (current != null) {
                current.cancel();
            }

            SingleSource source;
            try {
                source = (SingleSource) ObjectHelper.e(this.mapper.apply(t), "The mapper returned a null SingleSource");
            } catch (Throwable ex) {
                Exceptions.a(ex);
                this.upstream.dispose();
                this.inner.getAndSet(CANCELLED);
                this.onError(ex);
                return;
            }

            SwitchMapSingleObserver.SwitchMapSingleInner inner = new SwitchMapSingleObserver.SwitchMapSingleInner(this);

            SwitchMapSingleObserver.SwitchMapSingleInner previous;
            // Retries until the new inner replaces whatever is current, and gives up silently if
            // dispose or an error has set CANCELLED meanwhile.
            do {
                previous = (SwitchMapSingleObserver.SwitchMapSingleInner) this.inner.get();
                if (previous == CANCELLED) {
                    return;
                }
            }
            while (!this.inner.compareAndSet(previous, inner));
            source.a(inner);
        }

        @Override
        public void onError(Throwable t) {
            // A false result from errors.a sends the error to RxJavaErrors.onError instead.
            // Without delayErrors the inner is cancelled right away.
            if (this.errors.a(t)) {
                if (!this.delayErrors) {
                    this.disposeInner();
                }
                this.done = true;
                this.drain();
            } else {
                RxJavaErrors.onError(t);
            }
        }

        @Override
        public void onComplete() {
            this.done = true;
            this.drain();
        }

        public void disposeInner() {
            SwitchMapSingleObserver.SwitchMapSingleInner current = (SwitchMapSingleObserver.SwitchMapSingleInner) this.inner.getAndSet(CANCELLED);
            if (current != null && current != CANCELLED) {
                current.cancel();
            }

        }

        public void innerError(SwitchMapSingleObserver.SwitchMapSingleInner sender, Throwable error) {
            // The compare-and-set succeeds only if sender is still the current inner, so an error
            // from an inner already replaced or cancelled goes to RxJavaErrors.onError instead.
            if (this.inner.compareAndSet(sender, (Object) null) && this.errors.a(error)) {
                if (!this.delayErrors) {
                    this.upstream.dispose();
                    this.disposeInner();
                }

                this.drain();
            } else {
                RxJavaErrors.onError(error);
            }

        }

        /**
         * The counter on this observer serializes emission: only the caller that raises it from 0
         * loops, and others just add one. Example: count 0 to 1, and while emitting another
         * inner's success raises it to 2; a later pass finding nothing subtracts 1, leaving 1, so
         * it checks once more, then subtracts 1 to reach 0 and exits.
         */
        public void drain() {
            if (this.getAndIncrement() == 0) {
                Observer downstream = this.downstream;
                AtomicThrowable errors = this.errors;
                AtomicReference inner = this.inner;
                int missed = 1;

                while (true) {
                    if (this.cancelled) {
                        return;
                    }

                    if (errors.get() != null && !this.delayErrors) {
                        downstream.onError(errors.b());
                        return;
                    }

                    boolean d = this.done;
                    SwitchMapSingleObserver.SwitchMapSingleInner current = (SwitchMapSingleObserver.SwitchMapSingleInner) inner.get();
                    boolean empty = current == null;
                    if (d && empty) {
                        Throwable ex = errors.b();
                        if (ex != null) {
                            downstream.onError(ex);
                        } else {
                            downstream.onComplete();
                        }

                        return;
                    }

                    // A pending inner with no item yet ends this pass the same way as having no
                    // inner.
                    if (empty || current.item == null) {
                        missed = this.addAndGet(-missed);
                        if (missed == 0) {
                            return;
                        }
                        continue;
                    }

                    // The inner is cleared before its item is emitted, so the next pass sees it as
                    // empty and can finish once upstream is done.
                    inner.compareAndSet(current, (Object) null);
                    downstream.onNext(current.item);
                }
            }
        }

        /**
         * Single observer holding one mapped result; item is volatile because onSuccess writes it
         * on the source's thread and drain reads it there or on another.
         */
        public static final class SwitchMapSingleInner extends AtomicReference implements SingleObserver {
            public final SwitchMapSingleObserver parent;

            public volatile Object item;

            public SwitchMapSingleInner(SwitchMapSingleObserver parent) {
                this.parent = parent;
            }

            @Override
            public void onSubscribe(Disposable d) {
                DisposableHelper.g(this, d);
            }

            @Override
            public void onSuccess(Object t) {
                this.item = t;
                this.parent.drain();
            }

            @Override
            public void onError(Throwable e) {
                this.parent.innerError(this, e);
            }

            public void cancel() {
                DisposableHelper.a(this);
            }
        }
    }
}
