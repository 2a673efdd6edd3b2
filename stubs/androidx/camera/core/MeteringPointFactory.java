// Stand-in for CameraX's MeteringPointFactory: there is no lens to aim, so points carry no position.
package androidx.camera.core;

public class MeteringPointFactory {
    /**
     * Ignores x and y, unlike CameraX.
     */
    public MeteringPoint createPoint(float x, float y) {
        return new MeteringPoint();
    }
}
