/*
 * Observable stage that, on each subscription, subscribes the upstream source with a MapObserver
 * wrapping the downstream observer, the mapper and the listener.
 */
package com.jalnolor;

public final class ObservableMapper extends ObservableBase {
    public final Mapper mapper;
    public final Listener listener;

    public ObservableMapper(ObservableUpstream observableUpstream, Mapper mapper, Listener listener) {
        super(observableUpstream);
        this.mapper = mapper;
        this.listener = listener;
    }

    public void subscribeActual(Observer observer) {
        this.source.subscribe(new MapObserver(observer, this.mapper, this.listener));
    }
}
