/*
 * Routes events to subscribers grouped by class, each subscriber paired with the executor that
 * runs its handler. Posts are buffered in a queue until drainPendingEvents runs once. After that
 * the queue field is null, and post goes straight to subscriber lookup. Registration,
 * unregistration and the queue swap all use the object's monitor, so they never interleave.
 */
package com.jalnolor;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class EventBusDispatcher implements EventRegistry, EventPoster {

  /**
   * For each class, a concurrent map from subscriber to executor; registering the same subscriber
   * again replaces its executor.
   */
  public final Map<Class<?>, ConcurrentHashMap<EventSubscriber, Executor>> subscribers = new HashMap<>();
  public Queue<Event> pendingEvents = new ArrayDeque<>();
  public final Executor executor;

  public EventBusDispatcher(Executor executor) {
    this.executor = executor;
  }

  @Override
  public synchronized void unregister(Class<?> cls, EventSubscriber eventSubscriber) {
    Preconditions.checkNotNull(cls);
    Preconditions.checkNotNull(eventSubscriber);
    if (!subscribers.containsKey(cls)) {
      return;
    }
    ConcurrentHashMap<EventSubscriber, Executor> handlers = this.subscribers.get(cls);
    handlers.remove(eventSubscriber);
    // Drops the class entry once its last subscriber goes, so containsKey is true only for classes
    // that still have subscribers.
    if (handlers.isEmpty()) {
      this.subscribers.remove(cls);
    }
  }

  @Override
  public synchronized void registerWithExecutor(Class<?> cls, Executor executor, EventSubscriber eventSubscriber) {
    Preconditions.checkNotNull(cls);
    Preconditions.checkNotNull(eventSubscriber);
    Preconditions.checkNotNull(executor);
    if (!subscribers.containsKey(cls)) {
      subscribers.put(cls, new ConcurrentHashMap<>());
    }
    subscribers.get(cls).put(eventSubscriber, executor);
  }

  @Override
  public void register(Class<?> cls, EventSubscriber eventSubscriber) {
    // Uses the executor given to the constructor.
    registerWithExecutor(cls, executor, eventSubscriber);
  }

  public void drainPendingEvents() {
    Queue<Event> queue = null;
    synchronized (this) {
      // The queue is swapped out under the lock and replayed outside it; because the field is now
      // null, each replayed post dispatches instead of queuing again.
      Queue<Event> pending = this.pendingEvents;
      if (pending != null) {
        queue = pending;
        this.pendingEvents = null;
      }
    }
    if (queue != null) {
      Iterator<Event> it = queue.iterator();
      while (it.hasNext()) {
        Event next = it.next();
        Checks.checkNotNull(next);
        post(next);
      }
    }
  }

  // always throws a NullPointerException
  public final synchronized Set<Map.Entry<EventSubscriber, Executor>> findSubscribers(Event event) {
    throw null;
  }

  public void post(Event event) {
    Preconditions.checkNotNull(event);
    synchronized (this) {
      if (this.pendingEvents != null) {
        this.pendingEvents.add(event);
        return;
      }
    }
    Set<Map.Entry<EventSubscriber, Executor>> entrySet = findSubscribers(event);
    for (Map.Entry<EventSubscriber, Executor> entry : entrySet) {
      entry.getValue().execute(() -> entry.getKey().handle(event));
    }
  }
}
