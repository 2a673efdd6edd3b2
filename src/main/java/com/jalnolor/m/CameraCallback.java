/*
 * Runs after a camera animation on the map ends: it re-reads the activity's current camera
 * position and animates to that same position tilted to 45 degrees. Cancellation does nothing.
 */
package com.jalnolor.m;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import kotlin.jvm.internal.Intrinsics;

public final class CameraCallback implements GoogleMap.CancelableCallback {
    public final OnCallResult result;

    public CameraCallback(OnCallResult result) {
        this.result = result;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFinish() {
        GoogleMap map = OnCallResult.getGoogleMap(result);
        Intrinsics.checkNotNull(map);
        GoogleMap googleMap2 = OnCallResult.getGoogleMap(result);
        Intrinsics.checkNotNull(googleMap2);
        CameraPosition cameraPosition = googleMap2.getCameraPosition();
        // The builder copies target, zoom and bearing, so only the tilt changes.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder(cameraPosition).tilt(45.0f).build()));
    }
}
