/*
 * Extends SessionElement with accessors for an item list, a location and an active flag; it
 * defines no behavior.
 */
package com.jalnolor;

import java.util.List;

public interface SessionState extends SessionElement {
    List getItems();

    SessionLocation getLocation();

    boolean isActive();
}
