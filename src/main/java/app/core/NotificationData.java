package app.core;

import android.widget.RemoteViews;

public class NotificationData {
    public RemoteViews remoteViews;
    public int notificationId;
    public CharSequence title;
    public CharSequence subtitle;
    public int color;
    public CharSequence contentText;

}
