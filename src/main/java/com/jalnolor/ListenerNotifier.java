/*
 * On each event, lets the owner handle it, then calls every registered listener with the owner's
 * payload. Finally it clears the listener list and resets the owner's current value to null, so
 * each registered listener fires once.
 */
package com.jalnolor;

import java.util.Iterator;

public final class ListenerNotifier implements EventHandler {
    public final Owner owner;

    public ListenerNotifier(Owner owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event event) {
        Owner.handleEvent(this.owner, event);
        Iterator iterator = Owner.getListeners(this.owner).iterator();
        while (iterator.hasNext()){
            Listener current = (Listener)iterator.next();
            current.call(Owner.getPayload(owner));
        }
        Owner.getListeners(this.owner).clear();
        Owner.setCurrent(this.owner, null);
    }
}
