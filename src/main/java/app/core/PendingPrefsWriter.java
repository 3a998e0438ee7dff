/*
 * Writes the whole SharedPrefQueue to preferences as one string under its storage key. Each entry
 * is followed by the separator. For example, a queue of "a" and "b" with separator "," becomes
 * "a,b,".
 */
package app.core;

import android.content.SharedPreferences;

public final class PendingPrefsWriter implements Runnable {
    public final SharedPrefQueue pending;

    public PendingPrefsWriter(SharedPrefQueue sharedPrefQueue) {
        this.pending = sharedPrefQueue;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SharedPrefQueue sharedPrefQueue = this.pending;
        // Holding the queue's monitor keeps the snapshot consistent with other code that
        // synchronizes on the same queue.
        synchronized (sharedPrefQueue.queue) {
            SharedPreferences.Editor edit = sharedPrefQueue.preferences.edit();
            String key = sharedPrefQueue.storageKey;
            StringBuilder sb = new StringBuilder();
            for (String entry : sharedPrefQueue.queue) {
                sb.append(entry);
                sb.append(sharedPrefQueue.separator);
            }
            // commit writes synchronously on the thread running this Runnable, while the lock is
            // still held.
            edit.putString(key, sb.toString()).commit();
        }
    }
}
