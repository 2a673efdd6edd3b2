/*
 * Popup activity that shows one upcoming shift, built from the JSON in the "confirmShiftJson"
 * intent extra, and lets the user confirm or release it. onCreate parses the JSON and fills the
 * views. For guaranteed-pay shifts (isGP "Yes") it also caches the on-call start and hours for
 * later use. Confirm posts a form request and then finishes. The reply or error listener later
 * opens ShiftUpcomingConfirmedPopup with a title and message. Release opens ReleaseReason and
 * finishes. shiftId is assigned last in onCreate, and both actions read it.
 */
package com.jalnolor.m;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.ApiEndpoint;
import com.jalnolor.AppUtilsKt;
import androidx.core.content.ContextCompat;
import com.android.volley.DefaultRetryPolicy;
import com.jalnolor.FormPostRequest;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.TuplesKt;
import kotlin.Pair;
import com.jalnolor.PrefKey;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.jalnolor.ShiftUpcomingBinding;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.internals.AnkoInternals;
import org.json.JSONObject;

public final class ShiftUpcomingPopup extends AppCompatActivity {
    /**
     * Starts false on every onCreate and becomes true only when the JSON field isGP is exactly
     * "Yes". It chooses the layout texts, the request keys and the reply message.
     */
    public boolean isGp;
    /**
     * Assigned from the JSON "id" as the final step of onCreate. openReleaseScreen and
     * sendConfirmRequest throw UninitializedPropertyAccessException if it is still null.
     */
    public String shiftId;
    public final String tag = "ShiftUpcoming";
    /**
     * The binding is inflated on the first getBinding call, which onCreate makes. NONE mode uses
     * no locking, so that first call has to come from a single thread.
     */
    public final Lazy binding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ShiftUpcomingBindingInitializer(this));
    /**
     * Cached by onCreate only for guaranteed-pay shifts that carry a non-null onCallTime. The
     * confirm reply parses it again to pick its message.
     */
    public String onCallTime;
    public String onCallHours;
    public String durationInHours;
    /**
     * This and durationInHours are set only on the guaranteed-pay path. They feed
     * formatTimeRangeFromStart both in onCreate and in the confirm reply.
     */
    public String startTimeString;
    public String careDate;

    public final ShiftUpcomingBinding getBinding() {
        return (ShiftUpcomingBinding) this.binding$delegate.getValue();
    }

    /**
     * Passes the shift id as "reqdid" and the flag as "isGpRelease" to ReleaseReason, which
     * receives them as intent extras.
     */
    public final void openReleaseScreen() {
        String shiftId = this.shiftId;
        if (shiftId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shiftId");
            shiftId = null;
        }
        startActivity(AnkoInternals.createIntent(this, ReleaseReason.class, new Pair[]{TuplesKt.to("reqdid", shiftId), TuplesKt.to("isGpRelease", Boolean.valueOf(this.isGp))}));
    }

    /**
     * Uses a fresh Volley queue on each call. The caller finishes the activity right after this
     * returns, so only the reply and error listeners continue the flow.
     */
    public final void sendConfirmRequest() {
        RequestQueue requestQueueA = Volley.newRequestQueue(this);
        Intrinsics.checkNotNullExpressionValue(requestQueueA, "newRequestQueue(...)");
        String url = Global.getBaseUrl() + ApiEndpoint.CONFIRM_SHIFT.getPath();
        HashMap map = new HashMap();
        // Neither listener hides this progress dialog. onDestroy does, and it runs once the click
        // handler finishes the activity.
        Tools.showProgress(this, "", getString(2132017729));
        // A missing PID preference falls back to 0, so the form then carries pid "0".
        String strNum = Integer.toString(Tools.getIntPref(getApplicationContext(), PrefKey.PID.getKey(), 0));
        Intrinsics.checkNotNull(strNum);
        map.put("pid", strNum);
        map.put("section", "Confirmation");
        String idKey = "id";
        // The shift id goes under "gpId" instead of "id" for guaranteed-pay shifts. For example, a
        // GP shift 42 posts isGP=Yes and gpId=42, while a regular shift posts only id=42.
        if (this.isGp) {
            map.put("isGP", "Yes");
            idKey = "gpId";
        }
        String shiftId = this.shiftId;
        if (shiftId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shiftId");
            shiftId = null;
        }
        map.put(idKey, shiftId);
        Request formPostRequest = new FormPostRequest(this, Request.Method.POST, url, map,
                response -> ShiftUpcomingPopup.sendConfirmRequest$lambda$5(this, (String) response),
                volleyError -> ShiftUpcomingPopup.sendConfirmRequest$lambda$7(this, volleyError));
        // Volley waits 60 seconds on the first attempt and retries at most twice. The 2.0
        // multiplier grows the timeout on each retry.
        formPostRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 2, 2.0f));
        requestQueueA.add(formPostRequest);
    }

    /**
     * Handles the confirmation reply. A refusal (a code other than 200) shows its message as the
     * error listener does; otherwise only the shift fields cached on the activity are used.
     */
    public static final void sendConfirmRequest$lambda$5(final ShiftUpcomingPopup this$0, String response) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            JSONObject reply = new JSONObject(response);
            // optInt gives 0 when "code" is missing or not numeric, so such a reply is treated as
            // a refusal. The refusal path returns before finish().
            if (reply.optInt("code") != 200) {
                AnkoInternals.internalStartActivity(this$0, ShiftUpcomingConfirmedPopup.class, new Pair[]{TuplesKt.to("title", "Error: " + reply.optString("message"))});
                return;
            }
            // Only the date part of onCallTime is read here. DateFormat.parse(String) stops after
            // "yyyy-MM-dd", so a full "yyyy-MM-dd HH:mm:ss" value also parses.
            if (this$0.isGp) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(simpleDateFormat.parse(this$0.onCallTime));
                calendar.set(11, 0);
                calendar.set(12, 0);
                calendar.set(13, 0);
                Calendar today = Calendar.getInstance();
                today.set(11, 0);
                today.set(12, 0);
                today.set(13, 0);
                // Both calendars are cleared to midnight, but today keeps its milliseconds while
                // the parsed date has none. As a result, only a date after the current day picks
                // the first format; the current day or an earlier one picks the second.
                String string = calendar.compareTo(today) > 0 ? this$0.getString(2132017892) : this$0.getString(2132017893);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String strFormat = String.format(string, Arrays.copyOf(new Object[]{AppUtilsKt.formatTimeRangeFromStart(this$0.startTimeString, this$0.durationInHours)}, 1));
                Intrinsics.checkNotNullExpressionValue(strFormat, "format(this, *args)");
                AnkoInternals.internalStartActivity(this$0, ShiftUpcomingConfirmedPopup.class, new Pair[]{TuplesKt.to("banner", "Oncall"), TuplesKt.to("title", this$0.getString(2132018549)), TuplesKt.to("message", strFormat), TuplesKt.to("button", this$0.getString(2132017273))});
            } else {
                AnkoInternals.internalStartActivity(this$0, ShiftUpcomingConfirmedPopup.class, new Pair[]{TuplesKt.to("title", "Thanks for confirming")});
            }
            this$0.finish();
        } catch (Throwable th) {
            // Any parse failure is shown in the confirmation popup's title, as the error listener
            // does.
            AnkoInternals.internalStartActivity(this$0, ShiftUpcomingConfirmedPopup.class, new Pair[]{TuplesKt.to("title", "Error: " + th.getLocalizedMessage())});
            th.printStackTrace();
        }
    }

    /**
     * Volley error listener. It reports the failure's message as the title of the result popup. It
     * leaves the progress dialog to onDestroy.
     */
    public static final void sendConfirmRequest$lambda$7(ShiftUpcomingPopup this$0, VolleyError volleyError) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        AnkoInternals.internalStartActivity(this$0, ShiftUpcomingConfirmedPopup.class, new Pair[]{TuplesKt.to("title", "Error: " + volleyError.getLocalizedMessage())});
        volleyError.printStackTrace();
    }

    /**
     * Release handler. It starts ReleaseReason first, then finishes this popup so the release
     * screen replaces it.
     */
    public static final void onCreate$lambda$0(ShiftUpcomingPopup this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.openReleaseScreen();
        this$0.finish();
    }

    /**
     * Confirm handler. The request is queued before finish(), so the listeners still run and open
     * the result popup from this instance.
     */
    public static final void onCreate$lambda$1(ShiftUpcomingPopup this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.sendConfirmRequest();
        this$0.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().getRoot());
        // Touches outside the popup window do not dismiss it. Only the two buttons, or a parse
        // failure, close it.
        setFinishOnTouchOutside(false);
        Tools.trackScreen(this, this.tag, null);
        // Any exception escaping this block finishes the popup. This includes missing "day",
        // "client" or "id", or bad JSON in the extra.
        try {
            String stringExtra = getIntent().getStringExtra("confirmShiftJson");
            JSONObject jSONObject = new JSONObject(stringExtra);
            // The orientation line starts hidden. Only the later orientation check makes it
            // visible.
            getBinding().textOrientation.setVisibility(View.GONE);
            this.isGp = false;
            if (jSONObject.has("isGP") && !jSONObject.isNull("isGP")) {
                this.isGp = Intrinsics.areEqual(jSONObject.getString("isGP"), "Yes");
            }
            if (this.isGp) {
                if (jSONObject.has("onCallTime") && !jSONObject.isNull("onCallTime")) {
                    String onCallTime = jSONObject.getString("onCallTime");
                    Intrinsics.checkNotNullExpressionValue(onCallTime, "getString(...)");
                    this.onCallTime = onCallTime;
                }
                if (jSONObject.has("onCallHours") && !jSONObject.isNull("onCallHours")) {
                    String onCallHours = jSONObject.getString("onCallHours");
                    Intrinsics.checkNotNullExpressionValue(onCallHours, "getString(...)");
                    this.onCallHours = onCallHours;
                }
                getBinding().textTitle.setText("Upcoming Guaranteed Pay Shift");
                getBinding().textClient.setCompoundDrawablesWithIntrinsicBounds(2131231470, 0, 0, 0);
                getBinding().textClient.setCompoundDrawablePadding(DimensionsKt.dip(this, 6));
                Calendar calendar = Calendar.getInstance();
                // The full date-time format is tried first, and a date-only value falls back to
                // "yyyy-MM-dd". If onCallTime was never set, both branches throw
                // UninitializedPropertyAccessException, and the outer catch finishes the activity.
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    String onCallTime = this.onCallTime;
                    if (onCallTime == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("onCallTime");
                        onCallTime = null;
                    }
                    calendar.setTime(simpleDateFormat.parse(onCallTime));
                } catch (Exception e) {
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String onCallTime = this.onCallTime;
                    if (onCallTime == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("onCallTime");
                        onCallTime = null;
                    }
                    calendar.setTime(simpleDateFormat2.parse(onCallTime));
                }
                calendar.set(11, 0);
                calendar.set(12, 0);
                calendar.set(13, 0);
                Calendar today = Calendar.getInstance();
                today.set(11, 0);
                today.set(12, 0);
                today.set(13, 0);
                // Same comparison as in the confirm reply. For example, an onCallTime on the next
                // day shows "tomorrow", and one on the current day shows "today".
                if (calendar.compareTo(today) > 0) {
                    getBinding().textOnCall.setText("You're on call tomorrow");
                } else {
                    getBinding().textOnCall.setText("You're on call today");
                }
            }
            // getString throws when "day" is missing, which ends in the outer catch and closes the
            // popup.
            String day = jSONObject.getString("day");
            getBinding().textDay.setText(day);
            if (this.isGp) {
                // Unlike the guarded reads above, these getString calls require both onCallTime
                // and onCallHours. A guaranteed-pay shift lacking either one finishes the popup.
                String startTimeString = jSONObject.getString("onCallTime");
                Intrinsics.checkNotNullExpressionValue(startTimeString, "getString(...)");
                this.startTimeString = startTimeString;
                String durationInHours = jSONObject.getString("onCallHours");
                Intrinsics.checkNotNullExpressionValue(durationInHours, "getString(...)");
                this.durationInHours = durationInHours;
                TextView button = getBinding().textTime;
                String strFormatTimeRangeFromStart = AppUtilsKt.formatTimeRangeFromStart(this.startTimeString, this.durationInHours);
                button.setText(strFormatTimeRangeFromStart);
            } else {
                TextView button2 = getBinding().textTime;
                // Regular shifts build the time text from "caretime" and "hours" instead. Both
                // fields are required.
                String strL = Tools.convertToShift(jSONObject.getString("caretime"), jSONObject.getString("hours"));
                button2.setText(strL);
            }
            // The zone label stays hidden unless timeZoneId is present and isSameTimezone rejects
            // it. The zone name is resolved for the shift's caredate and caretime, or for now when
            // either is missing, and is shown in parentheses.
            getBinding().textTimeZone.setVisibility(View.GONE);
            Date date = new Date();
            if (jSONObject.has("caredate") && jSONObject.has("caretime")) {
                date = Tools.parseDateTime(jSONObject.getString("caredate"), jSONObject.getString("caretime"), "yyyy-MM-dd HH:mm:ss");
            }
            if (jSONObject.has("timeZoneId") && !jSONObject.isNull("timeZoneId")) {
                String timeZoneId = jSONObject.getString("timeZoneId");
                Intrinsics.checkNotNull(timeZoneId);
                if (!AppUtilsKt.isSameTimezone(timeZoneId)) {
                    TextView textView = getBinding().textTimeZone;
                    Intrinsics.checkNotNull(date);
                    String timeZoneName = AppUtilsKt.getTimeZoneName(timeZoneId, date);
                    StringBuilder sb = new StringBuilder();
                    sb.append('(');
                    sb.append(timeZoneName);
                    sb.append(')');
                    textView.setText(sb.toString());
                    getBinding().textTimeZone.setVisibility(View.VISIBLE);
                }
            }
            // "client" is read even for guaranteed-pay shifts before being replaced. A
            // guaranteed-pay shift without it still closes the popup.
            String clientText = "at " + jSONObject.getString("client");
            if (this.isGp) {
                clientText = "We'll let you know where you'll be assigned between these times";
            }
            getBinding().textClient.setText(clientText);
            if (this.isGp) {
                // Guaranteed-pay shifts get a recoloured release button and different labels on
                // both buttons, all from resources. careDate is cached only when present and
                // non-null.
                getBinding().buttonRelease.setTextColor(ContextCompat.getColor(this, 2131099677));
                getBinding().buttonConfirm.setText(getString(2132017297));
                getBinding().buttonRelease.setText(getString(2132017261));
                if (jSONObject.has("caredate") && !jSONObject.isNull("caredate")) {
                    String careDate = jSONObject.getString("caredate");
                    Intrinsics.checkNotNullExpressionValue(careDate, "getString(...)");
                    this.careDate = careDate;
                }
            }
            // Every condition must hold: hasOrientation true, and orientationHours present and
            // greater than zero. For example, "2" shows the line and "0" keeps it hidden. A
            // non-numeric value throws inside this try and is ignored, so the rest of onCreate
            // still runs.
            try {
                if (jSONObject.has("hasOrientation") && !jSONObject.isNull("hasOrientation") && jSONObject.getBoolean("hasOrientation") && jSONObject.has("orientationHours") && !jSONObject.isNull("orientationHours")) {
                    String orientationHours = jSONObject.getString("orientationHours");
                    Intrinsics.checkNotNull(orientationHours);
                    if (Double.parseDouble(orientationHours) > 0.0d) {
                        // For regular shifts startTimeString is never set, so the shift's caretime
                        // is used here.
                        String orientationStart = this.startTimeString;
                        if (orientationStart == null) {
                            orientationStart = jSONObject.getString("caretime");
                        }
                        String orientationRange = Tools.convertToShift(orientationStart, orientationHours);
                        TextView textView2 = getBinding().textOrientation;
                        String orientationFormat = getString(2132018017);
                        Intrinsics.checkNotNullExpressionValue(orientationFormat, "getString(...)");
                        String strFormat = String.format(orientationFormat, Arrays.copyOf(new Object[]{orientationRange}, 1));
                        Intrinsics.checkNotNullExpressionValue(strFormat, "format(this, *args)");
                        textView2.setText(strFormat);
                        getBinding().textOrientation.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception unused) {
            }
            // The listeners are attached before shiftId is set. Clicks are handled only after
            // onCreate returns, and by then either shiftId is set or the activity is finishing.
            getBinding().buttonRelease.setOnClickListener(view -> ShiftUpcomingPopup.onCreate$lambda$0(this, view));
            getBinding().buttonConfirm.setOnClickListener(view -> ShiftUpcomingPopup.onCreate$lambda$1(this, view));
            String id = jSONObject.getString("id");
            Intrinsics.checkNotNullExpressionValue(id, "getString(...)");
            this.shiftId = id;
        } catch (Exception e2) {
            e2.printStackTrace();
            finish();
        }
    }

    /**
     * Hides the progress dialog opened by sendConfirmRequest. Finishing after a confirm click
     * always reaches this point.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Tools.hideProgress();
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the throwable is rethrown unchanged. The RuntimeException
        // return type is never produced and only lets callers write "throw rethrow(t)".
        throw (T) thrown;
    }
}
