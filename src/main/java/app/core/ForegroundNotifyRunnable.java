/*
 * Deferred task that posts a notification through the foreground service's notification manager
 * under a fixed id; posting again with the same id replaces the notification shown before.
 */
package app.core;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

public class ForegroundNotifyRunnable implements Runnable {
    public final SystemForegroundService service;
    public final int notificationId;

    public final Notification notification;

    public ForegroundNotifyRunnable(SystemForegroundService service, int notificationId, Notification notification) {
        this.service = service;
        this.notificationId = notificationId;
        this.notification = notification;
    }

    @Override
    public void run() {
        service.mNotificationManager.notify(notificationId, notification);
    }
}
