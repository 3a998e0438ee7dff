/*
 * On click, it logs an analytics event, opens JunkClearActivity and finishes PicSimilarActivity,
 * so pressing back does not return to it.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;
import com.ns.phone.boost.cleaner.app.activity.PicSimilarActivity;

public class PicSimilarClickListener implements View.OnClickListener {
    public PicSimilarClickListener(PicSimilarActivity activity) {
        this.activity = activity;
    }

    public final PicSimilarActivity activity;

    @Override
    public void onClick(View v) {
        Analytics.logEvent(StringDecoder.decode(""));
        activity.startActivity(new Intent(activity, JunkClearActivity.class));
        activity.finish();
    }
}
