// Stand-in for CameraX's Camera: what bindToLifecycle hands back.
package androidx.camera.core;

/**
 * Only getCameraControl here; CameraX's Camera also offers getCameraInfo.
 */
public interface Camera {
    CameraControl getCameraControl();
}
