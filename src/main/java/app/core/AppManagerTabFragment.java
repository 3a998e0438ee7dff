/*
 * Hosts a two-page tab screen. A ReportFragment and a StatusFragment sit in an ApkManagerViewPager
 * linked to a TabLayout, below a toolbar set as the activity's action bar. The starting page comes
 * from the fragment arguments, and each page change is stored in currentPage and copied into
 * MainActivity.selectedTab through setTabIndex. The fragment is an EventBus subscriber for the
 * life of its view: a RefreshEvent switches pages from outside, and selecting a page posts
 * Placeholder for page 0 or may post EmptyMarker for page 1.
 */
package app.core;

import de.greenrobot.event.EventBus;
import androidx.core.util.Pair;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.home.MainActivity;
import com.ns.phone.boost.cleaner.view.ApkManagerViewPager;

import java.util.ArrayList;
import java.util.List;

public class AppManagerTabFragment extends BaseFragment2 {
    /**
     * Index of the page last selected; it is first seeded from the arguments in onViewCreated.
     */
    public int currentPage;
    public boolean firstLoad;
    /**
     * Fragment and tab-title pairs in page order; the same list object is handed to
     * TabPagerAdapter, not a copy.
     */
    public List<Pair<Fragment, CharSequence>> pageEntries;
    /**
     * Decides whether selecting page 1 posts EmptyMarker; it is set true during view setup.
     */
    public boolean pendingSelect;
    public View rootView;
    public TargetBuilder tabHelper;
    public ApkManagerViewPager viewPager;

    /**
     * Reads fragments and titles straight from the shared list, so its count and order follow
     * pageEntries. FragmentPagerAdapter keeps created pages in the FragmentManager and calls
     * getItem only for positions not created there yet.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {
        public final List<Pair<Fragment, CharSequence>> fragments;

        public TabPagerAdapter(FragmentManager fragmentManager, List list) {
            super(fragmentManager);
            this.fragments = list;
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return this.fragments.get(i).first;
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return this.fragments.get(i).second;
        }
    }

    /**
     * The host must be MainActivity or the cast throws ClassCastException; nothing is written
     * while detached or while the activity is finishing.
     */
    public final void setTabIndex(int i) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((MainActivity) getActivity()).selectedTab = i;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Registered here and unregistered in onDestroyView, so each view lifetime holds one
        // registration; registering the same subscriber twice makes EventBus throw.
        EventBus.getDefault().register(this);
        View inflate = layoutInflater.inflate(R.layout.ew, viewGroup, false);
        this.rootView = inflate;
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers RefreshEvent here on the main thread because of the onEventMainThread
     * name; only indices below 2, matching the two pages, move the pager.
     */
    public void onEventMainThread(RefreshEvent refreshEvent) {
        int i = refreshEvent.pageIndex;
        if (i < 2) {
            this.viewPager.setCurrentItem(i);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        MessagingUtilsInternals.setDrawableRadius((AppBarLayout) this.rootView.findViewById(R.id.d5), DeviceUtils.dimensionToPx(4.0f));
        Toolbar toolbar = (Toolbar) this.rootView.findViewById(R.id.acw);
        toolbar.setTitle(R.string.e3);
        ((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
        // Wraps the activity; used below to put the tinted drawable into view R.id.uk.
        this.tabHelper = new TargetBuilder(getActivity());
        ApkManagerViewPager apkManagerViewPager = (ApkManagerViewPager) this.rootView.findViewById(R.id.a20);
        this.viewPager = apkManagerViewPager;
        ((TabLayout) this.rootView.findViewById(R.id.ab6)).setupWithViewPager(apkManagerViewPager);
        this.currentPage = 0;
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments Bundle; a missing key yields page 0.
        int i = getArguments().getInt(StringDecoder.decode(""), 0);
        this.currentPage = i;
        // Syncs MainActivity.selectedTab before any page-change callback can fire.
        setTabIndex(i);
        this.pageEntries = new ArrayList();
        // Inflated from R.xml.a1, tinted with the saved theme color, then shown in R.id.uk through
        // tabHelper.
        TextDrawable inflate = TextDrawable.inflate(getActivity(), R.xml.a1);
        inflate.setTextColor(DeviceUtils.getThemeColorFromPrefs());
        TargetBuilder targetBuilder = this.tabHelper;
        targetBuilder.id(R.id.uk);
        targetBuilder.image(inflate);
        ArrayList arrayList = new ArrayList();
        MenuItem2 menuItem2 = new MenuItem2();
        menuItem2.title = getString(R.string.hh);
        arrayList.add(menuItem2);
        MenuItem2 menuItem22 = new MenuItem2();
        menuItem22.title = getString(R.string.a6c);
        arrayList.add(menuItem22);
        // Page 0; its Bundle carries one boolean set to true, attached before the adapter hands
        // the fragment to the FragmentManager.
        ReportFragment reportFragment = new ReportFragment();
        this.pageEntries.add(new Pair<>(reportFragment, getString(R.string.xi)));
        Bundle bundle2 = new Bundle();
        bundle2.putBoolean(StringDecoder.decode(""), true);
        reportFragment.setArguments(bundle2);
        // Page 1. The order of these adds fixes the tab order and the indices used by
        // onPageSelected and RefreshEvent.
        this.pageEntries.add(new Pair<>(new StatusFragment(), getString(R.string.a49)));
        this.firstLoad = false;
        this.pendingSelect = true;
        // Both pages must already be in pageEntries, since the adapter shares that list; the
        // TabLayout linked earlier builds its tabs from the adapter's page titles.
        this.viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), this.pageEntries));
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageScrollStateChanged(int i2) {
            }

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageScrolled(int i2, float f, int i3) {
            }

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageSelected(int i2) {
                // Ignores positions past the end of the list; with two pages only 0 and 1 get
                // through.
                if (i2 >= AppManagerTabFragment.this.pageEntries.size()) {
                    return;
                }
                AppManagerTabFragment.this.currentPage = i2;
                AppManagerTabFragment.this.setTabIndex(i2);
                AppManagerTabFragment appManagerTabFragment = AppManagerTabFragment.this;
                int i3 = appManagerTabFragment.currentPage;
                // Page 0 always posts Placeholder. Page 1 posts EmptyMarker only while
                // pendingSelect is true, and otherwise sets it true so the next selection of page
                // 1 posts.
                if (i3 == 0) {
                    EventBus.getDefault().post(new Placeholder());
                } else if (i3 == 1) {
                    if (appManagerTabFragment.pendingSelect) {
                        EventBus.getDefault().post(new EmptyMarker());
                    } else {
                        appManagerTabFragment.pendingSelect = true;
                    }
                }
            }
        });
        // Jumps to the starting page without animation; an out-of-range value leaves the pager on
        // page 0. The listener is added first so that a jump to page 1 already runs
        // onPageSelected.
        if (this.currentPage < this.pageEntries.size()) {
            this.viewPager.setCurrentItem(this.currentPage, false);
        }
        if (!this.firstLoad) {
            this.firstLoad = true;
        } else if (this.currentPage == 0) {
            Analytics3.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            Analytics3.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    @Override // app.core.BaseFragment2
    public void refreshData() {
    }

    @Override // app.core.BaseFragment2
    public void setupViews() {
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
    }
}
