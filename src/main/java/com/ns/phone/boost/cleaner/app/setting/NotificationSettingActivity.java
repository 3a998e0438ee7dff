/*
 * Hosts a notification preference screen under a toolbar, and the toolbar's home arrow goes back.
 * onCreate adds the nested fragment only on first creation, because after recreation the fragment
 * manager restores the existing one. The fragment builds its preferences from an XML resource.
 * Once its view exists, it replaces the display labels of one list preference with one of two
 * string arrays, chosen by CleanApp.isPremium.
 */
package com.ns.phone.boost.cleaner.app.setting;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.ListPreference;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import app.core.BaseActivity;
import app.core.BasePreferenceFragment;
import app.core.StringDecoder;

import java.util.Objects;

public class NotificationSettingActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b4);
        Toolbar toolbar = findViewById(R.id.acw);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was called just before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Without this check, a second fragment would be stacked over the one restored from saved
        // state.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.id, new NotificationSettingActivity.NotificationSettingsFragment(), StringDecoder.decode(""));
            ft.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Returning true marks the event as handled, so the superclass does not process the
            // home item as well.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This fragment shows the notification preferences.
     */
    public static class NotificationSettingsFragment extends BasePreferenceFragment {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.an, rootKey);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // The full version offers a different set of choices
            ListPreference reminderListPref = Objects.requireNonNull((ListPreference) findPreference(StringDecoder.decode("")));
            if (CleanApp.isPremium) {
                reminderListPref.setEntries(getResources().getStringArray(R.array.l));
            } else {
                reminderListPref.setEntries(getResources().getStringArray(R.array.m));
            }
        }
    }
}
