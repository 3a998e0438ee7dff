/*
 * Shows a list of DebugInfo2 entries inside FamilyAppActivity as one centered TextView per entry
 * showing its title, and passes a tap on a row back to the activity's launchApp.
 */
package app.core;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ns.phone.boost.cleaner.app.activity.FamilyAppActivity;

import java.util.List;

public class AppListAdapter3 extends BaseAdapter {
    public final FamilyAppActivity activity;
    /**
     * The list is kept by reference, so changes to it appear only after the list view is told to
     * redraw.
     */
    public final List<DebugInfo2> apps;

    public AppListAdapter3(FamilyAppActivity activity, List<DebugInfo2> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView; any other convertView is replaced
        // by a new one.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        final DebugInfo2 app = apps.get(position);
        view.setGravity(Gravity.CENTER);
        view.setPadding(8, 16, 8, 16);
        view.setText(app.title);
        // A new listener is set on every bind, so a reused row launches the entry at its current
        // position, not the one it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.launchApp(app);
            }
        });
        return view;
    }
}
