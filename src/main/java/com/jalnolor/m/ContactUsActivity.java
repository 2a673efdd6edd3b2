/*
 * Contact hub screen that links to a help page, the Contact topic screen and a feedback dialog,
 * and decides whether chat is on for the user's market. On create, loadMarketName shows progress
 * and reads the market name from preferences. If none is stored, it posts a profile request with
 * Volley, saves the market name from the reply and continues. checkChatAvailability then asks
 * MarketNameFetcher: ProfileSuccessHandler may turn chat on and adjust the banner and feedback
 * button, while IgnoreErrorCallback only hides progress. While chat stays off, the chat button
 * explains that chat is unavailable.
 */
package com.jalnolor.m;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.ApiEndpoint;
import com.jalnolor.ContactUsBinding;
import kotlin.properties.Delegates;
import com.android.volley.DefaultRetryPolicy;
import com.jalnolor.FeedbackDialog;
import com.jalnolor.FormPostRequest;
import com.jalnolor.IntentExtraKey;
import kotlin.jvm.internal.Intrinsics;
import com.jalnolor.AppUtilsKt;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import com.jalnolor.MarketNameFetcher;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.Pair;
import kotlin.TuplesKt;
import com.jalnolor.PrefKey;
import kotlin.properties.ReadWriteProperty;
import kotlin.jvm.internal.Reflection;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import kotlin.Unit;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.lyft.sdk.R;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.anko.internals.AnkoInternals;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ContactUsActivity extends AppCompatActivity {
    /**
     * Property metadata that the isChatEnabled getter and setter pass to their delegate.
     */
    public static final KProperty[] $$delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(ContactUsActivity.class, "isChatEnabled", "isChatEnabled()Z", 0))};
    public final String screenName = "ContactUs";
    /**
     * Created on the first fetchProfile call. cancelAll(this) affects only requests whose tag is
     * this activity.
     */
    public RequestQueue requestQueue;
    public final Lazy binding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ContactUsBindingFactory(this));
    /**
     * The notNull delegate throws if read before it is set. loadMarketName sets it to false during
     * onCreate, so the click handlers always find a value.
     */
    public final ReadWriteProperty isChatEnabled$delegate = Delegates.INSTANCE.notNull();

    /**
     * Static bridges through which ProfileSuccessHandler reaches the binding and the chat flag.
     */
    public static final ContactUsBinding access$getBinding(ContactUsActivity activity) {
        return activity.getBinding();
    }

    public static final void access$setChatEnabled(ContactUsActivity activity, boolean z) {
        activity.setChatEnabled(z);
    }

    public final boolean isChatEnabled() {
        return ((Boolean) this.isChatEnabled$delegate.getValue(this, $$delegatedProperties[0])).booleanValue();
    }

    public final void setChatEnabled(boolean z) {
        this.isChatEnabled$delegate.setValue(this, $$delegatedProperties[0], Boolean.valueOf(z));
    }

    public final ContactUsBinding getBinding() {
        return (ContactUsBinding) this.binding$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(com.jalnolor.m.R.anim.slide_up, com.jalnolor.m.R.anim.no_change);
        Tools.setStatusBarColor(getWindow().getDecorView(), this, R.color.white);
        setContentView(getBinding().getRoot());
        getBinding().backButton.setOnClickListener(view -> onCreate$lambda$0(this, view));
        getBinding().applicantsHelpButton.setOnClickListener(view -> onCreate$lambda$1(this, view));
        getBinding().contactButton.setOnClickListener(view -> onCreate$lambda$2(this, view));
        getBinding().feedbackButton.setOnClickListener(view -> onCreate$lambda$3(this, view));
        getBinding().chatButton.setOnClickListener(view -> onCreate$lambda$4(this, view));
        Tools.trackScreen(this, this.screenName, (String) null);
        // Runs after the content and listeners are set, because the success handler changes views
        // in the binding.
        loadMarketName();
    }

    public static final void onCreate$lambda$0(ContactUsActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    public static final void onCreate$lambda$1(ContactUsActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        AnkoInternals.internalStartActivity(this$0, WebBrowser.class, new Pair[]{TuplesKt.to(IntentExtraKey.SIGN_DOC_URL.getKey(), "https://help.example/hc/en-us/categories/360000450114-Applicants")});
    }

    public static final void onCreate$lambda$2(ContactUsActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.startActivity(new Intent(this$0, Contact.class));
    }

    public static final void onCreate$lambda$3(ContactUsActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.openFeedbackDialog();
    }

    public static final void onCreate$lambda$4(ContactUsActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // While chat is off, tapping shows the explanation dialog.
        if (!this$0.isChatEnabled()) {
            this$0.showChatDisabledDialog(this$0);
        }
    }

    public final void openFeedbackDialog() {
        new FeedbackDialog().show(this);
    }

    /**
     * Shows a progress indicator; every path below must end in Tools.hideProgress or it stays
     * on screen.
     */
    public final void loadMarketName() {
        // Every load starts with chat off; only a true flag in the availability reply turns it on.
        setChatEnabled(false);
        Tools.showProgress(this, "", getString(2132017722));
        Context context = this;
        String marketName = Tools.getStringPref(context, PrefKey.MARKET_NAME.getKey(), "");
        // TextUtils.isEmpty covers both null and the "" default, meaning no market has been stored
        // yet.
        if (TextUtils.isEmpty(marketName)) {
            fetchProfile();
        } else {
            Intrinsics.checkNotNull(marketName);
            checkChatAvailability(marketName);
        }
    }

    public final void checkChatAvailability(String marketName) {
        // With no market name there is nothing to check, so the load ends here.
        if (TextUtils.isEmpty(marketName)) {
            Tools.hideProgress();
        } else {
            // The request runs asynchronously; both callbacks hide the progress indicator.
            new MarketNameFetcher(this).fetch(marketName, new ProfileSuccessHandler(marketName, this), IgnoreErrorCallback.INSTANCE);
        }
    }

    public final void fetchProfile() {
        RequestQueue queue = this.requestQueue;
        // The first call creates the queue. Later calls cancel this activity's pending requests
        // before adding a new one, so earlier replies are not handled twice.
        if (queue == null) {
            this.requestQueue = Volley.newRequestQueue(this);
        } else {
            Intrinsics.checkNotNull(queue);
            queue.cancelAll((Object) this);
        }
        String url = Global.getBaseUrl() + ApiEndpoint.PROFILE.getPath();
        Map params = new HashMap<>();
        // When no pid is stored, the default 0 is sent as "0".
        params.put("pid", String.valueOf(Tools.getIntPref(getApplicationContext(), PrefKey.PID.getKey(), 0)));
        Request request = new FormPostRequest(this, Request.Method.POST, url, params, response -> fetchProfile$lambda$8(this, (String) response), error -> fetchProfile$lambda$9(error));
        // Volley's retry policy with a 60000 ms start, 2 retries and a multiplier of 2.0 grows the
        // timeout by itself times 2 each retry: 60 s, then 180 s, then 540 s.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 2, 2.0f));
        RequestQueue activeQueue = this.requestQueue;
        Intrinsics.checkNotNull(activeQueue);
        activeQueue.add(request);
    }

    public static final void fetchProfile$lambda$8(ContactUsActivity this$0, String response) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            // Any exception while parsing, including a body that is not JSON, hides progress and
            // is logged.
            this$0.parseProfile(new JSONObject(response));
        } catch (Exception error) {
            Tools.hideProgress();
            AppUtilsKt.logError(error);
        }
    }

    public static final void fetchProfile$lambda$9(VolleyError error) {
        AppUtilsKt.logError(error);
        Tools.hideProgress();
    }

    public final void parseProfile(JSONObject response) throws JSONException {
        Unit unit;
        JSONArray responses = AppUtilsKt.getJsonArrayOrWrap(response, "PROFILE");
        // An empty PROFILE array ends the load with chat still off.
        if (responses.length() == 0) {
            Tools.hideProgress();
            return;
        }
        // Only the first profile entry is read.
        JSONObject firstObject = responses.getJSONObject(0);
        if (firstObject == null) {
            unit = null;
        } else {
            String marketName = AppUtilsKt.getStringValueOrNull(firstObject, "marketName");
            if (marketName != null) {
                // Storing the name lets later loads skip the profile request and go straight to
                // checkChatAvailability.
                Tools.putStringPref(this, PrefKey.MARKET_NAME.getKey(), marketName);
                checkChatAvailability(marketName);
                Tools.hideProgress();
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
        }
        // unit stays null when the first entry is null or lacks marketName; progress is hidden and
        // chat stays off.
        if (unit == null) {
            Tools.hideProgress();
        }
    }

    public final void showChatDisabledDialog(Context context) {
        String title = context.getString(2132018460);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        String message = context.getString(2132018461);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        // The positive button just dismisses the dialog.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(2132017297, (DialogInterface.OnClickListener) (dialog, which) -> showChatDisabledDialog$lambda$14$lambda$13(dialog, which)).show();
    }

    public static final void showChatDisabledDialog$lambda$14$lambda$13(DialogInterface dialog, int i) {
        dialog.dismiss();
    }

    @Override
    public void finish() {
        super.finish();
        // Cancelling the pending profile requests stops their replies from being delivered after
        // the screen closes.
        RequestQueue queue = this.requestQueue;
        if (queue != null) {
            queue.cancelAll((Object) this);
        }
        // Slides the screen down, reversing the slide_up used on entry.
        overridePendingTransition(com.jalnolor.m.R.anim.no_change, com.jalnolor.m.R.anim.slide_down);
    }
}
