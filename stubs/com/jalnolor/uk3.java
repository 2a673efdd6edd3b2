// Stand-in for uk3, an obfuscated helper of the in-app messaging SDK (com.dorderia), which isn't
// served: the SDK's log lines and its preference reads and writes, and the few checks its callers
// ask of it. Members as Dorderia, PrimaryLayout and the SDK's other stand-ins call them.
package com.jalnolor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

public final class uk3 {
    private static final String TAG = "Dorderia";

    private uk3() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("dorderia", Context.MODE_PRIVATE);
    }

    public static void B(String message) {
        Log.d(TAG, message);
    }

    public static void C(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void D(String message) {
        Log.i(TAG, message);
    }

    public static void I(String message) {
        Log.w(TAG, message);
    }

    public static void J(String message) {
        Log.v(TAG, String.valueOf(message));
    }

    public static String x(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static boolean y(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static long A(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    public static void F(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void G(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void H(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void d(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    /** The SDK's host reply's own bookkeeping: that host isn't served, so nothing is kept. */
    public static void b(Context context, JSONObject reply) {
    }

    /** Blocked app versions come from the SDK's host, which isn't served: none is blocked. */
    public static boolean c(Context context, String versionCode) {
        return false;
    }

    /** dp to pixels. */
    public static float e(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** The app's version code, or "" when it can't be read. */
    public static String g(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode());
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static long k() {
        return System.currentTimeMillis();
    }

    /** No sync is forced: the sync runs on the stored sync time alone. */
    public static boolean t(Context context) {
        return false;
    }

    public static boolean v(String accessKey, String signature, long timestamp, String email) {
        return !TextUtils.isEmpty(accessKey) && !TextUtils.isEmpty(signature) && timestamp > 0 && !TextUtils.isEmpty(email);
    }

    public static boolean w(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
