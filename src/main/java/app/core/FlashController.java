/*
 * Switches the torch of the first back-facing camera that has a flash unit on and off through the
 * camera2 API. setActive records the wanted state and calls updateState, which moves through the
 * steps in order: it opens the camera, then builds a capture session on a small offscreen
 * SurfaceTexture, then sends a single FLASH_MODE_TORCH capture request. Turning the torch off
 * closes the device and releases every camera object. Camera callbacks run on a background
 * HandlerThread that the constructor creates. The active flag is shared between callers and that
 * thread and is read and written under the object's monitor.
 */
package app.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.util.Size;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class FlashController extends ActionHandler {
    /**
     * Looper for all camera callbacks; it stays null when no flash camera was found or the
     * constructor failed.
     */
    public Handler handler;
    public Surface surface;
    public CameraDevice cameraDevice;
    public SurfaceTexture surfaceTexture;
    /**
     * Set by the constructor and cleared by releaseCamera, which uses a non-null value to decide
     * whether to unregister the availability callback.
     */
    public String cameraId;
    public final CameraManager cameraManager;
    /**
     * Wanted torch state; updateState turns the torch on only when this is true and it was not
     * called with reset.
     */
    public boolean active;
    /**
     * First torch request of the current session; while null, sendFlashRequest builds a fresh
     * builder from the open device.
     */
    public CaptureRequest baseRequest;
    public CameraCaptureSession captureSession;
    public CaptureRequest.Builder requestBuilder;
    public CaptureRequest lastRequest;

    public FlashController(Context context) {
        cameraManager = (CameraManager) context.getSystemService(StringDecoder.decode(""));
        // Any failure during setup is swallowed, which can leave cameraId or handler null.
        try {
            String flashCameraId = findFlashCameraId();
            cameraId = flashCameraId;
            if (flashCameraId != null) {
                // The null check under the lock ensures only one callback thread is started even
                // if this block is reached twice.
                synchronized (this) {
                    if (handler == null) {
                        // Start camera callback thread
                        HandlerThread thread = new HandlerThread(StringDecoder.decode(""), Process.THREAD_PRIORITY_BACKGROUND);
                        thread.start();
                        handler = new Handler(thread.getLooper());
                    }
                }
                cameraManager.registerAvailabilityCallback(availabilityCallback, handler);
            }
        } catch (Throwable ex) {

        }
    }

    @Override
    public synchronized void onOpen() {
        // Passing reset makes updateState compute the torch as off, so this closes and releases an
        // open camera without changing active.
        updateState(true);
    }

    public final String findFlashCameraId() {
        try {
            // Returns the first camera that reports a flash unit and faces back; it returns null
            // if there is none or if the query throws.
            for (String cameraId : cameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                Boolean available = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                Integer lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
                // Both values are boxed and may be absent from the characteristics, so they are
                // null-checked before unboxing.
                boolean _camera = (available != null) && available && lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_BACK;
                if (_camera) {
                    return cameraId;
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    @Override
    public synchronized void onClose() {
        // Clears the wanted state and sends a request with FLASH_MODE 0 (off) through the existing
        // session, leaving the camera open; if no builder or session exists yet, the exception is
        // caught and printed.
        active = false;
        try {
            requestBuilder.set(CaptureRequest.FLASH_MODE, 0);
            requestBuilder.addTarget(surface);
            lastRequest = requestBuilder.build();
            captureSession.capture(lastRequest, null, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void onReset() {
        // Acts only after a torch-off request such as the one from onClose; updateState(true) then
        // closes and releases the camera.
        if (requestBuilder != null) {
            Integer mode = requestBuilder.get(CaptureRequest.FLASH_MODE);
            if (mode == CaptureRequest.FLASH_MODE_OFF) {
                updateState(true);
            }
        }
    }

    /**
     * Both handlers only match the id and null-check the controller, so availability changes never
     * alter the torch state.
     */
    public final CameraManager.AvailabilityCallback availabilityCallback = new CameraManager.AvailabilityCallback() {
        @Override
        public void onCameraAvailable(String cameraId) {
            if (cameraId.equals(FlashController.this.cameraId)) {
                Objects.requireNonNull(FlashController.this);
            }
        }

        @Override
        public void onCameraUnavailable(String cameraId) {
            if (cameraId.equals(FlashController.this.cameraId)) {
                Objects.requireNonNull(FlashController.this);
            }
        }
    };

    @Override
    public synchronized void setActive(boolean active) {
        // Repeating the current state is a no-op, which avoids reopening or re-sending requests.
        if (this.active != active) {
            this.active = active;
            updateState(false);
        }
    }

    /**
     * The on path goes camera, then session, then request, one step per call: with no device it
     * opens one, with no session it starts the preview, otherwise it sends the torch request. The
     * off path closes the device and then releases everything. Only the read of active is locked,
     * and any exception is printed rather than thrown.
     */
    public void updateState(boolean reset) {
        try {
            boolean on;
            synchronized (this) {
                on = active && !reset;
            }
            if (on) {
                if (cameraDevice == null) {
                    // Looks the id up again because releaseCamera clears the cameraId field.
                    cameraManager.openCamera(findFlashCameraId(), new CameraStateCallback(this), handler);
                } else {
                    if (captureSession == null) {
                        startPreviewSession();
                    } else {
                        sendFlashRequest();
                    }
                }
            } else if (cameraDevice != null) {
                cameraDevice.close();
                releaseCamera();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases in dependency order: session, device, request, surface with its texture, then the
     * availability callback. Nulling each field lets updateState rebuild from scratch on the next
     * turn-on.
     */
    public void releaseCamera() {
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        baseRequest = null;
        if (surface != null) {
            surface.release();
            surface = null;

            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (cameraId != null) {
            cameraManager.unregisterAvailabilityCallback(availabilityCallback);
            cameraId = null;
        }
    }

    public void sendFlashRequest() throws CameraAccessException {
        if (baseRequest == null) {
            // A fresh builder is needed after each release because a builder belongs to the device
            // that created it.
            requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);

            requestBuilder.set(CaptureRequest.FLASH_MODE, CameraCharacteristics.FLASH_MODE_TORCH);

            requestBuilder.addTarget(surface);
            lastRequest = requestBuilder.build();
            // Sends a single capture rather than a repeating request.
            captureSession.capture(lastRequest, null, handler);
            baseRequest = lastRequest;
        } else {
            requestBuilder.set(CaptureRequest.FLASH_MODE, CameraCharacteristics.FLASH_MODE_TORCH);
            requestBuilder.addTarget(surface);
            lastRequest = requestBuilder.build();
            captureSession.capture(lastRequest, null, handler);
        }
    }

    public void startPreviewSession() throws CameraAccessException {
        // Offscreen texture used only as an output target for the session, never shown on screen.
        surfaceTexture = new SurfaceTexture(0, false);

        String flashCameraId = findFlashCameraId();
        CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(flashCameraId);
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] availableSize = map.getOutputSizes(SurfaceTexture.class);
        //get the smallest size
        if (availableSize == null || availableSize.length == 0) {
            // Thrown to updateState, which catches and prints it, so the torch simply stays off.
            throw new IllegalStateException(StringDecoder.decode("") + flashCameraId + StringDecoder.decode(""));
        }
        // Replaces the pick only when a size is no larger in both width and height. For example,
        // with 1920x1080, 640x480 and 320x240 the pick ends at 320x240, but from 640x480 a size of
        // 800x400 is skipped because its width is larger.
        Size minSize = availableSize[0];
        for (Size size : availableSize) {
            if (minSize.getWidth() >= size.getWidth() && minSize.getHeight() >= size.getHeight()) {
                minSize = size;
            }
        }
        surfaceTexture.setDefaultBufferSize(minSize.getWidth(), minSize.getHeight());

        surface = new Surface(surfaceTexture);

        List<Surface> surfaces = new ArrayList<>(1);
        surfaces.add(surface);
        cameraDevice.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {
            @Override
            public void onConfigured(CameraCaptureSession session) {
                // The session is stored before the request is sent because sendFlashRequest
                // captures through this field.
                captureSession = session;
                try {
                    sendFlashRequest();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onConfigureFailed(CameraCaptureSession session) {
                CameraCaptureSession current = captureSession;
                // Reacts only when no session is stored or the failing session is the stored one;
                // it then clears active and takes the off path to release the camera.
                if (current == null || current == session) {
                    synchronized (FlashController.this) {
                        active = false;
                    }
                    updateState(true);
                }
            }
        }, handler);
    }
}
