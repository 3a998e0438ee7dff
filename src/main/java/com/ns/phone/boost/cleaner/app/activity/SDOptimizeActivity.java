/*
 * Measures how fast a storage volume writes and reads, and shows the speeds on screen. onCreate
 * reads a mode string and a retry flag from the intent, then initViews builds the views and posts
 * message 5 to the handler. Message 5 runs shell probes, updates preferences and picks a storage
 * directory, then posts 0 to start the test or 4 to show the error panel. Message 0 starts
 * StorageSpeedTask: its write branch fills ten numbered test files, and a finished write-branch
 * task starts a follow-up task whose read branch reads them back. The averages are saved to
 * preferences and the test directory is deleted. With the retry flag set, the run is repeated once
 * with the mode switched, so findSelectedStorage picks the other volume and both results are shown
 * together.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.view.CircleProgressBar;

import app.core.AppHelper;
import app.core.Analytics;
import app.core.BaseActivity;
import app.core.DisplayUtils;
import app.core.DeviceUtils;
import app.core.ParcelableState;
import app.core.PrefsWriter;
import app.core.ShellUtils;
import app.core.StorageUtils;
import app.core.StringDecoder;
import app.core.TargetBuilder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Every click it listens to, on the header view or the action button, goes through onBackPressed,
 * so any running test is cancelled before the screen closes.
 */
public class SDOptimizeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Built in a field initializer, so the handler is bound to the looper of the thread that
     * creates the activity, and every message case runs there, including the shell calls in case
     * 5.
     */
    public Handler handler = new ResultHandler(this);
    /**
     * Filled by message 5 from filtered shell output, with one fixed entry if nothing matched;
     * rememberPath builds one command per entry.
     */
    public List<String> storagePaths;
    public CircleProgressBar progressBar;
    public StorageUtils memoryStats;
    public View loadingPanel;
    public View resultPanel;
    public View errorPanel;
    public View actionPanel;
    public View footerPanel;
    public TextView sizeText;
    public TextView statusText;
    public TextView actionButton;
    public ParcelableState storageInfo;
    public StorageSpeedTask optimizeTask;
    public TargetBuilder headerItem;
    public String packageName;
    public PrefsWriter prefs;
    public boolean isRetry;
    /**
     * Set by showSizeResult before a retry run, and shown next to the second result; while it is
     * null, initViews resets the panels to the loading state.
     */
    public String savedResult;
    /**
     * Output of the probe command; it stays empty when neither probe produced output, which is
     * what triggers the fallback probe.
     */
    public String lastOutput;
    /**
     * Despite the names, message 5 stores the total byte count here and the used byte count in
     * spaceAfter, so their difference is the free space checked by message 0.
     */
    public long spaceBefore;
    public long spaceAfter;
    /**
     * Size of each test file in MiB; with blockSizeMb at 1 each file takes 10 writes or reads, so
     * each file fills 10 slots of the 100-entry results array.
     */
    public static int fileSizeMb = 1 * 10;
    /**
     * Buffer size in MiB for each write or read, and the MiB unit in the speed formula.
     */
    public static int blockSizeMb = 1;
    /**
     * Static, so the fallback value that message 5 assigns stays for later runs and later
     * instances of the activity.
     */
    public static String probePath = StringDecoder.decode("");

    /**
     * Holds the activity weakly so that pending messages do not keep a closed activity alive;
     * messages that arrive after the activity is gone or finishing are dropped.
     */
    public static class ResultHandler extends Handler {
        public final WeakReference<SDOptimizeActivity> activityRef;

        public ResultHandler(SDOptimizeActivity str) {
            activityRef = new WeakReference<SDOptimizeActivity>(str);
        }

        @Override
        public void handleMessage(Message msg) {
            SDOptimizeActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 9: {
                    activity.showResult(true);
                    break;
                }
                case 7: {
                    activity.showResult(false);
                    break;
                }
                // Discovery step, posted by initViews. Any exception inside it ends in message 4,
                // the error panel.
                case 5: {
                    try {
                        // Output lines that begin with the given prefix are wrapped in a fixed
                        // prefix and suffix and kept as storage paths.
                        String[] cmds = {StringDecoder.decode("")};
                        ShellUtils.CommandResult result = ShellUtils.execCommand(cmds, false, true);

                        if (!TextUtils.isEmpty(result.output)) {

                            String[] data = result.output.split(StringDecoder.decode(""));

                            for (String line : data) {
                                if (!TextUtils.isEmpty(line) && line.startsWith(StringDecoder.decode(""))) {
                                    activity.storagePaths.add(StringDecoder.decode("") + line.trim() + StringDecoder.decode(""));
                                }
                            }
                        }

                        // Makes sure storagePaths always has at least one entry, so rememberPath
                        // always has one command to run.
                        if (activity.storagePaths.size() == 0) {
                            activity.storagePaths.add(StringDecoder.decode(""));
                        }

                        activity.memoryStats.refreshStorageStats();

                        activity.spaceBefore = activity.memoryStats.totalBytes;
                        activity.spaceAfter = activity.memoryStats.usedBytes;

                        // Two stored paths are read; a path is only re-applied when both are set,
                        // they differ from each other, and the first also differs from the new
                        // probe output.
                        final String lastStoragePath = activity.prefs.prefs.getString(StringDecoder.decode(""), null);
                        final String lastPath = activity.prefs.prefs.getString(StringDecoder.decode(""), null);

                        ShellUtils.CommandResult result1 = ShellUtils.execAndCapture(new String[]{SDOptimizeActivity.probePath}, false, true);

                        if (result1.exitCode != -1 && !TextUtils.isEmpty(result1.output)) {
                            activity.lastOutput = result1.output;
                            if (!TextUtils.isEmpty(lastStoragePath) && !TextUtils.isEmpty(lastPath) && !lastStoragePath.equals(lastPath)) {
                                if (!lastStoragePath.equals(activity.lastOutput)) {
                                    activity.rememberPath(lastStoragePath);
                                }
                            }
                            // The probe output is stored only the first time, while the key has no
                            // value yet, so later runs keep the first recorded value.
                            if (activity.prefs.prefs.getString(StringDecoder.decode(""), null) == null) {
                                activity.prefs.editor.putString(StringDecoder.decode(""), activity.lastOutput);
                                activity.prefs.editor.commit();
                            }
                        }

                        // Fallback probe: it runs only when the first probe failed (exit code -1)
                        // or printed nothing, and it replaces the static probePath for good.
                        if (TextUtils.isEmpty(activity.lastOutput)) {

                            SDOptimizeActivity.probePath = StringDecoder.decode("");
                            ShellUtils.CommandResult subResult = ShellUtils.execAndCapture(new String[]{SDOptimizeActivity.probePath}, false, true);

                            if (subResult.exitCode != -1 && !TextUtils.isEmpty(subResult.output)) {
                                activity.lastOutput = subResult.output;
                                if (!TextUtils.isEmpty(lastStoragePath) && !TextUtils.isEmpty(lastPath) && !lastStoragePath.equals(lastPath)) {
                                    if (!lastStoragePath.equals(activity.lastOutput)) {
                                        activity.rememberPath(lastStoragePath);
                                    }
                                }
                                if (activity.prefs.prefs.getString(StringDecoder.decode(""), null) == null) {
                                    activity.prefs.editor.putString(StringDecoder.decode(""), activity.lastOutput);
                                    activity.prefs.editor.commit();
                                }
                            }
                        }
                        // A null result, from an empty directory list or from every entry being
                        // skipped, leads to message 4 instead of the test.
                        activity.storageInfo = activity.findSelectedStorage();

                        if (activity.storageInfo != null) {
                            Analytics.logEvent(StringDecoder.decode(""));
                            activity.handler.sendEmptyMessage(0);
                        } else {
                            Analytics.logEvent(StringDecoder.decode(""));
                            activity.handler.sendEmptyMessage(4);
                        }
                    } catch (Exception e) {
                        activity.handler.sendEmptyMessage(4);
                    }
                    break;
                }
                // Error state: only the error panel stays visible, and its text is set to a fixed
                // message.
                case 4: {
                    activity.loadingPanel.setVisibility(View.GONE);
                    activity.errorPanel.setVisibility(View.VISIBLE);
                    activity.resultPanel.setVisibility(View.GONE);
                    activity.resultPanel.setPadding(0, 0, 0, 0);
                    activity.actionPanel.setVisibility(View.GONE);
                    activity.footerPanel.setVisibility(View.GONE);

                    TextView errorPanelText = (TextView) activity.errorPanel.findViewById(R.id.lf);
                    errorPanelText.setText(R.string.az);
                    break;
                }
                case 0: {
                    activity.loadingPanel.setVisibility(View.GONE);
                    activity.errorPanel.setVisibility(View.GONE);
                    activity.resultPanel.setVisibility(View.VISIBLE);
                    try {

                        // The threshold is fileSizeMb * 10 MiB, so with the default 10 it is
                        // 104,857,600 bytes, the same as ten test files of 10 MiB each. If the
                        // free space is not above it, only a toast is shown and the result panel
                        // stays without a test.
                        long spaceDiff = activity.spaceBefore - activity.spaceAfter;

                        // only run the test when there is enough free space for the test files
                        if (spaceDiff != 0 && spaceDiff > fileSizeMb * 10 * 1024 * 1024) {
                            // The second argument, 50, becomes the sleep in milliseconds after
                            // each block in doInBackground.
                            activity.optimizeTask = activity.new StorageSpeedTask(StringDecoder.decode(""), activity.storageInfo);
                            activity.optimizeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[]{50});
                        } else {
                            AppHelper.showToast(activity.getApplicationContext(), activity.getResources().getString(R.string.a71), Toast.LENGTH_SHORT);
                        }
                    } catch (Exception pE) {
                        // If the task cannot be created or started, the test directory under the
                        // selected storage is deleted so no partial files are left.
                        activity.deleteRecursive(activity.storageInfo.title + StringDecoder.decode(""));
                    }
                    break;
                }
                default:
                    break;
            }

        }

    }

    /**
     * Builds one command from a fixed prefix, the given path and each stored storage path, then
     * runs them all in one call. The path is saved in preferences only when the call reports no
     * error output; an empty path does nothing.
     */
    public final void rememberPath(final String currentPath) {
        if (!TextUtils.isEmpty(currentPath)) {
            List<String> commands = new ArrayList<String>();
            for (String path : storagePaths) {
                commands.add(StringDecoder.decode("") + currentPath + path);
            }
            ShellUtils.CommandResult result = ShellUtils.execAndCapture(commands.toArray(new String[0]), true, true);
            if (TextUtils.isEmpty(result.error)) {
                prefs.editor.putString(StringDecoder.decode(""), currentPath);
                prefs.editor.commit();
            }
        }
    }

    /**
     * Shows the result layout with 56 dp of bottom padding for the action panel and footer, then
     * shows a success or failure toast.
     */
    public void showResult(boolean isSuccess) {
        loadingPanel.setVisibility(View.GONE);
        errorPanel.setVisibility(View.GONE);
        resultPanel.setVisibility(View.VISIBLE);
        resultPanel.setPadding(0, 0, 0, DisplayUtils.dpToPx(this, 56));
        actionPanel.setVisibility(View.VISIBLE);
        footerPanel.setVisibility(View.VISIBLE);
        if (!isSuccess) {
            Resources resources = getResources();
            AppHelper.showToast(getApplicationContext(), resources.getString(R.string.a6z), Toast.LENGTH_SHORT);
        } else {
            Resources resources = getResources();
            AppHelper.showToast(getApplicationContext(), resources.getString(R.string.a1a), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Can run twice per screen: once from onCreate and once from showSizeResult for a retry run.
     * Each call creates new path, storage-stats and preference objects and clears lastOutput
     * before posting message 5 again.
     */
    public final void initViews() {

        try {
            long memoryMb = DeviceUtils.getTotalMemory() / 1024L;
        } catch (Exception e) {
        }
        // Resets the static test sizes, so each run writes 10 blocks of 1 MiB per file whatever a
        // previous instance left in them.
        blockSizeMb = 1;
        fileSizeMb = 1 * 10;

        headerItem = new TargetBuilder(this);

        View optimizeHeader = findViewById(R.id.f7);
        optimizeHeader.setOnClickListener(this);
        headerItem.select(R.id.f7);
        headerItem.setText(getResources().getString(R.string.du).toUpperCase(Locale.ENGLISH));

        storagePaths = new ArrayList<String>();
        memoryStats = new StorageUtils(this);
        prefs = new PrefsWriter(this, StringDecoder.decode(""));
        lastOutput = "";

        loadingPanel = findViewById(R.id.yj);
        resultPanel = findViewById(R.id.ht);
        errorPanel = findViewById(R.id.lg);
        actionPanel = findViewById(R.id.a9m);
        footerPanel = findViewById(R.id.g_);

        progressBar = (CircleProgressBar) findViewById(R.id.a8x);

        Toolbar toolbar = (Toolbar) findViewById(R.id.acw);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        String countryIso = DeviceUtils.getAppLanguage();
        // For the four listed app languages, the mode name and the suffix are joined without a
        // space; for all others, a space goes between them.
        if (StringDecoder.decode("").equalsIgnoreCase(countryIso) || StringDecoder.decode("").equalsIgnoreCase(countryIso) || StringDecoder.decode("").equalsIgnoreCase(countryIso) || StringDecoder.decode("").equalsIgnoreCase(countryIso)) {
            setTitle(packageName + getResources().getString(R.string.e5));
        } else {
            setTitle(packageName + " " + getResources().getString(R.string.e5));
        }

        sizeText = (TextView) findViewById(R.id.afn);
        statusText = (TextView) findViewById(R.id.afp);

        actionButton = (TextView) findViewById(R.id.f0);
        actionButton.setOnClickListener(this);

        // On a retry run savedResult is already set, so the panels keep their current state
        // instead of going back to the loading view.
        if (savedResult == null) {
            loadingPanel.setVisibility(View.VISIBLE);
            errorPanel.setVisibility(View.GONE);
            resultPanel.setVisibility(View.GONE);
            resultPanel.setPadding(0, 0, 0, 0);
            actionPanel.setVisibility(View.GONE);
            footerPanel.setVisibility(View.GONE);
        }
        handler.sendEmptyMessage(5);
    }

    @Override
    public void onBackPressed() {
        // Cancelling here makes onCancelled delete the test directory instead of onPostExecute
        // handling the results.
        if (optimizeTask != null && !optimizeTask.isCancelled()) {
            optimizeTask.cancel(true);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bk);
        Analytics.logEvent(StringDecoder.decode(""));
        packageName = getIntent().getStringExtra(StringDecoder.decode(""));
        isRetry = getIntent().getBooleanExtra(StringDecoder.decode(""), false);

        // finish() does not return early, so initViews still runs in this case.
        if (TextUtils.isEmpty(packageName)) {
            finish();
        }

        initViews();
    }

    @Override
    public void onDestroy() {
        if (optimizeTask != null && !optimizeTask.isCancelled()) {
            optimizeTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Non-static inner task. It reads and writes the activity's views, preferences and the
     * optimizeTask field, and its constructor touches views, so it must be created on the UI
     * thread.
     */
    public class StorageSpeedTask extends AsyncTask {
        public final ParcelableState storage;
        public final String mode;

        /**
         * Resets the progress bar to 0 and shows the status text for the chosen mode before the
         * task starts.
         */
        public StorageSpeedTask(final String mode, final ParcelableState directory) {
            this.storage = directory;
            this.mode = mode;

            final String status = mode.equals(StringDecoder.decode("")) ? getResources().getString(R.string.a73) : getResources().getString(R.string.a6t);
            statusText.setText(status);
            sizeText.setText(getString(R.string.a6h, StringDecoder.decode("")));
            progressBar.setProgress(0);
        }

        @Override
        public Object doInBackground(Object[] params) {

            // Holds one value, the pause in milliseconds after each block; message 0 and
            // onPostExecute both pass 50.
            Integer[] intervals = (Integer[]) params;

            if (mode.equals(StringDecoder.decode(""))) {

                RandomAccessFile file = null;
                // Ten files times ten blocks give 100 speed samples; sample i of file j goes to
                // index i - 1 + j * 10, and slots that are never reached stay 0.
                int[] results = new int[10 * 10];
                try {
                    for (int j = 0; j < 10; j++) {
                        if (isCancelled()) {
                            break;
                        }
                        long startTime = System.currentTimeMillis();

                        final File dataDir = new File(storage.title + StringDecoder.decode(""));
                        final File sourceFile = new File(storage.title + StringDecoder.decode("") + j);

                        dataDir.mkdir();
                        // Any file left from an earlier run is deleted and created again empty, so
                        // each file ends at exactly fileSizeMb MiB.
                        sourceFile.delete();
                        sourceFile.createNewFile();

                        file = new RandomAccessFile(sourceFile, StringDecoder.decode(""));
                        byte[] byteData = new byte[blockSizeMb * 1024 * 1024];

                        for (int i = 1; i <= fileSizeMb / blockSizeMb; i++) {
                            if (isCancelled()) {
                                break;
                            }

                            file.write(byteData);

                            // Running MiB per second since the start of this file, with the sleeps
                            // included in the time. For example, 3 blocks after 600 ms give 3 *
                            // 1000 / 600 = 5.
                            float mValue = (float) (blockSizeMb * i * 1000.0 / (System.currentTimeMillis() - startTime));
                            results[i - 1 + j * 10] = (int) Math.floor(mValue);

                            // Write progress always reports 0 as the bar position, so only the
                            // speed text changes during this phase.
                            publishProgress(new Integer[]{0, results[i - 1 + j * 10]});
                            Thread.sleep(intervals[0]);
                        }
                    }
                    // average without the slowest and the fastest sample
                    Arrays.sort(results);
                    // After sorting, index 0 and index 99 are dropped and the other 98 values are
                    // averaged. For example, 98 kept samples of 20 give a sum of 1960 and an
                    // average of 1960 / 98 = 20.
                    int sum = 0;
                    for (int i = 0; i < results.length; i++) {
                        if (i != 0 && i != results.length - 1) {
                            sum += results[i];
                        }
                    }
                    // Write results go into bitrate (sum) and codecs (average); the read branch
                    // uses height and mimeType instead.
                    storage.bitrate = sum;
                    storage.codecs = String.valueOf((int) Math.floor(sum * 1d / (results.length - 2)));
                } catch (IOException pE) {
                    pE.printStackTrace();
                } catch (InterruptedException pE) {
                    pE.printStackTrace();
                }
                // Only the file object assigned last is closed here.
                if (file != null) {
                    try {
                        file.close();
                    } catch (IOException pE) {
                    }
                }

                return StringDecoder.decode("");
            } else {
                RandomAccessFile file = null;
                int[] results = new int[10 * 10];
                try {
                    for (int k = 0; k < 10; k++) {
                        if (isCancelled()) {
                            break;
                        }
                        long startTime = System.currentTimeMillis();
                        final File sourceFile = new File(storage.title + StringDecoder.decode("") + k);
                        if (sourceFile.exists()) {
                            file = new RandomAccessFile(sourceFile, StringDecoder.decode(""));

                            byte[] byteData = new byte[blockSizeMb * 1024 * 1024];

                            // Reads the file in blockSizeMb chunks until end of file, so a 10 MiB
                            // file gives i = 1 to 10; numbered files that are missing are skipped
                            // and their slots stay 0.
                            for (int i = 1; file.read(byteData) != -1; i++) {
                                if (isCancelled()) {
                                    break;
                                }
                                float mValue = (float) ((double) blockSizeMb * i * 1.0 * 1000.0 / (System.currentTimeMillis() - startTime));
                                results[i - 1 + k * 10] = (int) Math.floor(mValue);

                                // Bar position i + k * 10 runs from 1 to 100 over the ten files,
                                // which gives the read phase its visible progress.
                                publishProgress(new Integer[]{i + k * 10, results[i - 1 + k * 10]});
                                Thread.sleep(intervals[0]);
                            }
                        }
                    }
                    // average without the slowest and the fastest sample
                    Arrays.sort(results);
                    int sum = 0;
                    for (int i = 0; i < results.length; i++) {
                        if (i != 0 && i != results.length - 1) {
                            sum += results[i];
                        }
                    }
                    storage.height = sum;
                    storage.mimeType = String.valueOf((int) Math.floor(sum * 1d / (results.length - 2)));
                } catch (IOException pE) {
                    pE.printStackTrace();
                } catch (InterruptedException pE) {
                    pE.printStackTrace();
                }
                if (file != null) {
                    try {
                        file.close();
                    } catch (IOException pE) {
                    }
                }

                return StringDecoder.decode("");
            }

        }

        /**
         * Called instead of onPostExecute after cancel(true), so the test files are removed
         * whenever a run is aborted.
         */
        @Override
        public void onCancelled() {
            deleteRecursive(storage.title + StringDecoder.decode(""));
            super.onCancelled();
        }

        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public void onPostExecute(Object result) {
            String size = (String) result;

            // A finished write-branch task starts a second task on the same storage, with 50 ms
            // pauses, and replaces optimizeTask so that back and destroy cancel the new one.
            if (mode.equals(StringDecoder.decode(""))) {
                try {
                    optimizeTask = new StorageSpeedTask(StringDecoder.decode(""), storage);
                    optimizeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[]{50});
                } catch (Exception pE) {
                    deleteRecursive(storage.title + StringDecoder.decode(""));
                }
            } else {

                try {
                    showSizeResult(storage.mimeType);
                    // The storage's album value, set by findSelectedStorage for the current mode,
                    // chooses which pair of preference keys gets the read average (mimeType) and
                    // the write average (codecs).
                    if (storage.album.equals(StringDecoder.decode(""))) {
                        prefs.editor.putString(StringDecoder.decode(""), storage.mimeType);
                        prefs.editor.commit();
                        prefs.editor.putString(StringDecoder.decode(""), storage.codecs);
                        prefs.editor.commit();
                    } else {
                        prefs.editor.putString(StringDecoder.decode(""), storage.mimeType);
                        prefs.editor.commit();
                        prefs.editor.putString(StringDecoder.decode(""), storage.codecs);
                        prefs.editor.commit();
                    }
                } catch (Exception pE) {
                    pE.printStackTrace();
                }
                // Runs after the results are shown and stored, even when that step threw.
                deleteRecursive(storage.title + StringDecoder.decode(""));
            }
            super.onPostExecute(result);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * values[0] is the bar position and values[1] the latest speed sample, as published by
         * doInBackground.
         */
        @Override
        public void onProgressUpdate(Object[] values) {
            Integer[] data = (Integer[]) values;
            final String status = mode.equals(StringDecoder.decode("")) ? getResources().getString(R.string.a73) : getResources().getString(R.string.a6t);
            progressBar.setProgress(data[0]);
            statusText.setText(status);
            sizeText.setText(getString(R.string.a6h, String.valueOf(data[1])));
            super.onProgressUpdate(values);
        }

    }

    /**
     * Called with the read average. On a retry run in the first mode, it stores the value in
     * savedResult, switches packageName to the other mode and runs initViews again, which starts a
     * full second test. Otherwise it shows the results and hides the header, footer and action
     * panel.
     */
    public void showSizeResult(String size) {
        if (isRetry && packageName.equals(getString(R.string.qp))) {
            savedResult = size;
            packageName = getResources().getString(R.string.m1);
            initViews();
        } else {

            // On the second run of a retry, both values appear side by side: the first run's
            // savedResult above and the current size below, both at the dimension-resource text
            // size.
            if (isRetry) {
                Resources labelResources = getResources();
                float dimension = labelResources.getDimension(R.dimen.qa);
                String dataText = getString(R.string.a7f) + StringDecoder.decode("") + getString(R.string.a6h, savedResult);
                headerItem.select(R.id.afn);
                headerItem.setText(dataText);
                if (headerItem.view instanceof TextView) {
                    ((TextView) headerItem.view).setTextSize(dimension);
                }

                headerItem.select(R.id.afo);
                headerItem.setVisibility(View.VISIBLE);
                dataText = getString(R.string.a7d) + StringDecoder.decode("") + getString(R.string.a6h, String.valueOf(size));
                headerItem.setText(dataText);
                if (headerItem.view instanceof TextView) {
                    ((TextView) headerItem.view).setTextSize(dimension);
                }
            } else {
                sizeText.setText(String.format(getString(R.string.a6h), String.valueOf(size)));
            }

            // Throws if size is not a decimal integer; the catch in onPostExecute handles it and
            // the rest of this method is skipped.
            final int valueBitrv = Integer.parseInt(size);

            statusText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            statusText.setText(R.string.a72);

            // headerItem works on whichever view was selected last, so each select call must come
            // before the setVisibility call meant for that view.
            headerItem.select(R.id.f7);
            headerItem.setVisibility(View.GONE);
            resultPanel.setPadding(0, 0, 0, 0);
            actionPanel.setVisibility(View.GONE);

            headerItem.select(R.id.g_);
            headerItem.setVisibility(View.GONE);

            actionButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Renames the target to its path plus the current milliseconds before deleting, which frees
     * the original name at once so a new run can create it again. If the rename fails, the renamed
     * path does not exist and nothing is deleted.
     */
    public void deleteRecursive(final String directory) {
        final File fileOrDirectory = new File(directory);

        if (fileOrDirectory.exists()) {
            final File to = new File(fileOrDirectory.getAbsolutePath() + System.currentTimeMillis());
            fileOrDirectory.renameTo(to);

            if (to.exists()) {
                if (to.isDirectory()) {
                    File[] dirs = to.listFiles();
                    if (dirs != null) {
                        for (File child : dirs) {
                            if (child.isDirectory()) {
                                // Subdirectories go through the same rename-then-delete step;
                                // plain files are deleted in place, and the emptied directory is
                                // removed last.
                                SDOptimizeActivity.this.deleteRecursive(child.getPath());
                            } else {
                                child.delete();
                            }
                        }
                    }
                }
                to.delete();
            }
        }
    }

    /**
     * Goes through the storage directories and keeps the last one not skipped, setting its title
     * to the path and its album to a mode-dependent value. It returns null when the list is empty
     * or every entry was skipped.
     */
    public final ParcelableState findSelectedStorage() {
        final List<String> sdcards = DeviceUtils.getStorageDirs(getApplicationContext());
        String externalPath = Environment.getExternalStorageDirectory().getPath();
        ParcelableState dir = null;
        for (String item : sdcards) {
            // && binds tighter than ||, so an entry is skipped only when there are several
            // directories and either the first mode (m1) is active and the path does not contain
            // the primary external path, or the second mode (qp) is active and it does. With one
            // directory, nothing is skipped.
            if (sdcards.size() > 1 && packageName.equals(getString(R.string.m1)) && item.indexOf(externalPath) == -1 || sdcards.size() > 1 && packageName.equals(getString(R.string.qp)) && item.indexOf(externalPath) != -1) {
                continue;
            }
            dir = new ParcelableState();
            dir.title = item;

            if (packageName.equals(getString(R.string.m1))) {
                dir.album = StringDecoder.decode("");
            } else {
                dir.album = StringDecoder.decode("");
            }
        }
        return dir;
    }
}
