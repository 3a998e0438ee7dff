/*
 * Runnable that delivers one stored Notification2 event to the TaskListener held as a map entry's
 * key; the entry's value is not read.
 */
package app.core;

import java.util.Map;

public final class EntryRunnable implements Runnable {
    public final Map.Entry entry;
    public final Notification2 event;

    public EntryRunnable(Map.Entry entry, Notification2 event) {
        this.entry = entry;
        this.event = event;
    }

    @Override
    public final void run() {
        Map.Entry entry = this.entry;
        Notification2 event = this.event;
        ((TaskListener) entry.getKey()).onResult(event);
    }
}
