/*
 * Opens ManageAppActivity from the home fragment with a scale-up animation that grows from the
 * tapped view's bounds, after setting CleanApp.launchSource to 2 and logging an analytics event.
 */
package app.core;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.ManageAppActivity;

import java.util.Objects;

public class ManageAppClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public ManageAppClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Fragment fragment = this.fragment;
        // Fails fast if the fragment is null; requireActivity also throws if the fragment is
        // detached when the click arrives.
        Objects.requireNonNull(fragment);
        CleanApp.launchSource = 2;
        Analytics.logEvent(StringDecoder.decode(""));
        ActivityOptions options = ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
        Intent intent = new Intent(fragment.getContext(), ManageAppActivity.class);
        FragmentActivity activity = fragment.requireActivity();
        Bundle bundle = options.toBundle();
        ActivityCompat.startActivity(activity, intent, bundle);
    }
}
