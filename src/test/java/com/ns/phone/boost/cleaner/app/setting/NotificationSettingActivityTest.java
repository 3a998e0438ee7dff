/*
 * Checks that the reminder list preference on the notification settings screen offers the entry
 * array that matches the build's premium flag.
 */
package com.ns.phone.boost.cleaner.app.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingActivityTest {

    @Test
    public void reminderChoicesFollowTheVersion() {
        NotificationSettingActivity activity = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        // The preference fragment sits in the container with id R.id.id; it must be attached by
        // the end of setup, or the lookup gives null.
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.id);
        assertNotNull(fragment);
        ListPreference reminder = fragment.findPreference("");
        // Reading the same flag the app reads keeps the test valid for both builds.
        String[] expected = activity.getResources().getStringArray(CleanApp.isPremium ? R.array.l : R.array.m);
        assertArrayEquals(expected, reminder.getEntries());
    }
}
