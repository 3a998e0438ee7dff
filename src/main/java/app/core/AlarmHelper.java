package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Reminders that NotificationScheduler has scheduled, by type, with the time they were set. */
public class AlarmHelper {

    public static final List<long[]> reminders = Collections.synchronizedList(new ArrayList<long[]>());

    public static void scheduleReminder(Context context, int type) throws ReminderException {
        if (context == null) {
            throw new ReminderException(StringDecoder.decode(""));
        }
        reminders.add(new long[]{type, System.currentTimeMillis()});
    }
}
