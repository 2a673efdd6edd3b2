/*
 * Lazily creates one shared connection tracker per process, guarded by a single lock. The first
 * getInstance call picks the looper: a dedicated handler thread when useLooperThread is set,
 * otherwise the main looper. Later calls return the same instance. Subclasses supply bind and
 * unbind, and unbindByName builds the identifier for callers that only have names.
 */
package com.jalnolor;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.HandlerThread;

import java.util.concurrent.Executor;

public abstract class ConnectionTracker {
    /**
     * Mutable static value returned by getFlags; it is not read anywhere else in this class.
     */
    public static int TRACKER_FLAGS = 4225;
    public static final Object lock = new Object();
    public static HandlerConnectionTracker handlerInstance = null;
    public static HandlerThread handlerThread = null;
    /**
     * Read only on the first getInstance call, so changing it afterwards has no effect on the
     * existing instance.
     */
    public static boolean useLooperThread = false;

    public abstract boolean bind(ConnectionIdentifier serviceConnectionIdentifier, ServiceConnection serviceConnection, String bindPurpose, Executor executor);

    public abstract void unbind(ConnectionIdentifier serviceConnectionIdentifier, ServiceConnection serviceConnection, String unbindPurpose);

    public static int getFlags() {
        return TRACKER_FLAGS;
    }

    public static ConnectionTracker getInstance(Context context) {
        synchronized (lock) {
            if (handlerInstance == null) {
                // Stores the application context rather than the caller's context, so the
                // singleton does not keep the caller's context alive.
                handlerInstance = new HandlerConnectionTracker(context.getApplicationContext(), useLooperThread ? getHandlerThread().getLooper() : context.getMainLooper());
            }
        }
        // Read after leaving the lock, and it holds the value written under the lock when the
        // instance was created.
        return handlerInstance;
    }

    public static HandlerThread getHandlerThread() {
        synchronized (lock) {
            if (handlerThread != null) {
                HandlerThread handlerThread2 = handlerThread;
                return handlerThread2;
            }
            // The thread is created and started once. Its looper is ready before getInstance asks
            // for it, and later calls reuse the same thread.
            handlerThread = new HandlerThread("GoogleApiHandler", 9);
            handlerThread.start();
            HandlerThread handlerThread3 = handlerThread;
            return handlerThread3;
        }
    }

    public final void unbindByName(String packageName, String className, int baseServiceIntent, ServiceConnection serviceConnection, String unbindPurpose, boolean callStartAndBindCalled) {
        // Combines the package, class, intent value and flag into an identifier, then forwards it
        // to the subclass's unbind.
        ConnectionIdentifier newConnectionIdentifierResolver = new ConnectionIdentifier(packageName, className, baseServiceIntent, callStartAndBindCalled);
        unbind(newConnectionIdentifierResolver, serviceConnection, unbindPurpose);
    }
}
