/*
 * Describes one notification action button: icon, title, the PendingIntent fired on tap, and an
 * extras bundle. The constructor fills fixed defaults: no remote inputs, generated replies
 * allowed, not contextual, and semantic action 0. getIconCompat lazily builds the icon from the
 * deprecated resource id when only that id is set.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public class NotificationAction {

    @Deprecated
    public int iconResId;
    public final Bundle extras;
    public IconCompat icon;
    public CharSequence title;
    public PendingIntent actionIntent;
    public boolean showsUserInterface;
    public boolean allowGeneratedReplies;
    public final RemoteInputItem[] remoteInputs;
    public final RemoteInputItem[] dataOnlyRemoteInputs;
    public final boolean contextual;
    public final int semanticAction;

    public IconCompat getIconCompat() {
        // A zero id means no icon, so null is returned without building one.
        if (icon == null && iconResId != 0) {
            icon = IconCompat.createWithResource(null, "", iconResId);
        }
        return icon;
    }

    public NotificationAction(int i, CharSequence charSequence, PendingIntent pendingIntent) {
        IconCompat iconCompat = i != 0 ? IconCompat.createWithResource(null, "", i) : null;
        Bundle bundle = new Bundle();
        this.showsUserInterface = true;
        this.icon = iconCompat;
        // For an icon of type 2, its resource id is also copied into iconResId, keeping the two
        // fields in step.
        if (iconCompat != null && iconCompat.getType() == 2) {
            this.iconResId = iconCompat.getResId();
        }
        this.title = NotificationBuilder.limitLength(charSequence);
        this.actionIntent = pendingIntent;
        this.extras = bundle;
        this.remoteInputs = null;
        this.dataOnlyRemoteInputs = null;
        this.allowGeneratedReplies = true;
        this.semanticAction = 0;
        this.showsUserInterface = true;
        this.contextual = false;
    }
}
