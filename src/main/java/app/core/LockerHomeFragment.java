/*
 * Lists app entries and lets the user lock or unlock each one with a tap. When the view is
 * created, it builds the adapter, starts a ScanTask on its own thread, and routes handler messages
 * to ScanResultCallback on the main thread. A tap flips an entry's checked flag and recomputes its
 * priority and sortIndex from two package lists. It then stores the lock state in shared
 * preferences, calls LockServiceManager.bind() and refreshes the list. onResume hides the options
 * menu and shows a permission prompt until both permissions are granted, and the settings item
 * opens a dialog seeded with current preference values.
 */
package app.core;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ns.booster.full.cleaner.R;

import java.util.List;

/**
 * @see AppListAdapter6
 * @see CleanViewModel
 */
public class LockerHomeFragment extends Fragment
        implements AppListAdapter6.ChangeListener,
        AdapterView.OnItemClickListener {
    public CleanViewModel viewModel;
    public AppListAdapter6 adapter;
    public ListView listView;
    public boolean pending = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Intent launchIntent = requireActivity().getIntent();
        if (launchIntent != null) {
            launchIntent.getIntExtra(StringDecoder.decode(""), 0);
            launchIntent.getBooleanExtra(StringDecoder.decode(""), false);
            launchIntent.getIntExtra(StringDecoder.decode(""), -1);
            launchIntent.getIntExtra(StringDecoder.decode(""), -1);
        }
        requireActivity().setTitle(R.string.ca);
        // The ViewModel is scoped to the activity, so fragments in the same activity share this
        // CleanViewModel and see the click posted to cleanState.
        viewModel = new ViewModelProvider(requireActivity(),
                new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(CleanViewModel.class);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.b, menu);
        MenuItem searchItem = menu.findItem(R.id.a0n);
        // Returning true from both callbacks lets the search action view expand and collapse.
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                return true;
            }
        });
        searchItem.setIcon(R.drawable.hs);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(R.string.a7s));
        // Both callbacks report the query as handled and change nothing in the list.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return true;
            }
        });
        MenuItem settingsItem = menu.findItem(R.id.a0o);
        settingsItem.setIcon(R.drawable.hu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.f0, container, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Click positions count header views first, so those are skipped and the rest are shifted.
        // With one header, position 3 maps to items index 2.
        int headerCount = listView.getHeaderViewsCount();
        if (position < headerCount) {
            return;
        }
        AppEntry item = adapter.items.get(position - headerCount);
        // Entries without an id cannot be toggled and trigger no refresh.
        if (!item.hasId()) {
            return;
        }
        if (item.hasId()) {
            // Toggle the lock state, then recompute the entry's category and persist it
            if (item.checked ^= true) {
                item.priority = 8;
                item.sortIndex = -1;
            } else {
                List<String> recommended = AppListProvider.getCachedList();
                List<String> common = AppListProvider.buildCombinedList();
                if (recommended.contains(item.packageName)) {
                    item.priority = 6;
                    item.sortIndex = recommended.indexOf(item.packageName);
                } else if (common.contains(item.packageName)) {
                    item.priority = 4;
                } else {
                    item.priority = 1;
                }
            }
            boolean locked = item.checked;
            String packageName = item.packageName;
            SharedPreferences.Editor editor = PrefsHelper.getPrefs(adapter.context).edit();
            // Only locked packages keep a key, stored as true. Unlocking removes the key, so an
            // absent key means unlocked. apply() writes in the background.
            if (locked) {
                editor.putBoolean(packageName, true);
            } else {
                editor.remove(packageName);
            }
            editor.apply();
        }
        if (!adapter.notifyPending) {
            adapter.notifyPending = true;
        }
        // Binding and the list refresh run for every entry with an id, whether it was just locked
        // or unlocked.
        LockServiceManager.bind();
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.a0o) {
            Analytics.logEvent(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            // The current settings are copied into the dialog arguments when it opens, so the
            // dialog starts from a snapshot of the preferences.
            SettingsDialogFragment dialog = new SettingsDialogFragment();
            PrefsHelper helper = PrefsHelper.instance;
            boolean showOthers = helper.isOtherEnabled();
            boolean showDefault = helper.isDefaultEnabled();
            boolean vibEnabled = helper.getBooleanRes(R.string.z8, R.bool.q);
            boolean autoScan = helper.prefs.getBoolean(StringDecoder.decode(""), true);
            boolean showLava = helper.prefs.getBoolean(StringDecoder.decode(""), false);
            Bundle args = new Bundle();
            args.putBoolean(StringDecoder.decode(""), showOthers);
            args.putBoolean(StringDecoder.decode(""), showDefault);
            args.putBoolean(StringDecoder.decode(""), vibEnabled);
            args.putBoolean(StringDecoder.decode(""), autoScan);
            args.putBoolean(StringDecoder.decode(""), showLava);
            dialog.setArguments(args);
            dialog.show(requireFragmentManager(), StringDecoder.decode(""));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        CleanViewModel appViewModel = viewModel;
        // Both overlay and usage-stats permission are required. If either is missing, the prompt
        // is shown and the options menu is hidden. INVISIBLE keeps the prompt's layout space. The
        // check runs on each resume, so a permission granted elsewhere takes effect on return.
        boolean hasPermission = PrefsHelper2.hasOverlayPermission(appViewModel.getApplication()) &&
                PrefsHelper2.isUsageStatsAllowed(appViewModel.getApplication());
        if (!hasPermission) {
            setHasOptionsMenu(false);
            View prompt = requireView().findViewById(R.id.a5a);
            prompt.setVisibility(View.VISIBLE);
        } else {
            setHasOptionsMenu(true);
            View prompt = requireView().findViewById(R.id.a5a);
            prompt.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = view.findViewById(R.id.z7);
        listView.setOnItemClickListener(this);
        adapter = new AppListAdapter6(requireContext());
        adapter.listener = this;
        // The Handler is built on the main thread here, so ScanResultCallback handles its messages
        // on the main looper while ScanTask runs on the thread started below. A new scan thread
        // starts each time the view is created.
        adapter.handler = new Handler(new ScanResultCallback(adapter));
        Thread scanner = new Thread(new ScanTask(adapter));
        scanner.start();
        listView.setAdapter(adapter);
        // Making the prompt clickable lets it consume taps, so while it is visible they do not
        // reach the views beneath it.
        view.findViewById(R.id.a5a).setClickable(true);

        TextView closeBtn = view.findViewById(R.id.fv);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().finish();
            }
        });

        TextView actionBtn = view.findViewById(R.id.a3y);
        actionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.cleanState.setValue(LockerEvent.CLICK);
            }
        });
        // For one language, the close and action buttons are shrunk to 14dp text.
        String lang = getResources().getConfiguration().locale.getLanguage();
        if (StringDecoder.decode("").equals(lang)) {
            actionBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            closeBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        }
    }
}
