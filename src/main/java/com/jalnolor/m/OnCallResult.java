/*
 * Shows a shift detail screen built from a JSON string in the launching intent, in one of two
 * modes chosen in onCreate: an assignment with a route map, or a cancellation with a pay
 * breakdown. In assignment mode the parsed coordinates are stored first. Once the map is ready, a
 * client marker is drawn and a driving-directions request starts from the device's last location
 * or the stored provider point. Its reply draws the route, sets the distance label and fits the
 * camera. Button handlers post form requests whose replies may clear cached shift data, show
 * messages and close the screen.
 */
package com.jalnolor.m;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.jalnolor.ApiEndpoint;
import com.jalnolor.ApiKeys;
import com.jalnolor.AppUtilsKt;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.CameraUpdateFactory;
import androidx.core.content.ContextCompat;
import com.google.android.gms.maps.model.CustomCap;
import com.android.volley.DefaultRetryPolicy;
import com.jalnolor.DetailScreenBinding;
import com.jalnolor.DistanceStringRequest;
import com.jalnolor.FormPostRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import kotlin.jvm.functions.Function1;
import com.google.android.gms.maps.GoogleMap;
import com.jalnolor.IntentExtraKey;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import com.jalnolor.ListUtils;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MarkerOptions;
import kotlin.Pair;
import kotlin.TuplesKt;
import com.google.android.gms.maps.model.PolylineOptions;
import com.jalnolor.PrefKey;
import com.jalnolor.RequestCodes;
import com.android.volley.RequestQueue;
import com.google.android.gms.maps.model.RoundCap;
import kotlin.jvm.internal.StringCompanionObject;
import com.google.android.gms.tasks.Task;
import kotlin.Unit;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.jalnolor.m.fragments.PopupDialogFragment;
import com.lyft.sdk.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.internals.AnkoInternals;
import org.json.JSONArray;
import org.json.JSONObject;

public final class OnCallResult extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Inflated on the first getBinding call with no locking (LazyThreadSafetyMode.NONE), so it
     * must be read only from the main thread.
     */
    public final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingInflater<>(this, DetailScreenBinding::inflate));

    /**
     * Every id and coordinate starts as "" and stays that way when its JSON key is missing or
     * null. The requests still send the empty value; with an empty client coordinate the map
     * shows no markers or directions.
     */
    public String reqdId = "";
    public String gpId = "";
    public String standbyHours = "";
    public String standbyRate = "";
    public String rate = "";
    public String providerLat = "";
    public String providerLng = "";
    public String clientLat = "";
    public String clientLng = "";
    /**
     * Whole miles from the JSON distance, rounded. It stays 0 when the key is absent. It is the
     * label value when no device location is used, and the fallback when the route distance can't
     * be read.
     */
    public int distanceMiles;

    /**
     * Set only in onMapReady. The drawing methods below dereference it through non-null checks, so
     * they must run only after the map is ready.
     */
    public GoogleMap googleMap;
    public FusedLocationProviderClient fusedLocationClient;
    public String myJobJson;

    /**
     * Handles the confirm-swap reply. Code 200 clears the cached shift JSON, zeroes its cache
     * timestamp and starts ThanksForLettingUsKnowPopup with a "message" extra, then closes. Code
     * 400 toasts the server message and closes. Any other code only hides the progress dialog and
     * leaves the screen open. Unparseable JSON or a missing code reaches the catch and is shown as
     * a toast.
     */
    public static final void handleConfirmSwapResponse(OnCallResult activity, String response) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        try {
            Tools.hideProgress();
            JSONObject jsonResponse = new JSONObject(response);
            if (jsonResponse.getInt("code") == 200) {
                Tools.putStringPref(activity, PrefKey.MY_SHIFTS_JSON.getKey(), null);
                Tools.saveLong(activity, PrefKey.ACCEPTED_SHIFTS_CACHE.getKey(), 0L);
                AnkoInternals.internalStartActivity(activity, ThanksForLettingUsKnowPopup.class, new Pair[]{TuplesKt.to("message", activity.getString(2132018082))});
            } else if (jsonResponse.getInt("code") == 400) {
                String message = jsonResponse.getString("message");
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                activity.showToast(message);
            } else {
                return;
            }
            activity.finish();
        } catch (Exception ex) {
            Tools.hideProgress();
            ex.printStackTrace();
            String errorMessage = Tools.parseError(activity, ex.toString(), false);
            Intrinsics.checkNotNullExpressionValue(errorMessage, "parseError(...)");
            activity.showToast(errorMessage);
        }
    }

    /**
     * This is the network-failure path for confirm swap. It hides the progress dialog and toasts a
     * message built from the Volley error, and the screen stays open.
     */
    public static final void handleConfirmSwapError(OnCallResult activity, VolleyError error) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Tools.hideProgress();
        error.printStackTrace();
        String errorMessage = Tools.parseError(activity, error.toString(), true);
        Intrinsics.checkNotNullExpressionValue(errorMessage, "parseError(...)");
        activity.showToast(errorMessage);
    }

    /**
     * Handles the cancellation reply. The cached shift JSON and its timestamp are cleared before
     * the code is checked, so every parseable reply resets them. After that, 200 calls finish, 400
     * toasts the server message and then calls finish, and any other code returns without
     * finishing.
     */
    public static final void handleCancelResponse(OnCallResult activity, String response) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        try {
            Tools.hideProgress();
            JSONObject jsonResponse = new JSONObject(response);
            Tools.putStringPref(activity, PrefKey.MY_SHIFTS_JSON.getKey(), null);
            Tools.saveLong(activity, PrefKey.ACCEPTED_SHIFTS_CACHE.getKey(), 0L);
            if (jsonResponse.getInt("code") != 200) {
                if (jsonResponse.getInt("code") != 400) {
                    return;
                }
                String message = jsonResponse.getString("message");
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                activity.showToast(message);
            }
            activity.finish();
        } catch (Exception ex) {
            Tools.hideProgress();
            ex.printStackTrace();
            String errorMessage = Tools.parseError(activity, ex.toString(), false);
            Intrinsics.checkNotNullExpressionValue(errorMessage, "parseError(...)");
            activity.showToast(errorMessage);
        }
    }

    /**
     * Does the same as handleConfirmSwapError, but for the cancellation request.
     */
    public static final void handleCancelError(OnCallResult activity, VolleyError error) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Tools.hideProgress();
        error.printStackTrace();
        String errorMessage = Tools.parseError(activity, error.toString(), true);
        Intrinsics.checkNotNullExpressionValue(errorMessage, "parseError(...)");
        activity.showToast(errorMessage);
    }

    /**
     * This bridge and the static getters below let the local LocationCallback class and the
     * lambdas reach activity members through an explicit activity argument.
     */
    public static final void requestDirectionsFrom(OnCallResult activity, String fromLat, String fromLng, String toLat, String toLng, int distance) {
        activity.requestDirections(fromLat, fromLng, toLat, toLng, distance);
    }

    public static final String getClientLat(OnCallResult activity) {
        return activity.clientLat;
    }

    public static final String getClientLng(OnCallResult activity) {
        return activity.clientLng;
    }

    public static final int getDistanceMiles(OnCallResult activity) {
        return activity.distanceMiles;
    }

    /**
     * CameraCallback also uses this, since it holds only the activity.
     */
    public static final GoogleMap getGoogleMap(OnCallResult activity) {
        return activity.googleMap;
    }

    public static final String getProviderLat(OnCallResult activity) {
        return activity.providerLat;
    }

    public static final String getProviderLng(OnCallResult activity) {
        return activity.providerLng;
    }

    /**
     * Parses a Directions API reply and draws it. Only the first route is read: its encoded
     * overview polyline, its bounding-box corners and, for the label, the first leg's distance in
     * metres. The distance argument picks the label source: 0 or more is shown as given, and -1
     * uses the route's own distance. Any exception, such as an empty routes array, is printed and
     * skips the remaining steps.
     */
    public static final void parseDirectionsAndDraw(OnCallResult activity, int distance, LatLng providerLatLng, LatLng facilityLatLng, String response) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(providerLatLng, "$providerLocation");
        Intrinsics.checkNotNullParameter(facilityLatLng, "$facilityLocation");
        try {
            JSONObject routes = new JSONObject(response).getJSONArray("routes").getJSONObject(0);
            String encodedPoints = routes.getJSONObject("overview_polyline").getString("points");
            JSONObject bounds = routes.getJSONObject("bounds");
            JSONObject northeast = bounds.getJSONObject("northeast");
            JSONObject southwest = bounds.getJSONObject("southwest");

            // Each corner is read with getString and then parsed, so this works whether the reply
            // holds the value as a JSON number or as text.
            String northeastLat = northeast.getString("lat");
            Intrinsics.checkNotNullExpressionValue(northeastLat, "getString(...)");
            double northeastLatitude = Double.parseDouble(northeastLat);

            String northeastLng = northeast.getString("lng");
            Intrinsics.checkNotNullExpressionValue(northeastLng, "getString(...)");
            LatLng northeastLatLng = new LatLng(northeastLatitude, Double.parseDouble(northeastLng));

            String southwestLat = southwest.getString("lat");
            Intrinsics.checkNotNullExpressionValue(southwestLat, "getString(...)");
            double southwestLatitude = Double.parseDouble(southwestLat);

            String southwestLng = southwest.getString("lng");
            Intrinsics.checkNotNullExpressionValue(southwestLng, "getString(...)");
            LatLng southwestLatLng = new LatLng(southwestLatitude, Double.parseDouble(southwestLng));

            String distanceText;
            try {
                // Example: 16093 metres gives 16093 * 0.00062137 = 9.9997, which rounds to "10". A
                // missing leg, or a value Integer.parseInt rejects, falls back to the stored JSON
                // miles.
                String metres = routes.getJSONArray("legs").getJSONObject(0).getJSONObject("distance").getString("value");
                Intrinsics.checkNotNull(metres);
                // metres to miles
                distanceText = String.valueOf(Math.round(Integer.parseInt(metres) * 0.00062137));
            } catch (Exception ignored) {
                distanceText = String.valueOf(activity.distanceMiles);
            }

            // Example: with distance -1 and a route of 800 metres, 800 * 0.00062137 = 0.497 rounds
            // to 0, so the string for routes under one mile is shown instead of the formatted
            // count.
            if (distance >= 0) {
                TextView label = activity.getBinding().label;
                String formatted = activity.getString(2132018680);
                Intrinsics.checkNotNullExpressionValue(formatted, "getString(...)");
                String formattedString = String.format(formatted, Arrays.copyOf(new Object[]{distance}, 1));
                Intrinsics.checkNotNullExpressionValue(formattedString, "format(this, *args)");
                label.setText(formattedString);
            } else if (Integer.parseInt(distanceText) < 1) {
                activity.getBinding().label.setText(activity.getString(2132017935));
            } else {
                TextView label = activity.getBinding().label;
                String formatted = activity.getString(2132018680);
                Intrinsics.checkNotNullExpressionValue(formatted, "getString(...)");
                String formattedString = String.format(formatted, Arrays.copyOf(new Object[]{distanceText}, 1));
                Intrinsics.checkNotNullExpressionValue(formattedString, "format(this, *args)");
                label.setText(formattedString);
            }

            Intrinsics.checkNotNull(encodedPoints);
            List pathPoints = activity.decodePolyline(encodedPoints);

            GoogleMap map = activity.googleMap;
            Intrinsics.checkNotNull(map);
            // Map type 1 is GoogleMap.MAP_TYPE_NORMAL, the plain road map.
            map.setMapType(1);

            // The drawable becomes a bitmap for a CustomCap at the route's end. If no cap can be
            // built, the polyline options stay null and no route line is added, but the map
            // settings and camera fit below still apply.
            Drawable arrowDrawable = ContextCompat.getDrawable(activity, 2131231434);
            Intrinsics.checkNotNull(arrowDrawable);
            Bitmap arrowBitmap = activity.drawableToBitmap(arrowDrawable);

            CustomCap customCap = null;
            if (arrowBitmap != null) {
                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(arrowBitmap);
                if (descriptor != null) {
                    customCap = new CustomCap(descriptor);
                }
            }

            PolylineOptions polylineOptions = null;
            if (customCap != null) {
                // The line is 12 px wide, with a round cap at the start and the arrow cap at the
                // end, and it adds every decoded point in order.
                polylineOptions = new PolylineOptions()
                        .endCap(customCap)
                        .startCap(new RoundCap())
                        .width(12.0f)
                        .color(ContextCompat.getColor(activity, 2131100273))
                        .addAll(pathPoints);
            }

            if (polylineOptions != null) {
                GoogleMap map2 = activity.googleMap;
                Intrinsics.checkNotNull(map2);
                map2.addPolyline(polylineOptions);
            }

            GoogleMap map3 = activity.googleMap;
            Intrinsics.checkNotNull(map3);
            map3.setBuildingsEnabled(false);

            GoogleMap map4 = activity.googleMap;
            Intrinsics.checkNotNull(map4);
            map4.getUiSettings().setCompassEnabled(false);

            GoogleMap map5 = activity.googleMap;
            Intrinsics.checkNotNull(map5);
            map5.getUiSettings().setIndoorLevelPickerEnabled(false);

            GoogleMap map6 = activity.googleMap;
            Intrinsics.checkNotNull(map6);
            map6.getUiSettings().setMapToolbarEnabled(false);

            GoogleMap map7 = activity.googleMap;
            Intrinsics.checkNotNull(map7);
            map7.getUiSettings().setMyLocationButtonEnabled(false);

            GoogleMap map8 = activity.googleMap;
            Intrinsics.checkNotNull(map8);
            map8.getUiSettings().setRotateGesturesEnabled(false);

            GoogleMap map9 = activity.googleMap;
            Intrinsics.checkNotNull(map9);
            // This turns off scroll, zoom, tilt and rotate gestures, so the camera moves only
            // through the code below.
            map9.getUiSettings().setAllGesturesEnabled(false);

            // The bounds include both endpoints and the route's own box, so a route that bulges
            // beyond the two points stays in view.
            LatLngBounds bounds2 = new LatLngBounds.Builder().include(providerLatLng).include(facilityLatLng).include(northeastLatLng).include(southwestLatLng).build();
            Intrinsics.checkNotNullExpressionValue(bounds2, "build(...)");

            // The camera fit runs 1000 ms later on the main looper, not inside this response
            // callback.
            new Handler(Looper.getMainLooper()).postDelayed(() -> moveCameraToBounds(activity, bounds2), 1000L);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Animates the camera to the route bounds with 125 px of padding, and CameraCallback then
     * tilts the view when that animation finishes. newLatLngBounds with padding throws if the map
     * view has not been laid out yet; the catch absorbs that.
     */
    public static final void moveCameraToBounds(OnCallResult activity, LatLngBounds bounds) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(bounds, "$bounds");
        try {
            GoogleMap map = activity.googleMap;
            Intrinsics.checkNotNull(map);
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 125), new CameraCallback(activity));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Directions failures are only printed, and the label and map keep what they showed before.
     */
    public static final void logDirectionsError(VolleyError error) {
        error.printStackTrace();
    }

    public static final void onConfirmSwapClick(OnCallResult activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.confirmSwap();
    }

    public static final void onReleaseClick(OnCallResult activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.openReleaseReason();
    }

    /**
     * The three rate click handlers all open the same popup with the whole gpAssign object, and
     * none of them reads the clicked view.
     */
    public static final void onStandbyRateClick(OnCallResult activity, JSONObject jsonObject, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNull(jsonObject);
        activity.showRatePopup(jsonObject);
    }

    public static final void onRateClick(OnCallResult activity, JSONObject jsonObject, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNull(jsonObject);
        activity.showRatePopup(jsonObject);
    }

    public static final void onBaseRateClick(OnCallResult activity, JSONObject jsonObject, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNull(jsonObject);
        activity.showRatePopup(jsonObject);
    }

    /**
     * Adapts the Kotlin Function1 to the Task success listener and passes the result value through
     * unchanged.
     */
    public static final void invokeLocationCallback(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(p0);
    }

    /**
     * Both cancellation-screen handlers call finish() right after the request is queued, without
     * waiting for its reply.
     */
    public static final void onCancelClick(OnCallResult activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.submitCancellation();
        activity.finish();
    }

    public static final void onDismissClick(OnCallResult activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.submitCancellation();
        activity.finish();
    }

    /**
     * Shows a PopupDialogFragment with a fixed layout resource, this activity as host and a
     * one-item list holding the given JSON. The fragment is tagged with its simple class name.
     */
    public final void showRatePopup(JSONObject jsonObject) {
        PopupDialogFragment dialog = new PopupDialogFragment();
        dialog.layoutId = 2131558641;
        dialog.activity = this;
        dialog.items = ListUtils.toArrayList(new JSONObject[]{jsonObject});
        dialog.show(getSupportFragmentManager(), PopupDialogFragment.class.getSimpleName());
    }

    /**
     * Opens ReleaseReason with this request id and isGpRelease set to false, then closes this
     * screen straight away.
     */
    public final void openReleaseReason() {
        Intent intent = AnkoInternals.createIntent(this, ReleaseReason.class, new Pair[]{
                TuplesKt.to("reqdid", reqdId),
                TuplesKt.to("isGpRelease", false)
        });
        startActivityForResult(intent, RequestCodes.getReleaseRequestCode());
        finish();
    }

    /**
     * Posts section confirmGpSwap with pid and uid from preferences (0 when unset) and the stored
     * reqdId. A progress dialog stays up until one of the two handlers hides it.
     */
    public final void confirmSwap() {
        RequestQueue queue = Volley.newRequestQueue(this);
        Intrinsics.checkNotNullExpressionValue(queue, "newRequestQueue(...)");
        final String url = Global.getBaseUrl() + ApiEndpoint.PROFILE.getPath();
        Tools.showProgress(this, "", getString(2132017729));
        Map params = new HashMap();
        params.put("section", "confirmGpSwap");
        params.put("pid", String.valueOf(Tools.getIntPref(this, PrefKey.PID.getKey(), 0)));
        params.put("uid", Integer.toString(Tools.getIntPref(this, PrefKey.UID.getKey(), 0)));
        params.put("reqdid", reqdId);

        FormPostRequest request = new FormPostRequest(this, Request.Method.POST, url, params,
                response -> OnCallResult.handleConfirmSwapResponse(OnCallResult.this, (String) response),
                error -> OnCallResult.handleConfirmSwapError(OnCallResult.this, error));
        // Each attempt waits up to 60 s. Volley retries at most twice, and the timeout grows by
        // the 2.0 backoff multiplier on each retry.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 2, 2.0f));
        queue.add(request);
    }

    /**
     * Posts section GP with pid and gpId to the ApiEndpoint.VIEW_CANCELED_SHIFTS path. gpId is set
     * only by bindGpCancel.
     */
    public final void submitCancellation() {
        RequestQueue queue = Volley.newRequestQueue(this);
        Intrinsics.checkNotNullExpressionValue(queue, "newRequestQueue(...)");
        final String url = Global.getBaseUrl() + ApiEndpoint.VIEW_CANCELED_SHIFTS.getPath();
        Tools.showProgress(this, "", getString(2132017722));
        Map params = new HashMap();
        params.put("pid", Integer.toString(Tools.getIntPref(this, PrefKey.PID.getKey(), 0)));
        params.put("gpId", gpId);
        params.put("section", "GP");

        FormPostRequest request = new FormPostRequest(this, Request.Method.POST, url, params,
                response -> OnCallResult.handleCancelResponse(OnCallResult.this, (String) response),
                error -> OnCallResult.handleCancelError(OnCallResult.this, error));
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 2, 2.0f));
        queue.add(request);
    }

    /**
     * Both inputs must be in place: the map from onMapReady and the client latitude from
     * bindGpAssign. bindGpAssign stores the coordinates before calling getMapAsync, so they are
     * already set when onMapReady arrives, if the JSON had them.
     */
    public final void showProviderLocationIfReady() {
        if (googleMap == null || clientLat.isEmpty()) {
            return;
        } else {
            showProviderLocation();
        }
    }

    /**
     * Duration 1 is Toast.LENGTH_LONG and gravity 17 is Gravity.CENTER, so the message appears
     * centered on screen.
     */
    public final void showToast(String message) {
        Toast toast = Toast.makeText(getApplicationContext(), message, 1);
        toast.setGravity(17, 0, 0);
        toast.show();
    }

    @Override
    public void onMapReady(GoogleMap map) {
        Intrinsics.checkNotNullParameter(map, "googleMap");
        // Initializing maps here comes before any BitmapDescriptorFactory use in the drawing code,
        // which needs it.
        MapsInitializer.initialize(getApplicationContext());
        googleMap = map;
        showProviderLocationIfReady();
    }

    /**
     * Builds a horizontal row (orientation 0). The label has weight 1 and fills the remaining
     * width, and the value is aligned to the view end (text alignment 6). The label's 10 dp bottom
     * margin is converted to pixels with the display density; for example, density 2.0 gives 20
     * px.
     */
    public final LinearLayout createDetailRow(String label, String value, int valueColor) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(value, "rate");
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(0);

        TextView labelTv = new TextView(this);
        labelTv.setText(label);
        labelTv.setTextSize(13.0f);
        labelTv.setTextColor(ContextCompat.getColor(this, R.color.black));
        Tools.setFont(this, labelTv, getString(2132017663));
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(-1, -2);
        lp1.weight = 1.0f;
        lp1.bottomMargin = (int) TypedValue.applyDimension(1, 10.0f, getResources().getDisplayMetrics());
        labelTv.setLayoutParams(lp1);

        TextView valueTv = new TextView(this);
        valueTv.setText(value);
        valueTv.setTextSize(13.0f);
        valueTv.setTextColor(valueColor);
        Tools.setFont(this, valueTv, getString(2132017664));
        valueTv.setTextAlignment(6);

        row.addView(labelTv);
        row.addView(valueTv);
        return row;
    }

    // Decodes an encoded polyline string into its list of points.
    public final List decodePolyline(String encoded) {
        // Each value is read 5 bits at a time from characters offset by 63, and bit 0x20 marks
        // that more chunks follow. The lowest bit of the sum gives the sign. Latitude and
        // longitude are deltas added to running totals in units of 1e-5 degrees. Example: "_p~iF"
        // sums to 7700000, which is even, so 3850000 gives latitude 38.5. "~ps|U" sums to
        // 24039999, which is odd, so ~12019999 = -12020000 gives longitude -120.2.
        ArrayList result = new ArrayList();
        int length = encoded.length();
        int index = 0;
        int currentLat = 0;
        int currentLng = 0;

        // An empty string gives an empty list. A string that ends partway through a value makes
        // charAt throw, and that exception reaches the caller's catch.
        while (index < length) {
            int shift = 0;
            int result2 = 0;
            int b;
            do {
                b = encoded.charAt(index++) - 63;
                result2 |= (b & 0x1F) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlat = (result2 & 1) != 0 ? ~(result2 >> 1) : (result2 >> 1);
            currentLat = currentLat + dlat;

            shift = 0;
            result2 = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result2 |= (b & 0x1F) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlng = (result2 & 1) != 0 ? ~(result2 >> 1) : (result2 >> 1);
            currentLng = currentLng + dlng;

            LatLng latLngPoint = new LatLng((double) currentLat / 100000.0, (double) currentLng / 100000.0);
            result.add(latLngPoint);
        }
        return result;
    }

    /**
     * A BitmapDrawable's own bitmap is returned as it is. Any other drawable is drawn into a new
     * ARGB_8888 bitmap of its intrinsic size. A drawable that reports a size of 0 or less, as a
     * plain color drawable does, gets a 1x1 bitmap, because createBitmap rejects a zero size.
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // Setting the bounds to the canvas size makes the drawable fill the whole bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * All four strings are parsed to LatLng before any request is sent, so a blank or non-numeric
     * coordinate throws NumberFormatException here. The same strings go into the URL as given,
     * with driving mode and the key from ApiKeys.
     */
    public final void requestDirections(String fromLat, String fromLng, String toLat, String toLng, int distance) {
        LatLng providerLatLng = new LatLng(Double.parseDouble(fromLat), Double.parseDouble(fromLng));
        LatLng facilityLatLng = new LatLng(Double.parseDouble(toLat), Double.parseDouble(toLng));

        RequestQueue queue = Volley.newRequestQueue(this);
        Intrinsics.checkNotNullExpressionValue(queue, "newRequestQueue(...)");
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("https://maps.googleapis.com/maps/api/directions/json?origin=");
        urlBuilder.append(fromLat);
        urlBuilder.append(',');
        urlBuilder.append(fromLng);
        urlBuilder.append("&destination=");
        urlBuilder.append(toLat);
        urlBuilder.append(',');
        urlBuilder.append(toLng);
        urlBuilder.append("&mode=driving&key=");
        urlBuilder.append(ApiKeys.getMapsApiKey(this));
        final String url = urlBuilder.toString();

        // The response lambda captures distance and both LatLngs, so parseDirectionsAndDraw can
        // build the camera bounds and choose the label source.
        DistanceStringRequest request = new DistanceStringRequest(this, Request.Method.GET, url,
                response -> OnCallResult.parseDirectionsAndDraw(OnCallResult.this, distance, providerLatLng, facilityLatLng, (String) response),
                error -> OnCallResult.logDirectionsError(error));
        queue.add(request);
    }

    /**
     * The first call inflates the layout through BindingInflater with the activity's inflater, and
     * later calls return the same binding.
     */
    public final DetailScreenBinding getBinding() {
        return (DetailScreenBinding) binding.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tools.setStatusBarColor(getWindow().getDecorView(), this, R.color.white);
        // The content view is the lazily created binding's root, so every later getBinding call
        // refers to the views on screen.
        setContentView(getBinding().getRoot());

        Tools.setFont(this, getBinding().valueFirst, getString(2132017664));
        Tools.setFont(this, getBinding().caption, getString(2132017663));
        Tools.setFont(this, getBinding().textPrimary, getString(2132017663));
        Tools.setFont(this, getBinding().messageText, getString(2132017663));
        Tools.setFont(this, getBinding().textTertiary, getString(2132017664));
        Tools.setFont(this, getBinding().helperText, getString(2132017663));
        Tools.setFont(this, getBinding().rowSubtitle, getString(2132017664));
        Tools.setFont(this, getBinding().rowDetail, getString(2132017663));
        Tools.setFont(this, getBinding().title, getString(2132017663));
        Tools.setFont(this, getBinding().footerText, getString(2132017663));
        Tools.setFont(this, getBinding().hrRateTextView, getString(2132017664));
        Tools.setFont(this, getBinding().label, getString(2132017663));

        // Created here so that showProviderLocation, which runs after the map is ready, can ask
        // for the last known location.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        try {
            myJobJson = AppUtilsKt.getIntentString(this, IntentExtraKey.SHIFT_JSON.getKey());
            Object defaultNull = JSONObject.NULL;
            JSONObject jobJson = new JSONObject(myJobJson);

            // When gpAssign and gpCancel are both present and non-null, gpAssign wins. When
            // neither is, the screen keeps its layout defaults. Invalid JSON is caught and
            // printed.
            if (jobJson.has("gpAssign") && !jobJson.isNull("gpAssign")) {
                bindGpAssign(jobJson);
            } else if (jobJson.has("gpCancel") && !jobJson.isNull("gpCancel")) {
                bindGpCancel(jobJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Listeners are set before parsing, so the confirm and release buttons stay active even if
     * parsing fails. Each field is guarded by has/isNull, but a value that fails to parse throws
     * into the single outer catch. That skips every later step, including the map request.
     */
    public final void bindGpAssign(JSONObject jobJson) {
        getBinding().contentGroup.setVisibility(View.VISIBLE);
        getBinding().secondaryGroup.setVisibility(View.GONE);
        getBinding().iconRight.setVisibility(View.INVISIBLE);

        getBinding().secondaryButton.setOnClickListener(v -> onConfirmSwapClick(OnCallResult.this, v));
        getBinding().actionButton.setOnClickListener(v -> onReleaseClick(OnCallResult.this, v));

        try {
            JSONObject gpAssignJson = jobJson.getJSONObject("gpAssign");

            if (gpAssignJson.has("client") && !gpAssignJson.isNull("client")) {
                getBinding().caption.setText(gpAssignJson.getString("client"));
            }

            if (gpAssignJson.has("caredate") && !gpAssignJson.isNull("caredate")) {
                try {
                    String careDate = gpAssignJson.getString("caredate");
                    String formattedDate = Tools.shortDate(careDate);
                    getBinding().heading.setText(formattedDate);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Example in an English locale: caretime "14:30:00" formats as "2:30PM" and fills the
            // HTML template. footerText gets Tools.convertToShift of the start time and hours.
            // Both keys must be present for either view to change.
            if (gpAssignJson.has("caretime") && !gpAssignJson.isNull("caretime") && gpAssignJson.has("hours") && !gpAssignJson.isNull("hours")) {
                String caretime = gpAssignJson.getString("caretime");
                String hours = gpAssignJson.getString("hours");
                SimpleDateFormat input = new SimpleDateFormat("HH:mm:ss");
                SimpleDateFormat output = new SimpleDateFormat("h:mma");
                String timeText = output.format(input.parse(caretime));
                String formattedTime = getString(2132017875);
                Intrinsics.checkNotNullExpressionValue(formattedTime, "getString(...)");
                String formattedText = String.format(formattedTime, Arrays.copyOf(new Object[]{timeText}, 1));
                Intrinsics.checkNotNullExpressionValue(formattedText, "format(this, *args)");
                getBinding().textPrimary.setText(Tools.fromHtml(formattedText), TextView.BufferType.SPANNABLE);
                getBinding().footerText.setText(Tools.convertToShift(caretime, hours));
            }

            // This block runs after the caretime block and writes the same textPrimary view, so
            // when both keys exist the arrival time is what stays shown. footerText keeps the
            // caretime shift text.
            if (gpAssignJson.has("arrivalTime") && !gpAssignJson.isNull("arrivalTime")) {
                String arrivalTime = gpAssignJson.getString("arrivalTime");
                SimpleDateFormat input = new SimpleDateFormat("HH:mm:ss");
                SimpleDateFormat output = new SimpleDateFormat("h:mma");
                String timeText = output.format(input.parse(arrivalTime));
                String formattedTime = getString(2132017875);
                Intrinsics.checkNotNullExpressionValue(formattedTime, "getString(...)");
                String formattedText = String.format(formattedTime, Arrays.copyOf(new Object[]{timeText}, 1));
                Intrinsics.checkNotNullExpressionValue(formattedText, "format(this, *args)");
                getBinding().textPrimary.setText(Tools.fromHtml(formattedText), TextView.BufferType.SPANNABLE);
            }

            // The rate is kept in the rate field and is also shown through the same template that
            // baseRate uses.
            if (gpAssignJson.has("rate") && !gpAssignJson.isNull("rate")) {
                String rateValue = gpAssignJson.getString("rate");
                Intrinsics.checkNotNullExpressionValue(rateValue, "getString(...)");
                rate = rateValue;
                TextView textView = getBinding().hrRateTextView;
                String rateText = getString(2132018681);
                Intrinsics.checkNotNullExpressionValue(rateText, "getString(...)");
                String formattedRate = String.format(rateText, Arrays.copyOf(new Object[]{rate}, 1));
                Intrinsics.checkNotNullExpressionValue(formattedRate, "format(this, *args)");
                textView.setText(formattedRate);
            }

            // With a base rate, rowValue shows it struck through (paint flag 0x10 is
            // Paint.STRIKE_THRU_TEXT_FLAG) and the hourly rate is recolored. The subtitle text is
            // filled only when rateLabel exists, but its click listener is attached either way.
            if (gpAssignJson.has("baseRate") && !gpAssignJson.isNull("baseRate")) {
                String baseRate = gpAssignJson.getString("baseRate");
                TextView textView = getBinding().rowValue;
                String rateText = getString(2132018681);
                Intrinsics.checkNotNullExpressionValue(rateText, "getString(...)");
                String formattedRate = String.format(rateText, Arrays.copyOf(new Object[]{baseRate}, 1));
                Intrinsics.checkNotNullExpressionValue(formattedRate, "format(this, *args)");
                textView.setText(formattedRate);
                getBinding().rowValue.setVisibility(View.VISIBLE);
                getBinding().rowValue.setPaintFlags(getBinding().rowValue.getPaintFlags() | 0x10);
                TextView hrRateTextView = getBinding().hrRateTextView;
                Intrinsics.checkNotNullExpressionValue(hrRateTextView, "hrRateTextView");
                CustomViewPropertiesKt.setTextColorResource(hrRateTextView, 2131099903);

                if (gpAssignJson.has("rateLabel") && !gpAssignJson.isNull("rateLabel")) {
                    getBinding().subtitle.setText(gpAssignJson.getString("rateLabel"));
                    getBinding().subtitle.setVisibility(View.VISIBLE);
                }

                getBinding().subtitle.setOnClickListener(v -> onStandbyRateClick(OnCallResult.this, gpAssignJson, v));
                getBinding().hrRateTextView.setOnClickListener(v -> onRateClick(OnCallResult.this, gpAssignJson, v));
                getBinding().rowValue.setOnClickListener(v -> onBaseRateClick(OnCallResult.this, gpAssignJson, v));
            } else {
                // Without a base rate, the struck-through row and the subtitle are hidden and no
                // rate popup listeners are attached.
                getBinding().rowValue.setVisibility(View.GONE);
                getBinding().subtitle.setVisibility(View.GONE);
            }

            if (gpAssignJson.has("address") && !gpAssignJson.isNull("address")
                    && gpAssignJson.has("city") && !gpAssignJson.isNull("city")
                    && gpAssignJson.has("state") && !gpAssignJson.isNull("state")
                    && gpAssignJson.has("zip") && !gpAssignJson.isNull("zip")) {
                String address = gpAssignJson.getString("address");
                String city = gpAssignJson.getString("city");
                String state = gpAssignJson.getString("state");
                String zip = gpAssignJson.getString("zip");
                // Example: address "A", city "B", state "C" and zip "D" become "A, B, C D".
                getBinding().title.setText(address + ", " + city + ", " + state + " " + zip);
            }

            // Coordinates are stored only when all four are present. Otherwise they stay "", and
            // no markers or directions are shown.
            if (gpAssignJson.has("plat") && !gpAssignJson.isNull("plat")
                    && gpAssignJson.has("plon") && !gpAssignJson.isNull("plon")
                    && gpAssignJson.has("clat") && !gpAssignJson.isNull("clat")
                    && gpAssignJson.has("clon") && !gpAssignJson.isNull("clon")) {
                String pLat = gpAssignJson.getString("plat");
                Intrinsics.checkNotNullExpressionValue(pLat, "getString(...)");
                providerLat = pLat;
                String pLng = gpAssignJson.getString("plon");
                Intrinsics.checkNotNullExpressionValue(pLng, "getString(...)");
                providerLng = pLng;
                String cLat = gpAssignJson.getString("clat");
                Intrinsics.checkNotNullExpressionValue(cLat, "getString(...)");
                clientLat = cLat;
                String cLng = gpAssignJson.getString("clon");
                Intrinsics.checkNotNullExpressionValue(cLng, "getString(...)");
                clientLng = cLng;
            }

            // Example: "12.6" rounds to 13 and "0.4" rounds to 0. A non-numeric value throws into
            // the outer catch, which skips reqdid, the standby fields and the map request.
            if (gpAssignJson.has("distance") && !gpAssignJson.isNull("distance")) {
                String distanceStr = gpAssignJson.getString("distance");
                Intrinsics.checkNotNullExpressionValue(distanceStr, "getString(...)");
                distanceMiles = (int) Math.round(Double.parseDouble(distanceStr));
            }

            // reqdId set here is what confirmSwap posts and what openReleaseReason passes on.
            if (gpAssignJson.has("reqdid") && !gpAssignJson.isNull("reqdid")) {
                String reqdidValue = gpAssignJson.getString("reqdid");
                Intrinsics.checkNotNullExpressionValue(reqdidValue, "getString(...)");
                reqdId = reqdidValue;
            }

            if (gpAssignJson.has("standbyhours") && !gpAssignJson.isNull("standbyhours")) {
                String standbyHoursValue = gpAssignJson.getString("standbyhours");
                Intrinsics.checkNotNullExpressionValue(standbyHoursValue, "getString(...)");
                standbyHours = standbyHoursValue;
            }

            if (gpAssignJson.has("standbyrate") && !gpAssignJson.isNull("standbyrate")) {
                String standbyRateValue = gpAssignJson.getString("standbyrate");
                Intrinsics.checkNotNullExpressionValue(standbyRateValue, "getString(...)");
                standbyRate = standbyRateValue;
            }

            // Map loading is requested last, after the coordinates are stored. A missing fragment,
            // or one of another type, leaves the map unloaded.
            Fragment mapFragment = getSupportFragmentManager().findFragmentById(R.id.mapView);
            SupportMapFragment map = mapFragment instanceof SupportMapFragment ? (SupportMapFragment) mapFragment : null;
            if (map != null) {
                map.getMapAsync(this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Places a marker on the client coordinate and moves the camera there at zoom 10 straight
     * away, then starts the directions request. With fine location granted (0 is
     * PERMISSION_GRANTED), the last known device location is the origin and is also saved. When
     * that location is null, or permission is missing or revoked, the stored provider coordinates
     * and JSON miles are used instead.
     */
    public final void showProviderLocation() {
        LatLng clientLatLng = new LatLng(Double.parseDouble(clientLat), Double.parseDouble(clientLng));
        Drawable markerDrawable = ContextCompat.getDrawable(this, 2131231329);
        Intrinsics.checkNotNull(markerDrawable);
        Bitmap markerBitmap = drawableToBitmap(markerDrawable);
        GoogleMap map = googleMap;
        Intrinsics.checkNotNull(map);
        map.addMarker(new MarkerOptions().position(clientLatLng).icon(markerBitmap != null ? BitmapDescriptorFactory.fromBitmap(markerBitmap) : null));
        map = googleMap;
        Intrinsics.checkNotNull(map);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(clientLatLng, (float) 10.0));

        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            try {
                FusedLocationProviderClient client = fusedLocationClient;
                Intrinsics.checkNotNull(client);
                Task task = client.getLastLocation();

                // A local Function1 lets the Task success result go through
                // invokeLocationCallback. The typed invoke does the work, and the Object overload
                // casts the raw argument to Location.
                final class LocationCallback extends Lambda implements Function1 {
                    LocationCallback() {
                        super(1);
                    }

                    public final void invoke(Location location) {
                        if (location != null) {
                            Context appContext = OnCallResult.this.getApplicationContext();
                            Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
                            AppUtilsKt.saveLocation(appContext, location);
                            // Passing -1 makes parseDirectionsAndDraw label the route's own
                            // distance instead of the JSON miles.
                            OnCallResult.requestDirectionsFrom(OnCallResult.this,
                                    String.valueOf(location.getLatitude()),
                                    String.valueOf(location.getLongitude()),
                                    OnCallResult.getClientLat(OnCallResult.this),
                                    OnCallResult.getClientLng(OnCallResult.this),
                                    -1);
                        } else {
                            OnCallResult.requestDirectionsFrom(OnCallResult.this,
                                    OnCallResult.getProviderLat(OnCallResult.this),
                                    OnCallResult.getProviderLng(OnCallResult.this),
                                    OnCallResult.getClientLat(OnCallResult.this),
                                    OnCallResult.getClientLng(OnCallResult.this),
                                    OnCallResult.getDistanceMiles(OnCallResult.this));
                        }
                    }

                    @Override
                    public Object invoke(Object obj) {
                        invoke((Location) obj);
                        return Unit.INSTANCE;
                    }
                }

                Function1 callback = new LocationCallback();
                // Passing this activity scopes the listener to the activity's lifecycle, so it is
                // removed when the activity stops.
                task.addOnSuccessListener(this, obj -> invokeLocationCallback(callback, obj));
            } catch (SecurityException ex) {
                ex.printStackTrace();
                requestDirections(providerLat, providerLng, clientLat, clientLng, distanceMiles);
            }
        } else {
            requestDirections(providerLat, providerLng, clientLat, clientLng, distanceMiles);
        }
    }

    /**
     * Switches to the cancellation layout, sets its fixed texts and colors, and wires both buttons
     * to submitCancellation before any parsing, so they work even when the JSON is malformed. Only
     * the first cancellation entry fills the details.
     */
    public final void bindGpCancel(JSONObject jobJson) {
        getBinding().contentGroup.setVisibility(View.GONE);
        getBinding().actionButton.setVisibility(View.GONE);
        getBinding().secondaryGroup.setVisibility(View.VISIBLE);
        getBinding().valueFirst.setText(getString(2132018548));
        getBinding().textPrimary.setText(getString(2132017945));
        getBinding().textPrimary.setTextSize(16.0f);
        getBinding().secondaryButton.setText(getString(2132017264));

        View spacerBottom = getBinding().spacerBottom;
        Intrinsics.checkNotNullExpressionValue(spacerBottom, "spacerBottom");
        CustomViewPropertiesKt.setBackgroundColorResource(spacerBottom, 2131099929);

        View buttonBgView = getBinding().buttonBgView;
        Intrinsics.checkNotNullExpressionValue(buttonBgView, "buttonBgView");
        CustomViewPropertiesKt.setBackgroundColorResource(buttonBgView, 2131099929);

        getBinding().iconRight.setOnClickListener(v -> onCancelClick(OnCallResult.this, v));
        getBinding().secondaryButton.setOnClickListener(v -> onDismissClick(OnCallResult.this, v));

        try {
            // gpCancel may be an array or a single object, and an object is wrapped into a
            // one-item array. Any other type leaves the array empty, so getJSONObject(0) throws
            // and none of the rows, reqdId or gpId are set.
            Object gpCancelObj = jobJson.get("gpCancel");
            JSONArray gpCancelArray = new JSONArray();

            if (gpCancelObj instanceof JSONArray) {
                gpCancelArray = jobJson.getJSONArray("gpCancel");
                Intrinsics.checkNotNullExpressionValue(gpCancelArray, "getJSONArray(...)");
            } else if (gpCancelObj instanceof JSONObject) {
                gpCancelArray.put(jobJson.getJSONObject("gpCancel"));
            }

            JSONObject firstItem = gpCancelArray.getJSONObject(0);
            JSONArray rateBreakoutArray;

            if (firstItem.has("totalPay") && !firstItem.isNull("totalPay")) {
                StringCompanionObject companion = StringCompanionObject.INSTANCE;
                // Example: totalPay 12.5 formats as "12.50" in the default locale ("12,50" where
                // the comma is the decimal separator) before filling the template.
                String tp = String.format(Locale.getDefault(), "%.2f", Arrays.copyOf(new Object[]{firstItem.getDouble("totalPay")}, 1));
                Intrinsics.checkNotNullExpressionValue(tp, "format(locale, format, *args)");
                TextView rowSubtitleTextView = getBinding().rowSubtitle;
                String canceledTemplate = getString(2132018679);
                Intrinsics.checkNotNullExpressionValue(canceledTemplate, "getString(...)");
                String formattedPay = String.format(canceledTemplate, Arrays.copyOf(new Object[]{tp}, 1));
                Intrinsics.checkNotNullExpressionValue(formattedPay, "format(this, *args)");
                rowSubtitleTextView.setText(formattedPay);
            }

            if (firstItem.has("reqdid") && !firstItem.isNull("reqdid")) {
                String cReqdId = firstItem.getString("reqdid");
                Intrinsics.checkNotNullExpressionValue(cReqdId, "getString(...)");
                reqdId = cReqdId;
            }

            // gpId set here is the value that submitCancellation posts.
            if (firstItem.has("gpId") && !firstItem.isNull("gpId")) {
                String cGpId = firstItem.getString("gpId");
                Intrinsics.checkNotNullExpressionValue(cGpId, "getString(...)");
                gpId = cGpId;
            }

            // Example: baseRate 20 adds a black "Original Rate" row showing "$20.00/hr". Rows are
            // appended to contentLayout, so they follow whatever it already holds.
            if (firstItem.has("baseRate") && !firstItem.isNull("baseRate")) {
                StringCompanionObject companion2 = StringCompanionObject.INSTANCE;
                String br = String.format(Locale.getDefault(), "%.2f", Arrays.copyOf(new Object[]{firstItem.getDouble("baseRate")}, 1));
                Intrinsics.checkNotNullExpressionValue(br, "format(locale, format, *args)");
                String originalRate = "$" + br + "/hr";
                LinearLayout detailRow = createDetailRow("Original Rate", originalRate, ContextCompat.getColor(this, R.color.black));
                getBinding().contentLayout.addView(detailRow);
            }

            // Like gpCancel, rateBreakout may be an array or a single object. Each entry needs a
            // numeric rate and a label; for example, rate 3 with label "Night" adds a row "Night"
            // with "+$3.00/hr". An entry missing either key throws, which ends the loop and skips
            // payhours.
            if (firstItem.has("rateBreakout") && !firstItem.isNull("rateBreakout")) {
                Object rateBreakoutObj = firstItem.get("rateBreakout");
                rateBreakoutArray = new JSONArray();

                if (rateBreakoutObj instanceof JSONArray) {
                    rateBreakoutArray = firstItem.getJSONArray("rateBreakout");
                    Intrinsics.checkNotNullExpressionValue(rateBreakoutArray, "getJSONArray(...)");
                } else if (rateBreakoutObj instanceof JSONObject) {
                    rateBreakoutArray.put(firstItem.getJSONObject("rateBreakout"));
                }

                int count = rateBreakoutArray.length();
                int i = 0;
                while (i < count) {
                    JSONObject breakoutItem = rateBreakoutArray.getJSONObject(i);
                    StringCompanionObject companion3 = StringCompanionObject.INSTANCE;
                    double cancelRate = breakoutItem.getDouble("rate");
                    String cancelRateStr = "+$" + String.format(Locale.getDefault(), "%.2f", Arrays.copyOf(new Object[]{cancelRate}, 1)) + "/hr";
                    String cancelLabel = breakoutItem.getString("label");
                    Intrinsics.checkNotNullExpressionValue(cancelLabel, "getString(...)");
                    LinearLayout cancelRow = createDetailRow(cancelLabel, cancelRateStr, ContextCompat.getColor(this, 2131099903));
                    getBinding().contentLayout.addView(cancelRow);
                    i++;
                }
            }

            // The pattern "0.#" keeps at most one decimal and drops a trailing zero, so 8.0 shows
            // "x 8" and 7.5 shows "x 7.5".
            if (firstItem.has("payhours") && !firstItem.isNull("payhours")) {
                DecimalFormat df = new DecimalFormat("0.#");
                String payHoursStr = "x " + df.format(firstItem.getDouble("payhours"));
                getBinding().valueSecond.setText(payHoursStr);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
