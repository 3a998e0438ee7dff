/*
 * Click handler that logs an analytics event, stores false under a preference key, hides the
 * R.id.dp view, refreshes the cleanup fragment's first tab and clears the activity's tipShown
 * flag.
 */
package app.core;

import android.view.View;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.home.MainActivity;

public class MainActivityClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        // apply updates the preferences in memory at once and writes them to disk asynchronously.
        CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), false).apply();
        // 8 is View.GONE, so the view also stops taking up layout space.
        this.activity.findViewById(R.id.dp).setVisibility(8);
        this.activity.cleanupFragment.refreshFirstTab();
        this.activity.tipShown = false;
    }
}
