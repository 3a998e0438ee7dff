package app.core;

import android.widget.Toast;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.BatterySaverActivity;

/** After a quick boost before an app starts, tells how many apps were stopped and what was freed. */
public class DelayedTask implements Runnable {
    public final BatterySaverActivity activity;

    public DelayedTask(BatterySaverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity.getApplicationContext(),
                activity.getString(R.string.p5, activity.boostedCount, activity.selectedTotal,
                        DeviceUtils.formatBytesWithUnit(activity.freedBytes)),
                Toast.LENGTH_LONG).show();
    }
}
