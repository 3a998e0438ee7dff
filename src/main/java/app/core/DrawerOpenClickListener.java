/*
 * On click, opens the home screen's navigation drawer from the start edge with animation. Nothing
 * happens if the hosting activity is finishing or has no drawer.
 */
package app.core;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ns.phone.boost.cleaner.app.home.MainActivity;

public class DrawerOpenClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public DrawerOpenClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // requireActivity throws if the fragment is detached, and the cast requires the host to be
        // MainActivity.
        MainActivity homeActivity = (MainActivity) this.fragment.requireActivity();
        if (!homeActivity.isFinishing()) {
            DrawerLayout drawerLayout = homeActivity.drawerLayout;

            if (drawerLayout != null) {
                drawerLayout.openDrawer(GravityCompat.START, true);
            }

        }
    }
}
