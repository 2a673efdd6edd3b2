/*
 * Static CameraX capability helpers that never read their arguments, so any caller branching on
 * them always takes the path for a camera lacking zoom, torch and focus-metering support.
 */
package com.jalnolor;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.FocusMeteringAction;

// Every capability query reports the feature as unsupported.
public abstract class CameraCapabilities {

    public static boolean supportsZoom(CameraInfo cameraInfo) {
        return false;
    }

    public static boolean supportsTorch(CameraInfo cameraInfo) {
        return false;
    }

    public static boolean supportsFocusMetering(
            CameraInfo cameraInfo,
            FocusMeteringAction action) {
        return false;
    }
}
