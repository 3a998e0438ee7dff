/*
 * A back-press confirmation over a JunkClearActivity whose two buttons call straight back into
 * that activity; the dialog keeps no state of its own.
 */
package app.core;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

// Asked on back while the junk is being cleaned: OK leaves, Cancel goes on cleaning.
public class BackConfirmDialog extends AlertDialog {
    public interface Listener {
    }

    public Listener listener;

    public BackConfirmDialog(final JunkClearActivity activity) {
        super(activity);
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.exitActivity();
            }
        });
        setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel clears the activity's paused flag before posting message 15 to its UI
                // handler, so the flag already reads false when the handler acts on the message.
                activity.cleanPaused = false;
                activity.uiHandler.sendEmptyMessage(15);
            }
        });
    }
}
