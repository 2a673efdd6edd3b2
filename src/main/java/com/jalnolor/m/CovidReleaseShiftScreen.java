/*
 * Renders a released-shifts screen from a JSON description and reports those shifts as seen.
 * onCreate parses the jsonObj intent extra twice: into a JSONObject for ReleasedShiftsView, and
 * with Gson into Screen to gather each released shift's reqdid into reqdIds. Any action from the
 * view, whatever its type, triggers markReleasedShiftsSeen. That method posts the ids to the
 * profile endpoint and closes the screen when the response code is 200 or 201.
 */
package com.jalnolor.m;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.jalnolor.ActionListener;
import com.jalnolor.ActionType;
import com.jalnolor.ApiEndpoint;
import kotlin.collections.CollectionsKt;
import com.android.volley.DefaultRetryPolicy;
import kotlin.jvm.internal.Intrinsics;
import com.jalnolor.JsonPostRequest;
import com.jalnolor.PrefKey;
import com.android.volley.Request;
import com.jalnolor.RegionType;
import com.android.volley.RequestQueue;
import com.jalnolor.ReleasedShiftsView;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.jalnolor.m.helper.Region;
import com.jalnolor.m.helper.ReleasedShift;
import com.jalnolor.m.helper.Screen;
import com.lyft.sdk.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.anko.AnkoContextKt;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CovidReleaseShiftScreen extends AppCompatActivity implements ActionListener {
    /**
     * The raw extra text. It must be present, because onCreate checks it for null and throws
     * otherwise.
     */
    public String rawJson;
    public JSONObject payload;
    /**
     * Starts empty, so a screen with no released-shifts region posts an empty reqdids array.
     */
    public List reqdIds = new ArrayList<>();

    /**
     * Success listener. Codes other than 200 and 201 show the server message and keep the screen
     * open. A missing code or message throws JSONException, which is caught and turned into a
     * readable message by Tools.parseError.
     */
    public static final void onProfileResponse(CovidReleaseShiftScreen this$0, JSONObject response) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            if (response.getInt("code") != 200 && response.getInt("code") != 201) {
                Tools.hideProgress();
                String message = response.getString("message");
                Intrinsics.checkNotNull(message);
                this$0.showToast(message);
            } else {
                Tools.hideProgress();
                this$0.finish();
            }
        } catch (Exception e) {
            Tools.hideProgress();
            e.printStackTrace();
            String error = Tools.parseError(this$0, e.toString(), false);
            Intrinsics.checkNotNullExpressionValue(error, "parseError(...)");
            this$0.showToast(error);
        }
    }

    /**
     * Network or HTTP failure: progress is hidden, and a toast is shown only when the error
     * carries a message.
     */
    public static final void onProfileError(CovidReleaseShiftScreen this$0, VolleyError error) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Tools.hideProgress();
        error.printStackTrace();
        String message = error.getMessage();
        if (message != null) {
            this$0.showToast(message);
        }
    }

    /**
     * Builds a new request queue on each call. The body carries section, plus uid and pid as
     * strings (0 when the preference is unset) and reqdIds as a JSON array.
     */
    public final void markReleasedShiftsSeen() {
        RequestQueue queue = Volley.newRequestQueue(this);
        Intrinsics.checkNotNullExpressionValue(queue, "newRequestQueue(...)");
        String url = Global.getBaseUrl() + ApiEndpoint.PROFILE.getPath();
        JSONObject body = new JSONObject();
        Tools.showProgress(this, "", getString(2132017722));
        try {
            body.put("section", "releasedShiftsSeen");
            body.put("uid", String.valueOf(Tools.getIntPref(this, PrefKey.UID.getKey(), 0)));
            body.put("pid", String.valueOf(Tools.getIntPref(this, PrefKey.PID.getKey(), 0)));
            body.put("reqdids", new JSONArray((Collection) reqdIds));
            CovidReleaseShiftScreen screen = this;
            Request request = new JsonPostRequest(this, Request.Method.POST, url, body,
                    response -> onProfileResponse(screen, (JSONObject) response),
                    error -> onProfileError(screen, error));
            // Sets a 60-second timeout with no retries; with zero retries, the 2.0 backoff
            // multiplier is never applied.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 2.0F));
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
            String error = Tools.parseError(this, e.toString(), true);
            Intrinsics.checkNotNullExpressionValue(error, "parseError(...)");
            showToast(error);
        }
    }

    /**
     * 1 is Toast.LENGTH_LONG and 17 is Gravity.CENTER, so messages show for the long duration,
     * centred.
     */
    public final void showToast(String msg) {
        Toast toast = Toast.makeText(this, msg, 1);
        toast.setGravity(17, 0, 0);
        toast.show();
    }

    @Override
    public void onAction(ActionType type, String data) {
        Intrinsics.checkNotNullParameter(type, "type");
        markReleasedShiftsSeen();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tools.setStatusBarColor(getWindow().getDecorView(), this, R.color.white);
        Intent intent = getIntent();
        // With no intent, nothing is parsed and no content view is set.
        if (intent != null) {
            this.rawJson = intent.getStringExtra("jsonObj");
            Object nullValue = JSONObject.NULL;
            String json = this.rawJson;
            Intrinsics.checkNotNull(json);
            try {
                this.payload = new JSONObject(json);
            } catch (JSONException e) {
                // Malformed JSON aborts creation by being rethrown as an unchecked exception.
                throw new RuntimeException(e);
            }
            List<Region> regions = ((Screen) new Gson().fromJson(String.valueOf(this.payload), Screen.class)).getRegions();
            if (regions != null) {
                for (Region region : regions) {
                    // Only regions whose type equals the released-shifts layout value are read. If
                    // several match, the last one with a non-null list replaces the ids gathered
                    // earlier.
                    if (Intrinsics.areEqual(region.getType(), RegionType.ReleasedShiftsLayout.getValue())) {
                        List<ReleasedShift> releasedShifts = region.getReleasedShifts();
                        if (releasedShifts != null) {
                            Iterable<ReleasedShift> iterable = (Iterable) releasedShifts;
                            int initialCapacity = CollectionsKt.collectionSizeOrDefault(iterable, 10);
                            ArrayList ids = new ArrayList<>(initialCapacity);
                            for (ReleasedShift shift : iterable) {
                                String reqdid = shift.getReqdid();
                                // A missing reqdid is kept as an empty string, so the ids stay in
                                // step with the shift list positions.
                                if (reqdid == null) {
                                    reqdid = "";
                                }
                                ids.add(reqdid);
                            }
                            reqdIds = ids;
                        }
                    }
                }
            }
            JSONObject screenJson = this.payload;
            Intrinsics.checkNotNull(screenJson);
            // This activity fills two constructor slots of the view along with the parsed screen
            // JSON.
            AnkoContextKt.setContentView(new ReleasedShiftsView(screenJson, this, this), this);
        }
    }
}
