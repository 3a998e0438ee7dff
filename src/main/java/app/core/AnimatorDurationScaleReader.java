/*
 * Reads the global animator duration scale setting, returning 1.0 when the setting is absent.
 */
package app.core;

import android.content.ContentResolver;
import android.provider.Settings;

public class AnimatorDurationScaleReader {
    public float getAnimatorDurationScale(ContentResolver contentResolver) {
        return Settings.Global.getFloat(contentResolver, "animator_duration_scale", 1.0f);
    }
}
