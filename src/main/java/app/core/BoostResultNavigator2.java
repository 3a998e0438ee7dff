/*
 * Runs when the exit transition of the power boost screen ends. It starts the boost result screen,
 * then finishes the current activity with no animation. The extras carry the number of items
 * handled, a fixed true flag, the boost mode flag and the value 1.
 */
package app.core;

import android.content.Intent;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

import com.ns.phone.boost.cleaner.app.activity.PowerBoostSlightActivity;
import com.ns.phone.boost.cleaner.app.resultpage.BoostResultActivity;

public class BoostResultNavigator2 extends TransitionListenerAdapter {
    public final PowerBoostSlightActivity activity;

    public BoostResultNavigator2(PowerBoostSlightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        Intent intent = new Intent();
        intent.setClass(activity, BoostResultActivity.class);
        intent.putExtra(ViewLogUtils.putDecodedExtra("", intent,
                ViewLogUtils.putExtraAndDecode("", intent, 1, ""), ""),
                (long) (activity.initialCount - activity.pendingItems.size()));
        intent.putExtra(StringDecoder.decode(""), true);
        intent.putExtra(StringDecoder.decode(""), activity.isBoostMode);
        intent.putExtra(StringDecoder.decode(""), 1);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
