/*
 * Forwards each debug message, with a fixed prefix added, to an SDK logger reached through static
 * accessors; nothing is kept between calls.
 */
package com.jalnolor;

import sdk.pendo.io.network.interfaces.HttpLoggingInterceptor;

public abstract class PendoLogger {
    public static void logDebug(String message) {
        sdk.pendo.io.f3.h.b().a("Pendo::" + message, 4, null);
    }

    static {
        HttpLoggingInterceptor.Logger logger = HttpLoggingInterceptor.Logger.DEFAULT;
    }
}
