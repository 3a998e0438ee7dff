package app.core;

import android.content.DialogInterface;
import android.view.View;

/**
 * Confirms "stop cleaning this app's notifications": the app leaves the monitored list (stored as
 * the settings screen stores it) and its captured notification is dropped from the cache.
 */
public class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final NotificationRecord record;
    public final View itemView;
    public final String appName;

    public ConfirmClickListener(NotificationRecord record, View itemView, String appName) {
        this.record = record;
        this.itemView = itemView;
        this.appName = appName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StringBuilder kept = new StringBuilder();
        for (String packageName : PrefsStore.getValue().split(StringDecoder.decode(""))) {
            if (!packageName.isEmpty() && !packageName.equals(record.title)) {
                ViewLogUtils.appendTwo(kept, packageName, "");
            }
        }
        PrefsStore.setValue(kept.toString());
        NotificationCache.getInstance().handler.obtainMessage(112, record).sendToTarget();
    }
}
