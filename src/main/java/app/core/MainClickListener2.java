/*
 * Click listener whose only action is to ask the main activity to close its drawer through
 * closeDrawerDelayed.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.home.MainActivity;

public class MainClickListener2 implements View.OnClickListener {

    public final MainActivity activity;

    public MainClickListener2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.closeDrawerDelayed();
    }
}
