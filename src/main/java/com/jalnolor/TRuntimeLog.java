package com.jalnolor;

import android.os.Build;
import android.util.Log;

/**
 * Static log helpers. Every tag gets the "TRuntime." prefix, and a message is written only when
 * Log.isLoggable allows that level for the prefixed tag.
 */
public abstract class TRuntimeLog {

    /**
     * @param loggerTag  Identifies the sender of the message.
     * @param messageFmt A format string which creates the log message when combined with
     *                   messageArg.
     * @param messageArg An argument used in combination with messageFmt.
     */
    public static void debug(String loggerTag, String messageFmt, Object messageArg) {
        String logTag = prefixedTag(loggerTag);
        // Checking first means String.format is skipped when the level is disabled.
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, String.format(messageFmt, messageArg));
        }
    }

    public static void debugVarargs(String loggerTag, String messageFmt, Object... messageArgs) {
        String logTag = prefixedTag(loggerTag);
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            // messageArgs is passed on as the whole argument array for the format string.
            Log.d(logTag, String.format(messageFmt, messageArgs));
        }
    }

    /**
     * @param loggerTag  Identifies the sender of the message.
     * @param messageFmt The log message.
     * @param ex         The exception which is currently being handled.
     */
    public static void error(String loggerTag, String messageFmt, Throwable ex) {
        String logTag = prefixedTag(loggerTag);
        if (Log.isLoggable(logTag, Log.ERROR)) {
            // messageFmt is logged as given and is never run through String.format.
            Log.e(logTag, messageFmt, ex);
        }
    }

    /**
     * @param loggerTag  Identifies the sender of the message.
     * @param messageFmt A format string which creates the log message when combined with
     *                   messageArg.
     * @param messageArg An argument used in combination with messageFmt.
     */
    public static void info(String loggerTag, String messageFmt, Object messageArg) {
        String logTag = prefixedTag(loggerTag);
        if (Log.isLoggable(logTag, Log.INFO)) {
            Log.i(logTag, String.format(messageFmt, messageArg));
        }
    }

    /**
     * @param loggerTag  Identifies the sender of the message.
     * @param messageFmt A format string which creates the log message when combined with
     *                   messageArg.
     * @param messageArg An argument used in combination with messageFmt.
     */
    public static void warn(String loggerTag, String messageFmt, Object messageArg) {
        String logTag = prefixedTag(loggerTag);
        if (Log.isLoggable(logTag, Log.WARN)) {
            Log.w(logTag, String.format(messageFmt, messageArg));
        }
    }

    private static final String TAG_PREFIX = "TRuntime.";

    public static String prefixedTag(String tag) {
        // Only before API 26 is the tag truncated. From 26 on, the full prefixed tag is used.
        if (Build.VERSION.SDK_INT < 26) {
            return truncateTag(TAG_PREFIX, tag);
        }
        return TAG_PREFIX + tag;
    }

    public static String truncateTag(String tagPrefix, String tag) {
        // log tags can only have 23 chars on pre-Oreo, so truncate them.
        String prefixedTag = tagPrefix + tag;
        // "TRuntime." takes 9 of the 23 characters, leaving 14 for tag.
        // "TRuntime.SchedulerService" (25) becomes "TRuntime.SchedulerServi", so long tags that
        // share a start can collide.
        if (prefixedTag.length() > 23) {
            return prefixedTag.substring(0, 23);
        }
        return prefixedTag;
    }

}
