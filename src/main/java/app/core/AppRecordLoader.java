package app.core;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

// Looks up the stored app record of the detail dialog off the main thread.
public class AppRecordLoader implements Runnable {
    public final JunkClearActivity activity;
    public final CleanItem record;

    public AppRecordLoader(JunkClearActivity activity, CleanItem record) {
        this.activity = activity;
        this.record = record;
    }

    @Override
    public void run() {
        activity.selectMatchingRecord(record);
    }
}
