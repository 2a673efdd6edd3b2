/*
 * Runs a binder call and, when it fails with SecurityException, runs it once more under this
 * process's own identity.
 */
package com.jalnolor;

import android.os.Binder;

public abstract class BinderCalls {
    public static Object callClearingIdentity(BinderCall call) {
        try {
            return call.invoke();
        } catch (SecurityException e) {
            // Retry with the caller's identity cleared
            long token = Binder.clearCallingIdentity();
            try {
                Object result = call.invoke();
                // The saved identity is restored on both the success and the failure path, before
                // returning or rethrowing.
                Binder.restoreCallingIdentity(token);
                return result;
            } catch (Throwable th) {
                Binder.restoreCallingIdentity(token);
                throw th;
            }
        }
    }
}
