/*
 * Turns accelerometer and magnetometer events into a compass heading and rotates an optional
 * ImageView to match. The constructor looks up both sensors and clears available if either is
 * reported missing or setup throws. The class never registers itself with sensorManager. Each
 * event smooths the gravity or magnetic vector, and azimuth is then recomputed from both and
 * animated from lastAzimuth.
 */
package app.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class CompassRotator implements SensorEventListener {

    public SensorManager sensorManager;
    public Sensor accelerometer;
    public Sensor magnetometer;
    public ImageView compassView = null;
    public final float[] gravity = new float[3];
    public final float[] magnetic = new float[3];
    public float azimuth = 0f;
    public float lastAzimuth = 0f;
    public boolean available = true;

    public CompassRotator(Context context){
        // Any exception during lookup, such as a null manager, only clears available.
        try {
            sensorManager = (SensorManager) context.getSystemService(StringDecoder.decode(""));
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            DeviceInfo info = new DeviceInfo(context);
            boolean hasAccl = info.hasSensor(Sensor.TYPE_ACCELEROMETER);
            boolean hasMagn = info.hasSensor(Sensor.TYPE_MAGNETIC_FIELD);
            // The sensor fields stay assigned even when available is cleared.
            if(!(hasAccl && hasMagn))
                available = false;

        } catch (Exception e) {
            available = false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Locking on this keeps the shared arrays and lastAzimuth consistent if events arrive from
        // more than one thread.
        synchronized (this) {
            // Low-pass filter the raw readings to smooth the compass movement.
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

                // Each step keeps 97% of the old value and adds about 3% of the new sample. For
                // example, starting from 0, a reading of 9.81 gives 0.294.
                gravity[0] = gravity[0] * 0.97f + event.values[0] * 0.029999971f;
                gravity[1] = gravity[1] * 0.97f + event.values[1] * 0.029999971f;
                gravity[2] = gravity[2] * 0.97f + event.values[2] * 0.029999971f;
            }

            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {

                magnetic[0] = magnetic[0] * 0.97f + event.values[0] * 0.029999971f;
                magnetic[1] = magnetic[1] * 0.97f + event.values[1] * 0.029999971f;
                magnetic[2] = magnetic[2] * 0.97f + event.values[2] * 0.029999971f;
            }

            float[] R = new float[9];
            float[] I = new float[9];

            // While both filtered vectors are still near zero, the matrix can fail and nothing is
            // drawn.
            boolean success = SensorManager.getRotationMatrix(R, I, gravity, magnetic);
            if (success) {
                float[] orientation = new float[3];
                SensorManager.getOrientation(R, orientation);
                // Azimuth in degrees, normalised to [0, 360).
                azimuth = (float) Math.toDegrees(orientation[0]);
                // Example: an orientation of -90° becomes 270°.
                azimuth = (azimuth +360) % 360;

                if(compassView!=null) {
                    // Angles are negated so the image turns opposite to the heading, pivoting
                    // around its centre.
                    Animation anim = new RotateAnimation(-lastAzimuth, -azimuth,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);

                    // lastAzimuth only advances while a view is attached.
                    lastAzimuth = azimuth;

                    anim.setDuration(500);
                    anim.setRepeatCount(0);
                    // fillAfter keeps the final rotation after the 500 ms animation ends.
                    anim.setFillAfter(true);

                    compassView.startAnimation(anim);
                }
            }

        }
    }

    /**
     * Accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
