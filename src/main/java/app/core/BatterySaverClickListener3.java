/*
 * Click handler that logs an analytics event and then starts the battery saver flow in
 * BatterySaverActivity, using the activity of the ReportFragment it was built with.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.BatterySaverActivity;

public class BatterySaverClickListener3 implements View.OnClickListener {

    public final ReportFragment fragment;

    public BatterySaverClickListener3(ReportFragment reportFragment) {
        fragment = reportFragment;
    }

    @Override
    public void onClick(View view) {
        Analytics.logEvent(StringDecoder.decode(""));
        BatterySaverActivity.startSaverForPackages(fragment.getActivity());
    }
}
