/*
 * Hosts a three-tab screen of app lists whose fragments come from createFragments and whose titles
 * come from getTabTitles, with a bottom popup menu whose items change with the selected tab.
 * setupTabs builds one menu group per tab and creates the popup, and selectTab then loads the
 * chosen tab's group into the popup. selectTab also picks the remembered item for that tab from
 * positions and updates the header icon and the visibility of the R.id.ry view. Permission results
 * arrive either directly (request code 1) or after a visit to the app settings screen (request
 * code 102); both paths end by handing the cached apps list to the first tab's fragment. Pressing
 * back cancels any registered Cancellable, may return to MainActivity, and may show an
 * interstitial ad to non-premium users.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.adext.ads.NSInterstitialAd;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.home.MainActivity;

import app.core.Analytics;
import app.core.AppHelper;
import app.core.AppInfo2;
import app.core.AppListFragment;
import app.core.AppListFragment2;
import app.core.BaseActivity2;
import app.core.BaseFragment2;
import app.core.CleanupFragment;
import app.core.DeviceUtils;
import app.core.InstallState;
import app.core.ItemPopup;
import app.core.MenuItem2;
import app.core.StringDecoder;
import app.core.TargetBuilder;
import app.core.TextDrawable;
import app.core.Tracker2;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 管理应用界面
 */
public class ManageAppActivity extends BaseActivity2 {

    public static final int defaultTab;

    static {
        defaultTab = 0;
    }

    public boolean pendingLoad = false;

    /**
     * selectTab reads these flags to decide whether R.id.ry is shown on tab 2 (thirdTabEnabled) or
     * on tab 1 (secondTabEnabled); while a flag is false, that view is INVISIBLE on its tab.
     */
    public boolean thirdTabEnabled = false;
    public boolean secondTabEnabled = false;

    /**
     * Created in setupTabs; selectTab dereferences it, so setupTabs must run before any call to
     * selectTab.
     */
    public ItemPopup popupMenu;
    public AppListFragment2 settingsFragment;
    /**
     * One menu item list per tab, indexed 0 to 2; selectTab reads
     * groups.get(position).get(currentIndex), so each entry of positions must be a valid index
     * into its tab's group.
     */
    public List<List<MenuItem2>> groups;

    /**
     * Runs the delayed tab switch posted in onCreate; onDestroy removes all of its callbacks so
     * that switch cannot run after the activity is destroyed.
     */
    public final Handler handler = new Handler();

    public interface Cancellable {
        void cancel();
    }

    /**
     * onBackPressed calls cancel on every non-null slot; empty slots are skipped.
     */
    public final Cancellable[] cancellables = new Cancellable[3];

    /**
     * Read from the launch intent in onCreate; the value 1 makes back navigation return to
     * MainActivity and also triggers AppHelper.setFlagDisabled.
     */
    public int launchSource;

    @Override
    public void onTabSelected(int index) {
        super.onTabSelected(index);
        switch (index) {
            case 0:
                Analytics.logEvent(StringDecoder.decode(""));
                break;
            case 1:
                Analytics.logEvent(StringDecoder.decode(""));
                break;
            case 2:
                HashMap<String, String> params = new HashMap<>();
                if (settingsFragment != null) {
                    String paramName = StringDecoder.decode("");
                    if (settingsFragment.needsPermission()) {
                        params.put(paramName, StringDecoder.decode(""));
                        Analytics.logEventWithParams(StringDecoder.decode(""), params);

                        Bundle e = new Bundle();
                        e.putString(paramName, StringDecoder.decode(""));
                    } else {
                        params.put(paramName, StringDecoder.decode(""));
                        Analytics.logEventWithParams(StringDecoder.decode(""), params);

                        Bundle e = new Bundle();
                        e.putString(paramName, StringDecoder.decode(""));
                    }
                }

                break;
        }
        selectTab(index);
    }

    @Override
    public List<BaseFragment2> createFragments() {
        List fragments = new ArrayList<>();
        Fragment contentFragment = new AppListFragment();

        Bundle args = new Bundle();
        args.putInt(StringDecoder.decode(""), 0);
        contentFragment.setArguments(args);
        args = new Bundle();
        args.putInt(StringDecoder.decode(""), getIntent().getIntExtra(StringDecoder.decode(""), -1));
        contentFragment.setArguments(args);
        fragments.add(contentFragment);

        Fragment cachedFragment = new CleanupFragment();
        args = new Bundle();
        args.putInt(StringDecoder.decode(""), 1);
        cachedFragment.setArguments(args);
        fragments.add(cachedFragment);

        Fragment settingsFragment = new AppListFragment2();
        args = new Bundle();
        args.putInt(StringDecoder.decode(""), 2);
        settingsFragment.setArguments(args);
        fragments.add(settingsFragment);
        // Keeps the same instance that was added to the list, so the tab-2 analytics in
        // onTabSelected query the fragment that is actually shown.
        this.settingsFragment = (AppListFragment2) settingsFragment;
        return fragments;
    }

    @Override
    public List<String> getTabTitles() {
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.a78));
        titles.add(getString(R.string.bp));
        titles.add(getString(R.string.uc));
        return titles;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 102:
                final Tracker2 permTask = new Tracker2() {
                    @Override
                    public void flush() {
                        if (apps != null) {
                            ((AppListFragment) fragments.get(0))
                                    .showAppList(apps);
                        }
                    }

                    @Override
                    public void track(String... category) {
                    }

                    @Override
                    public void trackAll(String... category) {
                    }
                };

                DeviceUtils.checkPermissionThen(this, StringDecoder.decode(""), permTask);
                break;
        }
    }

    /**
     * The cached list that both permission callbacks pass to the first fragment; while it is null,
     * those callbacks do nothing.
     */
    public List<AppInfo2> apps;

    @Override
    public void onBackPressed() {
        try {
            for (Cancellable l : cancellables) {
                if (l != null) {
                    l.cancel();
                }
            }
            // With launchSource 1, MainActivity is started with CLEAR_TOP and this activity
            // finishes; any other value takes the default back behaviour.
            if (launchSource == 1) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                super.onBackPressed();
            }

            // The ad is shown only to non-premium users, only once it has loaded, and only if
            // CleanApp.instance.canShowInterstitial() allows it.
            if (!CleanApp.isPremium) {
                NSInterstitialAd interstitialAd = new NSInterstitialAd(this, StringDecoder.decode(""));
                if (interstitialAd.isLoaded() && CleanApp.instance.canShowInterstitial()) {
                    interstitialAd.show(this);
                }
            }
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Example: position 1 with positions[1] = 2 gives currentIndex 2, whose item in group 1 has
     * the title R.string.a3u. The header icon becomes R.xml.ab, the popup is loaded with group 1,
     * and R.id.ry is shown only if secondTabEnabled is true. If groups is empty, only currentIndex
     * changes.
     */
    public final void selectTab(int position) {
        currentIndex = positions[position];
        if (groups.size() > 0) {
            currentKey = groups.get(position).get(currentIndex)
                    .title;
            // Only these three titles change the header icon; the other tab-0 titles (a3n and a3s)
            // leave the previous icon in place.
            if (currentKey.equals(getString(R.string.a3w))) {
                viewBinder.findView(R.id.rx).setContent(TextDrawable.inflate(this,
                        R.xml.aa));
            } else if (currentKey.equals(getString(R.string.a3q))) {
                viewBinder.findView(R.id.rx).setContent(TextDrawable.inflate(this,
                        R.xml.ac));
            } else if (currentKey.equals(getString(R.string.a3u))) {
                viewBinder.findView(R.id.rx).setContent(TextDrawable.inflate(this,
                        R.xml.ab));
            }
            popupMenu.items.clear();
            popupMenu.adapter.notifyDataSetChanged();
            List<MenuItem2> items = groups.get(position);
            popupMenu.items.addAll(items);
            popupMenu.adapter.notifyDataSetChanged();

            // Tab 0 uses GONE, which frees the layout space; tabs 1 and 2 toggle between VISIBLE
            // and INVISIBLE, which keeps the space.
            if (position == 2) {
                if (thirdTabEnabled) {
                    viewBinder.findView(R.id.ry).setVisibilityMode(View.VISIBLE);
                } else {
                    viewBinder.findView(R.id.ry).setVisibilityMode(View.INVISIBLE);
                }
            } else if (position == 1) {
                if (secondTabEnabled) {
                    viewBinder.findView(R.id.ry).setVisibilityMode(View.VISIBLE);
                } else {
                    viewBinder.findView(R.id.ry).setVisibilityMode(View.INVISIBLE);
                }
            } else if (position == 0) {
                viewBinder.findView(R.id.ry).setVisibilityMode(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // positions is filled before super.onCreate runs. The defaults 4, 2 and 0 select the last
        // of tab 0's five items, the third of tab 1's three items and the first of tab 2's items.
        positions = new int[3];
        positions[0] = CleanApp.getPrefs().getInt(StringDecoder.decode(""), 4);
        positions[1] = CleanApp.getPrefs().getInt(StringDecoder.decode(""), 2);
        positions[2] = CleanApp.getPrefs().getInt(StringDecoder.decode(""), 0);

        Intent intent = getIntent();
        if (intent != null) {
            initialTab = intent.getIntExtra(StringDecoder.decode(""), 0);
            super.onCreate(savedInstanceState);
            launchSource = intent.getIntExtra(StringDecoder.decode(""), 0);
        }

        if (launchSource == 1) {
            AppHelper.setFlagDisabled();
        }

        pendingLoad = false;
        // Tab 0 needs no switch. Any other requested tab is selected after 500 ms through the
        // handler, which onDestroy clears.
        if (initialTab != 0) {
            handler.postDelayed(new Runnable() {
                public void run() {
                    onTabSelected(initialTab);
                }
            }, 500);

        }

        // This event is logged only when InstallState.getTotalTime() is exactly 1.
        if (InstallState.getTotalTime() == 1) {
            Analytics.logEvent(StringDecoder.decode(""));
        }

        // For non-premium users, loading of an interstitial ad starts as soon as the screen is
        // created.
        if (!CleanApp.isPremium) {
            NSInterstitialAd interstitialAd = new NSInterstitialAd(this, StringDecoder.decode(""));
            interstitialAd.adCache.load();
        }

        // Registration is guarded because EventBus throws if the same subscriber registers twice;
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Analytics.logEvent(StringDecoder.decode(""));
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The popup is dismissed on pause only while it is marked as showing and the activity is
        // not finishing.
        if (popupMenu != null && popupMenu.showing
                && !isFinishing()) {
            popupMenu.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        final Tracker2 nextTask;
        switch (requestCode) {
            case 1:
                nextTask = new Tracker2() {
                    @Override
                    public void flush() {
                        if (apps != null) {
                            ((AppListFragment) fragments.get(0))
                                    .showAppList(apps);
                        }
                    }

                    @Override
                    public void track(String... category) {
                        DeviceUtils.openAppSettings(ManageAppActivity.this, 102);
                    }

                    @Override
                    public void trackAll(String... category) {
                    }
                };
                DeviceUtils.onPermissionResult(this, StringDecoder.decode(""), grantResults, nextTask);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.logScreen(StringDecoder.decode(""));
        // Logs the screen, then one event for initialTab; a value outside 0 to 2 logs only the
        // screen.
        switch (initialTab) {
            case 0:
                Analytics.logEvent(StringDecoder.decode(""));
                break;
            case 1:
                Analytics.logEvent(StringDecoder.decode(""));
                break;
            case 2:
                Analytics.logEvent(StringDecoder.decode(""));
                break;
        }
    }

    /**
     * The index and title of the selected popup item; both selectTab and selectionListener update
     * them.
     */
    public int currentIndex = 0;
    public String currentKey = "";

    @Override
    public void setupTabs() {
        groups = new ArrayList<>();
        List<MenuItem2> items = new ArrayList<>();
        MenuItem2 menu = new MenuItem2();
        menu.title = getString(R.string.a3w);
        items.add(menu);
        menu = new MenuItem2();
        menu.title = getString(R.string.a3n);
        items.add(menu);
        menu = new MenuItem2();
        menu.title = getString(R.string.a3q);
        items.add(menu);
        menu = new MenuItem2();
        menu.title = getString(R.string.a3u);
        items.add(menu);
        menu = new MenuItem2();
        menu.title = getString(R.string.a3s);
        items.add(menu);
        // The list indices passed to add match the tab indices used by selectTab.
        groups.add(0, items);
        items = new ArrayList<>();
        menu = new MenuItem2();
        menu.xmlResId = R.xml.aa;
        menu.title = getString(R.string.a3w);
        items.add(menu);
        menu = new MenuItem2();
        menu.xmlResId = R.xml.ac;
        menu.title = getString(R.string.a3q);
        items.add(menu);
        menu = new MenuItem2();
        menu.xmlResId = R.xml.ab;
        menu.title = getString(R.string.a3u);
        items.add(menu);
        groups.add(1, items);
        items = new ArrayList<>();
        menu = new MenuItem2();
        menu.xmlResId = R.xml.aa;
        menu.title = getString(R.string.a3w);
        items.add(menu);
        menu = new MenuItem2();
        menu.xmlResId = R.xml.ac;
        menu.title = getString(R.string.a3q);
        items.add(menu);
        menu = new MenuItem2();
        menu.xmlResId = R.xml.ab;
        menu.title = getString(R.string.a3u);
        items.add(menu);
        groups.add(2, items);
        popupMenu = new ItemPopup(this, groups.get(0));
        popupMenu.itemSelectedListener = selectionListener;

        selectTab(0);

        viewBinder.findView(R.id.ry);
        View.OnClickListener menuClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is not shown while the activity is finishing. The showing flag set
                // here is what onPause checks before dismissing.
                if (!isFinishing()) {
                    ItemPopup popup = popupMenu;
                    popup.popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    popup.popupWindow.setFocusable(true);
                    popup.popupWindow.setOutsideTouchable(true);
                    popup.popupWindow.update();
                    popup.showing = true;
                }
            }
        };
        View target = viewBinder.view;
        if (target != null) {
            target.setOnClickListener(menuClickListener);
        }
    }

    /**
     * Forwards the tap to the listener in slot initialTab, if there is one, then stores the index
     * for that slot. Example: with initialTab 1 and index 0, positions[1] becomes 0 and currentKey
     * becomes the title of R.string.a3w.
     */
    public ItemPopup.OnItemSelectedListener selectionListener = new ItemPopup.OnItemSelectedListener() {

        @Override
        public void onItemSelected(int index) {
            if (listeners[initialTab] != null) {
                listeners[initialTab].onItemSelected(index);
            }
            positions[initialTab] = index;
            currentIndex = positions[initialTab];
            currentKey = groups.get(initialTab).get(currentIndex)
                    .title;
        }
    };
    /**
     * The remembered item index for each tab, created in onCreate and updated on selection.
     */
    public int[] positions = null;

    /**
     * Finds views by id and keeps the last one found in its view field; the chained calls in
     * selectTab act on that found view.
     */
    public final TargetBuilder viewBinder = new TargetBuilder(this);

    /**
     * Indexed by initialTab in selectionListener; null slots are skipped.
     */
    public final ItemPopup.OnItemSelectedListener[] listeners = new ItemPopup.OnItemSelectedListener[4];

}
