// Stand-in for CameraX's ImageProxy: one captured image, its planes and rotation.
package androidx.camera.core;

import java.nio.ByteBuffer;

/**
 * Lacks CameraX's getFormat, getWidth and getHeight.
 */
public interface ImageProxy extends AutoCloseable {
    PlaneProxy[] getPlanes();

    ImageInfo getImageInfo();

    @Override
    void close();

    interface PlaneProxy {
        ByteBuffer getBuffer();
    }
}
