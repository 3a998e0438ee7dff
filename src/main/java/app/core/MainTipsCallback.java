package app.core;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.home.MainActivity;

import java.util.Objects;

public class MainTipsCallback implements Observer {

    public final MainActivity activity;

    public MainTipsCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object val) {
        Boolean res = (Boolean) val;
        MainActivity activity = this.activity;
        int mode = MainActivity.mode;
        Objects.requireNonNull(activity);
        SharedPreferences preferences = CleanApp.getPreferences();
        long firstTipTime = preferences.getLong(StringDecoder.decode(""), 0L);
        long secondTipTime = preferences.getLong(StringDecoder.decode(""), 0L);
        boolean showFirstTip = firstTipTime == 0L;
        boolean showSecondTip = secondTipTime == 0L;
        if (activity.state.index == 0 && (showFirstTip || showSecondTip) && !activity.tipsShowing) {
            TipSequence sequence = new TipSequence(activity);
            if (showFirstTip) {
                long firstLaunch = AppPrefs.getFirstLaunchTime();
                if (System.currentTimeMillis() - firstLaunch >= RemoteConfig.getInstance().tipsDelay.value()) {
                    View view = activity.findViewById(R.id.wp);
                    if (view != null && view.isShown()) {
                        TipTarget target = TipTarget.forView(view,
                                activity.getString(R.string.b1, activity.getString(R.string.by)));
                        target.cancelable = false;
                        target.setTypeface(Typeface.SANS_SERIF);
                        target.highlight = true;
                        target.description = StringDecoder.decode("");
                        sequence.targets.add(target);
                    }
                }
            }
            if (showSecondTip) {
                View view = activity.findViewById(R.id.xg);
                if (view != null && view.isShown()) {
                    TipTarget target = TipTarget.forView(view, activity.getString(R.string.q4));
                    target.cancelable = false;
                    target.setTypeface(Typeface.SANS_SERIF);
                    target.highlight = true;
                    target.description = StringDecoder.decode("");
                    sequence.targets.add(target);
                }
            }
            sequence.listener = new MainTipsListener(activity);
            sequence.autoContinue = true;
            sequence.start();
        }
    }
}
