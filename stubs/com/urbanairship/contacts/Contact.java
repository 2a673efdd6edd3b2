// Stand-in for Airship's Contact: keeps the named user the app identifies.
package com.urbanairship.contacts;

public final class Contact {
    private volatile String namedUserId;

    /**
     * The id is only stored, while Airship also sends the identity to its backend.
     */
    public void identify(String namedUserId) {
        this.namedUserId = namedUserId;
    }
}
