/*
 * Turns a shift's start-time and date strings into alarm times and schedules exact wake-up
 * broadcasts to LocationTrackerStarter and LocationTrackerStopper. parseShiftDateTime reads times
 * in the given timezone, and whole minutes are then added or subtracted. scheduleShiftAlarms sets
 * a start 30 minutes before the shift with an end 180 minutes after it, while
 * scheduleStopAfterStart sets a stop 30 minutes after the start. On Android 12+ both schedulers do
 * nothing when exact alarms are not permitted, and a trigger time already past is moved to 500 ms
 * from now.
 */
package com.jalnolor

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build

import com.jalnolor.m.LocationTrackerStarter
import com.jalnolor.m.LocationTrackerStopper

import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import org.jetbrains.anko.internals.AnkoInternals

/**
 * General form of the two helpers below. For example, start 08:00:00 with minutesOffset 30 gives
 * 08:30:00 on the shift's date; a negative offset moves the time earlier and can cross into the
 * previous day.
 */
fun parseShiftTimeWithOffset(startTimeString: String, shiftDateString: String, minutesOffset: Int, timezone: TimeZone): Date {
    val shiftTime = parseShiftDateTime(startTimeString, shiftDateString, timezone)
    val calendar = Calendar.getInstance().apply {
        this.time = shiftTime
        add(Calendar.MINUTE, minutesOffset)
    }
    return calendar.getTime()
}

/**
 * Start plus 180 minutes: 08:00:00 becomes 11:00:00. scheduleShiftAlarms uses this as the end of
 * tracking.
 */
fun shiftTimePlus180(startTimeString: String, shiftDateString: String, timezone: TimeZone): Date {
    val shiftTime = parseShiftDateTime(startTimeString, shiftDateString, timezone)

    val calendar = Calendar.getInstance().apply {
        this.time = shiftTime
        add(Calendar.MINUTE, 180)
    }

    return calendar.getTime()
}

/**
 * Start minus 30 minutes: 08:00:00 becomes 07:30:00. scheduleShiftAlarms uses this as the start
 * alarm.
 */
fun shiftTimeMinus30(startTimeString: String, shiftDateString: String, timezone: TimeZone): Date {
    val shiftTime = parseShiftDateTime(startTimeString, shiftDateString, timezone)

    val calendar = Calendar.getInstance().apply {
        this.time = shiftTime
        add(Calendar.MINUTE, -30)
    }

    return calendar.getTime()
}

/**
 * Joins time and date with a space, tries the dash date format, then the slash format. If both
 * fail, the second ParseException reaches the caller, since none of the schedulers here catch it.
 */
fun parseShiftDateTime(startTimeString: String, shiftDateString: String, timezone: TimeZone): Date {
    return try {
        parseDate("$startTimeString $shiftDateString", "HH:mm:ss yyyy-MM-dd", timezone)
    } catch (e: ParseException) {
        parseDate("$startTimeString $shiftDateString", "HH:mm:ss yyyy/MM/dd", timezone)
    }
}

fun Context.scheduleStopAlarm(newEndAt: Date) {
    val alarmManager = this.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    // Check if exact alarms can be scheduled (only for Android 12+)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
        return  // Exit if exact alarms are not allowed
    }

    val intent = AnkoInternals.createIntent(this, LocationTrackerStopper::class.java, arrayOf<Pair<String, Any?>>())
    val now = Date()
    var triggerAt = newEndAt.time  // End time

    // If the end time has already passed, fire 500ms after the current time
    if (newEndAt.time < now.time) {
        triggerAt = now.time + 500
    }

    // The request code is the trigger time in milliseconds truncated to Int. The system keeps
    // PendingIntents with different request codes apart, so a new alarm does not replace one that
    // has another code.
    val pendingId = triggerAt.toInt()
    val pendingIntent = PendingIntent.getBroadcast(
        this, pendingId, intent,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_ONE_SHOT
    )

    try {
        // Schedule alarm based on the Android version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setExactAndAllowWhileIdle lets the alarm fire during Doze on Android 6+, while older
            // versions use setExact.
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent
            )
        } else {
            alarmManager.setExact(
                AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent
            )
        }
    } catch (e: SecurityException) {
        // Setting an exact alarm can throw SecurityException; it is passed to logError and no
        // alarm is set.
        logError(e)
    }
}


fun Context.scheduleStartAlarm(startAt: Date, endAt: Date) {
    val alarmManager = this.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    // Check if exact alarms can be scheduled (only for Android 12+)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
        return  // Exit if exact alarms are not allowed
    }

    var triggerAt = startAt.time  // Start time
    val now = Date()

    if (endAt.time < now.time) {
        return  // Exit if the end time has already passed
    }

    // If the start time is in the past, schedule it to start after 500ms
    if (triggerAt < now.time) {
        triggerAt = now.time + 500
    }

    val pendingId = triggerAt.toInt()
    // The end time travels as the endTime extra, formatted by formatTimestamp, so the start
    // broadcast carries the stop time with it.
    val pendingIntent = PendingIntent.getBroadcast(
        this, pendingId, AnkoInternals.createIntent(
            this, LocationTrackerStarter::class.java, arrayOf("endTime" to formatTimestamp(endAt))
        ),
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_ONE_SHOT
    )

    try {
        // Schedule alarm based on the Android version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent
            )
        } else {
            alarmManager.setExact(
                AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent
            )
        }
    } catch (e: SecurityException) {
        logError(e)
    }
}


/**
 * Schedules only a stop, 30 minutes after the shift start. If that moment has passed,
 * scheduleStopAlarm fires it in 500 ms.
 */
fun Context.scheduleStopAfterStart(startTime: String, shiftDate: String, timezone: TimeZone) {
    val stopEndAt = parseShiftTimeWithOffset(startTime, shiftDate, 30, timezone)
    scheduleStopAlarm(stopEndAt)
}

/**
 * For start 08:00:00, the start alarm is at 07:30:00 and the end is 11:00:00, a 210-minute window.
 * If 11:00:00 has already passed, nothing is scheduled.
 */
fun Context.scheduleShiftAlarms(startTime: String, shiftDate: String, timezone: TimeZone) {
    val startAt = shiftTimeMinus30(startTime, shiftDate, timezone)
    val endAt = shiftTimePlus180(startTime, shiftDate, timezone)
    scheduleStartAlarm(startAt, endAt)
}
