/*
 * Settings screen that ChargeMonitorActivity.openSettings opens with request code 0; on return,
 * that activity rechecks the stored flags.
 */
package com.ns.phone.boost.cleaner.app.activity;

import androidx.fragment.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import app.core.BackgroundSettingsFragment;
import app.core.BaseActivity;
import app.core.StringDecoder;

public class ChargeMonitorSettingActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_);
        Toolbar toolbar = findViewById(R.id.acw);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Only an intent carrying this extra as true sets the two flags. openSettings passes no
        // extras, so that launch leaves them unchanged. apply() updates the in-memory prefs at
        // once and writes to disk later.
        boolean enabledByMonitor = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        if (enabledByMonitor) {
            SharedPreferences prefs = CleanApp.getPrefs();
            Editor edit = prefs.edit();
            edit.putBoolean(StringDecoder.decode(""), true);
            edit.putBoolean(StringDecoder.decode(""), true);
            edit.apply();
        }

        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // it, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

            BackgroundSettingsFragment bgSettingsFragment = new BackgroundSettingsFragment();
            // Operation 1 adds the fragment to the container
            fragmentTransaction.add(R.id.id, bgSettingsFragment, StringDecoder.decode(""));

            fragmentTransaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow behaves like back, ending this screen so the caller's
        // onActivityResult runs.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
