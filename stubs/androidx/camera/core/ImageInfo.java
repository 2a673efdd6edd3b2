// Stand-in for CameraX's ImageInfo.
package androidx.camera.core;

public interface ImageInfo {
    /**
     * Only rotation here; CameraX's ImageInfo also gives a timestamp.
     */
    int getRotationDegrees();
}
