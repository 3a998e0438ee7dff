/*
 * Collects notification settings through chainable setters and turns them into a platform
 * Notification by way of a StyleBuilder. Title and text are capped at 5120 characters.
 * setLargeIcon shrinks oversized bitmaps on versions before API 27. setFlag edits the flags of the
 * Notification created in the constructor. build first lets the attached style apply itself to the
 * StyleBuilder, then builds from its platform builder, overrides contentView where one is set, and
 * finally lets the style add its extras.
 */
package app.core;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.applovin.sdk.R;

import java.util.ArrayList;
import java.util.Objects;

public class NotificationBuilder {

    //通知标题
    public CharSequence contentTitle;
    //通知内容
    public CharSequence contentText;
    //自定义RemoteView
    public RemoteViews contentView;
    public PendingIntent contentIntent;
    public Bitmap largeIcon;
    public boolean localOnly = false;
    public String group;
    public int smallIcon;
    public int number = 0;
    public String channelId;
    public NotificationStyle style;
    @Deprecated
    public ArrayList<String> people;
    public ArrayList<NotificationAction> actions = new ArrayList<>();
    public ArrayList<WearAction> wearActions = new ArrayList<>();
    public boolean showWhen;
    public PendingIntent fullScreenIntent;
    public ArrayList<NotificationAction> invisibleActions = new ArrayList<>();
    public boolean alertOnce = true;
    public Bundle extras;
    public int priority;
    public int color = 0;

    public Notification notification;
    public Context context;

    /**
     * Null is passed through unchanged; a 6000-character value comes back as its first 5120
     * characters, and shorter values are returned as they are.
     */
    public static CharSequence limitLength(CharSequence charSequence) {
        if (charSequence == null) {
            return charSequence;
        }
        if (charSequence.length() > 5120) {
            return charSequence.subSequence(0, 5120);
        }
        return charSequence;
    }

    /**
     * Stamps the notification time with the current clock and sets default stream, priority and
     * showWhen; the other fields keep their initial values, such as alertOnce true and color 0.
     */
    public NotificationBuilder(Context context, String channelId) {
        this.notification = new Notification();
        this.context = context;
        this.channelId = channelId;
        this.notification.when = System.currentTimeMillis();
        this.notification.audioStreamType = Notification.STREAM_DEFAULT;
        this.priority = Notification.PRIORITY_DEFAULT;
        this.people = new ArrayList<>();
        this.showWhen = true;
    }

    /**
     * True sets FLAG_HIGH_PRIORITY and false clears it, both through setFlag.
     */
    public NotificationBuilder setFullScreenIntent(PendingIntent intent, boolean highPriority) {
        this.fullScreenIntent = intent;
        this.setFlag(Notification.FLAG_HIGH_PRIORITY, highPriority);
        return this;
    }

    public Notification build() {
        Notification notif;
        // The style is read back through the StyleBuilder's builder field and applied before the
        // platform build, so its changes reach the finished notification.
        StyleBuilder builder = new StyleBuilder(this);
        NotificationStyle style = builder.builder.style;
        if (style != null){
            style.apply(builder);
        }
        // The O and N branches build the same way; only older versions copy the StyleBuilder
        // extras into the platform builder and take its contentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notif = builder.platform.build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notif = builder.platform.build();
        } else {
            builder.platform.setExtras(builder.extras);
            notif = builder.platform.build();
            if (builder.contentView != null) {
                notif.contentView = builder.contentView;
            }
        }
        // This contentView override runs on every version, after the platform build, so it
        // replaces whatever the build produced.
        if (builder.builder.contentView != null) {
            notif.contentView = builder.builder.contentView;
        }
        if (style != null) {
            Objects.requireNonNull(builder.builder.style);
        }
        // The style adds extras only when the built notification has a bundle to receive them.
        if (style != null && (notif.extras) != null) {
            style.addExtras(notif.extras);
        }

        return notif;
    }

    public NotificationBuilder setLargeIcon(Bitmap icon) {
        // Scaling happens only below API 27 and only for icons over the size limits read from
        // resources; newer versions store the bitmap as given.
        if (icon != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            Resources resources = this.context.getResources();
            int maxWidth = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
            int maxHeight = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
            if (icon.getWidth() > maxWidth || icon.getHeight() > maxHeight) {
                // The smaller of the two ratios keeps the aspect ratio, and Math.max with 1.0
                // avoids dividing by zero. With 64x64 limits, a 256x128 icon gives min(0.25, 0.5)
                // = 0.25 and scales to 64x32; ceil keeps each side at least one pixel.
                double ratio = Math.min(((double)  maxWidth) / Math.max(1.0d, (double) icon.getWidth()), ((double) maxHeight) / Math.max(1.0d, (double) icon.getHeight()));
                icon = Bitmap.createScaledBitmap(icon, (int) Math.ceil(((double) icon.getWidth()) * ratio), (int) Math.ceil(ratio * ((double) icon.getHeight())), true);
            }
        }
        this.largeIcon = icon;
        return this;
    }

    public NotificationBuilder setContentTitle(CharSequence title) {
        this.contentTitle = limitLength(title);
        return this;
    }

    /**
     * A differing style is stored, and if it points at another builder it is re-pointed here and
     * the call repeats once; that second call sees the same style stored and returns. The argument
     * is dereferenced, so it must not be null while a style is already set.
     */
    public NotificationBuilder setStyle(NotificationStyle style) {
        if (this.style != style) {
            this.style = style;
            if (style.builder != this) {
                style.builder = this;
                setStyle(style);
            }
        }
        return this;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        this.contentText = limitLength(text);
        return this;
    }

    /**
     * OR sets the mask bits and AND with the complement clears them, leaving every other flag bit
     * as it was.
     */
    public final void setFlag(int mask, boolean value) {
        if (value) {
            this.notification.flags |= mask;
            return;
        }
        this.notification.flags &= ~mask;
    }

}
