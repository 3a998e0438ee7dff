/*
 * Click listener that dismisses the popup window of MainActivity.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.home.MainActivity;

public class MainDismissClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainDismissClickListener(MainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View v) {
        this.activity.popupWindow.dismiss();
    }
}
