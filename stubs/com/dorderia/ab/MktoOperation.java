// Stand-in for the in-app messaging SDK's MktoOperation (com.dorderia's own, not in the tree):
// the SDK's three background threads, for events, reports to its host and loading in-apps.
package com.dorderia.ab;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MktoOperation {
    private static final ExecutorService EVENTS = thread("mkto-events");
    private static final ExecutorService REPORTING = thread("mkto-reporting");
    private static final ExecutorService INAPP_LOADER = thread("mkto-inapp-loader");

    private MktoOperation() {
    }

    private static ExecutorService thread(String name) {
        return Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        });
    }

    public static void runOnEventThread(Runnable task) {
        EVENTS.execute(task);
    }

    public static void runOnReportingThread(Runnable task) {
        REPORTING.execute(task);
    }

    public static void runOnInappLoaderThread(Runnable task) {
        INAPP_LOADER.execute(task);
    }
}
