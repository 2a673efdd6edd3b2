/*
 * Declares location calls that remove updates, remove geofences or request updates, each returning
 * a gms Task.
 */
package com.jalnolor;

import android.app.PendingIntent;

import java.util.List;
import com.google.android.gms.tasks.Task;

public interface LocationClient {
  Task removeLocationUpdates(PendingIntent intent);

  Task removeGeofences(List geofenceIds);

  Task requestLocationUpdates(UpdateRequest request, PendingIntent intent);
}
