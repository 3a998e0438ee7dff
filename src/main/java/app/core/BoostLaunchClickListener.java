/*
 * Opens the phone boost screen when a view is tapped, growing the new activity out of the tapped
 * view with a scale-up animation. Each accepted tap writes its time into the fragment's lastShown
 * field, and the next tap reads that field to drop repeats.
 */
package app.core;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.ns.phone.boost.cleaner.app.phoneboost.PhoneBoostActivity;

public class BoostLaunchClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public BoostLaunchClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // on API 26+ ignore clicks within two seconds of the last one
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && System.currentTimeMillis() - fragment.lastShown <= 2000) {
            // Example: lastShown at 10,000 ms and a tap at 11,500 ms differ by 1,500, which is not
            // above 2,000, so the tap is dropped.
            return;
        }
        // Below API 26 the time check is skipped, so every tap launches. The time is stored before
        // the launch, so a second tap during the transition already falls inside the window.
        fragment.lastShown = System.currentTimeMillis();
        Analytics.logEvent(StringDecoder.decode(""));
        // The animation starts from the view's full bounds, at offset 0,0 with the view's own
        // width and height.
        ActivityOptions options = ActivityOptions.makeScaleUpAnimation(v, 0, 0, v.getWidth(),
                v.getHeight());
        Intent intent = new Intent(fragment.getContext(), PhoneBoostActivity.class);
        FragmentActivity activity = fragment.requireActivity();
        Bundle bundle = options.toBundle();
        ActivityCompat.startActivity(activity, intent, bundle);
    }
}
