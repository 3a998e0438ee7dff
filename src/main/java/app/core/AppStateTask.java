package app.core;

import com.ns.phone.boost.cleaner.app.home.MainActivity;

/**
 * Stores the day on which the main screen last checked for an update, so that the check runs once a day.
 */
public class AppStateTask implements Runnable {
    public final MainActivity activity;
    public final String date;

    public AppStateTask(MainActivity activity, String date) {
        this.activity = activity;
        this.date = date;
    }

    @Override
    public void run() {
        PrefsHelper2.storePreference(activity.getApplicationContext(), StringDecoder.decode(""), date);
    }
}
