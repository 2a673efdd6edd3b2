/*
 * Static helpers: a cached read of a manifest meta-data flag for performance logcat output, a
 * saturating long-to-int conversion, and two URL helpers. The URL helpers strip credentials, query
 * and fragment, and shorten a URL at a path separator. Only isPerfLogcatEnabled keeps state: the
 * logcatEnabled cache, which once set is returned without asking the package manager again.
 */
package com.jalnolor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.firebase.perf.logging.AndroidLogger;

import okhttp3.HttpUrl;

public abstract class AppUtils {
   /**
    * Null until a read succeeds; failed reads leave it null, so a later call tries again.
    */
   public static Boolean logcatEnabled;

   public static void checkArgument(boolean expression, String errorMessageTemplate) {
      if (!expression) {
         throw new IllegalArgumentException(errorMessageTemplate);
      }
   }

   public static boolean isPerfLogcatEnabled(Context context) {
      if (logcatEnabled != null) {
         return logcatEnabled;
      }

      try {
         PackageManager manager = context.getPackageManager();
         // The flag 128 is PackageManager.GET_META_DATA, which is needed for appInfo.metaData to
         // be filled in.
         ApplicationInfo appInfo = manager.getApplicationInfo(context.getPackageName(), 128);
         Bundle metaData = appInfo.metaData;
         logcatEnabled = metaData.getBoolean("firebase_performance_logcat_enabled", false);
         return logcatEnabled;
      } catch (PackageManager.NameNotFoundException | NullPointerException e) {
         AndroidLogger.getInstance().debug("No perf logcat meta data found " + e.getMessage());
         return false;
      }
   }

   /**
    * Saturates instead of wrapping: 3000000000L gives Integer.MAX_VALUE, while -5L gives -5.
    */
   public static int clampToInt(long value) {
      if (value > 2147483647L) {
         return Integer.MAX_VALUE;
      } else {
         return value < -2147483648L ? Integer.MIN_VALUE : (int)value;
      }
   }

   public static String stripUserInfo(String urlString) {
      HttpUrl rawUrl = HttpUrl.parse(urlString);
      // Input that HttpUrl.parse cannot read comes back unchanged.
      return rawUrl != null ? rawUrl.newBuilder().username("").password("").query(null).fragment(null).toString() : urlString;
   }

   public static String truncateToSegment(String urlString, int desiredLength) {
      if (urlString.length() <= desiredLength) {
         return urlString;
      } else if (urlString.charAt(desiredLength) == '/') {
         return urlString.substring(0, desiredLength);
      } else {
         HttpUrl rawUrl = HttpUrl.parse(urlString);
         if (rawUrl == null) {
            return urlString.substring(0, desiredLength);
         } else {
            boolean hasSegment = rawUrl.encodedPath().lastIndexOf('/') >= 0;
            if (hasSegment) {
               // Searching from desiredLength - 1 keeps the result shorter than the limit and
               // drops the '/' itself.
               int truncateIndex = urlString.lastIndexOf('/', desiredLength - 1);
               if (truncateIndex >= 0) {
                  return urlString.substring(0, truncateIndex);
               }
            }

            return urlString.substring(0, desiredLength);
         }
      }
   }
}
