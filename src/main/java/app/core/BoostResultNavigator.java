/*
 * When the cooler screen's transition ends, opens the boost result screen with the cooler
 * activity's source and mode fields as extras. It then finishes the cooler with no animation, so
 * the switch shows no extra transition.
 */
package app.core;

import android.content.Intent;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

import com.ns.phone.boost.cleaner.app.cooler.CpuCoolerActivity;
import com.ns.phone.boost.cleaner.app.resultpage.BoostResultActivity;

public class BoostResultNavigator extends TransitionListenerAdapter {
    public final CpuCoolerActivity activity;

    public BoostResultNavigator(CpuCoolerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        CpuCoolerActivity activity = this.activity;
        Intent intent = new Intent(activity, BoostResultActivity.class);
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP: if a result activity is already in the task,
        // the activities above it are closed.
        intent.setFlags(67108864);
        // The key of the first extra comes from ViewLogUtils helpers that also receive the intent;
        // its value is fromWidget.
        intent.putExtra(ViewLogUtils.putDecodedExtra("", intent,
                ViewLogUtils.putExtraAndDecode("", intent, 2, ""), ""), activity.fromWidget);
        intent.putExtra(StringDecoder.decode(""), activity.mode);
        intent.putExtra(StringDecoder.decode(""), activity.fromShortcut);
        intent.putExtra(StringDecoder.decode(""), activity.startMode);
        intent.putExtra(StringDecoder.decode(""), activity.fromAlert);
        intent.putExtra(StringDecoder.decode(""), activity.cleanedCount);
        activity.startActivity(intent);
        activity.finish();
        // Zero for both animation resources suppresses the default exit and enter animations.
        activity.overridePendingTransition(0, 0);
    }
}
