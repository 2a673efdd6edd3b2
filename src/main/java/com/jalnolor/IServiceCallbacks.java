/*
 * Binder IInterface declaring three callbacks, each taking an integer status code plus a Bundle, a
 * binder or connection info.
 */
package com.jalnolor;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

public interface IServiceCallbacks extends IInterface  {
    void onStatus(int statusCode, Bundle bundle);

    void onPostInitComplete(int statusCode, IBinder binder, ConnectionInfo info);

    void onAccountReady(int statusCode, IBinder binder, Bundle bundle);
}
