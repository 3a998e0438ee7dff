/*
 * Alert dialog that shows the clipboard text of one junk-scan entry, whose data must be an
 * AppItem2. OK clears the clipboard through the activity and removes the entry from its group. It
 * then moves the entry's size from the activity's total to its cleaned count and refreshes the
 * list and the shown total. Cancel only dismisses the dialog.
 */
package app.core;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

// Shows the clipboard text found by the junk scan; OK clears the clipboard.
public class ClipboardDialog extends AlertDialog {
    public interface Listener {
    }

    public Listener listener;

    public ClipboardDialog(final JunkClearActivity activity, final int section, final ChildItem item) {
        super(activity);
        setMessage(((AppItem2) item.data).clipText);
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.clearClipboard();
                long size = ((AppItem2) item.data).size;
                activity.groups.get(section).removeItem(item);
                // Both counters change by the same size, so their sum stays the same. For an entry
                // of size 2048, the total drops by 2048 and the cleaned count rises by 2048.
                activity.totalSize -= size;
                activity.cleanedSize += size;
                activity.junkAdapter.notifyDataSetChanged();
                activity.updateTotalSize(activity.totalSize);
            }
        });
        setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
    }
}
