package com.jalnolor;

import java.util.List;

/**
 * Store of values looked up by key.
 */
public interface KeyValueStore {

    /**
     * Registers a binding.
     */
    public void register(KeyBinding binding);

    /**
     * Retrieves the values associated with the specified key.
     */
    public List getValues(String key);

    /**
     * Checks whether the specified key is present.
     */
    public boolean containsKey(String key);

    /**
     * Indicates whether the specified binding is restricted.
     */
    public boolean isRestricted(String binding);
}
