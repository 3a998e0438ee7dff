/*
 * AutoValue value type pairing an AdConfig channel with a Platform, with generated equals and
 * hashCode.
 */
package app.core;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AdSourceInfo {

    public abstract AdConfig channel();

    public abstract Platform platform();

    public enum Platform {
        UNKNOWN(0),
        ANDROID_FIREBASE(23),
        ;

        Platform(int value) {
        }
    }
}
