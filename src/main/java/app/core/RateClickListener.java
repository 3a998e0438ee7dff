/*
 * Click handler for the home fragment that switches the app's night mode between two states kept
 * as a string preference. It logs an analytics event, stores the current time under a second key,
 * and then asks the fragment to refresh its hint visibility.
 */
package app.core;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import java.util.Objects;

public class RateClickListener implements View.OnClickListener {
    public final HomeFragment listener;

    public RateClickListener(HomeFragment listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        HomeFragment homeFragment = this.listener;
        int defaultState = HomeFragment.DEFAULT_STATE;
        Objects.requireNonNull(homeFragment);
        SharedPreferences sharedPref2 = CleanApp.getPrefs();
        String prefKey = CleanApp.instance.getString(R.string.za);
        String themeState = sharedPref2.getString(prefKey, StringDecoder.decode(""));

        int state;

        try {
            state = Integer.parseInt(themeState);
        } catch (NumberFormatException error) {
            // An unparsable stored value is overwritten at once and the click continues as if the
            // state were 1.
            sharedPref2.edit().putString(prefKey, StringDecoder.decode("")).apply();
            state = 1;
        }

        SharedPreferences.Editor editor = sharedPref2.edit();

        // Toggles between the two stored states
        switch (state) {
            // State 1 selects AppCompat night mode 2 (MODE_NIGHT_YES) and state 2 selects mode 1
            // (MODE_NIGHT_NO); any other parsed number changes nothing but still gets the
            // timestamp below.
            case 1:
                AppCompatDelegate.setDefaultNightMode(2);
                editor.putString(prefKey, StringDecoder.decode(""));
                Analytics.logEvent(StringDecoder.decode(""));
                break;
            case 2:
                AppCompatDelegate.setDefaultNightMode(1);
                editor.putString(prefKey, StringDecoder.decode(""));
                Analytics.logEvent(StringDecoder.decode(""));
                break;
        }

        editor.putLong(StringDecoder.decode(""), System.currentTimeMillis());
        // apply writes in the background, so updateHintVisibility runs without waiting for the
        // write to reach storage.
        editor.apply();
        homeFragment.updateHintVisibility();
    }
}
