/*
 * Forwards every click on its view to the given JunkClearActivity's
 * requestAccessibilityPermission, whichever view was clicked.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

public class JunkClearClickListener7 implements View.OnClickListener {

    public final JunkClearActivity activity;

    public JunkClearClickListener7(JunkClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestAccessibilityPermission();
    }
}
