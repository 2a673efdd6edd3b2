/*
 * Success callback for the chat check started by checkChatAvailability, holding the market name
 * and the activity it updates. It reads the "data" object from the reply and looks up a boolean
 * under the market name. Only a true value turns chat on, shows the feedback button and hides the
 * unavailable banner. A missing data object, a missing key or a false value leaves chat off and
 * the views unchanged. The progress indicator is hidden in every case.
 */
package com.jalnolor.m;

import android.view.View;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.jalnolor.AppUtilsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import org.json.JSONObject;

public final class ProfileSuccessHandler extends Lambda implements Function1 {
    public final ContactUsActivity $contactUsActivity;
    public final String $marketName;

    public ProfileSuccessHandler(String marketName, ContactUsActivity contactUsActivity) {
        super(1);
        this.$marketName = marketName;
        this.$contactUsActivity = contactUsActivity;
    }

    @Override
    public Object invoke(Object obj) {
        // The generic entry point casts its argument to JSONObject and hands it to the typed
        // invoke.
        invoke((JSONObject) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(JSONObject successJson) {
        Intrinsics.checkNotNullParameter(successJson, "successJson");
        JSONObject jsonObjectValueOrNull = AppUtilsKt.getJsonObjectValueOrNull(successJson, "data");
        if (jsonObjectValueOrNull != null) {
            String str = this.$marketName;
            ContactUsActivity contactUsActivity = this.$contactUsActivity;
            // The response flags the market by name when chat is available there
            if (Intrinsics.areEqual((Object) AppUtilsKt.getBooleanOrNull(jsonObjectValueOrNull, str), (Object) true)) {
                ContactUsActivity.access$setChatEnabled(contactUsActivity, true);
                ContactUsActivity.access$getBinding(contactUsActivity).feedbackButton.setVisibility(View.VISIBLE);
                ContactUsActivity.access$getBinding(contactUsActivity).chatUnavailableBanner.setVisibility(View.GONE);
            }
        }
        Tools.hideProgress();
    }
}
