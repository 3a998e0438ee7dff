/*
 * Settings screen built from the R.xml.g resource. onCreatePreferences loads two stored values
 * into primaryValue and secondaryValue, fills the interval list and attaches
 * BackgroundChangeListener to the switch. onResume refreshes two summaries from stored preferences
 * and from the usage-stats permission state. Clicking one preference opens TimePickerDialog seeded
 * with the two values, and clicking another opens ChooseTonesActivity. Turning the switch on
 * without usage-stats access launches GetPermissionBackActivity, keeps at most one live
 * BackgroundPermissionWatcher thread, and rejects the change.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.ChooseTonesActivity;
import com.ns.phone.boost.cleaner.app.activity.GetPermissionBackActivity;

import java.util.Objects;

public class BackgroundSettingsFragment extends BasePreferenceFragment {

    /**
     * Assigned once in the static initializer, so it is always 0.
     */
    public static final int DEFAULT_INDEX;

    /**
     * Kept between clicks so a watcher that is still running can be detected and not started
     * twice.
     */
    public Thread permissionThread;
    /**
     * One of the two values handed to TimePickerDialog and joined by updateSummary into a single
     * summary line.
     */
    public String primaryValue;
    public String secondaryValue;
    /**
     * One instance serves the switch for the fragment's lifetime; as an inner class it calls
     * requireContext() and reads permissionThread on this fragment.
     */
    public final BackgroundChangeListener changeListener = new BackgroundChangeListener();

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        String key = preference.getKey();
        // The superclass gets the first chance, and if it handles the click nothing below runs.
        boolean handled = super.onPreferenceTreeClick(preference);
        if (handled) {
            return true;
        }
        if (key.equals(StringDecoder.decode(""))) {
            TimePickerDialog primaryPicker = new TimePickerDialog(requireContext(),
                    getString(R.string.s6),
                    primaryValue,
                    secondaryValue);
            primaryPicker.show();
            primaryPicker.listener = new Callback(this);
            return true;
        } else if (key.equals(StringDecoder.decode(""))) {
            startActivity(new Intent(getActivity(), ChooseTonesActivity.class));
            return true;
        }
        // Reached only when the superclass did not handle the click and neither key matched, so
        // this returns false.
        return handled;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.g, rootKey);
        Preference storagePref = findPreference(StringDecoder.decode(""));
        // A key missing from the XML fails here with a NullPointerException instead of at the
        // cast.
        Objects.requireNonNull(storagePref);
        ListPreference scanIntervalPref = (ListPreference) storagePref;

        // Four labels come from one format string filled with 5, 15, 30 and 60; entries and entry
        // values pair by position, so both arrays must keep the same length and order.
        scanIntervalPref.setEntries(new String[]{
                getResources().getString(R.string.tx, 5),
                getResources().getString(R.string.tx, 15),
                getResources().getString(R.string.tx, 30),
                getResources().getString(R.string.tx, 60)
        });
        scanIntervalPref.setEntryValues(new String[]{
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
        });

        // Each read falls back to a decoded default when its key is absent; updateSummary needs
        // both fields set before it runs.
        primaryValue = CleanApp.getPrefs().getString(StringDecoder.decode(""), StringDecoder.decode(""));
        secondaryValue = CleanApp.getPrefs().getString(StringDecoder.decode(""), StringDecoder.decode(""));
        updateSummary();

        Preference pref = findPreference(StringDecoder.decode(""));
        Objects.requireNonNull(pref);
        SwitchPreferenceCompat usageSwitchPref = (SwitchPreferenceCompat) pref;
        usageSwitchPref.setOnPreferenceChangeListener(changeListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        Preference scanAppsPref = findPreference(StringDecoder.decode(""));
        Preference appListPref = Objects.requireNonNull(scanAppsPref);
        // Shows the stored string, or R.string.w2 when nothing is stored under that key.
        appListPref.setSummary(CleanApp.getPrefs().getString(StringDecoder.decode(""),
                getString(R.string.w2)));


        scanAppsPref = findPreference(StringDecoder.decode(""));
        Preference permPref = Objects.requireNonNull(scanAppsPref);

        // Checked on every resume so the summary follows a permission granted or revoked while the
        // screen was away.
        boolean hasPermission = PrefsHelper2.isUsageStatsAllowed(requireContext());
        if (!hasPermission) {
            permPref.setSummary(permPref.getContext().getString(R.string.cw));
        } else {
            permPref.setSummary("");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = getListView();
        AppBarLayout appBarLayout = requireActivity().findViewById(R.id.d5);
        // Without a state list animator, nothing overrides the elevation set by hand in the
        // listener below.
        appBarLayout.setStateListAnimator(null);

        // Lift the app bar only while the list is scrolled away from the top
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                // The int offset makes this true only at offset 0 or less, so a scroll of even one
                // pixel lifts the bar; offset 0 gives elevation 0, offset 12 gives 4dp.
                if (recyclerView.computeVerticalScrollOffset() - 0 < 1E-5) {
                    appBarLayout.setElevation(0.0F);
                } else {
                    // 4dp converted to pixels with the current display metrics, for example 8 px
                    // at density 2.0.
                    float elevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, BackgroundSettingsFragment.this.getResources().getDisplayMetrics());
                    appBarLayout.setElevation(elevation);
                }
            }
        });
    }

    public final void updateSummary() {
        Preference summaryPref = findPreference(StringDecoder.decode(""));
        Preference summaryPreference = Objects.requireNonNull(summaryPref);
        StringBuilder sb = new StringBuilder();
        // If either field is null, StringBuilder appends the text null in its place.
        sb.append(primaryValue).append("").append(secondaryValue);
        String summary = sb.toString();
        summaryPreference.setSummary(summary);

    }


    /** Hands the chosen quiet hours back to this screen (see TimePickerDialog.onClick). */
    public static class Callback implements TimePickerDialog.TimePickerCallback {
        public final BackgroundSettingsFragment outer;

        public Callback(BackgroundSettingsFragment outer) {
            this.outer = outer;
        }
    }

    /**
     * Only one key is handled; a change to any other preference is rejected by returning false.
     */
    public class BackgroundChangeListener implements Preference.OnPreferenceChangeListener {
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {

            String key = preference.getKey();
            if (!key.equals(StringDecoder.decode(""))) {
                return false;
            }
            SwitchPreferenceCompat switchPref = (SwitchPreferenceCompat) preference;
            boolean isEnabled = (Boolean) newValue;
            // Turning the switch off, or on with access already granted, is accepted as is.
            if (!isEnabled || PrefsHelper2.isUsageStatsAllowed(requireContext())) {
                return true;
            }

            // Ask for the permission first; the switch stays off until it is granted
            Intent usageIntent = new Intent(requireContext(), GetPermissionBackActivity.class);
            int requestCode = 1;
            // The request code and the decoded permission name travel as extras to
            // GetPermissionBackActivity.
            usageIntent.putExtra(GetPermissionBackActivity.requestCodeExtra, requestCode);
            String perm = StringDecoder.decode("");
            usageIntent.putExtra(GetPermissionBackActivity.permissionExtra, perm);
            startActivity(usageIntent);
            Thread thread = permissionThread;
            // A new watcher starts only when none exists or the last one has finished, so repeated
            // toggles do not pile up threads; resultPending is set just before it starts.
            if (thread == null || !thread.isAlive()) {
                GetPermissionBackActivity.resultPending = true;
                permissionThread = new Thread(
                        new BackgroundPermissionWatcher(BackgroundSettingsFragment.this, switchPref)
                );
                permissionThread.start();
            }
            Helpers.sendEvent(3, 10, EventDispatcher.getDefault());

            // Returning false tells the preference not to persist the new value.
            return false;
        }
    }

    static {
        int num1 = 0;
        DEFAULT_INDEX = num1;
    }
}
