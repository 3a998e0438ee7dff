/*
 * Shows a confirmation dialog for removing one junk item from JunkClearActivity's grouped list.
 * onCreate shows the item's label with a fixed description and wires two views to onClick. The gj
 * view only dismisses. The a3y view applies the removal through the activity behind the callback,
 * refreshes the list and moves the item's size from the remaining total to the cleaned total, then
 * dismisses.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;
import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity$ZZ2;

import java.util.Objects;

public class JunkClearDialog extends BaseDialog implements View.OnClickListener {
    public boolean canApply = false;
    public int position;
    public ChildItem<AppItem2> item;
    public ClearCallback callback;

    public JunkClearDialog(Context context, int position, ChildItem<AppItem2> item) {
        super(context, R.style.jc);
        this.position = position;
        this.item = item;
        canApply = true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.gj) {
            dismiss();
        } else if (id == R.id.a3y) {
            // Without a callback the a3y view still dismisses but changes nothing.
            if (callback != null) {
                if (canApply) {
                    // The cast needs callback to be a JunkClearActivity$ZZ2; any other
                    // ClearCallback implementation throws ClassCastException here.
                    JunkClearActivity$ZZ2 clearCallback = (JunkClearActivity$ZZ2) callback;
                    clearCallback.this$0.prepareRemoval();
                    // position selects the group the item is removed from, so it must still index
                    // groups when the view is clicked.
                    clearCallback.this$0.groups.get(position).removeChild(item);
                    clearCallback.this$0.adapter.notifyDataSetChanged();
                    clearCallback.this$0.refreshSummary();
                    long size = item.appItem.size;
                    JunkClearActivity activity = clearCallback.this$0;
                    // Example: totalJunkSize 500 and an item size of 120 leave remaining 380,
                    // cleanedSize grows by 120, and updateJunkSize receives 380.
                    long remaining = activity.totalJunkSize -= size;
                    activity.cleanedSize = size + activity.cleanedSize;
                    activity.updateJunkSize(remaining);
                } else {
                    Objects.requireNonNull((JunkClearActivity$ZZ2) callback);
                }
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d9);
        TextView tvName = findViewById(R.id.ie);
        TextView tvDesc = findViewById(R.id.pv);
        tvDesc.setText(R.string.gk);
        if (!canApply) {
            throw null;
        }
        tvName.setText(item.appItem.label);
        findViewById(R.id.gj).setOnClickListener(this);
        findViewById(R.id.a3y).setOnClickListener(this);
    }

    public interface ClearCallback {

    }
}
