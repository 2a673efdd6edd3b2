// Stand-in for Airship's UAirship (com.urbanairship is not served): keeps the data-collection flag and the contact.
package com.urbanairship;

import com.urbanairship.contacts.Contact;

public final class UAirship {
    private static final UAirship SHARED = new UAirship();
    private final Contact contact = new Contact();
    private volatile boolean dataCollectionEnabled;

    /**
     * Returns at once with no takeOff, while Airship's shared() needs takeOff to have been called
     * first.
     */
    public static UAirship shared() {
        return SHARED;
    }

    public void setDataCollectionEnabled(boolean enabled) {
        dataCollectionEnabled = enabled;
    }

    public Contact getContact() {
        return contact;
    }
}
