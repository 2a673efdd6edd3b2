/*
 * Static factories that each return a new primary or secondary Provider.
 */
package com.jalnolor;

public abstract class ProviderFactory {
    public static Provider createPrimaryProvider() {
        return new PrimaryProvider();
    }

    public static Provider createSecondaryProvider() {
        return new SecondaryProvider();
    }
}
