/*
 * A click handler that logs an analytics event and then starts JunkClearActivity from the
 * fragment's activity, with an integer extra of 1 under a decoded key.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

public class JunkClearClickListener5 implements View.OnClickListener {
    public final StatusFragment statusFragment;

    public JunkClearClickListener5(StatusFragment statusFragment) {
        this.statusFragment = statusFragment;
    }

    @Override
    public void onClick(View v) {
        // The event is logged before the Intent is built, so it is recorded even when the launch
        // itself throws.
        Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        Intent intent = new Intent(statusFragment.getActivity(), JunkClearActivity.class);
        intent.putExtra(StringDecoder.decode(""), 1);
        statusFragment.startActivity(intent);
    }
}
