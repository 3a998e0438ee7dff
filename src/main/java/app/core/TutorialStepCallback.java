/*
 * Observer that builds and starts a queue of anchored tooltips on the main screen. It acts only
 * when the start tab index is 0, a stored flag is false and no tip has been shown yet. Each
 * optional tip is queued only if its anchor view exists and is visible, and two of those tips also
 * require a stored long value to be zero. The final tip is queued unconditionally. A first-run
 * listener with the preferences is then attached, an analytics event is logged, and the queue is
 * started.
 */
package app.core;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.home.MainActivity;

public class TutorialStepCallback implements Observer<Boolean> {

    public final MainActivity activity;

    public TutorialStepCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onChanged(Boolean obj) {
        Boolean bool = (Boolean) obj;
        MainActivity mainActivity = this.activity;
        int i = MainActivity.defaultCode;
        SharedPreferences preferences = CleanApp.getPrefs();
        boolean skip = preferences.getBoolean(StringDecoder.decode(""), false);
        if (mainActivity.startTab == 0 && !skip && !mainActivity.tipShown) {
            ActivityTaskQueue queue = new ActivityTaskQueue(mainActivity);
            View findViewById = mainActivity.findViewById(R.id.tn);
            if (findViewById != null && findViewById.isShown()) {
                // This tip is anchored to the found view's parent rather than to the view itself.
                SnackbarBuilder tip = new AnchoredTooltip((View) findViewById.getParent(), mainActivity.getString(R.string.a50), null);
                tip.applyTypeface(Typeface.SANS_SERIF);
                tip.clickable = true;
                queue.pendingTasks.add(tip);
            }
            if (!(preferences.getLong(StringDecoder.decode(""), 0) != 0)) {
                View findViewById2 = mainActivity.findViewById(R.id.wp);
                if (findViewById2 != null && findViewById2.isShown()) {
                    SnackbarBuilder tip = new AnchoredTooltip(findViewById2, mainActivity.getString(R.string.b1, mainActivity.getString(R.string.by)), null);
                    // This tip and the next gated one cannot be dismissed and carry a title,
                    // unlike the other tips.
                    tip.dismissible = false;
                    tip.applyTypeface(Typeface.SANS_SERIF);
                    tip.clickable = true;
                    tip.title = StringDecoder.decode("");
                    queue.pendingTasks.add(tip);
                }
            }
            if (!(preferences.getLong(StringDecoder.decode(""), 0) != 0)) {
                View findViewById3 = mainActivity.findViewById(R.id.xg);
                if (findViewById3 != null && findViewById3.isShown()) {
                    SnackbarBuilder tip = new AnchoredTooltip(findViewById3, mainActivity.getString(R.string.q4), null);
                    tip.dismissible = false;
                    tip.applyTypeface(Typeface.SANS_SERIF);
                    tip.clickable = true;
                    tip.title = StringDecoder.decode("");
                    queue.pendingTasks.add(tip);
                }
            }
            View findViewById4 = mainActivity.findViewById(R.id.rm);
            if (findViewById4.isShown()) {
                SnackbarBuilder tip = new AnchoredTooltip(findViewById4, mainActivity.getString(R.string.sr), null);
                tip.applyTypeface(Typeface.SANS_SERIF);
                tip.clickable = true;
                queue.pendingTasks.add(tip);
            }
            // Queued without a visibility check, so whenever the outer condition holds this tip is
            // added and ends the sequence.
            SnackbarBuilder tip = new AnchoredTooltip(mainActivity.findViewById(R.id.t3), mainActivity.getString(R.string.po), null);
            tip.applyTypeface(Typeface.SANS_SERIF);
            tip.clickable = true;
            queue.pendingTasks.add(tip);
            queue.listener = new FirstRunListener(mainActivity, preferences);
            Analytics.logEvent(StringDecoder.decode(""));
            // The listener and the retry flag are set before startIfIdle, so both are in place
            // when the queue begins.
            queue.retrying = true;
            queue.startIfIdle();
        }
    }
}
