// Stand-in for CameraX's ImageCapture: the camera is a device, so a capture hands back a plain white JPEG.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;

    private int flashMode = FLASH_MODE_OFF;

    private ImageCapture() {
    }

    public int getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    /**
     * Ignores the camera and flash mode: it always hands a white 640×480 JPEG with rotation 0 to
     * the callback on the executor, and its close does nothing. CameraX captures a real frame and
     * can call onError instead.
     */
    public void takePicture(Executor executor, OnImageCapturedCallback callback) {
        executor.execute(() -> {
            Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.WHITE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            ByteBuffer jpeg = ByteBuffer.wrap(out.toByteArray());
            callback.onCaptureSuccess(new ImageProxy() {
                @Override
                public PlaneProxy[] getPlanes() {
                    return new PlaneProxy[]{() -> jpeg};
                }

                @Override
                public ImageInfo getImageInfo() {
                    return () -> 0;
                }

                @Override
                public void close() {
                }
            });
        });
    }

    public abstract static class OnImageCapturedCallback {
        public void onCaptureSuccess(ImageProxy image) {
            image.close();
        }

        public void onError(ImageCaptureException exception) {
        }
    }

    public static final class Builder {
        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}
