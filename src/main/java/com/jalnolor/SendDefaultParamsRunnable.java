/*
 * Runnable that sends a Bundle of default event parameters together with an AppInfo to the
 * connector's analytics service. If no service is available, or the remote call throws
 * RemoteException, it logs an error and returns without retrying.
 */
package com.jalnolor;

import android.os.Bundle;
import android.os.RemoteException;

public final class SendDefaultParamsRunnable implements Runnable {
    public final ServiceConnector connector;

    public final AppInfo event;

    public final Bundle defaultParams;

    public SendDefaultParamsRunnable(ServiceConnector connector, AppInfo event, Bundle bundle) {
        this.connector = connector;
        this.event = event;
        this.defaultParams = bundle;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The service is looked up when the task runs, not when it is built, so a later disconnect
        // still takes the logging path.
        AnalyticsService service = ServiceConnector.getService(this.connector);
        if (service == null) {
            this.connector.host.getLogger().errorLog().logMessage("Failed to send default event parameters to service");
            return;
        }
        try {
            // The event is checked before the remote call, while a null Bundle is passed through
            // unchecked.
            Checks.checkNotNull(this.event);
            service.sendDefaultEventParameters(this.defaultParams, this.event);
        } catch (RemoteException e) {
            this.connector.host.getLogger().errorLog().logWithValue("Failed to send default event parameters to service", e);
        }
    }
}
