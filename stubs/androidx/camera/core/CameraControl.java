// Stand-in for CameraX's CameraControl.
package androidx.camera.core;

public interface CameraControl {
    /**
     * Returns void here; CameraX returns a ListenableFuture of the result.
     */
    void startFocusAndMetering(FocusMeteringAction action);
}
