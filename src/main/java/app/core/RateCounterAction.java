/*
 * Hides the given banner, increments a counter stored in shared preferences and stores the current
 * time in milliseconds. It then logs an analytics event and returns UnitValue.INSTANCE.
 */
package app.core;

import android.content.SharedPreferences;

import com.ns.phone.boost.cleaner.widget.MaterialBanner;

public class RateCounterAction implements Transformer2 {
    public final SharedPreferences preferences;

    public RateCounterAction(ToolsFragment toolsFragment, SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public Object apply(Object banner) {
        ((MaterialBanner)banner).hide();
        int count = preferences.getInt(StringDecoder.decode(""), 0);
        // Prefix increment stores the old value plus one, so a missing counter reads 0 and is
        // stored as 1.
        preferences.edit().putInt(StringDecoder.decode(""), ++count).apply();
        // Each edit is committed on its own with apply, which updates memory at once and writes to
        // disk asynchronously.
        preferences.edit().putLong(StringDecoder.decode(""), System.currentTimeMillis()).apply();

        Analytics3.logEvent(StringDecoder.decode(""));
        return UnitValue.INSTANCE;
    }
}
