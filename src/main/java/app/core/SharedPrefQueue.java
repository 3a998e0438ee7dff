/*
 * Keeps an in-memory queue of strings mirrored from one SharedPreferences entry that joins items
 * with a separator. load restores the deque from the stored string. offer appends an item and
 * hands a PendingPrefsWriter to the executor, so storing happens on the executor rather than in
 * the caller. Both methods lock on the deque.
 */
package app.core;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SharedPrefQueue {
    public final ArrayDeque<String> queue = new ArrayDeque<>();
    public final SharedPreferences preferences;
    public final String storageKey;
    public final String separator;
    public final Executor executor;

    public SharedPrefQueue(
            SharedPreferences preferences,
            String queueValue,
            String separator,
            Executor executor) {
        this.preferences = preferences;
        this.storageKey = queueValue;
        this.separator = separator;
        this.executor = executor;
    }

    public static SharedPrefQueue load(
            SharedPreferences prefs,
            String queueKey,
            String separator,
            Executor ioExecutor) {
        SharedPrefQueue queue = new SharedPrefQueue(prefs, queueKey, separator, ioExecutor);
        synchronized (queue.queue) {
            queue.queue.clear();

            String savedString = queue.preferences.getString(queue.storageKey, "");
            // Only a stored string that contains the separator is parsed, so a lone item with no
            // separator loads as an empty queue. Limit -1 keeps trailing empty parts, which the
            // loop skips; e.g. "a,b," with "," yields a and b.
            if (!TextUtils.isEmpty(savedString) && savedString.contains(queue.separator)) {
                String[] entries = savedString.split(queue.separator, -1);

                if (entries.length == 0) {
                    Log.e("FirebaseMessaging",
                            "Corrupted queue. Please check the queue contents and item separator provided");
                }

                for (String entry : entries) {
                    if (!TextUtils.isEmpty(entry)) {
                        queue.queue.add(entry);
                    }
                }
            }
        }
        return queue;
    }

    public boolean offer(String item) {
        // Empty items and items containing the separator are refused, since either would not
        // survive the split in load.
        if (TextUtils.isEmpty(item) || item.contains(separator)) {
            return false;
        }
        synchronized (queue) {
            boolean added = queue.add((item));
            if (added) {
                // A write is scheduled only when the add succeeded.
                executor.execute(new PendingPrefsWriter(this));
            }
            return added;
        }
    }
}
