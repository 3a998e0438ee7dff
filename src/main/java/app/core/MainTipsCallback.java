package app.core;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.home.MainActivity;

import java.util.Objects;

public class MainTipsCallback implements Observer<Boolean> {

    public final MainActivity activity;

    public MainTipsCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean val) {
        Boolean res = (Boolean) val;
        MainActivity activity = this.activity;
        int mode = MainActivity.defaultCode;
        Objects.requireNonNull(activity);
        SharedPreferences preferences = CleanApp.getPrefs();
        long firstTipTime = preferences.getLong(StringDecoder.decode(""), 0L);
        long secondTipTime = preferences.getLong(StringDecoder.decode(""), 0L);
        boolean showFirstTip = firstTipTime == 0L;
        boolean showSecondTip = secondTipTime == 0L;
        if (activity.startTab == 0 && (showFirstTip || showSecondTip) && !activity.tipShown) {
            ActivityTaskQueue sequence = new ActivityTaskQueue(activity);
            if (showFirstTip) {
                long firstLaunch = InstallState.getFirstLaunchTime();
                if (System.currentTimeMillis() - firstLaunch >= RemoteConfig.getInstance().tipsDelay.getValue()) {
                    View view = activity.findViewById(R.id.wp);
                    if (view != null && view.isShown()) {
                        SnackbarBuilder target = new AnchoredTooltip(view, activity.getString(R.string.b1, activity.getString(R.string.by)), null);
                        target.dismissible = false;
                        target.applyTypeface(Typeface.SANS_SERIF);
                        target.clickable = true;
                        target.title = StringDecoder.decode("");
                        sequence.pendingTasks.add(target);
                    }
                }
            }
            if (showSecondTip) {
                View view = activity.findViewById(R.id.xg);
                if (view != null && view.isShown()) {
                    SnackbarBuilder target = new AnchoredTooltip(view, activity.getString(R.string.q4), null);
                    target.dismissible = false;
                    target.applyTypeface(Typeface.SANS_SERIF);
                    target.clickable = true;
                    target.title = StringDecoder.decode("");
                    sequence.pendingTasks.add(target);
                }
            }
            sequence.listener = new MainActivityListener(activity);
            sequence.retrying = true;
            sequence.startIfIdle();
        }
    }
}
