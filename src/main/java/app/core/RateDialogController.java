/*
 * Gates a dialog on a settings state read at construction and on values stored in shared
 * preferences. shouldShow compares the current date string and the state's count with the values
 * recorded the last time it answered yes, and records both again each time it does.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RateDialogController {

    public static final String PREFERENCE_KEY = StringDecoder.decode("");

    public final Context context;
    public final SharedPreferences prefs;
    public final Handler handler;
    public final Callback callback;

    public Dialog dialog;

    public String lastShownDate;

    public SettingsState2 state;
    public boolean shownOnce = false;
    public boolean disabled = false;
    public int launchCount = 0;

    public RateDialogController(Context context, SharedPreferences prefs, Handler handler, Callback callback) {
        this.context = context;
        this.prefs = prefs;
        this.handler = handler;
        this.callback = callback;
        state = AppHelper.ConfigData();
    }

    public String formatToday() {
        // Locale.US keeps the formatted text the same whatever the device locale, so stored and
        // fresh strings compare reliably.
        return new SimpleDateFormat(StringDecoder.decode(""), Locale.US).format(new Date());
    }

    public boolean shouldShow() {
        if (!state.enabled) return false;

        // Visible always shows; otherwise a selected state shows unless the stored string equals
        // today's, and an unselected one also needs the stored count to differ. Example: not
        // selected, count 4, stored count "4", different date: false.
        boolean shouldShow = state.visible || !(state.selected ?
                formatToday().equals(prefs.getString(StringDecoder.decode(""), "")) :
                formatToday().equals(prefs.getString(StringDecoder.decode(""), "")) || String.valueOf(state.count).equals(prefs.getString(StringDecoder.decode(""), "")));

        if (shouldShow) {
            prefs.edit()
                    .putString(StringDecoder.decode(""), formatToday())
                    .putString(StringDecoder.decode(""), String.valueOf(state.count))
                    .apply();
        }

        return shouldShow;
    }

    public RateDialogController(Context context, SharedPreferences prefs, Handler handler, Callback callback, SettingsState2 state) {
        this.context = context;
        this.prefs = prefs;
        this.handler = handler;
        this.callback = null;
        this.state = null;
    }

    public interface Callback {}
}
