/*
 * Reads the head of a string queue without removing it and parses it into a QueueEntry; the queue
 * field must be set before peekNext is called.
 */
package app.core;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

public final class PreferenceQueue {
    public final SharedPreferences prefs;
    public final Executor executor;
    public SharedPrefQueue queue;
    public static WeakReference<PreferenceQueue> instanceRef;

    public PreferenceQueue(SharedPreferences prefs, Executor executor) {
        this.executor = executor;
        this.prefs = prefs;
    }

    /**
     * Holds this object's lock, then the items lock. Returns null unless the head splits into
     * exactly two parts.
     */
    public synchronized QueueEntry peekNext() {
        SharedPrefQueue queue = this.queue;
        String head;
        synchronized (queue.items) {
            head = queue.items.peek();
        }
        Pattern pattern = QueueEntry.pattern;
        boolean empty = TextUtils.isEmpty(head);
        QueueEntry entry = null;
        if (!empty) {
            // Entries are stored as two parts joined by '!'
            String[] parts = head.split("!", -1);
            if (parts.length == 2) {
                entry = new QueueEntry(parts[0], parts[1]);
            }
        }
        return entry;
    }
}
