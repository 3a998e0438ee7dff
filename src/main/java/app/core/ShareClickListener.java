package app.core;

import android.view.View;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.CacheResultActivity;

public class ShareClickListener implements View.OnClickListener {

    public final CacheResultActivity activity;

    public ShareClickListener(CacheResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Analytics.logEvent(StringDecoder.decode(""));
        AppHelper.shareTextToApp(
                this.activity.getString(
                        R.string.jc,
                        this.activity.getString(R.string.by),
                        AppHelper.toUriOrNull(this.activity.getPackageName())),
                this.activity);
    }
}
