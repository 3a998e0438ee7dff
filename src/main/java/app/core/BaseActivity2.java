/*
 * Builds a tabbed screen from the fragments and titles a subclass supplies, pairing a ViewPager
 * with a TabLayout. The shown tab is mirrored in the static mode field, which the page listener
 * and onTabSelected keep in step.
 */
package app.core;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ns.booster.full.cleaner.R;

import java.util.List;

/**
 * A screen of tabs, one fragment each (the app manager): the subclass makes the fragments and their titles,
 * and hears which tab is shown.
 */
public abstract class BaseActivity2 extends BaseActivity {
    // The tab shown now
    public static int mode;

    public List<BaseFragment2> fragments;
    public int initialTab;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    public abstract List<BaseFragment2> createFragments();

    public abstract List<String> getTabTitles();

    public void setupTabs() {
    }

    /**
     * Runs on every page change; the check skips setting the pager's item again when the pager
     * itself reported the change, while a call from elsewhere moves the pager.
     */
    public void onTabSelected(int index) {
        mode = index;
        if (viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_pages);
        setSupportActionBar((Toolbar) findViewById(R.id.acw));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        fragments = createFragments();
        final List<String> titles = getTabTitles();
        viewPager = findViewById(R.id.tab_pager);
        // A limit equal to the fragment count keeps every tab alive instead of destroying pages
        // swiped away.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles are indexed like the fragments, so getTabTitles must return at least as
                // many entries as createFragments.
                return titles.get(position);
            }
        });
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        // initialTab is only read here, so a subclass must set it before this runs; the default 0
        // opens the first tab.
        mode = initialTab;
        viewPager.setCurrentItem(initialTab);
        // Attached after the initial setCurrentItem, so that first selection never reaches
        // onTabSelected; mode is set directly above instead.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onTabSelected(position);
            }
        });
        setupTabs();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
