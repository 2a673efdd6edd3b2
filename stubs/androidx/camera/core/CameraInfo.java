// Stand-in for CameraX's CameraInfo.
package androidx.camera.core;

/**
 * Declares no methods here, unlike CameraX's CameraInfo.
 */
public interface CameraInfo {
}
