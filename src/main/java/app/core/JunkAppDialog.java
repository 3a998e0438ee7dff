/*
 * Dialog that shows one junk entry of an app: its icon, name, formatted size and up to
 * maxItemCount of its paths, with a close button and two action buttons. When a listener is set,
 * each action posts an event through EventDispatcher and removes the entry from its
 * NestedGroupItem. It drops that group from the JunkGroup at index once the group is empty, and
 * subtracts the entry size from the category and activity totals. It also adds the size to
 * cleanedSize and refreshes the activity's list and clean button. The listener is cast to
 * JunkClearActivity.DialogActionListener, so it must be of that type.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

public class JunkAppDialog extends BaseDialog implements
        View.OnClickListener {

    /**
     * Cap on how many paths onCreate lists; for example, an entry with 120 names shows only the
     * first 50.
     */
    public int maxItemCount = 50;

    public final NestedGroupItem group;
    public final AppJunkItem.Entry entry;
    public final Context context;
    /**
     * Position, in the activity's groups list, of the JunkGroup that holds this entry's group.
     */
    public int index = 0;

    /**
     * Set by the caller after construction; while it is null, both action buttons only dismiss the
     * dialog.
     */
    public ActionListener listener;

    /**
     * Declares no methods; onClick casts it to JunkClearActivity.DialogActionListener to reach the
     * activity.
     */
    public interface ActionListener {
    }

    public JunkAppDialog(Context context, NestedGroupItem groupItem, AppJunkItem.Entry entry, int index) {
        super(context, R.style.jc);
        this.group = groupItem;
        this.entry = entry;
        this.index = index;
        this.context = context;
    }


    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Close button: dismisses without changing any list or size.
        if (vid == R.id.gj) {
            dismiss();
        } else if (vid == R.id.a3y) {
            if (listener != null) {
                NestedGroupItem group = this.group;
                AppJunkItem.Entry entry = this.entry;
                int index = this.index;
                JunkClearActivity.DialogActionListener actionListener = (JunkClearActivity.DialogActionListener) listener;
                GroupItemEvent event = new GroupItemEvent();
                NestedGroupItem eventGroup = new NestedGroupItem();
                eventGroup.item = (AppJunkItem) group.item;
                eventGroup.entries.add(entry);
                // The entry goes into selectedEntries only when the new group's checked flag is
                // set.
                if (eventGroup.checked) {
                    eventGroup.selectedEntries.add(entry);
                }
                event.group = eventGroup;
                EventDispatcher.getDefault().post(event);
                group.removeEntry(entry);
                JunkGroup junkGroup = actionListener.activity.groups.get(index);
                // A group left with no entries is removed from its JunkGroup so it no longer
                // appears in the list.
                if (group.entries.isEmpty()) {
                    junkGroup.removeItem(group);
                }
                ((JunkCategory) junkGroup.data).totalSize -= entry.size;
                actionListener.activity.junkAdapter.notifyDataSetChanged();
                actionListener.activity.updateCleanButton();
                JunkClearActivity activity = actionListener.activity;
                long totalSize = activity.totalSize;
                long entrySize = entry.size;
                // The activity total and cleanedSize move by the same amount, so their sum stays
                // the same. For example, with totalSize 1000 and an entry of 100, totalSize
                // becomes 900, cleanedSize grows by 100, and updateTotalSize receives 900.
                long remaining = activity.totalSize = totalSize - entrySize;
                activity.cleanedSize += entrySize;
                activity.updateTotalSize(remaining);
            }
            // Dismisses whether or not a listener was set.
            dismiss();
        } else if (vid == R.id.v3) {
            if (listener != null) {
                NestedGroupItem group = this.group;
                AppJunkItem.Entry entry = this.entry;
                int index = this.index;
                JunkClearActivity.DialogActionListener actionListener = (JunkClearActivity.DialogActionListener) listener;
                EventDispatcher.getDefault().post(new JunkEntryEvent(entry.key, ((AppJunkItem) group.item).packageName, entry.name, 2));
                group.removeEntry(entry);
                JunkGroup junkGroup = actionListener.activity.groups.get(index);
                if (group.entries.isEmpty()) {
                    junkGroup.removeItem(group);
                }
                ((JunkCategory) junkGroup.data).totalSize -= entry.size;
                actionListener.activity.junkAdapter.notifyDataSetChanged();
                actionListener.activity.updateCleanButton();
                JunkClearActivity activity = actionListener.activity;
                long totalSize = activity.totalSize;
                long entrySize = entry.size;
                long remaining = activity.totalSize = totalSize - entrySize;
                activity.cleanedSize += entrySize;
                activity.updateTotalSize(remaining);
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.dh);
        ImageView iconImageView = findViewById(R.id.uq);
        // Falls back to the platform's default app icon when no icon is found for the package.
        Drawable icon = DisplayUtils.getAppIcon(getContext(), ((AppJunkItem) group.item).packageName);
        if (icon != null) {
            iconImageView.setImageDrawable(icon);
        } else {
            iconImageView.setImageResource(android.R.drawable.sym_def_app_icon);
        }

        TextView appNameTextView = findViewById(R.id.pv);
        appNameTextView.setText(entry.name);

        TextView totalTextView = findViewById(R.id.a_3);
        totalTextView.setText(getContext().getString(R.string.a39, DeviceUtils.formatMemory(entry.size)));

        TextView matchTextView = findViewById(R.id.a4y);
        matchTextView.setVisibility(View.VISIBLE);
        // Takes the smaller of the name count and maxItemCount.
        int size = (entry.names.size() > maxItemCount ? maxItemCount : entry.names.size());
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < size; i++) {
            String path = entry.names.get(i);
            // Null paths are skipped, so fewer than size lines may appear.
            if (path != null) {
                buf.append(path + "\n");
            }
        }
        matchTextView.setText(getContext().getString(R.string.bn, buf));

        findViewById(R.id.gj).setOnClickListener(this);
        findViewById(R.id.a3y).setOnClickListener(this);
        findViewById(R.id.v3).setOnClickListener(this);
        View titleView = findViewById(R.id.rp);
        Drawable drawable = TextDrawable.inflate(context, R.xml.a9);
        titleView.setBackgroundDrawable(drawable);
    }

}
