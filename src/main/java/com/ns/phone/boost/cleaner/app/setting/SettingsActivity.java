/*
 * Hosts the boost settings fragment under a toolbar and changes back navigation according to how
 * the screen was opened. When the launching intent's integer extra is 0, back (hardware or the
 * toolbar arrow) starts MainActivity with clear-top and three extras, then finishes this activity.
 * Any other value, including the -1 default when the extra is absent, uses normal back behaviour.
 */
package com.ns.phone.boost.cleaner.app.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.home.MainActivity;

import app.core.BaseActivity;
import app.core.BoostSettingsFragment;
import app.core.StringDecoder;

public class SettingsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b0);
        Toolbar toolbar = findViewById(R.id.acw);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing one.
        if (savedInstanceState == null) {
            BoostSettingsFragment settings = new BoostSettingsFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction t = fm.beginTransaction();
            t.add(R.id.a9h, settings, StringDecoder.decode(""));
            t.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Unlike the notification screen, this path does not return true, so the item still
            // reaches super.onOptionsItemSelected after back has run.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // -1 is returned when the intent has no such extra, and that sends it to the default back
        // behaviour below.
        int category = getIntent().getIntExtra(StringDecoder.decode(""), -1);
        if (category == 0) {
            Intent intent = new Intent(this, MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity in the task and removes the
            // activities above it, instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(StringDecoder.decode(""), 0);
            intent.putExtra(StringDecoder.decode(""), false);
            intent.putExtra(StringDecoder.decode(""), true);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
