/*
 * Lets the user set how one path is handled and saves that choice as a JSON object inside a JSON
 * array string kept in the app's shared preferences. onCreate shows a first layout state and posts
 * message 1 to a handler. Message 1 reads the intent into filePath and editingEntry, then posts
 * message 2, which shows either an empty-path state or the form, wires its listeners and, when
 * editing, replays clicks to restore the saved choices. The OK button checks the custom-types
 * field and opens a confirm dialog. The dialog's callback either appends a new entry or rewrites
 * matching entries, clears the app's cached scan result, sets the result and finishes.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import app.core.AppHelper;
import app.core.ViewLogUtils;
import app.core.StringDecoder;
import app.core.ConfirmDialog4;
import app.core.TargetBuilder;
import app.core.Analytics;
import app.core.CheckedOptionClickListener;
import app.core.ListTypeClickListener;
import app.core.CheckedOptionClickListener2;
import app.core.TypeOptionClickListener;
import app.core.CheckMarkClickListener;
import app.core.BaseActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomListAddTypesActivity extends BaseActivity implements View.OnClickListener {

    public static final int defaultValue = 0;
    /**
     * Target path, set only by message 1. Empty means no target: message 2 then shows the
     * empty-path state, onClick opens no dialog and the create branch of the callback returns
     * early.
     */
    public String filePath;
    /**
     * Non-null only when the intent carried the JSON extra and it parsed. It switches the dialog
     * callback from appending a new entry to updating stored ones.
     */
    public JSONObject editingEntry;
    /**
     * Created in onCreate before message 1 is posted, so message 2 can use it. Each use calls
     * select on a view id first and then sets text, so the text goes to the view just selected.
     */
    public TargetBuilder statusView;
    public final Handler handler = new ActivityHandler(this);

    /**
     * Holds the activity through a weak reference, so messages still queued do not keep a closed
     * activity in memory.
     */
    public static class ActivityHandler extends Handler {
        public final WeakReference<CustomListAddTypesActivity> activityRef;

        public ActivityHandler(CustomListAddTypesActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CustomListAddTypesActivity activity = activityRef.get();
            // Drops messages once the activity has been collected or is finishing, because both
            // cases touch its views.
            if (activity == null || activity.isFinishing()) return;

            switch (msg.what) {
                case 1:
                    int arrayIndex = defaultValue;
                    try {
                        // Reset to empty first, so a missing extra or a JSON parse failure leaves
                        // the empty-path state for message 2.
                        activity.filePath = "";
                        // The plain-path extra is tested first. If both extras are present the
                        // path wins and editingEntry stays null, so the screen runs in create
                        // mode.
                        if (activity.getIntent().hasExtra(StringDecoder.decode(""))) {
                            activity.filePath = activity.getIntent().getStringExtra(StringDecoder.decode(""));

                        } else if (activity.getIntent().hasExtra(StringDecoder.decode(""))) {
                            // A malformed extra throws here and is caught below, leaving
                            // editingEntry null. If the parsed object lacks the path key,
                            // optString returns an empty string.
                            activity.editingEntry = new JSONObject(activity.getIntent
                                    ().getStringExtra(StringDecoder.decode("")));
                            activity.filePath = activity.editingEntry.optString(StringDecoder.decode(""));
                        }
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                    // Posted even after a parse error, so the view state is always resolved.
                    activity.handler.sendEmptyMessage(2);
                    break;
                case 2:
                    // With no path, only the lg view is left visible and the lf target gets string
                    // ik. The OK and cancel listeners are not set in this branch, so only back or
                    // toolbar up leaves.
                    if (TextUtils.isEmpty(activity.filePath)) {
                        activity.findViewById(R.id.yj).setVisibility(View.GONE);
                        activity.findViewById(R.id.id).setVisibility(View.GONE);
                        activity.findViewById(R.id.g_).setVisibility(View.GONE);
                        activity.findViewById(R.id.lg).setVisibility(View.VISIBLE);
                        activity.statusView.select(R.id.lf);
                        activity.statusView.setTextResource(R.string.ik);
                    } else {
                        activity.findViewById(R.id.yj).setVisibility(View.GONE);
                        activity.findViewById(R.id.id).setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.g_).setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.lg).setVisibility(View.GONE);

                        Analytics.logEvent(StringDecoder.decode(""));

                        activity.statusView.select(R.id.o6);
                        activity.statusView.setText(activity.filePath);

                        TextView okButton = (TextView) activity.findViewById(R.id.fl);
                        TextView cancelButton = (TextView) activity.findViewById(R.id.ft);
                        okButton.setOnClickListener(activity);
                        cancelButton.setOnClickListener(activity);

                        CheckedTextView allTypesTick = (CheckedTextView) activity.findViewById(R
                                .id.iy);
                        CheckedTextView someTypesTick = (CheckedTextView) activity.findViewById(R
                                .id.iz);
                        // The custom-types field starts disabled here, before any tick is chosen.
                        activity.findViewById(R.id.ls).setEnabled(false);

                        // Each tick listener gets its own view first and then the other views of
                        // its group. The two type ticks form one group and the three scope ticks
                        // another.
                        allTypesTick.setOnClickListener(new CheckedOptionClickListener
                                (activity, allTypesTick, someTypesTick));

                        someTypesTick.setOnClickListener(new ListTypeClickListener(activity,
                                someTypesTick, allTypesTick));

                        CheckedTextView fileOptionTick = (CheckedTextView) activity.findViewById
                                (R.id.j1);
                        CheckedTextView folderOptionTick = (CheckedTextView) activity.findViewById
                                (R.id.j2);
                        CheckedTextView folderFilesOptionTick = (CheckedTextView) activity
                                .findViewById(R.id.j0);

                        fileOptionTick.setOnClickListener(new CheckedOptionClickListener2
                                (activity, fileOptionTick, folderOptionTick, folderFilesOptionTick));

                        folderOptionTick.setOnClickListener(new TypeOptionClickListener
                                (activity, folderOptionTick, fileOptionTick, folderFilesOptionTick));

                        folderFilesOptionTick.setOnClickListener(new CheckMarkClickListener
                                (activity, folderFilesOptionTick, folderOptionTick, fileOptionTick));

                        // Saved choices are restored through performClick, so the same listeners
                        // run as for a real tap and the ticks and field stay consistent.
                        if (activity.editingEntry != null) {
                            if (activity.editingEntry.optBoolean(StringDecoder.decode(""))) {
                                allTypesTick.performClick();
                            } else
                                someTypesTick.performClick();

                            // Restore order sets precedence: the j1 flag wins, then the j2 flag,
                            // and anything else falls back to j0.
                            if (activity.editingEntry.optBoolean(StringDecoder.decode(""))) {
                                fileOptionTick.performClick();
                            } else if (activity.editingEntry.optBoolean(StringDecoder.decode(""))) {
                                folderOptionTick.performClick();
                            } else folderFilesOptionTick.performClick();

                            // Each non-empty item is followed by the decoded separator, so the
                            // text keeps a trailing separator. For example, items a, empty, b
                            // become a, separator, b, separator.
                            if (activity.editingEntry.opt(StringDecoder.decode("")) != null) {
                                JSONArray extensions = (JSONArray) activity.editingEntry.opt
                                        (StringDecoder.decode(""));
                                String extensionText = "";
                                for (int i = 0; i < extensions.length(); i++) {
                                    if (!TextUtils.isEmpty(extensions.optString(i))) {
                                        extensionText = ViewLogUtils.newBuilderWith(extensionText).append(extensions.optString(i)).append
                                                (StringDecoder.decode("")).toString();
                                    }
                                }
                                activity.statusView.select(R.id.ls);
                                activity.statusView.setText(extensionText);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Runs when the dialog is confirmed. It branches on editingEntry: null creates a new stored
     * entry, otherwise the stored entries matching the edited name are rewritten.
     */
    public ConfirmDialog4.OnConfirmListener dialogCallback = new ConfirmDialog4
            .OnConfirmListener() {
        @Override
        public void onConfirm(String user) {
            if (editingEntry == null) {
                // These early returns skip both setResult and finish, so the activity stays open
                // with no toast.
                if (TextUtils.isEmpty(filePath)) return;
                File file = new File(filePath);
                if (!file.exists()) return;

                // save this file preferences
                String entryName = file.getName();
                String entryPath = file.getAbsolutePath();

                ArrayList<String> customTypes = null;
                boolean allTypes = false;
                boolean listTypes = false;
                // All types is chosen when iy is ticked or iz is not. With neither ticked it
                // defaults to all types, and list mode needs iz ticked and iy unticked.
                if (((CheckedTextView) findViewById(R.id.iy)).isChecked()
                        || !((CheckedTextView) findViewById(R.id.iz)).isChecked()) {
                    allTypes = true;
                } else {
                    listTypes = true;
                    customTypes = readCustomTypes();
                }
                boolean bothMedia = false;
                boolean folderFilesOnly = false;
                boolean folderFilesFolders = false;
                // The checks run in order j1, j2, j0 with a fallback to the first flag, so exactly
                // one of the three scope flags ends up true.
                if (((CheckedTextView) findViewById(R.id.j1)).isChecked()) {
                    bothMedia = true;
                } else if (((CheckedTextView) findViewById(R.id.j2)).isChecked()) {
                    folderFilesOnly = true;
                } else if (((CheckedTextView) findViewById(R.id.j0)).isChecked()) {
                    folderFilesFolders = true;
                } else {
                    bothMedia = true;
                }

                // Turns false only when an exception is thrown below.
                boolean saveState = true;
                if (!TextUtils.isEmpty(filePath)) {
                    if (new File(filePath).exists()) {
                        CleanApp cleanApp = (CleanApp) getApplication();
                        SharedPreferences setting = CleanApp.getPrefs();
                        try {
                            // The stored list is one JSON array string. If it equals the decoded
                            // default, a new array is started; otherwise the existing array is
                            // parsed and extended.
                            String backupFolder = setting.getString(StringDecoder.decode(""), StringDecoder.decode(""));
                            JSONObject entry = new JSONObject();
                            entry.put(StringDecoder.decode(""), entryName);
                            entry.put(StringDecoder.decode(""), entryPath);

                            entry.put(StringDecoder.decode(""), true);
                            entry.put(StringDecoder.decode(""), allTypes);
                            entry.put(StringDecoder.decode(""), listTypes);
                            JSONArray customList = null;
                            // The custom list key is written only in list mode. Otherwise the key
                            // is left out of the new entry.
                            if (listTypes && customTypes != null) {
                                customList = new JSONArray();
                                for (String type : customTypes) {
                                    customList.put(type);
                                }
                            }
                            if (customList != null)
                                entry.put(StringDecoder.decode(""), customList);

                            entry.put(StringDecoder.decode(""), bothMedia);
                            entry.put(StringDecoder.decode(""), folderFilesOnly);
                            entry.put(StringDecoder.decode(""), folderFilesFolders);

                            JSONArray array;
                            // The entry is always appended and existing names are not checked, so
                            // saving the same path twice gives two entries.
                            if (backupFolder.equals(StringDecoder.decode(""))) {
                                array = new JSONArray();
                                array.put(entry);
                            } else {
                                array = new JSONArray(backupFolder);
                                array.put(entry);
                            }
                            SharedPreferences.Editor editor = setting.edit();
                            editor.putString(StringDecoder.decode(""), array.toString());
                            // commit writes synchronously here, while the update branch uses the
                            // asynchronous apply.
                            editor.commit();
                            CleanApp m = (CleanApp) getApplication();
                            // Clears the app's cached scan result and sets its timestamp to zero
                            // after the stored list changes.
                            m.setScanResult(null);
                            m.lastScanTime = 0;
                        } catch (Exception e) {
                            e.printStackTrace();
                            saveState = false;
                        }
                    }
                }

                if (saveState) {
                    AppHelper.showToast(getApplicationContext(), getString(R.string.a70), Toast.LENGTH_SHORT);
                    setResult(Activity.RESULT_OK);

                } else {
                    AppHelper.showToast(getApplicationContext(), getString(R.string.a6z), Toast.LENGTH_SHORT);
                    setResult(Activity.RESULT_CANCELED);
                }
            } else {
                String entryName = editingEntry.optString(StringDecoder.decode(""));

                ArrayList<String> customTypes = null;
                boolean allTypes = false;
                boolean listTypes = false;
                if (((CheckedTextView) findViewById(R.id.iy)).isChecked()
                        || !((CheckedTextView) findViewById(R.id.iz)).isChecked()) {
                    allTypes = true;
                } else {
                    listTypes = true;
                    customTypes = readCustomTypes();
                }
                boolean bothMedia = false;
                boolean folderFilesOnly = false;
                boolean folderFilesFolders = false;
                if (((CheckedTextView) findViewById(R.id.j1)).isChecked()) {
                    bothMedia = true;
                } else if (((CheckedTextView) findViewById(R.id.j2)).isChecked()) {
                    folderFilesOnly = true;
                } else if (((CheckedTextView) findViewById(R.id.j0)).isChecked()) {
                    folderFilesFolders = true;
                } else {
                    bothMedia = true;
                }

                // update the stored entries whose name matches the edited one
                boolean saveState = true;
                SharedPreferences setting = CleanApp.getPrefs();
                try {
                    // Entries are matched only by the name taken from editingEntry, not by path.
                    // Every element with an equal non-empty name is updated, so duplicates all
                    // change together.
                    String name = editingEntry.optString(StringDecoder.decode(""));
                    // A stored value that does not parse as a JSON array throws here and ends in
                    // the failure path.
                    JSONArray array = new JSONArray(setting.getString(StringDecoder.decode(""), StringDecoder.decode("")));
                    for (int i = 0; i < array.length(); i++) {
                        String foundName = array.getJSONObject(i).optString(StringDecoder.decode(""));
                        if (!TextUtils.isEmpty(foundName) && foundName.equals(name)) {
                            array.getJSONObject(i).put(StringDecoder.decode(""), allTypes);
                            array.getJSONObject(i).put(StringDecoder.decode(""), listTypes);
                            array.getJSONObject(i).put(StringDecoder.decode(""), bothMedia);
                            array.getJSONObject(i).put(StringDecoder.decode(""), folderFilesOnly);
                            array.getJSONObject(i).put(StringDecoder.decode(""), folderFilesFolders);
                            JSONArray customList = null;
                            if (listTypes && customTypes != null) {
                                customList = new JSONArray();
                                for (String type : customTypes) {
                                    customList.put(type);
                                }
                            }
                            // Unlike the create branch, this put always runs. When customList is
                            // null the JSONObject removes the key, so leaving list mode drops the
                            // old list.
                            array.getJSONObject(i).put(StringDecoder.decode(""), customList);
                        }
                    }
                    // apply writes in the background, so the write may still be pending when the
                    // activity finishes.
                    setting.edit().putString(StringDecoder.decode(""), array.toString()).apply();
                    CleanApp.instance.setScanResult(null);
                    CleanApp.instance.lastScanTime = 0;
                } catch (Exception e) {
                    e.printStackTrace();
                    saveState = false;
                }

                if (saveState) {
                    AppHelper.showToast(getApplicationContext(), getString(R.string.a70), Toast.LENGTH_SHORT);
                    setResult(Activity.RESULT_OK);
                } else {
                    AppHelper.showToast(getApplicationContext(), getString(R.string.a6z), Toast.LENGTH_SHORT);
                    setResult(Activity.RESULT_CANCELED);
                }
            }

            // Reached by both branches, except for the create branch's early returns.
            finish();
        }

    };

    /**
     * Returns an empty list unless iz is ticked. Otherwise it trims the field, splits it on the
     * decoded separator, drops blank tokens and four decoded values, and keeps only the text after
     * the last decoded marker.
     */
    public final ArrayList<String> readCustomTypes() {
        ArrayList<String> result = new ArrayList<>();
        if (((CheckedTextView) findViewById(R.id.iz)).isChecked()) {
            EditText customTypes = (EditText) findViewById(R.id.ls);
            String contents = "";
            if (!TextUtils.isEmpty(customTypes.getText())) {
                contents = customTypes.getText().toString().trim();
            }

            if (!TextUtils.isEmpty(contents)) {
                String[] types = contents.split(StringDecoder.decode(""));
                for (String ex : types) {
                    if (ex == null || TextUtils.isEmpty(ex.trim())) continue;
                    ex = ex.trim();
                    if (ex.equals(StringDecoder.decode("")) || ex.equals(StringDecoder.decode("")) || ex.equals(StringDecoder.decode("")
                            ) || ex.equals(StringDecoder.decode(""))) continue;
                    if (ex.lastIndexOf(StringDecoder.decode("")) != -1) {
                        // Keeps the text from one character past the last match. A token that ends
                        // in the marker becomes empty and is still added, because the blank check
                        // ran earlier.
                        ex = ex.substring(ex.lastIndexOf(StringDecoder.decode("")) + 1);
                    }
                    result.add(ex);
                }
            }
        }

        return result;
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Handles only the OK (fl) and cancel (ft) views, which message 2 wires to this activity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl: {
                // confirm continue
                if (((CheckedTextView) findViewById(R.id.iz)).isChecked()) {
                    EditText customTypes = (EditText) findViewById(R.id.ls);
                    if (TextUtils.isEmpty(customTypes.getText())) {
                        AppHelper.showToast(getApplicationContext(), getString(R.string.in), Toast
                                .LENGTH_SHORT);
                        break;
                    } else if (!TextUtils.isEmpty(customTypes.getText()) && TextUtils.isEmpty
                            (customTypes.getText().toString().trim())) {
                        AppHelper.showToast(getApplicationContext(), getString(R.string.in), Toast
                                .LENGTH_SHORT);
                        break;
                    }
                }

                // With an empty path the click does nothing. The dialog is not shown once the
                // activity is finishing.
                if (!TextUtils.isEmpty(filePath)) {
                    Analytics.logEvent(StringDecoder.decode(""));
                    ConfirmDialog4 confirmDialog = new ConfirmDialog4(this, filePath);
                    confirmDialog.useAltLabels = true;
                    confirmDialog.listener = dialogCallback;
                    if (!isFinishing()) {
                        confirmDialog.show();
                    }
                }
            }

            break;
            case R.id.ft: {
                // Cancel returns RESULT_CANCELED, the same as back.
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
            break;
        }
    }

    /**
     * Shows only the yj view, then hands intent parsing and view setup to the handler, which runs
     * after onCreate returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ai);

        setSupportActionBar((Toolbar) findViewById(R.id.acw));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        statusView = new TargetBuilder(this);

        findViewById(R.id.yj).setVisibility(View.VISIBLE);
        findViewById(R.id.g_).setVisibility(View.GONE);
        findViewById(R.id.id).setVisibility(View.GONE);
        findViewById(R.id.lg).setVisibility(View.GONE);

        handler.sendEmptyMessage(1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toolbar up goes through onBackPressed, so it also returns RESULT_CANCELED.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

}
