/*
 * Adapts a BoostDialog action callback to MainActivity, so the dialog's action exits the app
 * through exitApp.
 */
package app.core;

import com.ns.phone.boost.cleaner.app.home.MainActivity;

public class MainActivityOnActionListener implements BoostDialog.OnActionListener {
    public final MainActivity activity;

    public MainActivityOnActionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onAction() {
        this.activity.exitApp();
    }
}
