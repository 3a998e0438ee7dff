/*
 * Home-screen click handler that opens JunkClearActivity with a scale-up transition growing from
 * the clicked view's bounds, logging an info line first when the clicked view has id ew.
 */
package app.core;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

import java.util.Objects;

public class JunkClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public JunkClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        Objects.requireNonNull(homeFragment);
        // Any other view still launches the activity; only the log line depends on the id.
        if (view.getId() == R.id.ew) {
            Analytics.logInfo(StringDecoder.decode(""));
        }
        ActivityOptions options = ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
        Intent intent = new Intent(homeFragment.getContext(), JunkClearActivity.class);
        // requireActivity throws IllegalStateException if the fragment is detached when the click
        // arrives.
        FragmentActivity activity = homeFragment.requireActivity();
        Bundle bundle = options.toBundle();
        ActivityCompat.startActivity(activity, intent, bundle);
    }
}
