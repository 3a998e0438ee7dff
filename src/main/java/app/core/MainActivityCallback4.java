/*
 * Links MainActivity's bottom navigation to its view pager, so that choosing a tab shows the
 * matching page.
 */
package app.core;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.home.MainActivity;

public class MainActivityCallback4 implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public MainActivityCallback4(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each known menu id selects a fixed page index from 0 to 2, and an unknown id leaves the
        // pager unchanged.
        if (id == R.id.sx) {
            activity.viewPager.setCurrentItem(0);
        } else if (id == R.id.t3) {
            activity.viewPager.setCurrentItem(1);
        } else if (id == R.id.sr) {
            activity.viewPager.setCurrentItem(2);
        }
        // Returning true for every item, including unknown ones, lets the navigation view mark
        // that item as selected.
        return true;
    }
}
