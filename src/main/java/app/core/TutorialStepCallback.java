package app.core;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.home.MainActivity;

public class TutorialStepCallback implements ValueObserver {

    public final MainActivity activity;

    public TutorialStepCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onResult(Object obj) {
        Boolean bool = (Boolean) obj;
        MainActivity mainActivity = this.activity;
        int i = MainActivity.defaultCode;
        SharedPreferences preferences = CleanApp.getPreferences();
        boolean skip = preferences.getBoolean(StringDecoder.decode(""), false);
        if (mainActivity.homeState.pageIndex == 0 && !skip && !mainActivity.tipShown) {
            ActivityTaskQueue queue = new ActivityTaskQueue(mainActivity);
            View findViewById = mainActivity.findViewById(R.id.tn);
            if (findViewById != null && findViewById.isShown()) {
                TipItem tip = TipItem.make((View) findViewById.getParent(), mainActivity.getString(R.string.a50));
                tip.applyTypeface(Typeface.SANS_SERIF);
                tip.clickable = true;
                queue.steps.add(tip);
            }
            if (!(preferences.getLong(StringDecoder.decode(""), 0) != 0)) {
                View findViewById2 = mainActivity.findViewById(R.id.wp);
                if (findViewById2 != null && findViewById2.isShown()) {
                    TipItem tip = TipItem.make(findViewById2, mainActivity.getString(R.string.b1, mainActivity.getString(R.string.by)));
                    tip.dismissible = false;
                    tip.applyTypeface(Typeface.SANS_SERIF);
                    tip.clickable = true;
                    tip.title = StringDecoder.decode("");
                    queue.steps.add(tip);
                }
            }
            if (!(preferences.getLong(StringDecoder.decode(""), 0) != 0)) {
                View findViewById3 = mainActivity.findViewById(R.id.xg);
                if (findViewById3 != null && findViewById3.isShown()) {
                    TipItem tip = TipItem.make(findViewById3, mainActivity.getString(R.string.q4));
                    tip.dismissible = false;
                    tip.applyTypeface(Typeface.SANS_SERIF);
                    tip.clickable = true;
                    tip.title = StringDecoder.decode("");
                    queue.steps.add(tip);
                }
            }
            View findViewById4 = mainActivity.findViewById(R.id.rm);
            if (findViewById4.isShown()) {
                TipItem tip = TipItem.make(findViewById4, mainActivity.getString(R.string.sr));
                tip.applyTypeface(Typeface.SANS_SERIF);
                tip.clickable = true;
                queue.steps.add(tip);
            }
            TipItem tip = TipItem.make(mainActivity.findViewById(R.id.t3), mainActivity.getString(R.string.po));
            tip.applyTypeface(Typeface.SANS_SERIF);
            tip.clickable = true;
            queue.steps.add(tip);
            queue.listener = new FirstRunListener(mainActivity, preferences);
            Analytics.logEvent(StringDecoder.decode(""));
            queue.active = true;
            queue.start();
        }
    }
}
