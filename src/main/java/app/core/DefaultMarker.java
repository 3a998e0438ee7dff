/*
 * Shared stateless listener that ignores reselection of a bottom navigation item, so tapping the
 * current tab does nothing.
 */
package app.core;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class DefaultMarker implements BottomNavigationView.OnNavigationItemReselectedListener {
    public static final DefaultMarker INSTANCE = new DefaultMarker();

    @Override
    public void onNavigationItemReselected(MenuItem item) {
    }
}
