/*
 * A screen that hosts PremiumFragment under a toolbar with an up button and records how it was
 * opened. On a fresh start it adds the fragment, raises a stored counter when the launch extra
 * matches a given value, stores the open time and logs an analytics event. On recreation none of
 * this runs again. The scroll callback sets the app bar elevation from the vertical offset.
 */
package com.ns.phone.boost.cleaner.billingrepo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import app.core.Analytics;
import app.core.BaseActivity;
import app.core.ContentHost;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import app.core.PremiumFragment;
import app.core.StringDecoder;
import app.core.ViewLogUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseActivity extends BaseActivity implements NestedScrollView.OnScrollChangeListener {
    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int i, int i2, int i3, int i4) {
        View findViewById = findViewById(R.id.d5);
        Intrinsics.checkNotNullExpressionValue((Object) findViewById, StringDecoder.decode(""));
        AppBarLayout appBarLayout = (AppBarLayout) findViewById;
        // i2 is the new vertical scroll offset. At 0 the bar sits flat; at any other offset it
        // gets 4 dp, converted to pixels by the display density (unit 1 is dip), so at density 3
        // that is 12 px.
        if (i2 == 0) {
            appBarLayout.setElevation(0.0f);
        } else {
            Resources resources = getResources();
            Intrinsics.checkNotNullExpressionValue((Object) resources, StringDecoder.decode(""));
            appBarLayout.setElevation(TypedValue.applyDimension(1, 4.0f, resources.getDisplayMetrics()));
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.bb);
        View findViewById = findViewById(R.id.acw);
        Intrinsics.checkNotNullExpressionValue((Object) findViewById, StringDecoder.decode(""));
        setSupportActionBar((Toolbar) findViewById);
        ContentHost supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeEnabled(true);
        }
        // A null bundle means first creation. After recreation the fragment manager has already
        // restored the fragment, and adding it again would stack a second copy.
        if (bundle == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransactionImpl = supportFragmentManager.beginTransaction();
            fragmentTransactionImpl.add(R.id.id, new PremiumFragment(), StringDecoder.decode(""));
            fragmentTransactionImpl.commit();
            SharedPreferences preferences = CleanApp.getPrefs();
            if (Intrinsics.areEqual((Object) getIntent().getStringExtra(StringDecoder.decode("")), (Object) StringDecoder.decode(""))) {
                long count = preferences.getLong(StringDecoder.decode(""), 0L);
                // The stored count defaults to 0, so the first matching launch writes 1.
                ViewLogUtils.putCurrentTime(preferences.edit().putLong(StringDecoder.decode(""), count + 1L), StringDecoder.decode(""));
            }
            long currentTimeMillis = System.currentTimeMillis();
            preferences.edit().putLong(StringDecoder.decode(""), currentTimeMillis).apply();
            Analytics.logEvent(StringDecoder.decode(""));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter((Object) menuItem, StringDecoder.decode(""));
        // Only the toolbar's up arrow is handled here, acting as back; every other item falls
        // through to the superclass.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }
}
