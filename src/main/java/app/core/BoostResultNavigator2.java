package app.core;

import android.content.Intent;

import com.ns.phone.boost.cleaner.app.activity.PowerBoostSlightActivity;
import com.ns.phone.boost.cleaner.app.resultpage.BoostResultActivity;

public class BoostResultNavigator2 extends EmptyCallback {
    public final PowerBoostSlightActivity activity;

    public BoostResultNavigator2(PowerBoostSlightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openResult(AnimationArgs args) {
        Intent intent = new Intent();
        intent.setClass(activity, BoostResultActivity.class);
        intent.putExtra(AppHelpers.extraKey("", intent,
                AppHelpers.prepareExtra("", intent, 1, ""), ""),
                (long) (activity.totalCount - activity.remainingItems.size()));
        intent.putExtra(StringDecoder.decode(""), true);
        intent.putExtra(StringDecoder.decode(""), activity.resultExtra);
        intent.putExtra(StringDecoder.decode(""), 1);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
