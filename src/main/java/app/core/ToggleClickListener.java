package app.core;

import android.view.View;

import com.ns.booster.full.cleaner.R;

public class ToggleClickListener implements View.OnClickListener {
    public final ReportFragment host;

    public ToggleClickListener(ReportFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Analytics.logEvent(StringDecoder.decode(""));
        ReportFragment host = this.host;
        if (!host.useAlternateIcons) {
            host.useAlternateIcons = true;
            ViewBinder viewHolder = host.viewHolder;
            viewHolder.setTarget(R.id.s1);
            viewHolder.setImage(this.host.enabledIcon);
        } else {
            host.useAlternateIcons = false;
            ViewBinder viewHolder = host.viewHolder;
            viewHolder.setTarget(R.id.s1);
            viewHolder.setImage(this.host.disabledIcon);
        }
        ReportFragment host1 = this.host;
        ItemListAdapter adapter = host1.resultAdapter;
        adapter.showAll = host1.useAlternateIcons;
        adapter.notifyDataSetChanged();
    }
}
