/*
 * Holds the legacy Camera open in torch flash mode while active and releases it while inactive.
 * active records the state that was asked for, camera the device actually held. The callbacks are
 * synchronized on this object.
 */
package app.core;

import android.hardware.Camera;


/** Torch on devices before camera2: the old Camera API's torch flash mode. */
@SuppressWarnings("deprecation")
public class LegacyTorchController extends ActionHandler {

    public Camera camera;
    public boolean active;

    @Override
    public synchronized void onOpen() {
        setActive(true);
    }

    @Override
    public synchronized void onClose() {
        active = false;
        release();
    }

    @Override
    public synchronized void onReset() {
        // Turns the torch back on when it should be on but no camera is held.
        if (active && camera == null) {
            turnOn();
        }
    }

    @Override
    public synchronized void setActive(boolean active) {
        // A repeated value does nothing, so the camera is never opened or released twice.
        if (this.active == active) {
            return;
        }
        this.active = active;
        if (active) {
            turnOn();
        } else {
            release();
        }
    }

    public void turnOn() {
        try {
            if (camera == null) {
                camera = Camera.open();
            }
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
            camera.startPreview();
        } catch (Exception e) {
            // On any failure, such as Camera.open throwing when the camera is busy, active is
            // reset so the state reads off.
            active = false;
            release();
        }
    }

    public void release() {
        if (camera != null) {
            // Errors while switching the flash off are ignored so that release and the null reset
            // still run.
            try {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
                camera.stopPreview();
            } catch (Exception ignored) {
            }
            camera.release();
            camera = null;
        }
    }
}
