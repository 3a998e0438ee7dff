/*
 * Loads a stored launch count into AppContextHolder and, while that count is below 5, writes the
 * value 9 to a settings entry.
 */
package app.core;

import com.ns.phone.boost.cleaner.CleanApp;

import java.util.Objects;

public class StartupTask implements Runnable {

    @Override
    public void run() {
        // A cached 0 is treated as not yet loaded, so the store is read again on every run until a
        // non-zero count has been cached.
        if (AppContextHolder.launchCount == 0) {
            AppContextHolder.launchCount = SettingsStore.getInstance(AppContextHolder.context).getInt(StringDecoder.decode(""), 0);
        }
        if (AppContextHolder.launchCount < 5) {
            final AppContextHolder.Listener listener = AppContextHolder.listener;
            if (listener != null) {
                Objects.requireNonNull((CleanApp.StartupListener) listener);
            }
            SettingsStore.getInstance(AppContextHolder.context).putInteger(StringDecoder.decode(""), 9);
        }
    }
}
