/*
 * Scans photos through PhotoSimilarityScanner, and results reach the list through uiHandler
 * messages. Message 1 adds a group, 4 reports scan progress, 3 ends the scan and picks the empty
 * or list view, and 5 follows a deletion. computeHash turns a photo into 64 bits, either from the
 * cached string or by scaling, greying and transforming it, and each result goes back to shared
 * preferences. Deletion runs on DeleteThread, which starts only once request code 2 is granted in
 * onRequestPermissionsResult. The summary on the clean button is recomputed from the selected
 * flags whenever the selection or the groups change.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.view.CircleProgressBar;

import app.core.AppHelper;
import app.core.AppHelperCoroutines;
import app.core.BaseActivity;
import app.core.DctCoefficients;
import app.core.DeviceUtils;
import app.core.ImageGroup;
import app.core.PhotoSimilarityScanner;
import app.core.PicItem;
import app.core.PicSimilarCheckListener;
import app.core.PicSimilarClickListener;
import app.core.PicSimilarScrollListener;
import app.core.PicSimilarToggleListener;
import app.core.SelectionChangedEvent;
import app.core.SimilarCleanClickListener;
import app.core.SimilarGroupAdapter;
import app.core.StatusDialog;
import app.core.StringDecoder;
import app.core.TargetBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Similar photos: PhotoSimilarityScanner groups the photos taken close together whose perceptual hashes are
 * alike; each group keeps its best shot, the others are offered for deletion.
 */
public class PicSimilarActivity extends BaseActivity {
    // The hash is the sign of the 8 x 8 lowest frequencies of a 32 x 32 grey copy, against their mean
    public static final int HASH_BLOCK = 32;
    /**
     * With 8 × 8 bits a hash has 64 entries, and a cached hash string must have exactly that
     * length.
     */
    public static final int HASH_BITS = 8;

    public final ArrayList<ImageGroup> groups = new ArrayList<>();
    public List<PicItem> items;
    public boolean optionChecked;
    public SharedPreferences prefs;
    public Map<String, ?> hashCache;
    public ContentResolver contentResolver;
    public final DctCoefficients dctHelper = new DctCoefficients(HASH_BLOCK);
    public CircleProgressBar progressBar;
    public TextView scanText;
    public View scanPanel;
    public View emptyView;
    public ListView listView;
    public SimilarGroupAdapter adapter;
    public TextView cleanButton;
    public CompoundButton similarSwitch;
    public CompoundButton photoSwitch;
    public TargetBuilder scanView;
    public StatusDialog progressDialog;
    public DeleteThread deleteThread;

    /**
     * When the activity is finishing, late messages are dropped so no view is updated on a closing
     * screen.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 1:
                    groups.add((ImageGroup) msg.obj);
                    adapter.notifyDataSetChanged();
                    updateSummary();
                    break;
                case 3:
                    scanPanel.setVisibility(View.GONE);
                    emptyView.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
                    listView.setVisibility(groups.isEmpty() ? View.GONE : View.VISIBLE);
                    updateSummary();
                    break;
                case 4:
                    progressBar.setProgress(msg.arg1);
                    scanText.setText((String) msg.obj);
                    break;
                case 5:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    adapter.notifyDataSetChanged();
                    // Sending message 3 again redoes the empty or list choice and the summary
                    // after the deletion.
                    uiHandler.sendEmptyMessage(3);
                    AppHelper.showToast(getApplicationContext(), getString(R.string.a1x), 0);
                    break;
                default:
                    break;
            }
        }
    };

    // Deletes the confirmed photos, into the recycle bin first when the dialog's option is on
    public class DeleteThread extends Thread {
        /**
         * The list of photos to delete is fixed when the thread is created. optionChecked is read
         * as each file is deleted.
         */
        public final List<PicItem> files;

        public DeleteThread(List<PicItem> files) {
            this.files = files;
        }

        @Override
        public void run() {
            for (PicItem item : files) {
                File file = new File(item.path);
                // Files that are already gone are skipped without a backup.
                if (file.exists()) {
                    if (optionChecked) {
                        AppHelperCoroutines.backupFile(PicSimilarActivity.this, item.path, 0);
                    }
                    file.delete();
                }
            }
            // The message goes out once every file has been handled, and not one message per file.
            uiHandler.sendEmptyMessage(5);
        }
    }

    // Auto-select: every photo of a group but the one it keeps
    public static void invertSelection(PicSimilarActivity activity) {
        for (ImageGroup group : activity.groups) {
            for (PicItem item : group.items) {
                // The result does not depend on the previous selection: in a group of 3 with one
                // kept photo, the other 2 end up selected.
                item.selected = !item.keep;
            }
        }
        activity.adapter.notifyDataSetChanged();
        activity.updateSummary();
    }

    public static void deselectAll(PicSimilarActivity activity) {
        for (ImageGroup group : activity.groups) {
            for (PicItem item : group.items) {
                // Every photo is cleared, the kept ones included, and then the list and the
                // summary are refreshed.
                item.selected = false;
            }
        }
        activity.adapter.notifyDataSetChanged();
        activity.updateSummary();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_similar);
        setSupportActionBar((Toolbar) findViewById(R.id.acw));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        prefs = CleanApp.getPrefs();
        contentResolver = getContentResolver();
        scanView = new TargetBuilder(this);
        scanPanel = findViewById(R.id.pic_similar_scan);
        progressBar = findViewById(R.id.pic_similar_progress);
        scanText = findViewById(R.id.pic_similar_scan_text);
        emptyView = findViewById(R.id.lg);
        findViewById(R.id.pic_similar_junk).setOnClickListener(new PicSimilarClickListener(this));
        listView = findViewById(R.id.pic_similar_list);
        adapter = new SimilarGroupAdapter(this, groups, listView);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new PicSimilarScrollListener(this));
        cleanButton = findViewById(R.id.pic_similar_clean);
        cleanButton.setOnClickListener(new SimilarCleanClickListener(this));
        similarSwitch = findViewById(R.id.pic_similar_auto);
        photoSwitch = findViewById(R.id.pic_similar_auto_bar);
        // Both switches start from the same saved choice and default to on when nothing is saved.
        boolean auto = prefs.getBoolean(StringDecoder.decode(""), true);
        similarSwitch.setChecked(auto);
        photoSwitch.setChecked(auto);
        similarSwitch.setOnCheckedChangeListener(new PicSimilarCheckListener(this));
        photoSwitch.setOnCheckedChangeListener(new PicSimilarToggleListener(this));
        // Both views stay hidden while the scan panel shows; message 3 picks one of them when the
        // scan ends.
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The scanner starts last, after the adapter and EventBus registration are in place for
        // its results.
        new PhotoSimilarityScanner(this).start();
    }

    public void onEventMainThread(SelectionChangedEvent event) {
        updateSummary();
    }

    // The clean control shows the size of the selected photos
    public void updateSummary() {
        long size = 0;
        for (ImageGroup group : groups) {
            for (PicItem item : group.items) {
                if (item.selected) {
                    size += item.size;
                }
            }
        }
        // The label is the delete text followed by the total size of the selected photos, for
        // example 2 photos of 1.5 MB each give 3 MB.
        cleanButton.setText(getString(R.string.download_delete) + " " + DeviceUtils.formatMemory(size));
    }

    // The photo's perceptual hash, from the cache the scanner loaded when the photo was hashed before
    public int[] computeHash(PicItem item) {
        // The cached value counts only if it is a String of exactly 64 characters; anything else
        // leads to hashing the image again.
        Object cached = hashCache == null ? null : hashCache.get(item.path);
        int[] hash = new int[HASH_BITS * HASH_BITS];
        if (cached instanceof String && ((String) cached).length() == hash.length) {
            for (int i = 0; i < hash.length; i++) {
                // Each character becomes its digit value, so "1" gives 1 and "0" gives 0.
                hash[i] = ((String) cached).charAt(i) - '0';
            }
            // The cached bits are written back into the activity's own preferences file.
            saveHash(item.path, (String) cached);
            return hash;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the image size, so no pixels are allocated to work out the
        // sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.path, options);
        // The shorter side divided by 64 sets the step. For a 4000 × 3000 photo that is 46, which
        // BitmapFactory rounds down to the power of two 32, giving about 125 × 93 pixels. Small
        // images use 1.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / (HASH_BLOCK * 2));
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(item.path, options);
        if (bitmap == null) {
            // An image that can't be decoded yields an empty array instead of 64 bits, and nothing
            // is saved for it.
            return new int[0];
        }
        Bitmap small = Bitmap.createScaledBitmap(bitmap, HASH_BLOCK, HASH_BLOCK, true);
        double[][] grey = new double[HASH_BLOCK][HASH_BLOCK];
        for (int x = 0; x < HASH_BLOCK; x++) {
            for (int y = 0; y < HASH_BLOCK; y++) {
                int pixel = small.getPixel(x, y);
                // Each pixel becomes one grey value using the BT.601 luma weights, so pure white
                // gives 255.
                grey[x][y] = 0.299 * Color.red(pixel) + 0.587 * Color.green(pixel) + 0.114 * Color.blue(pixel);
            }
        }
        double[][] dct = dctHelper.transform(grey);
        double mean = 0;
        for (int u = 0; u < HASH_BITS; u++) {
            for (int v = 0; v < HASH_BITS; v++) {
                // The [0][0] coefficient is left out of the mean, so the sum covers 63 values and
                // is divided by 63 below.
                if (u != 0 || v != 0) {
                    mean += dct[u][v];
                }
            }
        }
        mean /= HASH_BITS * HASH_BITS - 1;
        StringBuilder bits = new StringBuilder();
        for (int u = 0; u < HASH_BITS; u++) {
            for (int v = 0; v < HASH_BITS; v++) {
                // Bits are laid out row by row, entry u × 8 + v. The [0][0] coefficient still gets
                // a bit, compared against the mean of the other 63.
                hash[u * HASH_BITS + v] = dct[u][v] > mean ? 1 : 0;
                bits.append(hash[u * HASH_BITS + v]);
            }
        }
        saveHash(item.path, bits.toString());
        return hash;
    }

    public final void saveHash(String path, String bits) {
        // apply queues the write in the background; each photo path is its own key.
        getSharedPreferences(StringDecoder.decode(""), 0).edit().putString(path, bits).apply();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A result code of 0 is PERMISSION_GRANTED. Denial or another request code leaves the
        // thread unstarted. A Thread can be started only once, so each deletion needs a new
        // DeleteThread.
        if (requestCode == 2 && deleteThread != null && grantResults.length > 0 && grantResults[0] == 0) {
            deleteThread.start();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here matches the registration in onCreate, so selection events stop
        // reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
