/*
 * Click handler that logs an analytics event and flips the host's useWhiteBackUnlock flag. It sets
 * the icon of the R.id.s1 view to iconWithBackground when the flag turns on and to iconEmpty when
 * it turns off. It then copies the flag into the adapter's showAll and redraws the whole list.
 */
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
        if (!host.useWhiteBackUnlock) {
            host.useWhiteBackUnlock = true;
            TargetBuilder viewHolder = host.decorView_z;
            viewHolder.select(R.id.s1);
            viewHolder.setIcon(this.host.iconWithBackground);
        } else {
            host.useWhiteBackUnlock = false;
            TargetBuilder viewHolder = host.decorView_z;
            viewHolder.select(R.id.s1);
            viewHolder.setIcon(this.host.iconEmpty);
        }
        ReportFragment host1 = this.host;
        ItemListAdapter adapter = host1.adapter_02;
        adapter.showAll = host1.useWhiteBackUnlock;
        adapter.notifyDataSetChanged();
    }
}
