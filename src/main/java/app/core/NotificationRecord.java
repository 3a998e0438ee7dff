/*
 * Holds one status bar notification together with its key, tag, id, time, group, title and text,
 * all as public fields of a Serializable class.
 */
package app.core;

import android.service.notification.StatusBarNotification;

import java.io.Serializable;

public class NotificationRecord implements Serializable {

    public static final int NO_FLAGS = 0;
    public StatusBarNotification notification;
    public String key;
    public String tag;
    public int notificationId;
    public long time;
    public String group;
    public String title;
    public String text;

}
