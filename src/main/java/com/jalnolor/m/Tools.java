/*
 * Static helpers shared by the screens. Every preference helper goes through prefs, so all values
 * live in one private file. A null context makes the getters return the default and the setters do
 * nothing. The progress dialog is one static slot: showProgress always closes the previous dialog
 * first, and hideProgress empties the slot. Date formatters give unparseable input back as it is,
 * and the click helpers share CLICK_INTERVAL as their window.
 */
package com.jalnolor.m;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.core.graphics.ColorUtils;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalnolor.DialogActionListener;
import com.jalnolor.DialogCallback;
import com.jalnolor.PrefKey;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shared helpers: preferences in the PrefKey.FILE file, the progress dialog, messages, fonts,
 * HTML text, status bar styling, analytics, links, dates, field checks and click debouncing.
 */
public final class Tools {

    private static final String TAG = "Tools";

    /** Taps on the same control closer together than this are ignored. */
    private static final long CLICK_INTERVAL = 1000L;

    /** A document counts as expiring soon this many days before its expiry date. */
    private static final int EXPIRING_SOON_DAYS = 30;

    /** The US state and territory abbreviations accepted as a state. */
    public static final List<String> validStates = Arrays.asList("AL", "AK", "AZ", "AR", "CA", "CO",
            "CT", "DE", "DC", "FL", "GA", "HI", "ID", "IL", "IN", "IA", "KS", "KY", "LA", "ME", "MD",
            "MA", "MI", "MN", "MS", "MO", "MT", "NE", "NV", "NH", "NJ", "NM", "NY", "NC", "ND", "OH",
            "OK", "OR", "PA", "PR", "RI", "SC", "SD", "TN", "TX", "UT", "VT", "VA", "WA", "WV", "WI",
            "WY");

    /**
     * One dialog at a time across all screens; it holds the context it was built with until it is
     * hidden.
     */
    private static ProgressDialog progressDialog;

    // ---- Preferences ----

    private static SharedPreferences prefs(Context context) {
        // apply() below updates memory at once and writes to disk in the background, so a read
        // right after a save sees the new value.
        return context.getSharedPreferences(PrefKey.FILE.getKey(), Context.MODE_PRIVATE);
    }

    public static int getIntPref(Context context, String key, int defValue) {
        return context == null ? defValue : prefs(context).getInt(key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        if (context != null) prefs(context).edit().putInt(key, value).apply();
    }

    public static String getStringPref(Context context, String key, String defValue) {
        return context == null ? defValue : prefs(context).getString(key, defValue);
    }

    public static void putStringPref(Context context, String key, String value) {
        // A null value removes the key, as SharedPreferences does for putString; CheckInOut clears
        // its queue this way.
        if (context != null) prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBooleanPref(Context context, String key, boolean defValue) {
        return context == null ? defValue : prefs(context).getBoolean(key, defValue);
    }

    public static void setBooleanPreference(Context context, String key, boolean value) {
        if (context != null) prefs(context).edit().putBoolean(key, value).apply();
    }

    public static long getLongPref(Context context, String key, long defValue) {
        return context == null ? defValue : prefs(context).getLong(key, defValue);
    }

    public static void saveLong(Context context, String key, long value) {
        if (context != null) prefs(context).edit().putLong(key, value).apply();
    }

    public static void saveFloat(Context context, String key, float value) {
        if (context != null) prefs(context).edit().putFloat(key, value).apply();
    }

    /** Stores the bitmaps as a JSON array of Base64 PNG strings. */
    public static void saveBitmaps(Context context, String key, List<Bitmap> bitmaps) {
        JSONArray array = new JSONArray();
        for (Bitmap bitmap : bitmaps) {
            // A null bitmap becomes an empty string, so positions in the array still match the
            // list.
            array.put(bitmapToBase64(bitmap));
        }
        putStringPref(context, key, array.toString());
    }

    /** Removes everything stored for the signed-in user. */
    public static void clearUserData(Context context) {
        // Clears every key in the file, including cache timestamps and the sharing-tip flag kept
        // through these same helpers.
        if (context != null) prefs(context).edit().clear().apply();
    }

    // ---- Progress dialog ----

    public static void showProgress(Context context, String title, String message) {
        // Closing first means a second call never leaves an earlier dialog on screen with no
        // reference left to dismiss it.
        hideProgress();
        // A finishing activity has no window to attach to, so nothing is shown.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        try {
            progressDialog.show();
        } catch (WindowManager.BadTokenException e) {
            // Thrown when the activity's window is already gone. Clearing the slot makes the next
            // hideProgress do nothing.
            progressDialog = null;
        }
    }

    public static void hideProgress() {
        ProgressDialog dialog = progressDialog;
        // The slot is cleared before dismissing, so even a failing dismiss leaves no stale dialog
        // behind.
        progressDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window was already gone with its activity.
            }
        }
    }

    // ---- Errors and messages ----

    /**
     * Turns an error text into a message for the user. Volley error kinds get their own message,
     * other network errors a general one, exception texts a generic one; any other text (a
     * server's message) is returned as it is.
     */
    public static String parseError(Context context, String error, boolean isNetworkError) {
        // Matching runs on a lower-cased copy; a Volley error's text includes its class name, so a
        // TimeoutError contains "timeout".
        String text = error == null ? "" : error.toLowerCase(Locale.US);
        // Order matters: a timeout wins over every other check, and a missing connection wins over
        // the general network message.
        if (text.contains("timeout")) {
            return "The request timed out. Please try again.";
        }
        if (text.contains("noconnection") || text.contains("unknownhost")
                || (isNetworkError && context != null && !isNetworkAvailable(context))) {
            return "No internet connection. Please check your connection and try again.";
        }
        if (text.contains("authfailure")) {
            return "Your session has expired. Please log in again.";
        }
        if (text.contains("servererror")) {
            return "The server could not process the request. Please try again later.";
        }
        if (isNetworkError) {
            return "Could not reach the server. Please try again.";
        }
        // An "org.json.JSONException: ..." text gives the generic message, while a text like
        // "Shift already taken" comes back unchanged.
        if (text.isEmpty() || text.contains("exception")) {
            return "Something went wrong. Please try again.";
        }
        // Returns the original text, not the lower-cased copy.
        return error;
    }

    /** OK calls onPositive, cancel calls onNegative. */
    public static void showErrorDialog(String message, Context context, DialogCallback callback) {
        // The dialog can't be cancelled, so only a button closes it and one of the two callbacks
        // runs.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onPositive(dialog))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onNegative(dialog))
                .show();
    }

    /** Retry calls onRetry, OK calls onConfirm. */
    public static void showErrorDialog(String message, Context context, DialogActionListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Retry", (dialog, which) -> listener.onRetry(dialog))
                .setNegativeButton(android.R.string.ok, (dialog, which) -> listener.onConfirm(dialog))
                .show();
    }

    /**
     * One Retry button on a dialog that can't be cancelled, so retrying is the only way out.
     */
    public static void showRetryDialog(Activity activity, Callback2 onRetry) {
        new AlertDialog.Builder(activity)
                .setMessage("Something went wrong. Please try again.")
                .setCancelable(false)
                .setPositiveButton("Retry", (dialog, which) -> {
                    dialog.dismiss();
                    onRetry.onCallback();
                })
                .show();
    }

    public static void showMessage(Context context, String message) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    // ---- Fonts ----

    /** Sets the typeface from the font asset named by fontPath; a missing asset gives the default. */
    public static void setFont(Context context, TextView view, String fontPath) {
        if (context == null || view == null) return;
        Typeface typeface = Typeface.DEFAULT;
        // A null or empty path keeps DEFAULT without reading the assets. createFromAsset throws
        // for an asset it can't load, which also falls back to DEFAULT.
        if (fontPath != null && !fontPath.isEmpty()) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
            } catch (RuntimeException e) {
                typeface = Typeface.DEFAULT;
            }
        }
        view.setTypeface(typeface);
    }

    // ---- HTML ----

    public static Spanned fromHtml(String html) {
        // Null gives an empty Spanned instead of an exception.
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static boolean hasAHref(String html) {
        // Case-insensitive, but only the exact "<a href" with one space matches; "<a class=...
        // href" does not.
        return html != null && html.toLowerCase(Locale.US).contains("<a href");
    }

    // ---- Status bar ----

    /** White status bar with dark icons. */
    public static void setupWindow(Activity activity) {
        if (activity != null) setStatusBarColor(activity.getWindow().getDecorView(), activity);
    }

    public static void setStatusBarColor(View decorView, Activity activity) {
        // White has luminance 1.0, so setLightStatusBar turns on dark icons.
        setStatusBarColor(decorView, activity, android.R.color.white);
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        if (activity != null) setStatusBarColor(activity.getWindow().getDecorView(), activity, colorRes);
    }

    public static void setStatusBarColor(View decorView, Activity activity, int colorRes) {
        if (activity != null) setLightStatusBar(decorView, activity, ContextCompat.getColor(activity, colorRes));
    }

    /** Colors the status bar with the color value; light colors (luminance 0.5 and up) get dark icons. */
    public static void setLightStatusBar(View decorView, Activity activity, int color) {
        if (activity == null) return;
        Window window = activity.getWindow();
        // The bar color only takes effect with translucency cleared and the window drawing the
        // system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (decorView != null) {
            int flags = decorView.getSystemUiVisibility();
            // White (1.0) sets the light-status-bar flag for dark icons, and black (0.0) clears it
            // for light icons. Other visibility flags are kept.
            flags = ColorUtils.calculateLuminance(color) >= 0.5
                    ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);
        }
    }

    // ---- Analytics ----

    /** Analytics run only when Firebase has been set up for the app. */
    public static boolean isAnalyticsEnabled() {
        Context app = app();
        // getApps lists only apps already initialised, so without Firebase set up the result is
        // false.
        return app != null && !FirebaseApp.getApps(app).isEmpty();
    }

    public static void trackScreen(Context context, String screenName, String id) {
        if (context == null) return;
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        // The screen class is the simple class name of the context passed in, such as the
        // activity.
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, context.getClass().getSimpleName());
        if (id != null) params.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    public static void trackEvent(Context context, String event, String id) {
        if (context == null) return;
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, event);
        params.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    // ---- Links and navigation ----

    public static void openUrl(Context context, String url) {
        // A null or empty link is dropped.
        if (context == null || url == null || url.isEmpty()) return;
        view(context, Uri.parse(url));
    }

    public static void openActivity(Activity activity, Class<?> cls, boolean finishCurrent) {
        activity.startActivity(new Intent(activity, cls));
        if (finishCurrent) activity.finish();
    }

    /** Shows the place in a maps app, pinned with the label. */
    public static void openMapDirections(Activity activity, String lat, String lng, String label) {
        // Label "Clinic" gives the query "lat,lng(Clinic)", URL-encoded after the coordinates;
        // without a label the query is only the coordinates.
        String query = lat + "," + lng + (label == null || label.isEmpty() ? "" : "(" + label + ")");
        view(activity, Uri.parse("geo:" + lat + "," + lng + "?q=" + Uri.encode(query)));
    }

    /** Searches a maps app for the place name. */
    public static void openMapDirections(Activity activity, String place) {
        // Coordinates 0,0 with a query make the maps app search by name instead of by position.
        view(activity, Uri.parse("geo:0,0?q=" + Uri.encode(place)));
    }

    private static void view(Context context, Uri uri) {
        if (context == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Starting an activity from a non-Activity context needs a new task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app to handle the link, only a warning is logged and the user sees nothing.
            Log.w(TAG, "No app to open " + uri);
        }
    }

    // ---- Dates ----

    private static Date parse(String value, String pattern) {
        if (value == null) return null;
        try {
            // DateFormat.parse(String) reads from the start and ignores trailing text, so
            // "14:05:00" parses with "HH:mm". The format is lenient by default.
            return new SimpleDateFormat(pattern, Locale.US).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Reformats the yyyy-MM-dd date at the start of value (any time part is ignored). */
    private static String reformatDate(String value, String pattern) {
        // Slashes become dashes first, so a slash-separated date parses too; a time after the date
        // is ignored as trailing text.
        Date date = value == null ? null : parse(value.replace('/', '-'), "yyyy-MM-dd");
        if (date == null) return value == null ? "" : value;
        // Formatted in the device's locale, so weekday and month names follow the user's language,
        // while the time helpers below use the US locale.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** "2024-03-05" gives "Tue, Mar 5". */
    public static String shortDate(String date) {
        return reformatDate(date, "EEE, MMM d");
    }

    /** "2024-03-05" gives "Mar 5, 2024". */
    public static String mediumDate(String date) {
        return reformatDate(date, "MMM d, yyyy");
    }

    /** "2024-03-05" gives "Tue, Mar 5, 2024". */
    public static String mediumWeekDate(String date) {
        return reformatDate(date, "EEE, MMM d, yyyy");
    }

    /** Leaves only the date: "2024/03/05 00:00:00" gives "2024-03-05". */
    public static String cleanupDate(String date) {
        return reformatDate(date, "yyyy-MM-dd");
    }

    /** "14:05:00" gives "2:05 PM". */
    public static String shortTime(String time) {
        Date date = parse(time, "HH:mm");
        // A time that doesn't parse comes back as given, and null comes back as "".
        return date == null ? (time == null ? "" : time) : new SimpleDateFormat("h:mm a", Locale.US).format(date);
    }

    /** Start time and length in hours as a range: "07:00:00" and "8.5" give "7:00 AM - 3:30 PM". */
    public static String convertToShift(String time, String hours) {
        Date start = parse(time, "HH:mm");
        if (start == null) return time == null ? "" : time;
        SimpleDateFormat format = new SimpleDateFormat("h:mm a", Locale.US);
        try {
            // 8.5 hours rounds to 510 minutes, and 07:00 plus 510 minutes is 15:30, printed "3:30
            // PM". An end past midnight prints the next day's clock time.
            long minutes = Math.round(Double.parseDouble(hours) * 60);
            return format.format(start) + " - " + format.format(new Date(start.getTime() + minutes * 60000L));
        } catch (NumberFormatException | NullPointerException e) {
            return format.format(start);
        }
    }

    /** 495 gives "8 hrs 15 mins". */
    public static String minsToTimeString(int minutes) {
        // Integer division and remainder: 495 / 60 = 8 and 495 % 60 = 15.
        return minutes / 60 + " hrs " + minutes % 60 + " mins";
    }

    public static Date parseDate(String date, String pattern) {
        return parse(date, pattern);
    }

    public static Date parseDateTime(String date, String time, String pattern) {
        // The parts are joined with one space, so the pattern must match "date time". Either part
        // null gives null.
        return date == null || time == null ? null : parse(date + " " + time, pattern);
    }

    private static Date today() {
        // Midnight at the start of the current day in the default time zone; the checks below
        // compare whole days against it.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** True when the date is before today. */
    public static boolean isDateExpired(String date, String pattern) {
        Date parsed = parse(date, pattern);
        // A date at today's midnight is not before it, so today does not count as expired.
        return parsed != null && parsed.before(today());
    }

    /** True when the date is today or later. */
    public static boolean isFutureDate(String date, String pattern) {
        Date parsed = parse(date, pattern);
        // Unparseable dates are neither expired nor in the future: both checks return false.
        return parsed != null && !parsed.before(today());
    }

    /** True when the date is today or within the next EXPIRING_SOON_DAYS days. */
    public static boolean isDateExpiringSoon(String date, String pattern) {
        Date parsed = parse(date, pattern);
        if (parsed == null || parsed.before(today())) return false;
        Calendar limit = Calendar.getInstance();
        limit.setTime(today());
        limit.add(Calendar.DAY_OF_MONTH, EXPIRING_SOON_DAYS);
        // If today is day 0, the limit is day 30: day 29 is expiring soon and day 30 is not.
        return parsed.before(limit.getTime());
    }

    /** True when the whole text is a real date in the pattern. */
    public static boolean isValidDate(String date, String pattern) {
        if (date == null) return false;
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        // Strict parsing rejects a 30th of February instead of rolling it over into March.
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        // The index check rejects trailing text, such as a valid yyyy-MM-dd date followed by "x".
        return format.parse(date, position) != null && position.getIndex() == date.length();
    }

    /** True when more than the given minutes have passed since the timestamp (0 always has). */
    public static boolean isExpired(long timestamp, int minutes) {
        // Multiplying by a long widens minutes first, so large windows don't overflow int.
        return System.currentTimeMillis() - timestamp > minutes * 60000L;
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
    }

    // ---- Field checks ----

    public static boolean isValidEmail(String email) {
        // Surrounding spaces are ignored; the platform's email pattern decides the rest.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static boolean isValidState(String state) {
        return state != null && validStates.contains(state.trim().toUpperCase(Locale.US));
    }

    public static boolean isValidCity(String city) {
        // At least two letters, spaces, dots, apostrophes or hyphens: "St. Louis" passes, while
        // "A" and "Area 51" fail.
        return city != null && city.trim().matches("[\\p{L} .'-]{2,}");
    }

    public static boolean isValidName(String name) {
        // The + needs at least one character after trimming, so an empty or spaces-only name
        // fails.
        return name != null && name.trim().matches("[\\p{L}\\d .,'&()/-]+");
    }

    public static boolean isValidAddress(String address) {
        // Needs at least one letter or digit: "12 Main St #4" passes and "#-/" fails.
        return address != null && address.trim().matches("[\\p{L}\\d .,'#/-]*[\\p{L}\\d][\\p{L}\\d .,'#/-]*");
    }

    public static boolean isValidBankName(String name) {
        // Needs at least one letter, so a name of digits only fails.
        return name != null && name.trim().matches("[\\p{L}\\d .,'&-]*\\p{L}[\\p{L}\\d .,'&-]*");
    }

    /** Digits of a phone number as the phone patterns accept them. */
    public static boolean isValidPhoneNumber(String phone) {
        return phone != null && !phone.isEmpty() && Patterns.PHONE.matcher(phone).matches();
    }

    /** A US number has 10 digits. */
    public static boolean isValidPhoneLength(String phone) {
        // Counts characters only: "5551234567" passes, while "(555) 123-4567" is 14 characters
        // long and fails.
        return phone != null && phone.length() == 10;
    }

    public static boolean isValidZip(String zip) {
        // Five digits, or ZIP+4 with a hyphen: "12345" and "12345-6789" pass, "1234" fails.
        return zip != null && zip.trim().matches("\\d{5}(-\\d{4})?");
    }

    public static boolean isValidAccountNumber(String number) {
        // 4 to 17 digits with no trimming, so a trailing space fails.
        return number != null && number.matches("\\d{4,17}");
    }

    /** Nine digits whose ABA checksum (weights 3, 7, 1) is a multiple of 10. */
    public static boolean isValidRoutingNumber(String number) {
        if (number == null || !number.matches("\\d{9}")) return false;
        int[] weights = {3, 7, 1};
        int sum = 0;
        for (int i = 0; i < 9; i++) {
            // The weights repeat 3, 7, 1 by position. "123456780" sums 3+14+3+12+35+6+21+56+0 =
            // 150, a multiple of 10, so it passes.
            sum += (number.charAt(i) - '0') * weights[i % 3];
        }
        return sum % 10 == 0;
    }

    public static boolean isNotEmpty(String value) {
        // Whitespace-only text and the literal text "null" count as empty.
        return value != null && !value.trim().isEmpty() && !value.equals("null");
    }

    /** Adds a message to errors for each rule the password breaks; true when it breaks none. */
    public static boolean validatePassword(Context context, String password, List<String> errors) {
        // Counting from the list's size on entry means messages already in errors don't make this
        // call fail.
        int before = errors.size();
        String value = password == null ? "" : password;
        // Every rule is checked, so "abc" gets three messages: too short, no uppercase letter, no
        // number.
        if (value.length() < 8) errors.add("Password must be at least 8 characters long.");
        if (!value.matches(".*[A-Z].*")) errors.add("Password must contain an uppercase letter.");
        if (!value.matches(".*[a-z].*")) errors.add("Password must contain a lowercase letter.");
        if (!value.matches(".*\\d.*")) errors.add("Password must contain a number.");
        return errors.size() == before;
    }

    // ---- Keyboard, network, device ----

    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        // With nothing focused, the call falls back to the decor view, whose window token still
        // closes the keyboard.
        hideKeyboard(activity, view != null ? view : activity.getWindow().getDecorView());
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // True for any connected network; it does not check that the server can be reached, so
        // requests still need their own error path.
        return info != null && info.isConnected();
    }

    public static String getDeviceName() {
        // Avoids repeating the maker's name when the model already starts with it; the check is
        // case-sensitive.
        return Build.MODEL.startsWith(Build.MANUFACTURER) ? Build.MODEL : Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static int getScreenWidth() {
        // System resources give the whole display in pixels, not the size of any one window.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** Map zoom at which a circle of the radius fills about sizeDp across. */
    public static float getZoomLevel(int radiusMeters, int sizeDp) {
        double metersPerDpAtZoom0 = 156543.03392;
        // The radius is at least 1 to keep the division finite. For example, 1000 m at 200 dp
        // gives log2(156543.03392 × 200 / 2000) ≈ 13.93.
        return (float) (Math.log(metersPerDpAtZoom0 * sizeDp / (2.0 * Math.max(radiusMeters, 1))) / Math.log(2));
    }

    // ---- App version and build ----

    private static Context app() {
        // The current application from the platform's ActivityThread; it may be null, and every
        // caller here checks for that.
        return ActivityThread.currentApplication();
    }

    private static PackageInfo packageInfo() {
        Context app = app();
        try {
            // Null when there is no application or the package can't be found, which makes the
            // version helpers give "" and false.
            return app == null ? null : app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Version name and code, e.g. "3.2 (45)". */
    public static String getVersionText() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName + " (" + PackageInfoCompat.getLongVersionCode(info) + ")";
    }

    /** True when the installed version name is lower than the given minimum version. */
    public static boolean isUpdateRequired(String minVersion) {
        PackageInfo info = packageInfo();
        if (minVersion == null || info == null || info.versionName == null) return false;
        String[] current = info.versionName.split("\\.");
        String[] required = minVersion.trim().split("\\.");
        // Compares part by part, with a missing part counting as 0: "3.2" against "3.2.1" needs an
        // update, while "3.10" against "3.9" does not.
        for (int i = 0; i < Math.max(current.length, required.length); i++) {
            int have = versionPart(current, i);
            int need = versionPart(required, i);
            if (have != need) return have < need;
        }
        return false;
    }

    private static int versionPart(String[] parts, int index) {
        if (index >= parts.length) return 0;
        // Keeps the leading digits only: "2-beta" gives 2 and "rc1" gives 0.
        String digits = parts[index].replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    public static boolean isReleaseBuild() {
        Context app = app();
        // A build without the debuggable flag counts as release.
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }

    /** No native configuration library comes with the app. */
    public static boolean usesEmbeddedRoots() {
        return false;
    }

    /** Only reached with native configuration, which the app does not have: the value is returned as it is. */
    public static String decode(String value) {
        return value;
    }

    // ---- Encoding ----

    /** The PIN is kept Base64-encoded. */
    public static String encrypt(String value) {
        // UTF-8 bytes with no line breaks; null gives "".
        return value == null ? "" : Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decrypt(String value) {
        if (value == null || value.isEmpty()) return "";
        try {
            return new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    // ---- Clicks ----

    /** Dims the view as tap feedback and runs the callback once it is back, so the animation is not cut off. */
    public static void animateClick(View view, Callback2 callback) {
        if (view == null) {
            // Without a view, the callback runs at once with no animation.
            callback.onCallback();
            return;
        }
        view.setAlpha(0.5f);
        // The end action runs after the 150 ms fade back to full opacity.
        view.animate().alpha(1f).setDuration(150).withEndAction(callback::onCallback).start();
    }

    /** Runs the callback and keeps the view disabled for CLICK_INTERVAL so a double tap does nothing. */
    public static void DebouncedClickListener(View view, Callback2 callback) {
        if (view != null) {
            // A disabled view skips the callback, whether an earlier tap within CLICK_INTERVAL
            // disabled it or anything else did.
            if (!view.isEnabled()) return;
            view.setEnabled(false);
            // Re-enabled after CLICK_INTERVAL, even if the callback disabled the view for its own
            // reasons.
            view.postDelayed(() -> view.setEnabled(true), CLICK_INTERVAL);
        }
        // With a null view, the callback runs every time with no debouncing.
        callback.onCallback();
    }

    public interface Callback2 {
        void onCallback();
    }

    /** Click listener that ignores a tap coming within CLICK_INTERVAL of the one it handled before. */
    public abstract static class ActionClickListener implements View.OnClickListener {
        /**
         * Starts one interval in the past so that the first tap passes: at now = 0, 0 - (-1000) =
         * 1000, which is not below 1000.
         */
        private long lastClick = -CLICK_INTERVAL;

        public ActionClickListener(Context context) {
        }

        @Override
        public final void onClick(View view) {
            // elapsedRealtime keeps counting through sleep and ignores wall-clock changes, so a
            // clock change can't reopen the window early.
            long now = SystemClock.elapsedRealtime();
            if (now - lastClick < CLICK_INTERVAL) return;
            lastClick = now;
            onAction(view);
        }

        public abstract void onAction(View view);
    }
}
