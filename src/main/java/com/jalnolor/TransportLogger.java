/*
 * Turns transport jobs into scheduled events. send wraps a job's payload, encoding and both clock
 * readings in an EventEnvelope, then hands it to the Scheduler with the job's destination and
 * priority. One shared instance is reached through a static TransportComponent that initialize
 * creates once, and getInstance fails until then. createEvent and createNamedEvent build
 * EventRecords bound to this logger.
 */
package com.jalnolor;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

public class TransportLogger implements TransportApi {
    /**
     * volatile so that the double-checked locking in initialize publishes the built component
     * safely to other threads.
     */
    public static volatile TransportComponent component = null;
    public final EventStore eventStore;
    public final Scheduler scheduler;
    public final Clock uptimeClock;
    public final Clock wallClock;

    public TransportLogger(Clock wallClock, Clock uptimeClock, Scheduler scheduler, EventStore eventStore, TransportRuntime transportRuntime) {
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.eventStore = eventStore;
        // The runtime is made ready during construction, before any send.
        transportRuntime.ensureReady();
    }

    public static Set<Encoding> getEncodings(Event event) {
        if (event instanceof EncodingsEvent) {
            return Collections.unmodifiableSet(((EncodingsEvent) event).getEncodingSet());
        }
        // Inputs that are not an EncodingsEvent, including null, get the single "proto" encoding.
        return Collections.singleton(Encoding.of("proto"));
    }

    public static TransportLogger getInstance() {
        TransportComponent transportComponent = component;
        if (transportComponent != null) {
            return transportComponent.getTransportLogger();
        }
        // Calling this before initialize throws.
        throw new IllegalStateException("Not initialized!");
    }

    public static void initialize(Context context) {
        // The first check avoids locking once the component is set; the second, under the class
        // lock, stops two threads from both building a component.
        if (component == null) {
            synchronized (TransportLogger.class) {
                if (component == null) {
                    component = TransportComponentFactory.builder().setApplicationContext(context).build();
                }
            }
        }
    }

    @Override
    public void send(TransportJob transportJob, TransportCallback transportCallback) {
        // The job's destination is combined with its priority before scheduling.
        this.scheduler.schedule(transportJob.getDestination().withPriority(transportJob.getPriorityInfo().getPriority()), createEventContext(transportJob), transportCallback);
    }

    public final EventEnvelope createEventContext(TransportJob transportJob) {
        return EventEnvelope.builder().setWallTime(this.wallClock.now()).setUptime(this.uptimeClock.now()).setPayload(transportJob.getPayload()).setEncoding(new EventEncoding(transportJob.getDestinationName(), transportJob.getEncoding())).setTransport(transportJob.getPriorityInfo().getName()).build();
    }

    public EventStore getEventStore() {
        return this.eventStore;
    }

    public TransportEvent createEvent(Event event) {
        return new EventRecord(getEncodings(event), EventInfo.builder().setName(event.getName()).setExtras(event.getExtras()).build(), this);
    }

    public TransportEvent createNamedEvent(String name) {
        return new EventRecord(getEncodings(null), EventInfo.builder().setName(name).build(), this);
    }
}
