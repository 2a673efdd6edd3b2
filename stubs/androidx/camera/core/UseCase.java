// Stand-in for CameraX's UseCase (androidx.camera is not served): what ProcessCameraProvider binds.
package androidx.camera.core;

public abstract class UseCase {
}
