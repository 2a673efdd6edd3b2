/*
 * Shows a map centred on a point passed in the intent, with a circle of the given radius around
 * it. onCreate reads pLat, pLon and radius, wires the close button and requests the map from the
 * SupportMapFragment. onMapReady then moves the camera and draws the circle from center and
 * radiusMeters. Without extras, the initial center and a 1000 m radius are used.
 */
package com.jalnolor.m;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.jalnolor.AppUtilsKt;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CircleOptions;
import androidx.core.content.ContextCompat;
import com.google.android.gms.maps.GoogleMap;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.maps.OnMapReadyCallback;

public final class MapActivity extends AppCompatActivity implements OnMapReadyCallback {
    public double latitude;
    public double longitude;
    public LatLng defaultLocation = new LatLng(42.359584D, -71.059844D);
    public String subtitle = "";
    public String title = "";
    /**
     * Circle radius in metres; it is replaced by the radius extra, which becomes 0 when extras
     * exist but radius is absent.
     */
    public double radiusMeters = 1000.0D;
    public LatLng center = new LatLng(42.359584D, -71.059844D);

    public static final void onCloseClick(ImageView closeButton, MapActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Finishing is passed as a callback to Tools.animateClick rather than called directly.
        Tools.animateClick(closeButton, () -> finishActivity(activity));
    }

    public static final void finishActivity(MapActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Intrinsics.checkNotNullParameter(googleMap, "googleMap");
        android.view.Display display = this.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Zoom comes from Tools.getZoomLevel, given the radius truncated to whole metres and 256;
        // for example, a radius of 1500.0 is passed as 1500.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(this.center, Tools.getZoomLevel((int) this.radiusMeters, 256)));
        CircleOptions circle = new CircleOptions();
        circle.center(this.center);
        // The CircleOptions radius is in metres on the ground, so the circle matches the intent's
        // radius at any zoom.
        circle.radius(this.radiusMeters);
        circle.fillColor(ContextCompat.getColor(this, 2131100272));
        circle.strokeColor(ContextCompat.getColor(this, 2131100271));
        circle.strokeWidth(5.0F);

        googleMap.addCircle(circle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Tools.setupWindow(this);
        this.setContentView(2131558474);

        try {
            Bundle extras = this.getIntent().getExtras();
            if (extras != null) {
                // Values are parsed in order and center is assigned last, so a bad value leaves
                // center and radius at their initial values. For example, pLat "42.1" with a
                // non-numeric pLon sets latitude, then throws before radius and center change.
                this.latitude = Double.parseDouble(AppUtilsKt.getIntentString(this, "pLat"));
                this.longitude = Double.parseDouble(AppUtilsKt.getIntentString(this, "pLon"));
                // The int extra is widened to double; for example, 500 becomes 500.0 metres.
                this.radiusMeters = (double) this.getIntent().getIntExtra("radius", 0);
                this.center = new LatLng(this.latitude, this.longitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final ImageView closeButton = (ImageView) this.findViewById(2131362035);
        final MapActivity activity = this;
        closeButton.setOnClickListener(view -> MapActivity.onCloseClick(closeButton, activity, view));

        Fragment mapFragment = this.getSupportFragmentManager().findFragmentById(2131363443);
        // The map callback is requested only when the fragment is a SupportMapFragment; otherwise
        // onMapReady never runs and no circle is drawn.
        if (mapFragment instanceof SupportMapFragment) {
            ((SupportMapFragment) mapFragment).getMapAsync(this);
        }
    }
}
