/*
 * Keeps MainActivity's bottom navigation, startTab and analytics in step with the selected
 * ViewPager page. Only pages 0, 1 and 2 are handled, and scroll callbacks are ignored.
 */
package app.core;

import androidx.viewpager.widget.ViewPager;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.home.MainActivity;
import de.greenrobot.event.EventBus;

public class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MainActivity activity;

    public MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int i) {
        // Page 2 also posts a PageSelectedEvent on the default EventBus; pages 0 and 2 reset
        // CleanApp.lastPage to -1, while page 1 leaves it.
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    this.activity.bottomNavigation.setSelectedItemId(R.id.sr);
                    this.activity.startTab = 2;
                    EventBus.getDefault().post(new PageSelectedEvent());
                    Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""));
                    CleanApp.lastPage = -1;
                }
            } else {
                this.activity.bottomNavigation.setSelectedItemId(R.id.t3);
                Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""));
                this.activity.startTab = 1;
            }
        } else {
            this.activity.bottomNavigation.setSelectedItemId(R.id.sx);
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""));
            MainActivity mainActivity = this.activity;
            mainActivity.startTab = 0;
            // When the activity was opened from a shortcut, the home fragment moves to its next
            // page after a delay of 500, if it has a pager and more than one fragment.
            // fromShortcut is cleared only when cleanupFragment exists, so otherwise the next
            // visit to page 0 checks again.
            if (mainActivity.fromShortcut) {
                HomeFragment homeFragment = mainActivity.cleanupFragment;
                if (homeFragment != null) {
                    if (homeFragment.pager != null && homeFragment.fragments.size() > 1) {
                        homeFragment.scheduleScrollToNextPage(500);
                    }
                    this.activity.fromShortcut = false;
                }
            }
            CleanApp.lastPage = -1;
        }
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
