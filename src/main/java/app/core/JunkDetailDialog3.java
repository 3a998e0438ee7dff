/*
 * Shows the details of one junk entry and lets the user drop it from the pending clean. The title
 * shows the entry's formatted size, the body lists its names one per line, and a count line shows
 * how many names there are. One button only dismisses. The other posts a removal event, removes
 * the entry from the hosting activity's group at itemIndex and updates that activity's size
 * totals, then dismisses.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

/**
 * @see JunkClearActivity
 * @see JunkClearActivity.DetailActionHandler
 */
public class JunkDetailDialog3 extends BaseDialog
        implements View.OnClickListener {

    public final ChildItem<AppItem2> item;
    /**
     * When set, this must be a JunkClearActivity.DetailActionHandler, because onClick casts it to
     * reach the activity. When it is null, the remove button only dismisses.
     */
    public DetailActionListener listener;
    public int itemIndex = 0;
    public int itemCount = 0;

    public JunkDetailDialog3(Context context, ChildItem<AppItem2> item, int index, int count) {
        super(context, R.style.jc);
        this.item = item;
        this.itemIndex = index;
        this.itemCount = count;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.di);
        AppItem2 parent = item.data;

        TextView titleTxt = findViewById(R.id.a_3);
        StringBuilder detailBuilder = new StringBuilder();
        // Every name gets a trailing newline, so the text ends in a line break. An empty names
        // list leaves the body blank and the count at 0.
        for (String detail : parent.names) {
            detailBuilder.append(detail).append("\n");
        }
        titleTxt.setText(Html.fromHtml(getContext().getString(R.string.a3_,
                DeviceUtils.formatMemory(parent.size))));
        TextView detailView = findViewById(R.id.a4y);
        detailView.setText(detailBuilder);

        TextView totalTxt = findViewById(R.id.i7);
        String k8Text = getContext().getString(R.string.k8,
                StringDecoder.decode("Vg=="), "" + parent.names.size());
        totalTxt.setText(Html.fromHtml(getContext().getString(R.string.ha, k8Text)));

        TextView remainTxt = findViewById(R.id.a22);
        remainTxt.setText(Html.fromHtml(getContext().getString(R.string.vk,
                getContext().getString(R.string.k9))));

        TextView clearBtn = findViewById(R.id.pv);
        clearBtn.setText(parent.title);

        findViewById(R.id.gj).setOnClickListener(this);
        findViewById(R.id.a3y).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.gj) {
            dismiss();
        } else if (id == R.id.a3y) {
            if (listener != null) {
                JunkClearActivity.DetailActionHandler handler = (JunkClearActivity.DetailActionHandler) listener;
                // Publish the removal, then drop the item from its group and update the size totals
                JunkRemovedEvent event = new JunkRemovedEvent();
                event.item = item;
                EventDispatcher.getInstance().post(event);
                JunkClearActivity activity = handler.activity;
                // itemIndex is used as the index into activity.groups, so it must be the position
                // of the group that holds this entry.
                activity.groups.get(itemIndex).removeItem(item);
                activity.junkAdapter.notifyDataSetChanged();
                activity.updateCleanButton();
                long removedSize = item.data.size;
                // Subtracts the entry's size from the running total and passes the new total on,
                // while cleanedSize grows by the same amount. For example, a total of 500 and an
                // entry of 120 leave 380 remaining and add 120 to cleanedSize.
                long remainingSize = activity.totalSize = activity.totalSize - removedSize;
                activity.cleanedSize += removedSize;
                activity.updateTotalSize(remainingSize);
            }
            dismiss();
        }
    }

    public interface DetailActionListener {
    }
}
