// Stand-in for CameraX's Preview use case: there is no camera frame to show, so the surface stays empty.
package androidx.camera.core;

public final class Preview extends UseCase {
    private Preview() {
    }

    /**
     * Does nothing here; CameraX requests surfaces from the provider.
     */
    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
    }

    public interface SurfaceProvider {
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
