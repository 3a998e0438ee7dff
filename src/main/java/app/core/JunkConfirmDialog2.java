/*
 * Dialog that shows one junk entry's label, size and paths and lets the user act on it. onCreate
 * fills the layout from the JunkItem and routes three buttons to onClick. Button gj only
 * dismisses. Button a3y posts a StateHolder3 carrying the item on the default EventBus, and button
 * v3 posts ResultItems for its paths. Both then remove the item from its group in
 * JunkClearActivity, refresh the adapter and texts, and move its size from totalSize to
 * cleanedSize before dismissing.
 */
package app.core;

import de.greenrobot.event.EventBus;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.ClearListenerImpl;
import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

import java.util.List;
import java.util.Objects;

public class JunkConfirmDialog2 extends BaseDialog implements View.OnClickListener {

    public final JunkItem item;
    /**
     * Index of the group in the activity's groups list that the item is removed from.
     */
    public int position = 0;
    public final Context context;

    public interface OnJunkClearListener {
    }

    /**
     * When this is null, the a3y and v3 buttons only dismiss the dialog.
     */
    public OnJunkClearListener listener;

    public JunkConfirmDialog2(Context context, Holder<AppItem2> appEntry, int position) {
        super(context, R.style.jc);
        // The holder is cast to JunkItem, so any other Holder type throws ClassCastException.
        this.item =(JunkItem) appEntry;
        this.position = position;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.gj) {
            if (id != R.id.v3) {
                if (id == R.id.a3y) {
                    if (listener != null) {
                        Holder holder = item;
                        int position1 = position;
                        // The listener is cast to ClearListenerImpl to reach its activity, so a
                        // different implementation throws ClassCastException.
                        ClearListenerImpl impl = ((ClearListenerImpl) listener);
                        Objects.requireNonNull(impl);
                        StateHolder3 entry = new StateHolder3();
                        entry.result = holder;
                        EventBus.getDefault().post(entry);
                        // The position given at construction is used as the group index.
                        impl.activity.groups.get(position1).removeItem(holder);
                        impl.activity.groupAdapter.notifyDataSetChanged();
                        impl.activity.updateRemainingSizeText();
                        JunkClearActivity act = impl.activity;
                        long s = act.totalSize;
                        long ss = ((AppItem2) holder.value).size;
                        // totalSize drops by the item size and cleanedSize grows by it, e.g. a
                        // total of 500 with an item of 120 leaves 380 and adds 120 to cleaned.
                        // updateTotalSize receives the new total.
                        s = act.totalSize = s - ss;
                        act.cleanedSize += ss;
                        act.updateTotalSize(s);
                    }
                    dismiss();
                }
            } else {
                if (listener != null) {
                    JunkItem i = item;
                    int b = position;
                    ClearListenerImpl impl = ((ClearListenerImpl) listener);
                    Objects.requireNonNull(impl);
                    List<String> paths = i.paths;
                    // One ResultItem of type 3 is posted per path, each with the entry's path and
                    // label. An empty path list posts a single item built from the package name.
                    if (paths.size() > 0) {
                        for (int j = 0; j < paths.size(); j++) {
                            EventBus.getDefault().post(new ResultItem(paths.get(j), i.value.path, i.value.label, 3));
                        }
                    } else {
                        EventBus.getDefault().post(new ResultItem(i.value.packageName, i.value.path, i.value.label, 3));
                    }
                    impl.activity.groups.get(b).removeItem(i);
                    impl.activity.groupAdapter.notifyDataSetChanged();
                    impl.activity.updateRemainingSizeText();
                    JunkClearActivity act = impl.activity;
                    long s = act.totalSize;
                    // Same size bookkeeping as the a3y branch.
                    long ss = ((AppItem2) i.value).size;
                    s = act.totalSize = s - ss;
                    act.cleanedSize += ss;
                    act.updateTotalSize(s);
                }
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dk);
        AppItem2 e = item.value;
        TextView appName = (TextView) findViewById(R.id.pv);
        appName.setText(e.label);
        TextView desc = (TextView) findViewById(R.id.ie);
        desc.setText(Html.fromHtml(getContext().getString(R.string.a13, e.label)));
        TextView size = (TextView) findViewById(R.id.a_3);
        size.setText(getContext().getString(R.string.a39, DeviceUtils.formatMemory(e.size)));
        TextView path = (TextView) findViewById(R.id.a4y);
        StringBuilder sb = new StringBuilder();
        // Each path goes on its own line, with a trailing newline after the last one.
        for (String s : item.paths) {
            sb.append(s).append("\n");
        }
        path.setText(sb);
        findViewById(R.id.gj).setOnClickListener(this);
        findViewById(R.id.a3y).setOnClickListener(this);
        findViewById(R.id.v3).setOnClickListener(this);
        View stop = findViewById(R.id.rp);
        // The stop view's background is inflated from an XML drawable using the constructor's
        // context.
        stop.setBackground(TextDrawable.inflate(context, R.xml.a9));
    }
}
