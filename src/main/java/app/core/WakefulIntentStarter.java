/*
 * Starts a service and, for an intent seen for the first time, holds a shared wake lock for up to
 * one minute. Each intent is marked with a boolean extra, so passing the same intent again does
 * not acquire the lock a second time.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.stats.WakeLock;

import java.util.concurrent.TimeUnit;

public final class WakefulIntentStarter {
    /**
     * Guards both the lazy creation of the wake lock and the read and update of each intent's
     * marker extra.
     */
    public static final Object LOCK = new Object();
    public static WakeLock wakeLock;

    /**
     * One minute, which is 60,000 ms, the longest time each acquire holds the lock.
     */
    public static final long WAKE_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(1L);

    public static ComponentName startWakefulService(Context context, Intent intent) {
        ComponentName startService;
        synchronized (LOCK) {
            if (wakeLock == null) {
                WakeLock newWakeLock = new WakeLock(context, 1, "wake:com.google.firebase.iid.WakeLockHolder");
                wakeLock = newWakeLock;
                // Reference counting means each acquire is balanced by its own release or timeout.
                newWakeLock.setReferenceCounted(true);
            }
            // The old value is read before it is overwritten. It tells whether this intent has
            // already been through here.
            boolean booleanExtra = intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
            intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true);
            startService = context.startService(intent);
            // A null result means no service was started, so no lock is taken.
            if (startService == null) {
                return null;
            }
            if (!booleanExtra) {
                wakeLock.acquire(WAKE_TIMEOUT_MS);
            }
        }
        return startService;
    }
}
