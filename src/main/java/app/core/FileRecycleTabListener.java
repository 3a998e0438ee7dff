/*
 * Keeps the recycle screen's bottom action panel and footer in step with the selected ViewPager
 * tab. Selecting a page records its position as the activity's filterType, then shows the panel
 * when that tab's group list has entries and hides it when the list is empty. Page 0 checks
 * firstGroups and every other page checks allGroups.
 */
package app.core;

import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.viewpager.widget.ViewPager;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.FileRecycleActivity;

public class FileRecycleTabListener implements ViewPager.OnPageChangeListener {
    public final FileRecycleActivity activity;

    public FileRecycleTabListener(FileRecycleActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll progress is ignored here, and only the final selection changes the panel.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.filterType = position;
        if (position == 0) {
            if (activity.firstGroups.isEmpty()) {
                // The hide animation b4 plays only if the panel is not already gone, so moving
                // between two empty tabs does not replay it.
                if (activity.bottomPanel.getVisibility() != View.GONE) {
                    activity.bottomPanel.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.b4));
                    activity.bottomPanel.setVisibility(View.GONE);
                    activity.footerView.setVisibility(View.GONE);
                }
            } else {
                if (activity.bottomPanel.getVisibility() != View.VISIBLE) {
                    // The show animation b3 likewise runs only on a real change, and the footer
                    // always follows the panel's visibility.
                    activity.bottomPanel.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.b3));
                    activity.bottomPanel.setVisibility(View.VISIBLE);
                    activity.footerView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Any position other than 0, for example 1 or 2, is judged by allGroups.
            if (activity.allGroups.isEmpty()) {
                if (activity.bottomPanel.getVisibility() != View.GONE) {
                    activity.bottomPanel.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.b4));
                    activity.bottomPanel.setVisibility(View.GONE);
                    activity.footerView.setVisibility(View.GONE);
                }
            } else {
                if (activity.bottomPanel.getVisibility() != View.VISIBLE) {
                    activity.bottomPanel.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.b3));
                    activity.bottomPanel.setVisibility(View.VISIBLE);
                    activity.footerView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
