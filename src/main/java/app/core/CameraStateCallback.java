/*
 * Camera2 callback for FlashController. On open it stores the device under the controller's lock
 * and then starts the torch session. On disconnect or error it clears the active flag, but only
 * when the lost device is the controller's current one, and then has the controller update its
 * state.
 */
package app.core;

import android.hardware.camera2.CameraDevice;

/** Camera open callback of FlashController: keeps the device and starts the torch session. */
public class CameraStateCallback extends CameraDevice.StateCallback {

    public final FlashController controller;

    public CameraStateCallback(FlashController controller) {
        this.controller = controller;
    }

    @Override
    public void onOpened(CameraDevice camera) {
        synchronized (controller) {
            controller.cameraDevice = camera;
        }
        try {
            controller.startPreviewSession();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDisconnected(CameraDevice camera) {
        synchronized (controller) {
            // A callback from a device other than the stored one leaves the active flag as it is.
            if (controller.cameraDevice == camera) {
                controller.active = false;
            }
        }
        controller.updateState(true);
    }

    @Override
    public void onError(CameraDevice camera, int error) {
        onDisconnected(camera);
    }
}
