/*
 * Dialog that shows one junk entry's name, size, detail lines and detail count. The close button
 * only dismisses it. The remove button first posts a JunkRemovedEvent if a listener is set, then
 * takes the entry out of the activity's group at position and refreshes the list and the clean
 * button. It then moves the entry's size from totalSize to cleanedSize and shows the new total.
 * The remove button dismisses the dialog whether or not a listener is set.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;
import de.greenrobot.event.EventBus;

public class JunkDetailDialog extends BaseDialog implements View.OnClickListener {
    public final ChildItem<AppItem2> data;
    /**
     * Index into the activity's groups list; it must point at the group that holds data.
     */
    public int position = 0;
    public int category = 0;

    public JunkDetailDialog(Context context, ChildItem<AppItem2> data, int position, int category) {
        super(context, R.style.jc);
        this.data = data;
        this.position = position;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gj:
                dismiss();
                break;
            case R.id.a3y:
                // The listener must be a JunkClearActivity.DetailDialogListener, because it is
                // cast to that type to reach the activity.
                if (listener != null) {
                    JunkClearActivity activity =
                            ((JunkClearActivity.DetailDialogListener) listener).activity;
                    JunkRemovedEvent event = new JunkRemovedEvent();
                    event.item = data;
                    EventBus.getDefault().post(event);
                    // The event is posted before the removal, so subscribers still see the entry
                    // inside its group.
                    activity.groups.get(position).removeItem(data);
                    activity.junkAdapter.notifyDataSetChanged();
                    activity.updateCleanButton();
                    // For example, with totalSize 500 and an entry of 120, the total becomes 380,
                    // cleanedSize grows by 120, and 380 is passed on to the display.
                    long removedSize = data.data.size;
                    long totalSize = activity.totalSize = activity.totalSize - removedSize;
                    activity.cleanedSize += removedSize;
                    activity.updateTotalSize(totalSize);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.di);
        AppItem2 item = data.data;

        TextView name = findViewById(R.id.pv);
        TextView size = findViewById(R.id.a_3);
        TextView detail = findViewById(R.id.a4y);
        TextView subheading = findViewById(R.id.a22);
        TextView heading = findViewById(R.id.i7);

        // Every detail line, including the last, ends with a newline.
        StringBuilder builder = new StringBuilder();
        for (String det : item.details) {
            builder.append(det).append('\n');
        }

        size.setText(Html.fromHtml(getContext().getString(
                R.string.a3_, DeviceUtils.formatMemory(item.size))));
        detail.setText(builder.toString());
        // The heading nests one formatted string inside another to show the number of detail
        // lines.
        heading.setText(Html.fromHtml(getContext().getString(
                R.string.ha,
                getContext().getString(R.string.k8,
                        String.valueOf(item.details.size()),
                        StringDecoder.decode("Vg==")))));

        String deleteString = getContext().getString(R.string.a55);
        subheading.setText(Html.fromHtml(
                getContext().getString(R.string.vk, deleteString)));
        name.setText(item.name);

        findViewById(R.id.gj).setOnClickListener(this);
        findViewById(R.id.a3y).setOnClickListener(this);
    }

    /**
     * Set after construction; while it is null the remove button only dismisses the dialog.
     */
    public JunkDetailDialog.DialogListener listener;

    /**
     * Has no members and serves only as a type; the remove handler casts it to reach the activity.
     */
    public interface DialogListener {

    }
}
