/*
 * Wraps the cancelling of one notification as a Runnable: run() cancels notificationId through the
 * given SystemForegroundService's notification manager, on whichever thread runs it.
 */
package app.core;

import androidx.work.impl.foreground.SystemForegroundService;

public class CancelNotificationRunnable implements Runnable {
    public final SystemForegroundService service;
    public final int notificationId;
    public CancelNotificationRunnable(SystemForegroundService service, int notificationId){
        this.service = service;
        this.notificationId = notificationId;
    }

    @Override
    public void run() {
        service.mNotificationManager.cancel(notificationId);
    }
}
