// Stand-in for CameraX's ImageCaptureException.
package androidx.camera.core;

/**
 * Carries no error code here, unlike CameraX's getImageCaptureError.
 */
public class ImageCaptureException extends Exception {
}
