package app.core;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.ns.phone.boost.cleaner.app.home.MainActivity;

public class DrawerOpenClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public DrawerOpenClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        MainActivity homeActivity = (MainActivity) this.fragment.requireActivity();
        if (!homeActivity.isFinishing()) {
            DrawerLayout drawerLayout = homeActivity.drawerLayout;

            if (drawerLayout != null) {
                View drawerView = drawerLayout.new_(8388611);
                if (drawerView != null) drawerLayout.super_(drawerView, true);
                else
                    throw new IllegalArgumentException(ViewLogUtils.buildMessage("No drawer view found with gravity ").append(DrawerLayout.this_(8388611)).toString());
            }

        }
    }
}
