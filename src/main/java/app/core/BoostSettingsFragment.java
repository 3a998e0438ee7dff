/*
 * Builds the boost settings screen from two preference resources and reacts to its clicks and
 * changes. onCreatePreferences looks up the switches and lists, shows or hides them by API level
 * and registers this fragment as their change listener. onPreferenceChange then posts events,
 * sends broadcasts, sets night mode, logs analytics or opens a permission screen whose result
 * comes back through onActivityResult. A BoostReceiver is registered in onViewCreated and
 * unregistered in onDestroy, and onStop copies a stored mode into CleanApp.updateMode.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.TwoStatePreference;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.ChargeMonitorSettingActivity;
import com.ns.phone.boost.cleaner.app.activity.CustomListViewActivity;
import com.ns.phone.boost.cleaner.app.activity.GetPermissionBackActivity;
import com.ns.phone.boost.cleaner.app.activity.JunksWhiteListActivity;
import com.ns.phone.boost.cleaner.app.activity.WhiteListViewActivity;

import java.util.HashMap;
import java.util.Objects;
import de.greenrobot.event.EventBus;

public class BoostSettingsFragment extends BasePreferenceFragment implements Preference.OnPreferenceChangeListener {
    public static final String TAG = BoostSettingsFragment.class.getSimpleName();

    /**
     * Set in onCreatePreferences and dereferenced later in onActivityResult without a null check.
     */
    public SwitchPreferenceCompat permissionSwitch;
    public BoostReceiver screenReceiver = null;
    /**
     * Both are set in onCreatePreferences; the switch branch of onPreferenceChange writes through
     * listPreference.
     */
    public SwitchPreferenceCompat sleepSwitch;
    public ListPreference listPreference;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The base class handles the click first. Only when it leaves the click unhandled are the
        // keys here mapped to a screen.
        boolean negativeButtonRes = super.onPreferenceClick(preference);
        if (!negativeButtonRes) {
            Intent targets;
            String k = preference.getKey();
            // Keys are compared in order and the first match wins. A key matching none leaves -1,
            // and both -1 and index 4 fall to the default branch without opening anything.
            int i = -1;

            if (k.equals(StringDecoder.decode(""))) {
                i = 4;
            } else if (k.equals(StringDecoder.decode(""))) {
                i = 3;
            } else if (k.equals(StringDecoder.decode(""))) {
                i = 2;
            } else if (k.equals(StringDecoder.decode(""))) {
                i = 0;
            } else if (k.equals(StringDecoder.decode(""))) {
                i = 1;
            }

            switch (i) {
                case 0:
                    startActivity(new Intent(getActivity(), JunksWhiteListActivity.class));
                    break;
                case 1:
                    targets = new Intent(getActivity(), CustomListViewActivity.class);
                    startActivity(targets);
                    break;
                case 2:
                    targets = new Intent(getActivity(), WhiteListViewActivity.class);
                    startActivity(targets);
                    break;
                case 3:
                    targets = new Intent(getActivity(), ChargeMonitorSettingActivity.class);
                    startActivity(targets);
                    break;
                default:
                    // Keys not opening a screen keep the default result
                    return negativeButtonRes;
            }

            // Any branch that started an activity reports the click as handled.
            negativeButtonRes = true;
        }
        return negativeButtonRes;
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String s) {
        // Inflates al first, then inflates an into the resulting screen, so both resources share
        // one preference hierarchy.
        setPreferencesFromResource(R.xml.al, s);

        if (getPreferenceManager() == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }

        setPreferenceScreen(getPreferenceManager().inflateFromResource(getContext(), R.xml.an, getPreferenceScreen()));
        String k = getString(R.string.zb);
        // requireNonNull makes a key missing from the XML fail during creation rather than later
        // inside a listener.
        SwitchPreferenceCompat sleepSwitch = (SwitchPreferenceCompat) findPreference(k);
        Objects.requireNonNull(sleepSwitch);
        this.sleepSwitch = sleepSwitch;
        this.sleepSwitch.setOnPreferenceChangeListener(this);
        k = getString(R.string.za);
        ListPreference preference = (ListPreference) findPreference(k);
        Objects.requireNonNull(preference);
        this.listPreference = preference;

        int value;
        String oldV;
        // Below API 29 the list is hidden and the on/off switch stands in for it. The switch
        // mirrors the stored list value and is checked only when that value is 2.
        if (Build.VERSION.SDK_INT < 29) {
            this.listPreference.setVisible(false);
            this.listPreference.setEnabled(false);
            this.sleepSwitch.setEnabled(true);
            this.sleepSwitch.setVisible(true);
            SharedPreferences sharedPreferences = getPreferenceManager()
                    .getSharedPreferences();
            // Reads the value stored under the list's key, because below API 29 the switch only
            // reflects it.
            oldV = sharedPreferences.getString(k, StringDecoder.decode(""));

            // An unparsable stored value is overwritten and treated as 1, so the switch starts
            // unchecked.
            try {
                value = Integer.parseInt(oldV);
            } catch (NumberFormatException e) {
                sharedPreferences.edit().putString(k, StringDecoder.decode("")).apply();
                value = 1;
            }

            this.sleepSwitch.setChecked(value == 2);
        } else {
            // From API 29 the list is shown and the switch is hidden and disabled, so only the
            // list can raise theme changes.
            this.listPreference.setVisible(true);
            this.listPreference.setEnabled(true);
            this.sleepSwitch.setEnabled(false);
            this.sleepSwitch.setVisible(false);
        }

        this.listPreference.setOnPreferenceChangeListener(this);
        k = StringDecoder.decode("");
        TwoStatePreference twoStatePreference = (TwoStatePreference) findPreference(k);
        Objects.requireNonNull(twoStatePreference);
        if (Build.VERSION.SDK_INT >= 26) {
            // Taken off the screen on API 26 and later
            PreferenceGroup preferenceScreen2 = twoStatePreference.getParent();
            if (preferenceScreen2 != null) {
                preferenceScreen2.removePreference(twoStatePreference);
            }
        } else {
            // Below API 26 the preference stays on screen and its changes go to
            // onPreferenceChange.
            twoStatePreference.setOnPreferenceChangeListener(this);
        }

        k = StringDecoder.decode("");
        // findPreference is not null-checked here, so this key must exist in one of the two
        // inflated resources.
        findPreference(k).setOnPreferenceChangeListener(this);
        k = StringDecoder.decode("");

        SwitchPreferenceCompat permissionSwitch = (SwitchPreferenceCompat) findPreference(k);
        Objects.requireNonNull(permissionSwitch);
        this.permissionSwitch = permissionSwitch;
        this.permissionSwitch.setOnPreferenceChangeListener(this);
        k = StringDecoder.decode("");
        // This list is optional. Its entry labels depend on CleanApp.isPremium and use the same
        // arrays l and m that onPreferenceChange swaps between.
        ListPreference listPreference = (ListPreference) findPreference(k);
        if (listPreference != null) {
            if (CleanApp.isPremium) {
                listPreference.setEntries(getResources().getStringArray(R.array.l));
            } else {
                listPreference.setEntries(getResources().getStringArray(R.array.m));
            }
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String k = preference.getKey();
        String infoStr = StringDecoder.decode("") + k + StringDecoder.decode("") + newValue;

        // A boolean switch change goes out two ways: as a SwitchChangeEvent on the default
        // EventBus and as a broadcast carrying the same flag.
        if (k.equals(StringDecoder.decode(""))) {
            SwitchChangeEvent event;
            boolean enabled = (Boolean) newValue;
            event = new SwitchChangeEvent();
            event.enabled = enabled;
            EventBus.getDefault().post(event);
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), enabled);
            requireContext().sendBroadcast(intent);
        } else if (k.equals(StringDecoder.decode(""))) {
            // Posting LaunchRunnable to the view runs it on a later pass of the main thread, after
            // this change returns. The dependent list then gets the l or m labels, and the adapter
            // refresh redraws them.
            requireView().post(LaunchRunnable.INSTANCE);
            ListPreference entriesPreference = (ListPreference) findPreference(StringDecoder.decode(""));
            if (entriesPreference != null) {
                if (StringDecoder.decode("").equals(newValue)) {
                    entriesPreference.setEntries(getResources().getStringArray(R.array.l));
                } else {
                    entriesPreference.setEntries(this.getResources().getStringArray(R.array.m));
                }

                RecyclerView.Adapter<?> adapter = getListView()
                        .getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (k.equals(this.getString(R.string.zb))) {
            // The below-API-29 switch writes its state through the list preference: checked stores
            // "2" and unchecked stores "1", matching the check in onCreatePreferences.
            boolean mode = (Boolean) newValue;
            if (mode) {
                listPreference.setValue(String.valueOf(2));
            } else {
                listPreference.setValue(String.valueOf(1));
            }
        } else if (getString(R.string.za).equals(k)) {
            // Only -1, 1 and 2 are applied and reported, so "2" sets night mode 2 and logs it. Any
            // other number falls back to mode 1 without analytics, and non-numeric text is ignored
            // while the change is still accepted.
            String modeValue = (String) newValue;
            try {
                int mode = Integer.parseInt(modeValue);
                if (mode == -1 || mode == 1 || mode == 2) {
                    // The default night mode applies to the whole app, not just this screen.
                    AppCompatDelegate.setDefaultNightMode(mode);
                    this.reportBoostMode(mode);
                } else {
                    AppCompatDelegate.setDefaultNightMode(1);
                }
            } catch (NumberFormatException e) {
            }
        } else if (StringDecoder.decode("").equals(k) && newValue == Boolean.TRUE
                && !PermissionHelper.hasOverlayPermission(this.requireContext())) {
            Intent intent = new Intent(this.requireContext(), GetPermissionBackActivity.class);
            intent.putExtra(GetPermissionBackActivity.requestCodeExtra, 4);
            intent.putExtra(GetPermissionBackActivity.permissionExtra, StringDecoder.decode(""));
            this.startActivityForResult(intent, 1586);
            return false;
        }

        // Returning true lets the preference store the new value.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 1586, the one started by the permission branch of
        // onPreferenceChange.
        if (requestCode == 1586) {
            Context context = this.requireContext();
            boolean granted = PermissionHelper.hasOverlayPermission(context);
            if (granted) {
                this.permissionSwitch.setChecked(true);
                Toast.makeText(this.requireContext(), R.string.ka, Toast.LENGTH_SHORT).show();
            } else {
                this.permissionSwitch.setChecked(true);
                Toast.makeText(this.requireContext(), R.string.ka, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Logs a screen view each time the fragment is created.
        super.onCreate(bundle);
        Analytics.logScreen(StringDecoder.decode(""));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is created in onViewCreated, so the null check covers a fragment destroyed
        // before its view was made.
        if (this.screenReceiver != null) {
            Context context = this.requireContext();
            context.unregisterReceiver(this.screenReceiver);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // parseInt has no fallback here, so the stored value must be numeric.
        CleanApp.updateMode = Integer.parseInt(CleanApp.getPrefs().getString(
                StringDecoder.decode(""),
                StringDecoder.decode("")));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        RecyclerView list = getListView();
        View appBarView = this.requireActivity().findViewById(R.id.d5);
        AppBarLayout appBar = (AppBarLayout) appBarView;
        // Removes the app bar's state list animator so the elevation set in the scroll listener is
        // not overridden.
        appBar.setStateListAnimator(null);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // At the top, where the offset is 0 or less, the bar is flat. Otherwise it gets 4
                // dp in pixels, for example 11 px at density 2.75.
                if (recyclerView.computeVerticalScrollOffset() - 0F < 0.00001F) {
                    appBar.setElevation(0.0F);
                } else {
                    float elevation = TypedValue.applyDimension(1, 4.0F,
                            BoostSettingsFragment.this.getResources().getDisplayMetrics());
                    appBar.setElevation(elevation);
                }
            }
        });
        // Calls RemoteConfig.getInstance() and fails at once if it returns null.
        Objects.requireNonNull(RemoteConfig.getInstance());
        screenReceiver = new BoostReceiver();
        Context context = this.requireContext();
        BoostReceiver receiver = this.screenReceiver;
        IntentFilter filter = new IntentFilter(StringDecoder.decode(""));
        context.registerReceiver(receiver, filter);
    }

    /**
     * Puts one parameter for each known mode. Any other mode logs the event with an empty map,
     * though onPreferenceChange only calls this with -1, 1 or 2.
     */
    public final void reportBoostMode(int mode) {
        HashMap<String, String> params = new HashMap<>();
        switch (mode) {
            case -1:
                params.put(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                break;
            case 1:
                params.put(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                break;
            case 2:
                params.put(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                break;
        }
        Analytics.logEventWithParams(StringDecoder.decode(""), params);
    }

    public static class BoostReceiver extends BroadcastReceiver {
        public BoostReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Notifies the lifecycle manager only when the extra matches and CleanApp.launchTime
            // is non-zero.
            String extra = intent.getStringExtra(StringDecoder.decode(""));
            if (StringDecoder.decode("").equals(extra) && 0L != CleanApp.launchTime) {
                AppLifecycleManager.getInstance().notifyLaunch();
            }

        }
    }
}
