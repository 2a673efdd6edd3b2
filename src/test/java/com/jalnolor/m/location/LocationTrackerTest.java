/*
 * Tests the path from a shift's alarms to the location reports that are sent. The tests schedule
 * the alarms with ShiftAlarmsKtKt.scheduleShiftAlarms, fire the next scheduled alarm's broadcast
 * by hand and build the LocationTracker service from the start intent that broadcast asks for.
 * report pushes a single fix into the tracker's locationCallback as a location update would, and
 * sent scans the store's call log for the first save_location call. startTracking must come first,
 * because report needs the running tracker.
 */
package com.jalnolor.m.location;

import static com.jalnolor.server.ServerRule.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.LocationResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalnolor.PrefKey;
import com.jalnolor.ShiftAlarmsKtKt;
import com.jalnolor.m.Tools;
import com.jalnolor.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** The alarm an accepted shift sets starts the location tracker, which sends the device's fixes (SAVE_LOCATION) until the shift's tracking window ends. */
@RunWith(RobolectricTestRunner.class)
public class LocationTrackerTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        server.logIn(app);
        // Exact alarms are allowed in the shadow AlarmManager before each test, so
        // scheduleShiftAlarms runs with that permission already granted.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    /** Sets the alarms of a shift starting at the given time, fires the start alarm and starts the service it asks for. */
    private LocationTracker startTracking(Date shiftStart) throws InterruptedException {
        // The shift start is split into separate date and time strings, both formatted in the
        // default time zone, which is also the zone passed to scheduleShiftAlarms.
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd", Locale.US), time = new SimpleDateFormat("HH:mm:ss", Locale.US);
        ShiftAlarmsKtKt.scheduleShiftAlarms(app, time.format(shiftStart), date.format(shiftStart), TimeZone.getDefault());
        // The earliest scheduled alarm's PendingIntent holds the broadcast intent it would send,
        // and sending that intent stands for the alarm going off.
        Intent fired = shadowOf(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation).getSavedIntent();
        app.sendBroadcast(fired);
        // Idling lets the broadcast receiver run, and the receiver is what starts the service read
        // on the next line.
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LocationTracker.class.getName(), started.getComponent().getClassName());
        // create runs onCreate and startCommand(0, 1) delivers the start intent with flags 0 and
        // start id 1, so the tracker is live and its callback is ready.
        return Robolectric.buildService(LocationTracker.class, started).create().startCommand(0, 1).get();
    }

    private static void report(LocationTracker tracker, double lat, double lon) {
        Location fix = new Location("fused");
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // A LocationResult with a one-element list delivers exactly one fix to the callback.
        tracker.locationCallback.onLocationResult(LocationResult.create(List.of(fix)));
    }

    private JsonObject sent() {
        // Returns the "fields" object of the first save_location entry in the log, or null when no
        // such call was made.
        for (JsonElement e : server.store().log()) if ("save_location".equals(e.getAsJsonObject().get("call").getAsString())) return e.getAsJsonObject().getAsJsonObject("fields");
        return null;
    }

    @Test
    public void trackerSendsTheFixesOfAShiftAboutToStart() throws InterruptedException {
        // 10 × 60_000 ms is 600,000 ms, so the shift starts 10 minutes from now.
        LocationTracker tracker = startTracking(new Date(System.currentTimeMillis() + 10 * 60_000));
        report(tracker, 40.1, -83.11);
        pump(() -> sent() != null);
        assertEquals("3107", sent().get("pid").getAsString());
        assertEquals("40.1", sent().get("lat").getAsString());
        // Coordinates are compared as the strings the request carried, with longitude under the
        // key "long".
        assertEquals("-83.11", sent().get("long").getAsString());
    }

    @Test
    public void fixAfterLogOutStopsTheTrackerAndIsNotSent() throws InterruptedException {
        LocationTracker tracker = startTracking(new Date(System.currentTimeMillis() + 10 * 60_000));
        // Setting the PID preference to 0 takes away the provider id that the tracker checks when
        // the next fix arrives.
        Tools.saveInt(app, PrefKey.PID.getKey(), 0);
        report(tracker, 40.1, -83.11);
        // The stop is checked before idling, so the tracker must stop itself synchronously inside
        // the callback.
        assertTrue(shadowOf(tracker).isStoppedBySelf());
        ShadowLooper.idleMainLooper();
        // Idling first lets any send that was posted run, so a null here means nothing was sent at
        // all.
        assertNull(sent());
    }
}
