/*
 * Dialog for one junk entry that shows its name, formatted size, a pluralised count of its paths
 * and a collapsible list of those paths. Tapping the header toggles the list and the close control
 * dismisses the dialog. The remove control posts a JunkRemovedEvent, deletes the item from the
 * clearing screen's group at groupPosition, shrinks that screen's totals and then dismisses.
 * Removal works only when the listener set on the dialog is a JunkClearActivity.JunkClearListener.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

import java.util.Iterator;
import java.util.Objects;
import de.greenrobot.event.EventBus;

public class JunkDetailDialog2 extends BaseDialog implements View.OnClickListener {
    public final Context context;
    public final ChildItem<AppItem2> item;
    /**
     * Index into the clearing screen's groups, used when the item is removed.
     */
    public int groupPosition = 0;
    public int childPosition = 0;
    public ImageView expandIcon;
    /**
     * Whether the path list is shown; it is reset to false each time the dialog is created.
     */
    public boolean expanded = false;

    public Listener listener;

    public JunkDetailDialog2(Context context, ChildItem<AppItem2> item, int groupPosition, int childPosition) {
        super(context, R.style.jc);
        this.item = item;
        this.context = context;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dj);
        AppItem2 appItem = item.data;
        // Starts collapsed to match the path list that is set to GONE below.
        expanded = false;
        ((TextView) findViewById(R.id.us)).setText(appItem.name);
        ((TextView) findViewById(R.id.ad2)).setText(getContext().getString(R.string.a39, DeviceUtils.formatMemory(appItem.size)));
        ((TextView) findViewById(R.id.a45)).setText(getContext().getResources().getQuantityString(R.plurals.a, appItem.paths.size(), String.valueOf(appItem.paths.size())));
        // Each path gets its own trailing newline, so paths /a and /b become "/a\n/b\n".
        StringBuilder sb = new StringBuilder();
        Iterator iterator = appItem.paths.iterator();
        while (iterator.hasNext()) {
            sb.append((String) iterator.next() + "\n");
        }
        ((TextView) findViewById(R.id.a4y)).setText(sb);
        findViewById(R.id.a4x).setVisibility(View.GONE);

        expandIcon = (ImageView) findViewById(R.id.n8);
        // With no paths the icon is hidden and the header gets no click listener, so the list can
        // never be opened.
        if (appItem.paths.size() > 0) {
            expandIcon.setImageDrawable(TextDrawable.inflate(context, R.xml.a6));
            findViewById(R.id.n7).setOnClickListener(this);
        } else {
            expandIcon.setVisibility(View.GONE);
        }

        findViewById(R.id.gj).setOnClickListener(this);
        findViewById(R.id.a3y).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.gj) {
            dismiss();
        } else if (id == R.id.n7) {
            // Icon a6 goes with the collapsed state and a7 with the expanded one.
            if (expanded) {
                expandIcon.setImageDrawable(TextDrawable.inflate(context, R.xml.a6));
                findViewById(R.id.a4x).setVisibility(View.GONE);
            } else {
                expandIcon.setImageDrawable(TextDrawable.inflate(context, R.xml.a7));
                findViewById(R.id.a4x).setVisibility(View.VISIBLE);
            }
            expanded = !expanded;
        } else if (id == R.id.a3y) {
            // Without a listener the item stays where it is and the dialog only closes.
            if (listener != null) {
                // The cast throws ClassCastException if some other Listener was set.
                JunkClearActivity.JunkClearListener clearListener = (JunkClearActivity.JunkClearListener) listener;
                Objects.requireNonNull(clearListener);
                JunkRemovedEvent event = new JunkRemovedEvent();
                event.item = item;
                EventBus.getDefault().post(event);
                // The item leaves its group only after the event is posted, and then the adapter
                // and clean button are refreshed to show the smaller list.
                clearListener.activity.groups.get(groupPosition).removeItem(item);
                clearListener.activity.junkAdapter.notifyDataSetChanged();
                clearListener.activity.updateCleanButton();
                JunkClearActivity activity = clearListener.activity;
                long totalSize = activity.totalSize;
                long removedSize = item.data.size;
                // Example: a totalSize of 1000 and an item of 300 leave totalSize at 700, add 300
                // to cleanedSize and pass 700 to updateTotalSize.
                long remaining = activity.totalSize = totalSize - removedSize;
                activity.cleanedSize += removedSize;
                activity.updateTotalSize(remaining);
            }
            dismiss();
        }
    }

    /**
     * Has no methods of its own, and onClick casts it to JunkClearActivity.JunkClearListener.
     */
    public interface Listener {

    }
}
