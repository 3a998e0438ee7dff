/*
 * Handles the scheduler's handler messages. For each unreleased, pending entry, it builds that
 * entry's Result and hands it to the scheduler's listener together with the entry's listener, then
 * resets the entry.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

import java.util.Iterator;

public final class MessageCallback2 implements Handler.Callback {
    public final Scheduler scheduler;

    public MessageCallback2(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final boolean handleMessage(Message message) {
        Scheduler scheduler = this.scheduler;
        Iterator it = scheduler.entries.iterator();
        while (it.hasNext()) {
            Scheduler.ScheduleEntry scheduleEntry = (Scheduler.ScheduleEntry) it.next();
            Scheduler.SchedulerListener schedulerListener = scheduler.listener;
            if (!scheduleEntry.released && scheduleEntry.pending) {
                Result result = scheduleEntry.builder.build();
                // A fresh builder and a cleared pending flag make the entry's next result start
                // empty.
                scheduleEntry.builder = new Result.ResultBuilder();
                scheduleEntry.pending = false;
                schedulerListener.invoke(scheduleEntry.listener, result);
            }
            // Stop early when another message of this kind is already queued.
            if (scheduler.handler.hasMessages(0)) {
                return true;
            }
        }
        return true;
    }
}
