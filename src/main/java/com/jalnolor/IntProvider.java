/*
 * Supplies ConfigValue.read() cast to int and boxed, through one shared instance.
 */
package com.jalnolor;

import java.util.List;

public final class IntProvider implements Supplier {
    public static final IntProvider instance = new IntProvider();

    @Override
    public final Object get() {
        List entries = Registry.ENTRIES;
        return (int) ConfigValue.read();
    }
}
