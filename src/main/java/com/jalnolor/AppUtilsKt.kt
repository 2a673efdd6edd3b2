/*
 * Gathers app-wide helpers as top-level and extension functions: null-tolerant JSON readers, date
 * and time formatting, character input filters, popups and toasts, navigation and logout, colour
 * math, and a form POST wrapped in an RxJava Observable. The network path runs request, then
 * performRequest, whose FormPostRequest callbacks stop the per-call queue and hand off to
 * deliverResponse or showVolleyError; both call Tools.hideProgress when showLoading is set,
 * closing what request opened. The character filters share one scheme: strip rejected characters
 * from the inserted text and, through getActivityFromContext, show showPopupMessage over the
 * activity's content view. Several helpers read or write the app's SharedPreferences through
 * PrefKey keys, and dateTimeFormat is one formatter shared by formatTimestamp and
 * parseDefaultDate.
 */
@file:JvmName("AppUtilsKt")

package com.jalnolor

import com.android.volley.Request
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.jalnolor.m.Global
import com.jalnolor.m.ServerDrivenUI.DynamicActivity
import com.jalnolor.m.Tools
import com.jalnolor.m.helper.CookieWebView
import com.jalnolor.m.settings.notifications.NotificationSetting
import com.jalnolor.m.singleactivityarch.MainActivity
import com.dorderia.R

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

import kotlin.math.absoluteValue

import org.jetbrains.anko.dip
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.android.volley.toolbox.Volley
import com.android.volley.VolleyError
import com.android.volley.DefaultRetryPolicy
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.navigation.fragment.NavHostFragment
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

/**
 * One shared formatter in US locale and the device's default time zone; formatTimestamp writes and
 * parseDefaultDate reads the same pattern, so a value round-trips to the second.
 */
val dateTimeFormat = SimpleDateFormat("HH:mm:ss dd/MM/yyyy", Locale.US)

val blockedDeviceModels = arrayOf(
    "Samsung SM-J610G",
    "HMD Global Nokia 2 V",
    "LGE LM-X220",
    "LGE LM-X320",
    "LGE LGL322DL",
    "Samsung SM-T387V",
    "Samsung SM-J327V",
    "Samsung SM-T387T",
    "LGE LM-X410(FG)",
)

fun formatTimestamp(date: Date): String {
    return dateTimeFormat.format(date)
}

/**
 * Reads from the private preference file named by PrefKey.FILE; a missing key gives "". A key
 * stored as an Int makes getString throw ClassCastException, so the int is returned as text, e.g.
 * 42 becomes "42"; any other stored type throws out of the catch.
 */
fun Context.getPrefString(name: String): String {
    val prefs = this.getSharedPreferences(PrefKey.FILE.key, Context.MODE_PRIVATE)
    return try {
        prefs.getString(name, "") ?: ""
    } catch (e: ClassCastException) {
        prefs.getInt(name, 0).toString()
    }
}

/**
 * Multiplies by display density and truncates, so 10 dp at density 2.625 gives 26 px.
 */
fun Context.dpToPx(dp: Int): Int {
    val scale = resources.displayMetrics.density
    return (dp * scale).toInt()
}

/**
 * Order: logout, wipe stored user data through Tools.clearUserData, show a centred long toast,
 * finish the given activity if any, then start MainActivity with FLAG_ACTIVITY_CLEAR_TOP so
 * activities above an existing MainActivity in the task are cleared.
 */
fun Context.logoutAndRestart(activity: Activity?) {
    this.logout(null)
    Tools.clearUserData(this)
    val toast = Toast.makeText(this, getString(2132017944), Toast.LENGTH_LONG)
    toast.setGravity(Gravity.CENTER or Gravity.CENTER, 0, 0)
    toast.show()
    activity?.finish()
    this.startActivity(Intent(this, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
}

/**
 * Case-sensitive match on the constant name; returns null instead of throwing as valueOf would
 * when nothing matches.
 */
fun <T : Enum<T>> findEnumByName(values: Array<T>, name: String): T? {
    return values.find { it.name == name }
}

/**
 * Looks up the child tagged GoogleWatermark and pins it to the bottom-start corner at 40x15 dp
 * with no margins. The child's params must be RelativeLayout.LayoutParams; if the tag is missing
 * or the params have another type, the exception is printed and the view keeps its layout.
 */
fun styleGoogleWatermark(itemView: View) {
    try {
        val imageView = itemView.findViewWithTag<View>("GoogleWatermark")
        val params = imageView.layoutParams as RelativeLayout.LayoutParams
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        params.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE)
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
        params.setMargins(0, 0, 0, 0)
        params.height = itemView.context.dip(15)
        params.width = itemView.context.dip(40)

        imageView.layoutParams = params
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun fadeOut(view: View) {
    fadeOutWithDuration(view, null, 500)
}

/**
 * Posts to the fragment's view so navigation runs after the current message on the UI thread; when
 * the fragment has no view nothing is posted and no navigation happens.
 */
fun Fragment.navigate(destination: Int, args: Bundle?) {
    view?.post {
        this.navigateTo(destination, args)
    }
}

fun fadeOutWithAction(
    view: View, action: DismissListener?) {
    fadeOutWithDuration(view, action, 500)
}

/**
 * Navigates at once with the NavController found from this fragment; findNavController throws if
 * the fragment is not hosted under a NavHostFragment.
 */
fun Fragment.navigateTo(destination: Int, args: Bundle?) {
    NavHostFragment.findNavController(this)
        .navigate(destination, args)
}

fun fadeOutWithDuration(view: View, action: DismissListener?, duration: Long) {
    // No animation is run.
}

/**
 * Adapts a no-argument lambda to View.OnClickListener, dropping the clicked view.
 */
fun View.setOnClickAction(listener: () -> Unit) {
    this.setOnClickListener { listener.invoke() }
}

fun fadeOutAll(views: ArrayList<View>) {
    fadeOutAllWithDuration(views, 150)
}

fun fadeOutAllWithDuration(views: ArrayList<View>, duration: Long) {
    // No animation is run.
}

/**
 * Attributes reach DynamicActivity through its static setPendingJson before the start, not as an
 * intent extra. apiPathArg is added as an extra only when non-null, and with end set the calling
 * activity finishes after startActivity.
 */
fun openDynamicActivity(act: Activity, end: Boolean, apiPathArg: String?, attributes: JSONObject?) {
    if (attributes != null)
        DynamicActivity.setPendingJson(attributes)

    act.startActivity(Intent(act, DynamicActivity::class.java).apply {
        if (apiPathArg != null)
            this.putExtra("apiPathArg", apiPathArg)
    })

    if (end)
        act.finish()
}

fun fadeOutAndNotify(view: View, action: DismissListener?) {
    fadeOutAndNotifyWithDuration(view, action, 500)
}

/**
 * Logs the exception, then matches its lowercased toString against string resources in order and
 * returns the message resource of the first match. A VolleyError carrying a status code instead
 * gets that code formatted into a resource, plus the body's message field when the body parses as
 * JSON. Anything else falls through a second set of substring checks, then a default that differs
 * for new logins.
 */
fun Context.getErrorMessage(inputError: Exception, isNewLogin: Boolean): String {
    Tools.logException(inputError)

    val errorStr = inputError.toString().lowercase(Locale.getDefault())
    return getString(when {
        errorStr.contains(getString(2132017585)) -> 2132017584
        errorStr.contains(getString(2132017528)) -> 2132017529
        errorStr.contains(getString(2132017557)) -> 2132017567
        errorStr.contains(getString(2132017521)) -> 2132017520
        else -> {
            // This branch returns from the whole function, bypassing the outer getString. Example:
            // a 404 whose body is a JSON object with message "Not found" returns the resource
            // formatted with 404 followed by " Not found"; a body that is not JSON leaves only the
            // formatted code.
            if ((inputError as? VolleyError)?.networkResponse?.statusCode != null) {
                val errCode = (inputError as VolleyError).networkResponse?.statusCode
                var detailedMsg = ""

                try {
                    val jsonString = String((inputError as VolleyError).networkResponse.data, Charsets.UTF_8)
                    detailedMsg = " " + getStringValueOrNull(JSONObject(jsonString), "message")
                } catch (e: Exception) {}

                return String.format(getString(2132017526), errCode) + detailedMsg
            } else {
                when {
                    errorStr.contains(getString(2132017582)) -> 2132017581
                    errorStr.contains(getString(2132017523)) -> 2132017522
                    errorStr.contains(getString(2132017580)) -> 2132017522
                    else -> if(isNewLogin) 2132017579 else 2132017576
                }
            }
        }
    })
}

/**
 * The listener, if any, is notified at once and synchronously, whatever the duration.
 */
fun fadeOutAndNotifyWithDuration(view: View, action: DismissListener?, duration: Long) {
    action?.onDismiss()
}

fun logError(e: java.lang.Exception) {

}

/**
 * Time left is end time minus now minus timeOffset seconds; e.g. an end 10 minutes ahead with
 * timeOffset 60 gives 540000 ms. When that is zero or less, the view's visibility is left
 * untouched and no timer starts; an unparsable end time is caught and printed. The timer is
 * started but not returned, so callers hold no reference to it.
 */
fun startOfferCountdown(
    ctx: Context,
    countDownTextView: TextView,
    endTimeStr: String,
    tz: TimeZone,
    timeOffset: Int = 0,
    callback: ClickCallback? = null
) {
    try {
        val millisInFuture = getMillisUntil(endTimeStr, tz) - timeOffset * 1000

        if (millisInFuture > 0) {
            countDownTextView.visibility = View.VISIBLE

            val timer = OfferCountdownTimer(millisInFuture, countDownTextView, ctx, callback)
            timer.start()

        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Registers for high-accuracy updates every 300000 ms (five minutes) and forwards each result's
 * last location, when present, to listener. Callbacks run on the calling thread's Looper, so this
 * must be called from a thread that has one. The returned callback is what a caller passes to
 * removeLocationUpdates to stop the updates.
 */
fun Context.createLocationCallback(listener: (Location) -> Unit): LocationCallback {
    val fusedLocClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
    val locatReq: LocationRequest = LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 300000L)
        .build()

    val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            result.lastLocation?.let(listener)
        }
    }

    fusedLocClient.requestLocationUpdates(locatReq, locationCallback, Looper.myLooper())

    return locationCallback
}

fun removeAttribute(jPost: JSONObject, attrId: String) {
    try {
        val attributes = jPost.getJSONArray("attributes")
        var i = 0
        val count = attributes.length()
        while (i < count) {
            val objectAttribute = attributes.getJSONObject(i)
            val attributeTypeId = objectAttribute.getString("attributetypeid")
            if (attributeTypeId == attrId)
                attributes.remove(i)
            i++
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Start time must be HH:mm:ss; hours is taken as an absolute value and turned into whole minutes
 * by truncation. Example: "13:30:00" with "1.5" adds 90 minutes and returns "<font
 * color='#72808A'>1:30PM*</font>-3:00PM". Only times are shown, so a range crossing midnight shows
 * no day change. Any parse failure returns "".
 */
fun formatTimeRange(startTime: String, hours: String): String {
    return try {
        val minutesToAdd = (hours.toDouble().absoluteValue * 60).toInt()
        val sdf = SimpleDateFormat("HH:mm:ss", Locale.US)

        // Parse the start time
        val startDate: Date = sdf.parse(startTime)

        // Create a Calendar instance to manipulate time
        val calendar = Calendar.getInstance()
        calendar.setTime(startDate)

        // Add minutes to the start time to get the end time
        calendar.add(Calendar.MINUTE, minutesToAdd)

        // Format start and end time for display
        val outputFormat = SimpleDateFormat("h:mma", Locale.US)
        val formattedStartTime = outputFormat.format(startDate)
        val formattedEndTime = outputFormat.format(calendar.time)

        // Return the formatted time range
        "<font color='#72808A'>$formattedStartTime*</font>-$formattedEndTime"
    } catch (e: Exception) {
        ""
    }
}

/**
 * The progress indicator is shown as soon as request is called, before anyone subscribes; each
 * subscription then issues its own POST through performRequest.
 */
fun Context.request(endpointUrl: String, params: Array<Pair<String, String?>>, showLoading: Boolean = true): Observable<JSONObject?> {
    if (showLoading)
        Tools.showProgress(this, "", getString(2132017722))

    return Observable.create { emitter: ObservableEmitter<JSONObject?> ->
        performRequest(endpointUrl, this, params, showLoading, emitter)
    }
}

/**
 * Always returns an array: the stored JSONArray itself, a new one-element array wrapping a stored
 * JSONObject, or an empty array when the key is missing, JSON null or holds any other type.
 */
fun getJsonArrayOrWrap(jsonObj: JSONObject, key: String): JSONArray {
    var result = JSONArray()

    if (jsonObj.has(key) && !jsonObj.isNull(key)) {
        val value = jsonObj.get(key)
        if (value is JSONArray) {
            result = jsonObj.getJSONArray(key)
        } else if (value is JSONObject) {
            result.put(jsonObj.getJSONObject(key))
        }
    }

    return result
}

/**
 * Each of these filter factories binds the context so the shared popup can be shown; the character
 * rule lives in the filter function it calls.
 */
fun asciiInputFilter(ctx: Context) = InputFilter { source, start, end, dest, dstart, dend ->
    filterNonAscii(ctx, source, start, end, dest, dstart, dend)
}

// Safely cast context to Activity
fun getActivityFromContext(ctx: Context): Activity? {
    // Unwraps ContextWrapper layers until an Activity is found. If the chain ends in something
    // else, such as an application context whose base is not a wrapper, the cast throws and null
    // is returned after printing the trace.
    var context = ctx
    return try {
        while (context !is Activity && context is android.content.ContextWrapper) {
            context = context.baseContext
        }
        context as Activity
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Builds a new Volley queue per call and stops it in whichever callback fires, so no queue
 * outlives its request. Params become POST form fields; a later pair with the same key overwrites
 * an earlier one.
 */
fun performRequest(endpointUrl: String, thisRequest: Context, params: Array<Pair<String, String?>>, showLoading: Boolean, emitter: ObservableEmitter<JSONObject?>) {
    val baseUrl = Global.getBaseUrl()
    val requestUrl = baseUrl + endpointUrl
    val requestQueue = Volley.newRequestQueue(thisRequest)

    val postParams = HashMap<String, String?>()
    for (param in params)
        postParams[param.first] = param.second

    val jsonObjectRequest = FormPostRequest(
        thisRequest,
        Request.Method.POST,
        requestUrl,
        postParams,
        { response: String ->
            requestQueue.stop()
            deliverResponse(showLoading, emitter, response)
        },
        { error: VolleyError ->
            requestQueue.stop()
            // Errors appear only as a toast and the stream completes without onError, so
            // subscribers see neither an item nor an error.
            showVolleyError(showLoading, thisRequest, error)
            emitter.onComplete()
        }
    )

    // 60 s initial timeout, up to 2 retries, backoff multiplier 2.0; DefaultRetryPolicy grows the
    // timeout by timeout times multiplier, so attempts allow 60 s, 180 s and 540 s.
    jsonObjectRequest.setRetryPolicy(DefaultRetryPolicy(
        60000,
        2,
        2.0f
    ))

    requestQueue.add(jsonObjectRequest)
}

/**
 * Walks the inserted range from end back to start so each delete leaves the indices still to visit
 * unchanged. Any char above code 127 is removed; e.g. inserting "né" returns "n" and shows the
 * popup. A SpannableStringBuilder source is edited in place; other sources are copied first.
 */
fun filterNonAscii(
    ctx: Context,
    source: CharSequence,
    start: Int,
    end: Int,
    dest: Spanned?,
    dstart: Int,
    dend: Int
): CharSequence {
    val converted = if (source is SpannableStringBuilder) source else SpannableStringBuilder(source)

    var count = 0

    for (i in end - 1 downTo start) {
        val c = source[i]

        if (c.code > 127) {// accept only basic ASCII inputs
            converted.delete(i, i + 1)
            count++
        }
    }

    // The popup appears once per filter call, not per removed char, and only when an Activity can
    // be found from ctx.
    if (count > 0) {
        getActivityFromContext(ctx)
            ?.let { showPopupMessage(it.findViewById(android.R.id.content), "Cannot contain invalid characters.", Toast.LENGTH_SHORT) }
    }

    return converted
}

/**
 * Progress is hidden before parsing so it closes even when the body cannot be read. At most one
 * JSONObject is emitted, and the stream always completes.
 */
fun deliverResponse(showLoading: Boolean, emitter: ObservableEmitter<JSONObject?>, response: String) {
    if (showLoading)
        Tools.hideProgress()

    val responseStr = response.toString()
    try {
        val result = JSONObject(responseStr)
        emitter.onNext(result)
    } catch (e: JSONException) {
        // A body that is not a JSON object is read as an array and only its first element is
        // emitted. If neither form parses, nothing is emitted and the stream just completes.
        try {
            val result = JSONArray(responseStr).getJSONObject(0)
            emitter.onNext(result)
        } catch (e2: JSONException) {
            e2.printStackTrace()
        }
    }

    emitter.onComplete()
}

/**
 * Null for a null object, a missing key, JSON null, or a value org.json cannot read as boolean;
 * org.json also accepts the strings "true" and "false" in any letter case.
 */
fun getBooleanOrNull(json: JSONObject?, key: String): Boolean? {
    return try {
        if (json != null && json.has(key) && !json.isNull(key))
            json.getBoolean(key)
        else
            null
    } catch (e: Exception) {
        null
    }
}

/**
 * Shows the error's toString as a short toast; the caller completes the emitter separately.
 */
fun showVolleyError(showLoading: Boolean, thisRequest: Context, uw: VolleyError) {
    if (showLoading)
        Tools.hideProgress()

    val toast = Toast.makeText(thisRequest, uw.toString(), Toast.LENGTH_SHORT)
    toast.show()
    uw.printStackTrace()
}

fun uppercaseLettersInputFilter(ctx: Context) = InputFilter { source, start, end, dest, dstart, dend ->
    filterUppercaseLetters(ctx, source, start, end, dest, dstart, dend)
}

/**
 * A fix at exactly 0,0 is not stored; otherwise latitude and longitude are narrowed to floats,
 * about seven significant digits, and saved with the fix time in ms.
 */
fun Context.saveLocation(location: Location) {
    if (location.latitude == 0.0 && location.longitude == 0.0)
        return

    Tools.saveFloat(this, PrefKey.COORD_LAT.key, location.latitude.toFloat())
    Tools.saveFloat(this, PrefKey.COORD_LONG.key, location.longitude.toFloat())
    Tools.saveLong(this, PrefKey.MY_LAST_LOC_TIME.key, location.time)
}

/**
 * Same scheme as filterNonAscii, keeping only A to Z; typing "aB1" leaves "B".
 */
fun filterUppercaseLetters(
    ctx: Context,
    source: CharSequence,
    start: Int,
    end: Int,
    dest: Spanned?,
    dstart: Int,
    dend: Int
): CharSequence {
    val converted = if (source is SpannableStringBuilder) source else SpannableStringBuilder(source)

    var count = 0

    for (i in end - 1 downTo start) {
        val c = source[i]

        if (c !in 'A'..'Z') { // accept only uppercase letters
            converted.delete(i, i + 1)
            count++
        }
    }

    if (count > 0) {
        getActivityFromContext(ctx)
            ?.let { showPopupMessage(it.findViewById(android.R.id.content), "Cannot contain invalid characters.", Toast.LENGTH_SHORT) }
    }

    return converted
}

/**
 * Passes the URL and, only when an auth token is stored, a Serializable map holding the token
 * under "jwt" as the cookiesArgs extra; with no token that extra is omitted.
 */
fun Context.openCookieWebView(url: String?) {
    this.startActivity(Intent(this, CookieWebView::class.java).apply {
        putExtra("urlArg", url)

        val token = Tools.getStringPref(this@openCookieWebView,
            PrefKey.AUTH_TOKEN.key, null)
        if (token != null)
            putExtra("cookiesArgs", hashMapOf("jwt" to token) as Serializable)
    })
}

fun decimalInputFilter(ctx: Context) = InputFilter { source, start, end, dest, dstart, dend ->
    filterDecimal(ctx, source, start, end, dest, dstart, dend)
}

/**
 * Confirming runs onLogoutConfirmed, which calls logoutAndRestart; the negative button has no
 * listener and only dismisses the dialog.
 */
fun Context.showLogoutConfirmation(activity: Activity?) {
    androidx.appcompat.app.AlertDialog.Builder(this)
        .setTitle(getString(2132018506))
        .setMessage(getString(2132018311))
        .setPositiveButton(2132018330) { dialog, which ->
            onLogoutConfirmed(this, activity, dialog, which)
        }
        .setNegativeButton(2132018314, null)
        .show()
}

/**
 * Keeps digits and '.', with no limit on the number of dots, so "1.2.3" passes unchanged while
 * "1,5" becomes "15".
 */
fun filterDecimal(
    ctx: Context,
    source: CharSequence,
    start: Int,
    end: Int,
    dest: Spanned?,
    dstart: Int,
    dend: Int
): CharSequence {
    val converted = if (source is SpannableStringBuilder) source else SpannableStringBuilder(source)

    var count = 0

    for (i in end - 1 downTo start) {
        val c = source[i]

        if (c !in '0'..'9' && c != '.') { // accept only decimals
            converted.delete(i, i + 1)
            count++
        }
    }

    if (count > 0) {
        getActivityFromContext(ctx)
            ?.let { showPopupMessage(it.findViewById(android.R.id.content), "Cannot contain invalid characters.", Toast.LENGTH_SHORT) }
    }

    return converted
}

/**
 * Without a "data" key the list is empty; if "data" is present but is not an array of objects, the
 * JSONException reaches the caller. Each element is mapped by Gson from its JSON text, keeping
 * array order.
 */
fun JSONObject.parseNotificationSettings(): List<NotificationSetting> {
    val settings = mutableListOf<NotificationSetting>()

    if (this.has("data")) {
        val dataArray = this.getJSONArray("data")
        for (index in 0 until dataArray.length()) {
            val settingObject = dataArray.getJSONObject(index)
            settings.add(
                Gson().fromJson(
                    settingObject.toString(),
                    NotificationSetting::class.java
                )
            )
        }
    }

    return settings
}

fun onLogoutConfirmed(context: Context, activity: Activity?, dialog: DialogInterface, which: Int) {
    context.logoutAndRestart(activity)
}

/**
 * A null message shows nothing; the toast sits at the bottom, stretched horizontally, 300 px above
 * the edge.
 */
fun showToast(context: Context, message: String?, duration: Int = Toast.LENGTH_LONG) {
    if (message == null)
        return

    val toast = Toast.makeText(context, message, duration)
    toast.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, 300)
    toast.show()
}

/**
 * Parses in US locale in the given zone. Both a thrown error and a null result fall back to the
 * current time, so callers cannot tell bad input from now.
 */
fun parseDate(dateStr: String, formatterStr: String, tz: TimeZone): Date {
    return try {
        val parser = SimpleDateFormat(formatterStr, Locale.US)
        parser.timeZone = tz
        parser.parse(dateStr) ?: Date()
    } catch (e: Exception) {
        logError(e)
        Date()
    }
}

/**
 * Picks the daylight or standard short name by whether date falls in daylight time in that zone;
 * TimeZone.getTimeZone turns an unknown ID into GMT.
 */
fun getTimeZoneName(timezoneID: String, date: Date): String = TimeZone
    .getTimeZone(timezoneID)
    .let { it.getDisplayName(it.inDaylightTime(date), TimeZone.SHORT) }

/**
 * Compares offsets and daylight rules, not IDs, so two different IDs with the same rules count as
 * equal.
 */
fun isSameTimezone(timezoneID: String): Boolean = TimeZone.getTimeZone(timezoneID).hasSameRules(TimeZone.getDefault())
/**
 * Throws ParseException for text that does not match the HH:mm:ss dd/MM/yyyy pattern of
 * dateTimeFormat.
 */
fun parseDefaultDate(string: String): Date = dateTimeFormat.parse(string)

/**
 * Null or blank text shows nothing. The popup inflates a fixed layout, fills its text view and is
 * placed full width at the bottom of view's window, so view must be attached; inflation or window
 * errors are printed and swallowed.
 */
fun showPopupMessage(view: View, message: String?, duration: Int = Toast.LENGTH_LONG) {
    if(message.isNullOrBlank())
        return

    try {
        val inflater = view.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(2131558891, null)

        // Set the message
        val messageTextView = popupView.findViewById<TextView>(R.id.text)
        messageTextView.text = message

        // Create the PopupWindow
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Show the popup at the bottom of the screen
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0)

        // Dismiss after 3.5 seconds for a long duration, otherwise after 2 seconds
        val dismissTime = if (duration == Toast.LENGTH_LONG) 3500 else 2000
        Handler(Looper.getMainLooper()).postDelayed({
            dismissPopup(popupWindow)
        }, dismissTime.toLong())
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * org.json coerces numeric strings, so "2.5" gives 2.5; text that is not a number throws inside
 * and yields null.
 */
fun getDoubleOrNull(json: JSONObject?, key: String): Double? {
    return try {
        if (json != null && json.has(key) && !json.isNull(key))
            json.getDouble(key)
        else
            null
    } catch (e: Exception) {
        null
    }
}

/**
 * A missing extra gives "".
 */
fun Activity.getIntentString(name: String) = this.intent.getStringExtra(name) ?: ""

/**
 * Checks isShowing so a popup that is already closed is not dismissed again.
 */
fun dismissPopup(popupWindow: PopupWindow) {
    try {
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Read as a double and narrowed, so 0.1 becomes the nearest float.
 */
fun getFloatOrNull(json: JSONObject?, key: String): Float? {
    return try {
        if (json != null && json.has(key) && !json.isNull(key))
            json.getDouble(key).toFloat()
        else
            null
    } catch (e: Exception) {
        null
    }
}

/**
 * Moves the view 8 dp down from its current y over duration ms, and on end calls animateBounceUp,
 * which moves it back and calls this again, so the bounce repeats with no end.
 */
fun Activity.animateBounceDown(view: View, duration: Long) {
    view.animate().setDuration(duration).y(view.y + dip(8)).setListener(object:
        AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            animateBounceUp(view, duration)
        }
    })
}

/**
 * Reads dateStr as UTC and writes it in the device zone and default locale; e.g. 18:00 UTC shown
 * in a zone at UTC-5 becomes 13:00. A parse failure yields the current time through parseDate.
 */
fun convertDateFormat(dateStr: String, inputFormat: String, outputFormat: String): String {
    val utcTimeZone = TimeZone.getTimeZone("UTC")
    val date = parseDate(dateStr, inputFormat, utcTimeZone)
    var sdf = SimpleDateFormat(outputFormat)
    sdf.timeZone = TimeZone.getDefault()
    return sdf.format(date);
}

fun fadeInView(context: Context, view: View) {
    fadeInWithDuration(context, view, 500)
}

/**
 * null gives "-- mi", anything under 1, negatives too, gives "< 1 mi", otherwise two decimals in
 * US format, e.g. 3.14159 gives "3.14 mi".
 */
fun formatDistanceMiles(distance: Double?): String {
    return (if(distance == null) "--"
        else if(distance < 1) "< 1"
        else String.format(Locale.US, "%.2f", distance.toDouble()))
        .plus(" mi")
}

fun fadeInWithDuration(context: Context, view: View, duration: Long) {
    // No animation is run.
}

/**
 * Examples: "5551234567" becomes "(555) 123-4567", "12345" becomes "(123) 45", "555-1234" becomes
 * "(555) 123-4". More than 10 digits returns the input untouched, non-digits included.
 */
fun formatPhoneNumber(phoneNumStr: String): String {
    // Remove all non-digit characters
    val digitsOnly = Regex("\\D").replace(phoneNumStr, "")

    // Format based on the length of the digits
    return when {
        digitsOnly.isEmpty() -> ""  // If there are no digits, return empty
        digitsOnly.length in 1..3 -> digitsOnly
        digitsOnly.length in 4..6 -> {
            val firstPart = digitsOnly.substring(0, 3)
            val secondPart = digitsOnly.substring(3)
            "($firstPart) $secondPart"
        }
        digitsOnly.length in 7..10 -> {
            val firstPart = digitsOnly.substring(0, 3)
            val secondPart = digitsOnly.substring(3, 6)
            val thirdPart = digitsOnly.substring(6)
            "($firstPart) $secondPart-$thirdPart"
        }

        else -> phoneNumStr  // For any other cases, return the original string
    }
}

/**
 * Mirror of animateBounceDown; setListener replaces the animator's listener on each leg, so only
 * the current leg's callback is active.
 */
fun Activity.animateBounceUp(view: View, duration: Long) {
    view.animate().setDuration(duration).y(view.y - dip(8)).setListener(object:
        AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            animateBounceDown(view, duration)
        }
    })
}

/**
 * AppCompatActivity is itself a ContextThemeWrapper, so it must be checked first; other wrappers
 * are unwrapped recursively, and any other context, null included, gives null.
 */
fun getFragmentManager(context: Context?): FragmentManager? {
    return when (context) {
        is AppCompatActivity -> context.supportFragmentManager
        is ContextThemeWrapper -> getFragmentManager(context.baseContext)
        else -> null
    }
}

fun hideView(context: Context, view: View) {
    hideWithDuration(context, view, 500)
}

/**
 * org.json truncates doubles, so 5.9 gives 5, and parses numeric strings; getIntOrNull below
 * behaves identically.
 */
fun getIntegerOrNull(json: JSONObject?, key: String): Int? {
    return try {
        if (json != null && json.has(key) && !json.isNull(key))
            json.getInt(key)
        else
            null
    } catch (e: Exception) {
        null
    }
}

fun hideWithDuration(context: Context, view: View, duration: Long) {
    // No animation is run.
}

fun getIntOrNull(json: JSONObject?, key: String): Int? {
    return try {
        if (json != null && json.has(key) && !json.isNull(key))
            json.getInt(key)
        else
            null
    } catch (e: Exception) {
        null
    }
}

/**
 * Waits for a layout pass that puts the view's y above 0, then unregisters itself before starting
 * the bounce so later layouts do not start a second one. While y stays 0 or less, the listener
 * stays registered and runs on every layout.
 */
fun Activity.animateAfterLayout(view: View, duration: Long) {
    view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (view.y > 0.0f) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                animateBounceDown(view, duration)
            }
        }
    })
}

/**
 * Returns the stored array itself; a key holding an object gives null rather than a wrapped array,
 * unlike getJsonArrayOrWrap. getJsonArrayOrNull below behaves the same.
 */
fun getArrayOrNull(json: JSONObject?, key: String): JSONArray? {
    return try {
        if (json != null && json.has(key) && !json.isNull(key))
            json.getJSONArray(key)
        else
            null
    } catch (e: Exception) {
        null
    }
}

fun getJsonArrayOrNull(json: JSONObject?, key: String): JSONArray? {
    return try {
        if (json != null && json.has(key) && !json.isNull(key))
            json.getJSONArray(key)
        else
            null
    } catch (e: Exception) {
        null
    }
}

/**
 * Null when the value is not a JSONObject, e.g. an array or a string; getJsonObjectValueOrNull
 * below behaves the same.
 */
fun getJsonObjectOrNull(json: JSONObject?, key: String): JSONObject? {
    return try {
        if (json != null && json.has(key) && !json.isNull(key))
            json.getJSONObject(key)
        else
            null
    } catch (e: Exception) {
        null
    }
}

fun getJsonObjectValueOrNull(json: JSONObject?, key: String): JSONObject? {
    return try {
        if (json != null && json.has(key) && !json.isNull(key))
            json.getJSONObject(key)
        else
            null
    } catch (e: Exception) {
        null
    }
}

/**
 * Negative once the end time is past; text not matching yyyy-MM-dd HH:mm:ss throws ParseException
 * to the caller. An end exactly one hour ahead gives about 3600000.
 */
fun getMillisUntil(endTimeStr: String, tz: TimeZone): Long {
    val endTimeFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    endTimeFormatter.timeZone = tz
    return endTimeFormatter.parse(endTimeStr).time - Date().time
}

fun digitsOnlyInputFilter(ctx: Context) = InputFilter { source, start, end, dest, dstart, dend ->
    filterDigits(ctx, source, start, end, dest, dstart, dend)
}

/**
 * Appends {attributetypeid, value} to the existing "attributes" array without checking for an
 * entry with the same id; if jPost has no such array, the exception is printed and nothing is
 * added. The put stores the same array again.
 */
fun addAttribute(jPost: JSONObject, attrId: String, attrVal: String) {
    try {
        val attributes = jPost.getJSONArray("attributes")
        val objectAttribute = JSONObject()
        objectAttribute.put("attributetypeid", attrId)
        objectAttribute.put("value", attrVal)
        attributes.put(objectAttribute)

        jPost.put("attributes", attributes)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Keeps only 0 to 9; pasting "555-12" gives "55512" and one popup.
 */
fun filterDigits(
    ctx: Context,
    source: CharSequence,
    start: Int,
    end: Int,
    dest: Spanned?,
    dstart: Int,
    dend: Int
): CharSequence {
    val converted = if (source is SpannableStringBuilder) source else SpannableStringBuilder(source)

    var count = 0

    for (i in end - 1 downTo start) {
        val c = source[i]

        if (c !in '0'..'9') { // accept only digits
            converted.delete(i, i + 1)
            count++
        }
    }

    if (count > 0) {
        getActivityFromContext(ctx)
            ?.let { showPopupMessage(it.findViewById(android.R.id.content), "Cannot contain invalid characters.", Toast.LENGTH_SHORT) }
    }

    return converted
}

/**
 * Appends three spaces and draws a fixed drawable resource over the last one, baseline aligned, so
 * the icon follows the text; each call adds another anchor. drawableRes is used as the left offset
 * of the drawable's bounds. An invalid color string or a missing drawable is caught and printed,
 * leaving the text unchanged.
 */
fun Context.setDrawableLeft(textPrompt: TextView, drawableRes: Int = 0, color: String? = null) {
    try {
        val anchor = "   "
        val text = "${textPrompt.text}$anchor"
        val spannedText = SpannableString(text)
        val d = ContextCompat.getDrawable(this, 2131231371)
        if (d != null && color != null) DrawableCompat.setTint(d, Color.parseColor(color))

        d?.setBounds(drawableRes, 0, drawableRes + d.intrinsicWidth, d.intrinsicHeight)

        spannedText.setSpan(
            ImageSpan(d!!, DynamicDrawableSpan.ALIGN_BASELINE),
            text.length - 1,
            text.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        textPrompt.text = spannedText
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Context.getPid(): String = this.getPrefString(PrefKey.PID.key)

fun phoneCharsInputFilter(ctx: Context) = InputFilter { source, start, end, dest, dstart, dend ->
    filterPhoneChars(ctx, source, start, end, dest, dstart, dend)
}

/**
 * Same anchor scheme with the supplied drawable, sized to a square of textSize + 2 px and offset
 * by drawableRes on both axes; e.g. 42 px text with offset 0 gives 44x44 bounds. A null d ends in
 * the caught NullPointerException and leaves the text as is. The tint is applied to d itself.
 */
fun Context.setDrawableEnd(textView: TextView, drawableRes: Int, color: String?, d: Drawable?) {
    try {
        val anchor = "   "
        val text = "${textView.text}$anchor"
        val spannedText = SpannableString(text)
        if (d != null && color != null) DrawableCompat.setTint(d, Color.parseColor(color))

        d?.setBounds(drawableRes, drawableRes, drawableRes + textView.textSize.toInt() + 2, drawableRes + textView.textSize.toInt() + 2)

        spannedText.setSpan(
            ImageSpan(d!!, DynamicDrawableSpan.ALIGN_BOTTOM),
            text.length - 1,
            text.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        textView.text = spannedText
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Keeps digits, '-' and uppercase 'X'; lowercase 'x' and spaces are removed.
 */
fun filterPhoneChars(
    ctx: Context,
    source: CharSequence,
    start: Int,
    end: Int,
    dest: Spanned?,
    dstart: Int,
    dend: Int
): CharSequence {
    val converted = if (source is SpannableStringBuilder) source else SpannableStringBuilder(source)

    var count = 0

    for (i in end - 1 downTo start) {
        val c = source[i]

        if (c !in '0'..'9' && c != '-' && c != 'X') { // accept only digits, dash and X
            converted.delete(i, i + 1)
            count++
        }
    }

    if (count > 0) {
        getActivityFromContext(ctx)
            ?.let { showPopupMessage(it.findViewById(android.R.id.content), "Cannot contain invalid characters.", Toast.LENGTH_SHORT) }
    }

    return converted
}

/**
 * Parses and formats in the device zone, so adding 90 minutes to 23:00:00 gives 00:30:00 on the
 * next day; negative minutes move back. A null parse uses the current time, and a thrown exception
 * returns timeStr unchanged.
 */
fun addMinutesToTimestamp(timeStr: String, minutesToAdd: Int): String {
    return try {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val calendar = Calendar.getInstance()

        // Parse the timestamp into a Date object
        val date = dateFormat.parse(timeStr)

        // Set the time of the calendar object to the parsed date
        calendar.time = date ?: Date()

        // Add the specified number of minutes
        calendar.add(Calendar.MINUTE, minutesToAdd)

        // Format and return the new timestamp
        dateFormat.format(calendar.time)
    } catch (e: Exception) {
        timeStr
    }
}

/**
 * Non-string values come back as text, e.g. 42 becomes "42"; getStringValueOrNull below is
 * identical.
 */
fun getStringOrNull(json: JSONObject?, key: String): String? {
    return try {
        if (json != null && json.has(key) && !json.isNull(key))
            json.getString(key)
        else
            null
    } catch (e: Exception) {
        null
    }
}

/**
 * Inflates without attaching, fills it from setting, then adds it to this group and returns it.
 * Tapping anywhere on the row forwards to switch.performClick, which toggles the switch and fires
 * any listener set on it.
 */
fun ViewGroup.inflateSwitchRow(setting: NotificationSetting): View {
    val view = LayoutInflater
        .from(context)
        .inflate(2131558761, this, false)

    val title: TextView = view.findViewById(R.id.title)
    val subtitle: TextView = view.findViewById(R.id.subtitle)
    val switch: SwitchCompat = view.findViewById(R.id.list_switch)

    title.text = setting.title
    subtitle.text = setting.subtitle
    switch.setChecked(setting.isChecked)

    view.setOnClickAction {
        switch.performClick()
    }

    addView(view)
    return view
}

fun getStringValueOrNull(json: JSONObject?, key: String): String? {
    return try {
        if (json != null && json.has(key) && !json.isNull(key))
            json.getString(key)
        else
            null
    } catch (e: Exception) {
        null
    }
}

/**
 * Same flow as inflateSwitchRow; tapping the row forwards to the delete button's performClick, so
 * whatever click listener that button has handles row taps too.
 */
fun ViewGroup.inflateButtonRow(setting: NotificationSetting): View {
    val view = LayoutInflater
        .from(context)
        .inflate(2131558760, this, false)

    val title: TextView = view.findViewById(R.id.title)
    val subtitle: TextView = view.findViewById(R.id.subtitle)
    val button: Button = view.findViewById(R.id.delete)

    title.text = setting.title
    subtitle.text = setting.subtitle

    view.setOnClickAction {
        button.performClick()
    }

    addView(view)
    return view
}

/**
 * Anything starting with "http", https included, is kept; other paths are appended to
 * Global.getBaseUrl() with no separator added, so the path or the base URL must supply the slash.
 */
fun resolveFileUrl(filePath: String) = if (!filePath.startsWith("http"))
    Global.getBaseUrl() + filePath
else
    filePath

/**
 * Sends the stored auth token as the Authorization header, or "" when none is stored. If GlideUrl
 * rejects fileLink, a URL of a single space is returned so callers always get an object.
 */
fun Context.buildGlideUrl(fileLink: String): GlideUrl = try {
    GlideUrl(fileLink, LazyHeaders.Builder()
        .addHeader("Authorization", this.getPrefString(PrefKey.AUTH_TOKEN.key))
        .build())
} catch (e: Exception) {
    GlideUrl(" ")
}

// hsl float array: [hue, saturation, lightness]
fun hslToRgbColor(hsl: FloatArray): Int {
    // All components are in 0..1, hue as a fraction of the circle. Example: [0, 1, 0.5] gives q =
    // 1 and p = 0, so red 1, green 0, blue 0, opaque pure red. Channels are truncated, not
    // rounded, and the result is always fully opaque.
    var r: Float
    var g: Float
    var b: Float
    val h = hsl[0]
    val s = hsl[1]
    val l = hsl[2]

    if (s == 0f) {
        r = l
        g = l
        b = l
    } else {
        val q = if (l < 0.5f) l * (1f + s) else l + s - l * s
        val p = 2f * l - q
        r = hueToRgb(p, q, h + 1f / 3)
        g = hueToRgb(p, q, h)
        b = hueToRgb(p, q, h - 1f / 3)
    }

    return Color.rgb((r * 255).toInt(), (g * 255).toInt(), (b * 255).toInt())
}

/**
 * Wraps t into 0..1 once, then reads a trapezoid: rising from p over the first sixth, flat at q
 * until 1/2, falling until 2/3, and p elsewhere.
 */
fun hueToRgb(p: Float, q: Float, t1: Float): Float {
    var t = t1
    if (t < 0f) t += 1f
    if (t > 1f) t -= 1f
    if (t < 1f / 6) return p + (q - p) * 6f * t
    if (t < 1f / 2) return q
    if (t < 2f / 3) return p + (q - p) * (2f / 3 - t) * 6f
    return p
}

/**
 * Only hour and minute feed the end time, which is today's calendar with seconds cleared plus
 * duration times 60 minutes, truncated. Example: "09:15:00" with "2.5" gives "9:15AM-11:45AM" in
 * an English locale. A negative duration moves the end before the start, unlike formatTimeRange;
 * missing tokens or bad numbers return "".
 */
fun formatTimeRangeFromStart(startTimeString: String, durationInHours: String): String {
    return try {
        val startTime = startTimeString.split(" ")[1] // "HH:mm:ss" from the full datetime string
        val startHour = startTime.split(":")[0].toInt()
        val startMinute = startTime.split(":")[1].toInt()
        val duration = durationInHours.toDouble()

        // Calendar instance to manipulate time
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, startHour)
            set(Calendar.MINUTE, startMinute)
            set(Calendar.SECOND, 0)

            // Add the duration (in hours) to get the end time
            add(Calendar.MINUTE, (duration * 60).toInt())
        }

        val inputFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("h:mma", Locale.getDefault())

        // Format both start and end times
        val formattedStartTime = outputFormat.format(inputFormat.parse(startTime)!!)
        val formattedEndTime = outputFormat.format(calendar.time)

        // Return the formatted time range
        "$formattedStartTime-$formattedEndTime"
    } catch (e: Exception) {
        ""
    }
}

/**
 * Ignores alpha and writes into hsl, returning it so a caller can reuse an array. Example: opaque
 * pure green gives max 1, min 0, lightness 0.5, saturation 1 and hue (0 + 2) / 6 = 1/3. When two
 * channels tie for max, red is checked first, then green.
 */
fun rgbToHsl(colorInt: Int, hsl: FloatArray = FloatArray(3)): FloatArray {
    val colorR = Color.red(colorInt) / 255f
    val colorG = Color.green(colorInt) / 255f
    val colorB = Color.blue(colorInt) / 255f

    val maxC = maxOf(colorR, colorG, colorB)
    val minC = minOf(colorR, colorG, colorB)

    hsl[2] = (maxC + minC) / 2f // Lightness

    if (maxC == minC) {
        hsl[1] = 0f // achromatic
        hsl[0] = 0f
    } else {
        val d = maxC - minC

        hsl[1] = d / (if (hsl[2] > 0.5f) 2f - maxC - minC else maxC + minC)

        hsl[0] = when (maxC) {
            colorR -> (colorG - colorB) / d + (if (colorG < colorB) 6 else 0)
            colorG -> (colorB - colorR) / d + 2
            colorB -> (colorR - colorG) / d + 4
            else -> 0f
        }

        hsl[0] /= 6f
    }

    return hsl
}

/**
 * Adds lightness as a delta and clamps to 0..1: 0.5 + 0.3 gives 0.8, while 0.9 + 0.3 stops at 1,
 * white. The alpha of colorInt is lost.
 */
fun adjustLightness(colorInt: Int, lightness: Float): Int {
    val hsl = rgbToHsl(colorInt)
    hsl[2] += lightness

    hsl[2] = maxOf(0f, minOf(hsl[2], 1f))

    return hslToRgbColor(hsl)
}

/**
 * Scales the HSV value to 80%, so a brightest channel of 200 becomes 160; hue and saturation stay,
 * and HSVToColor without alpha returns an opaque color.
 */
fun darkenColor(color: Int): Int {
    val hsv = FloatArray(3)
    Color.colorToHSV(color, hsv)
    hsv[2] *= 0.8f // value component
    return Color.HSVToColor(hsv)
}

/**
 * activity must be non-null or the !! throws. The dialog cannot be cancelled, so its one button,
 * which dismisses it and calls finishAffinity on the activity, is the only way out.
 */
fun Context.showRootedDialog(activity: Activity?) {
    if (!activity!!.isFinishing) { // Check if the activity is still active
        AlertDialog.Builder(this)
            .setTitle("Your device appears to be rooted")
            .setMessage("For security reasons, Medora App has been disabled. Please restore your device to its factory settings.")
            .setCancelable(false)
            .setPositiveButton("Close App") { dialog, _ ->
                exitApp(activity, dialog)
            }
            .show()
    }
}

private fun exitApp(activity: Activity, dialog: DialogInterface) {
    dialog.dismiss()
    activity.finishAffinity() // Kill all activities and exit the app
}

@JvmOverloads
fun View.showSnackbar(message: String, duration: Int = Snackbar.LENGTH_LONG) {
    Snackbar.make(this, message, duration).show()
}
