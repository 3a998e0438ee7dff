/*
 * Connects a boost dialog's action callback to the main screen, so confirming the dialog makes the
 * main activity exit the app.
 */
package app.core;

import com.ns.phone.boost.cleaner.app.home.MainActivity;

public class MainActivityCallback3 implements BoostDialog.OnActionListener {

    public final MainActivity activity;

    public MainActivityCallback3(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.exitApp();
    }
}
