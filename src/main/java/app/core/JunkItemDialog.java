/*
 * Dialog showing one junk entry's label, formatted size and resolved path, with three actions:
 * close, remove every entry of the same package in its group, or remove just this entry. Removals
 * go through the JunkClearActivity behind the listener: the dialog edits the activity's groups,
 * moves the entry sizes from totalSize to cleanedSize, refreshes the adapter, clean button and
 * total, and posts an event on the default dispatcher.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

import java.util.List;

public class JunkItemDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Must be set after construction for either remove action to work; when it is null those
     * buttons only dismiss the dialog.
     */
    public Listener listener;
    public final ChildItem<AppItem2> item;
    public final int position;
    public final int groupIndex;
    public final Context context;

    public interface Listener {

    }

    /**
     * type is kept as groupIndex for the package-wide removal, while position picks the group for
     * the single-entry removal.
     */
    public JunkItemDialog(Context context, ChildItem<AppItem2> item, int position, int type) {
        super(context, R.style.jc);
        this.item = item;
        this.position = position;
        this.groupIndex = type;
        this.context = context;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.df);
        AppItem2 entry = item.data;
        TextView textView = (TextView) findViewById(R.id.pv);
        textView.setText(entry.label);
        TextView textView2 = (TextView) findViewById(R.id.a_3);
        Context context = getContext();
        textView2.setText(context.getString(R.string.a39, DeviceUtils.formatMemory(entry.size)));
        String path = StoragePathResolver.resolvePath(entry.path);
        TextView textView3 = (TextView) findViewById(R.id.a4y);
        textView3.setText(context.getString(R.string.bn, path));
        TextView textView4 = (TextView) findViewById(R.id.v3);
        textView4.setText(R.string.qy);

        findViewById(R.id.rp).setBackgroundDrawable(DrawableInflater.inflate(this.context, R.xml.a9));
        findViewById(R.id.gj).setOnClickListener(this);
        findViewById(R.id.a3y).setOnClickListener(this);
        // The same view v3 both shows the action label and handles the package-wide removal click.
        findViewById(R.id.v3).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.gj) {
            dismiss();
        } else if (id == R.id.v3) {
            Listener listener = this.listener;
            if (listener != null) {
                // Any listener that is not a JunkClearActivity.DialogListener fails here with
                // ClassCastException.
                JunkClearActivity.DialogListener activityListener = (JunkClearActivity.DialogListener) listener;
                JunkClearActivity activity = activityListener.activity;
                String packageName = DeviceUtils.extractPackageName(item.data.path);
                // With an empty extracted package name nothing is removed, but the dialog still
                // closes.
                if (!packageName.equals("")) {
                    // 移除同组内属于同一包名的全部条目。
                    List<ChildItem<AppItem2>> children = activity.groups.get(groupIndex).items;
                    // Walks from last to first, so a removal leaves the indices still to be
                    // visited unchanged. Example: two entries of the package with sizes 3 and 2
                    // and totalSize 10 leave totalSize 5 and raise cleanedSize by 5.
                    for (int i = children.size() - 1; i >= 0; i--) {
                        ChildItem child = children.get(i);
                        if (DeviceUtils.extractPackageName(((AppItem2) child.data).path).equals(packageName)) {
                            long size = ((AppItem2) child.data).size;
                            activity.totalSize -= size;
                            activity.cleanedSize += size;
                            activity.groups.get(groupIndex).removeItem(child);
                        }
                    }
                    activity.junkAdapter.notifyDataSetChanged();
                    activity.updateCleanButton();
                    activity.updateTotalSize(activity.totalSize);
                    EventDispatcher.getDefault().post(new PathEvent(packageName, 1));
                }
            }
            dismiss();
        } else if (id == R.id.a3y) {
            Listener listener = this.listener;
            if (listener != null) {
                JunkClearActivity.DialogListener activityListener = (JunkClearActivity.DialogListener) listener;
                // The removal event is posted before the entry leaves the group and before the
                // totals change.
                JunkRemovedEvent event = new JunkRemovedEvent();
                event.item = item;
                EventDispatcher.getDefault().post(event);
                JunkClearActivity activity = activityListener.activity;
                activity.groups.get(position).removeItem(item);
                activity.junkAdapter.notifyDataSetChanged();
                activity.updateCleanButton();
                long size = item.data.size;
                activity.totalSize -= size;
                activity.cleanedSize += size;
                activity.updateTotalSize(activity.totalSize);
            }
            dismiss();
        }
    }
}
