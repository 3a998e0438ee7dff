/*
 * Handles a click on the battery saver entry of a HomeFragment. It logs an analytics event, then
 * opens BatterySaverActivity with a scale-up animation that grows out of the clicked view.
 */
package app.core;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.ns.phone.boost.cleaner.app.activity.BatterySaverActivity;

import java.util.Objects;

public class BatterySaverClickListener2 implements View.OnClickListener {
    public final HomeFragment fragment;

    public BatterySaverClickListener2(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        HomeFragment owner = fragment;
        // requireNonNull makes a missing owner fail here with a NullPointerException, before any
        // event is logged or any activity is started.
        Objects.requireNonNull(owner);
        Analytics.logEvent(StringDecoder.decode(""));
        // The animation starts at the view's own top-left corner (0, 0) with the view's width and
        // height, so the new screen seems to expand out of the tapped view.
        final ActivityOptions options =
                ActivityOptions.makeScaleUpAnimation(v, 0, 0, v.getWidth(), v.getHeight());

        final Intent intent = BatterySaverActivity.createSaverIntent(owner.requireActivity(), false, false);
        ActivityCompat.startActivity(owner.requireActivity(), intent, options.toBundle());
    }

}
