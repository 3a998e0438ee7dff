/*
 * Confirmation dialog for a set of selected pictures. It shows their count, their total size and
 * up to four thumbnails, plus a checkbox whose state is saved to preferences each time it changes.
 * One button only dismisses. The confirm button reads the saved choice back, gives it to the
 * picture activity and logs an analytics event. It then prunes the activity's image groups and
 * either starts or defers the activity's DeleteThread.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.PicSimilarActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ScanResultDialog extends BaseDialog implements View.OnClickListener {

    public CompoundButton checkBox;
    /**
     * Set in onCreate and read in onClick. Clicks depend on onCreate having run, which is also
     * where the click listeners are attached.
     */
    public SharedPreferences prefs;
    /**
     * Used only for the summary text and thumbnails; the confirm action works on the activity's
     * own item list instead.
     */
    public final List<PicItem> items;
    public OnConfirmListener listener;
    public final Context context;

    public ScanResultDialog(Context context, List<PicItem> items) {
        super(context, R.style.jc);
        this.items = items;
        this.context = context;
    }

    public interface OnConfirmListener {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gj:
                dismiss();
                break;
            case R.id.a3y: {
                OnConfirmListener confirm = this.listener;
                if (confirm != null) {
                    // Reads back the value the checkbox listener saved, with true as the default,
                    // matching the checkbox's initial state.
                    boolean checked = prefs.getBoolean(StringDecoder.decode(""), true);
                    // The listener must be a PicSimilarCallback; any other implementation of this
                    // empty interface throws ClassCastException here.
                    PicSimilarCallback confirmListener = (PicSimilarCallback) confirm;
                    PicSimilarActivity activity = confirmListener.activity;
                    activity.optionChecked = checked;
                    StringDecoder.decode("");
                    String eventValue = StringDecoder.decode("");
                    Application application = Analytics.application;
                    activity.getApplicationContext();
                    HashMap<String, String> params = new HashMap<>();
                    String firstKey = StringDecoder.decode("");
                    String secondKey = StringDecoder.decode("");
                    // Both branches put the same first parameter; only the second parameter's
                    // value depends on the checkbox state.
                    if (checked) {
                        params.put(firstKey, eventValue);
                        params.put(secondKey, StringDecoder.decode(""));
                    } else {
                        params.put(firstKey, eventValue);
                        params.put(secondKey, StringDecoder.decode(""));
                    }
                    Analytics.logEvent(StringDecoder.decode(""), params);
                    activity.getApplicationContext();
                    PicSimilarActivity target = confirmListener.activity;
                    // It is this list from the activity that is pruned and handed to the thread,
                    // not the dialog's own items.
                    List<PicItem> selectedItems = target.items;
                    if (selectedItems != null) {
                        ArrayList<ImageGroup> groups = target.groups;
                        if (groups != null) {
                            // Drop the selected images from every group and discard groups left with fewer than two
                            Iterator<ImageGroup> iterator = groups.iterator();
                            while (iterator.hasNext()) {
                                ImageGroup group = iterator.next();
                                for (PicItem item : selectedItems) {
                                    // remove depends on PicItem equality, and items a group does
                                    // not contain are skipped without error.
                                    group.items.remove(item);
                                }
                                // A group of three that loses two selected items keeps one and is
                                // dropped. If it loses only one, it keeps two and stays.
                                if (group.items.size() < 2) {
                                    iterator.remove();
                                }
                            }
                            // The progress dialog, which cannot be cancelled, appears only for
                            // more than two items and only if the activity is not already
                            // finishing.
                            if (selectedItems.size() > 2 && !target.isFinishing()) {
                                (target.progressDialog = new StatusDialog(target, 2)).setCancelable(false);
                                target.progressDialog.show();
                            }
                        }
                    }
                    // The thread is created even when the list is null. It is stored on the
                    // activity so it can be started later.
                    target.deleteThread = target.new DeleteThread(selectedItems);
                    // Below API 23, permissions are granted at install time, so the thread starts
                    // at once. From 23 on, it starts now only if the permission is already held;
                    // otherwise a request with code 2 is made.
                    if (Build.VERSION.SDK_INT >= 23
                            && !DeviceUtils.checkPermissionGranted(target, StringDecoder.decode(""))) {
                        DeviceUtils.requestPermission(target, StringDecoder.decode(""), 2);
                    } else {
                        target.deleteThread.start();
                    }
                }
                // The dialog closes whether or not a listener was set.
                dismiss();
                break;
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b7);
        checkBox = findViewById(R.id.gz);
        prefs = CleanApp.getPrefs();
        findViewById(R.id.gj).setOnClickListener(this);
        findViewById(R.id.a3y).setOnClickListener(this);
        // Shows checked when the preference has never been written.
        checkBox.setChecked(prefs.getBoolean(StringDecoder.decode(""), true));
        if (items != null && items.size() > 0) {
            LinearLayout layout = findViewById(R.id.yf);
            TextView want1 = findViewById(R.id.a5b);
            TextView want2 = findViewById(R.id.a5c);
            // The total is kept in an int, so it can only represent sizes up to Integer.MAX_VALUE.
            int sizeTemp = 0;
            for (PicItem item : items) {
                sizeTemp += item.size;
            }
            ViewLogUtils.setHtmlText(context.getResources(), R.string.a20, new Object[]{String.valueOf(items.size())}, want1);
            ViewLogUtils.setHtmlText(context.getResources(), R.string.a7k, new Object[]{DeviceUtils.formatMemory(sizeTemp)}, want2);
            // Breaking when i is 3 limits the thumbnails to the first four items. The layout child
            // at each of those indexes must be an ImageView.
            for (int i = 0; i < items.size(); i++) {
                ImageView img = (ImageView) layout.getChildAt(i);
                String url = items.get(i).path;
                Glide.with(getContext()).load(url).into(img);
                if (i == 3) {
                    break;
                }
            }
        }
        // Each toggle is saved at once with apply, and this is the value onClick reads when the
        // user confirms.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    prefs.edit().putBoolean(StringDecoder.decode(""), false).apply();
                } else {
                    prefs.edit().putBoolean(StringDecoder.decode(""), true).apply();
                }
            }
        });
    }

}
