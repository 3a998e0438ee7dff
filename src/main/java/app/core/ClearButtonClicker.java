/*
 * Runnable that taps JunkClearActivity's clean button in code, so posting it runs that button's
 * click handling later.
 */
package app.core;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

public class ClearButtonClicker implements Runnable {
    public final JunkClearActivity activity;

    public ClearButtonClicker(JunkClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.cleanButton.performClick();
    }

}
