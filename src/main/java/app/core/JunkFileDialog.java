/*
 * Builds a confirm dialog for one junk row of JunkClearActivity. On OK it posts a StateHolder3
 * carrying the row, removes the row from its section's group, moves the row's size from the total
 * to the cleaned tally, and then refreshes the list and the total.
 */
package app.core;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

import de.greenrobot.event.EventBus;

// Shows one junk file with its size; OK deletes it.
public class JunkFileDialog extends AlertDialog {
    public interface Listener {
    }

    public Listener listener;

    public JunkFileDialog(final JunkClearActivity activity, final ChildItem item, final int section) {
        super(activity);
        // The row's data must be an AppItem2; any other type throws a ClassCastException here,
        // before the dialog shows.
        final AppItem2 data = (AppItem2) item.data;
        setTitle(data.label);
        setMessage(data.path + "\n" + DeviceUtils.formatMemory(data.size));
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StateHolder3 state = new StateHolder3();
                state.result = item;
                EventBus.getDefault().post(state);
                // section must be a valid index into activity.groups.
                activity.groups.get(section).removeItem(item);
                activity.totalSize -= data.size;
                activity.cleanedSize += data.size;
                activity.junkAdapter.notifyDataSetChanged();
                activity.updateTotalSize(activity.totalSize);
            }
        });
        // With a null listener, Cancel only closes the dialog.
        setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
    }
}
