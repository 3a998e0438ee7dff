/*
 * Carries a big-text notification style: apply attaches a platform BigTextStyle holding bigText to
 * the wrapped builder, and both the compat extras and the style name report the NotificationCompat
 * BigTextStyle class name.
 */
package app.core;

import android.app.Notification;
import android.os.Bundle;

public class BigTextStyleCompat extends Style {
    public CharSequence bigText;

    @Override
    public void addCompatExtras(Bundle bundle) {
        bundle.putString("androidx.core.app.extra.COMPAT_TEMPLATE", "androidx.core.app.NotificationCompat$BigTextStyle");
    }

    @Override
    public void apply(Builder builder) {
        // The builder must be a NotificationBuilder, or the cast throws ClassCastException. The
        // platform BigTextStyle constructor binds the new style to that builder, so the result
        // needs no variable.
        new Notification.BigTextStyle(((NotificationBuilder) builder).builder)
                .setBigContentTitle(null)
                .bigText(bigText);
    }

    @Override
    public String getStyleName() {
        return "androidx.core.app.NotificationCompat$BigTextStyle";
    }
}
