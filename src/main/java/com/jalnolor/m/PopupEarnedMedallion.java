/*
 * Activity that shows a level badge from the JSON passed in the "levelsJsonStr" extra and reports
 * the user's answer to the server. onCreate parses the extra and calls bindLevel, which stores the
 * cycle, draws the badge and fills or hides the completion text. Both buttons call dismissLevel,
 * which posts the pid, section "dismissLevel" and the stored cycle to the profile endpoint. Only
 * the confirm button lets a code 200 reply set RESULT_OK. Every reply or error hides the progress
 * and finishes the activity.
 */
package com.jalnolor.m;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnolor.ApiEndpoint;
import com.jalnolor.BadgeRenderer;
import com.android.volley.DefaultRetryPolicy;
import kotlin.jvm.internal.Intrinsics;
import com.jalnolor.FormPostRequest;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import com.jalnolor.PopupEarnedMedallionBinding;
import com.jalnolor.PrefKey;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import lombok.SneakyThrows;

import org.json.JSONObject;

public final class PopupEarnedMedallion extends AppCompatActivity {
    public final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PopupBindingFactory(this));
    public String levelsJsonStr = "";
    /**
     * Stays an empty object when the extra is absent, so bindLevel falls back to all of its
     * defaults.
     */
    public JSONObject levelsJson = new JSONObject();
    /**
     * Filled by bindLevel and sent by dismissLevel. It stays empty when the JSON has no cycle.
     */
    public String cycle = "";

    public final PopupEarnedMedallionBinding getBinding() {
        return (PopupEarnedMedallionBinding) this.binding.getValue();
    }

    /**
     * SneakyThrows lets the checked JSONException from getString escape without a throws clause.
     */
    @SneakyThrows
    public final void bindLevel(JSONObject levelJson) {
        String string;
        if (levelJson.has("cycle") && !levelJson.isNull("cycle")) {
            String string2 = levelJson.getString("cycle");
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            this.cycle = string2;
        }
        // A missing or null level is drawn as "Gold".
        if (!levelJson.has("level") || levelJson.isNull("level")) {
            string = "Gold";
        } else {
            string = levelJson.getString("level");
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        }
        // Stars arrive as a string and are parsed. A missing or null value gives 0, while
        // non-numeric text throws NumberFormatException.
        int parseInt = (!levelJson.has("stars") || levelJson.isNull("stars")) ? 0 : Integer.parseInt(levelJson.getString("stars"));
        LinearLayout linearLayout = getBinding().badgeLinearLayout;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "badgeLinearLayout");
        new BadgeRenderer(this, linearLayout, string, parseInt).render();
        // Without a completion value, the text view is hidden and the method ends here.
        if (!levelJson.has("complete") || levelJson.isNull("complete")) {
            getBinding().completeText.setVisibility(View.GONE);
            return;
        }
        String string3 = levelJson.getString("complete");
        TextView textView = getBinding().completeText;
        String string4 = getString(2132017838);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
        // The completion value fills the single format argument of the string resource.
        String format = String.format(string4, Arrays.copyOf(new Object[]{string3}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
        textView.setText(format);
    }

    public static final void onCreate$lambda$0(PopupEarnedMedallion popupEarnedMedallion, View view) {
        Intrinsics.checkNotNullParameter(popupEarnedMedallion, "this$0");
        popupEarnedMedallion.dismissLevel(false);
    }

    public static final void onCreate$lambda$1(PopupEarnedMedallion popupEarnedMedallion, View view) {
        Intrinsics.checkNotNullParameter(popupEarnedMedallion, "this$0");
        popupEarnedMedallion.dismissLevel(true);
    }

    /**
     * z is true for the confirm button and false for dismiss; it only decides whether a successful
     * reply sets RESULT_OK. A new Volley queue is built on each call.
     */
    public final void dismissLevel(boolean z) {
        String str = Global.getBaseUrl() + ApiEndpoint.PROFILE.getPath();
        Tools.showProgress(this, "", getString(2132017722));
        RequestQueue queue = Volley.newRequestQueue(this);
        Intrinsics.checkNotNullExpressionValue(queue, "newRequestQueue(...)");
        Map hashMap = new HashMap<>();
        // User id from preferences, or 0 when none is stored.
        String num = Integer.toString(Tools.getIntPref(getApplicationContext(), PrefKey.PID.getKey(), 0));
        Intrinsics.checkNotNull(num);
        hashMap.put("pid", num);
        hashMap.put("section", "dismissLevel");
        hashMap.put("cycle", this.cycle);
        PopupEarnedMedallion medallion = this;
        Request request = new FormPostRequest(this, Request.Method.POST, str, hashMap,
                response -> dismissLevel$lambda$2(z, medallion, (String) response),
                error -> dismissLevel$lambda$3(medallion, error));
        // 60000 ms initial timeout and up to 2 retries, with the timeout doubled each time by the
        // 2.0 backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 2, 2.0f));
        queue.add(request);
    }

    public static final void dismissLevel$lambda$2(boolean z, PopupEarnedMedallion popupEarnedMedallion, String str) {
        Intrinsics.checkNotNullParameter(popupEarnedMedallion, "this$0");
        Tools.hideProgress();
        try {
            JSONObject jSONObject = new JSONObject(str);
            // A code 200 reply with z false finishes without setting a result. Any other code
            // shows the server's "message" before closing.
            if (jSONObject.getInt("code") == 200) {
                if (z) {
                    popupEarnedMedallion.setResult(-1);
                }
            } else {
                String string = jSONObject.getString("message");
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                popupEarnedMedallion.showToast(string);
            }
            popupEarnedMedallion.finish();
        } catch (Exception e) {
            e.printStackTrace();
            String error = Tools.parseError(popupEarnedMedallion, e.toString(), false);
            Intrinsics.checkNotNullExpressionValue(error, "parseError(...)");
            popupEarnedMedallion.showToast(error);
            popupEarnedMedallion.finish();
        }
    }

    public static final void dismissLevel$lambda$3(PopupEarnedMedallion popupEarnedMedallion, VolleyError volleyError) {
        Intrinsics.checkNotNullParameter(popupEarnedMedallion, "this$0");
        Tools.hideProgress();
        volleyError.printStackTrace();
        // Network errors go through parseError with true, while bad replies above use false.
        String error = Tools.parseError(popupEarnedMedallion, volleyError.toString(), true);
        Intrinsics.checkNotNullExpressionValue(error, "parseError(...)");
        popupEarnedMedallion.showToast(error);
        popupEarnedMedallion.finish();
    }

    public final void showToast(String str) {
        Toast makeText = Toast.makeText(this, str, 1);
        makeText.show();
        Intrinsics.checkExpressionValueIsNotNull(makeText, "Toast\n        .makeText(\u2026         show()\n        }");
    }

    @SneakyThrows
    @Override
    public void onCreate(Bundle bundle) {
        String str;
        super.onCreate(bundle);
        setContentView(getBinding().getRoot());
        // Taps outside the window don't finish it, so the user has to pick one of the two buttons.
        setFinishOnTouchOutside(false);
        Bundle extras = getIntent().getExtras();
        // Both the bundle and the key are checked. A null string value is turned into empty text
        // before it is parsed.
        if (extras != null && getIntent().hasExtra("levelsJsonStr")) {
            String string = extras.getString("levelsJsonStr");
            if (string == null) {
                str = "";
            } else {
                str = string;
            }
            this.levelsJsonStr = str;
            this.levelsJson = new JSONObject(this.levelsJsonStr);
        }
        bindLevel(this.levelsJson);
        PopupEarnedMedallion medallion = this;
        getBinding().dismissButton.setOnClickListener(view -> onCreate$lambda$0(medallion, view));
        getBinding().confirmButton.setOnClickListener(view -> onCreate$lambda$1(medallion, view));
    }

    @Override
    public void onDestroy() {
        // Hides a progress indicator that may still be showing if the activity ends before a reply
        // arrives.
        super.onDestroy();
        Tools.hideProgress();
    }
}
