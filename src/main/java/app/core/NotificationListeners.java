/*
 * Reads the secure setting that lists enabled notification listener components and caches the set
 * of their package names. The static cache is rebuilt, under a shared lock, only when the raw
 * setting string differs from the last one parsed. Repeated calls with an unchanged setting
 * therefore return the same set object. A context and the notification manager are held per
 * instance.
 */
package app.core;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;

import java.util.HashSet;
import java.util.Set;

public final class NotificationListeners {
    public static final Object lock = new Object();
    public static final Object cacheLock = new Object();

    /**
     * Raw setting value last parsed; null until the first non-null read.
     */
    public static String lastEnabledListeners;
    /**
     * Replaced with a new set whenever the setting changes, so this class never mutates a set it
     * has already returned.
     */
    public static Set<String> listenerPackages = new HashSet<>();

    public final Context context;
    public final NotificationManager notificationManager;

    public NotificationListeners(Context context) {
        this.context = context;
        notificationManager = (NotificationManager)context.getSystemService(
            Context.NOTIFICATION_SERVICE);
    }

    // Caches the package names of the enabled notification listeners.
    public static Set<String> getEnabledListenerPackages(Context context) {
        // The read happens outside the lock; only the comparison and the cache update are guarded.
        String enabledListeners = Settings.Secure.getString(context.getContentResolver(),
            "enabled_notification_listeners");

        synchronized (lock) {
            // A null setting leaves the previous cache in place and returns it.
            if (enabledListeners != null && !enabledListeners.equals(lastEnabledListeners)) {
                // Entries are colon-separated flattened component names. The limit -1 keeps
                // trailing empty strings, which unflattenFromString turns into null and the loop
                // skips. For example, "a.b/.S:c.d/c.d.L:" gives {a.b, c.d}.
                final String [] components = enabledListeners.split(":", -1);

                final HashSet<String> packageNames = new HashSet<>(components.length);
                for (String component : components) {
                    final ComponentName componentName = ComponentName
                            .unflattenFromString(component);
                    if (componentName != null) {
                        packageNames.add(componentName.getPackageName());
                    }
                }

                listenerPackages = packageNames;
                lastEnabledListeners = enabledListeners;
            }

            return listenerPackages;
        }
    }

}
