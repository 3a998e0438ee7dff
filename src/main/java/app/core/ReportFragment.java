/*
 * Builds a device report screen with several parts: a header plus a list of device facts (CPU,
 * memory, storage, screen, OS and camera rows), a sensor and feature list that can expand, a
 * battery list fed by the bat receiver, and two lists that a background loop refreshes about once
 * a second. When savedState is null, each fact is read live and recorded into the receiver JSON
 * object; otherwise it is read back from savedState, and onPause writes the recorded object to
 * preferences once. Background work (the sampling thread, TaskRunner jobs and async EventBus
 * handlers) passes its results through MyHandler messages, which change views only while the
 * fragment is visible. The loop waits on isScore, which onActivityCreated sets last, so the lists
 * it fills exist before it touches them.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.ActivityThread;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.adext.ads.NSAdChoicesView;
import com.android.adext.ads.NSAdLoader;
import com.android.adext.ads.NSMediaView;
import com.android.adext.ads.NSNativeAdView;
import com.bumptech.glide.Glide;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.home.MainActivity;
import com.ns.phone.boost.cleaner.view.ListViewForScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import de.greenrobot.event.EventBus;

public class ReportFragment extends Fragment {
    public static final int ZERO = 0;
    /**
     * Second camera text, set by model() and by createSavedItem(1), which adds the R.string.m
     * suffix; renderReportBitmap draws it only when showSecondCamera is true.
     */
    public String secondCameraText;
    /**
     * Root view returned by onCreateView; every later findViewById goes through it, so
     * onActivityCreated and createItemListAdapter depend on onCreateView having run.
     */
    public ViewGroup rootView;
    /**
     * Header text: set from the name computed in onActivityCreated, then overwritten by
     * createItemListAdapter with the first list item's value; renderReportBitmap uses it as the
     * first row of the shared image.
     */
    public String lastGpuModel_y;
    /**
     * Product name, plus a size suffix when the reading is above 100, built in
     * onEventAsync(EventHClass) and shown by handler case 9.
     */
    public String str4;
    /**
     * Adapter over rows_z for the main fact list; code that adds to rows_z calls
     * notifyDataSetChanged on it afterwards.
     */
    public ItemListAdapter3 itemListAdapter_02;
    /**
     * Parsed preference JSON. Null means no usable saved state, and every section of
     * onActivityCreated then reads live values and records them in receiver.
     */
    public JSONObject savedState;
    public FrameLayout flt_adContainer_01;
    public ListViewForScrollView listViewForScrollView_02;
    /**
     * Battery list adapter; the receiver also treats null here as "views not built yet" and parks
     * the intent in pending.
     */
    public ItemListAdapter batteryAdapter;
    public TextDrawable iconWithBackground;
    public GlView m_glView;
    /**
     * Seven battery rows that the receiver writes by position, 0 through 6, so their order in
     * onActivityCreated fixes where each value lands.
     */
    public List<OptionItem> batteryItems;
    /**
     * Model label joined from EventHClass summary and value, possibly with a size suffix; if it
     * has 30 or more characters, renderReportBitmap prints companyModel and productName_z on two
     * lines instead.
     */
    public String str;
    public ListViewForScrollView listViewForScrollView_03;
    public String productName_z;
    public DeviceInfo deviceInfo_z;
    public ListViewForScrollView kn_list;
    /**
     * The list passed to createItemListAdapter after its first item is removed; it is the same
     * list object, so rows added here show in kn_list once itemListAdapter_02 is notified.
     */
    public List<OptionItem> rows_z;
    /**
     * Rows built from the devLevel map on each loop pass, holding only entries with positive
     * values, sorted by key length and then alphabetically.
     */
    public List<OptionItem> mem_uj_down;
    public ListViewForScrollView listViewForScrollView_04;
    public TextDrawable iconEmpty;
    /**
     * Select-then-act helper: each select picks the view that the following setVisibility, setText
     * or setIcon calls act on, as the later reads of decorView_z.view show.
     */
    public TargetBuilder decorView_z;
    public ItemListAdapter adapter_02;
    public ImageView brandLogo;
    /**
     * One row per core, cleared and rebuilt on each loop pass on the UI thread.
     */
    public List<OptionItem> syncItemsList;
    public String firstCameraText;
    public ItemListAdapter itemListAdapter_01;
    public String companyModel;
    /**
     * Taken from the fragment arguments or built from a matching manufacturer entry; when non-null
     * it turns on the logo view and is the Glide load source in onResume.
     */
    public String brandKey;
    /**
     * threadAlive and builderThread let onResume avoid starting a second sampling thread while the
     * previous one is still alive.
     */
    public boolean threadAlive = false;
    public Thread builderThread = null;
    /**
     * Cleared after the first save in onPause, so receiver is written to preferences at most once
     * per fragment instance.
     */
    public boolean saveOnPause = true;
    /**
     * A JSONObject, not a broadcast receiver; it collects the live readings taken while savedState
     * is null so that onPause can store them.
     */
    public final JSONObject receiver = new JSONObject();
    /**
     * Sampling loop run on builderThread: it reads per-core values, a cached range and a map of
     * extra readings, updates AdManager values, and then posts list rebuilds to the UI thread,
     * about once per second until running turns false.
     */
    public final Runnable timeTask = new Runnable() {
        @Override
        public void run() {
            while (ReportFragment.this.running) {
                // Until onActivityCreated sets isScore at its end, the loop only sleeps, because
                // the adapters and lists it fills do not exist yet.
                if (!ReportFragment.this.isScore) {
                    SystemClock.sleep(1000L);
                    continue;
                }
                long startTime = System.currentTimeMillis();
                DeviceInfo.readLong(StringDecoder.decode(""));
                // A reading of -1 for a core is later shown as R.string.a4c rather than a number.
                int coreCount = DeviceInfo.getCoreCount();
                final long[] cpuCount_z = new long[coreCount];
                for (int i = 0; i < coreCount; i++) {
                    cpuCount_z[i] = DeviceInfo.readLong(String.format(StringDecoder.decode(""),
                            Integer.valueOf(i)));
                }
                // The two-element range (index 0 minimum, index 1 maximum) is computed once and
                // cached in the static DeviceInfo.frequencies, so later passes and later fragment
                // instances reuse it.
                long[] frequencies = DeviceInfo.frequencies;
                if (frequencies == null) {
                    DeviceInfo.frequencies = new long[2];
                    long minFrequency = Long.MAX_VALUE;
                    long maxFrequency = 0L;
                    for (int i = 0; i < DeviceInfo.getCoreCount(); i++) {
                        long coreMin = DeviceInfo.readLong(StringDecoder.decode("") + i
                                + StringDecoder.decode(""));
                        long coreMax = DeviceInfo.readLong(StringDecoder.decode("") + i
                                + StringDecoder.decode(""));
                        // A -1 core minimum is left out of the minimum, and the maximum starts at
                        // 0 so a -1 cannot lower it; for example, cores reporting 300000, 1800000
                        // and -1 give the range 300000 to 1800000.
                        if (coreMin != -1L) {
                            minFrequency = Math.min(minFrequency, coreMin);
                        }
                        maxFrequency = Math.max(maxFrequency, coreMax);
                    }
                    frequencies = DeviceInfo.frequencies;
                    frequencies[0] = minFrequency;
                    frequencies[1] = maxFrequency;
                }
                // A fresh map on each pass, so entries that stop being reported drop out of the
                // list.
                final HashMap<String, Integer> devLevel = new HashMap<>();
                DeviceInfo.collectFromDirectory(devLevel, StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode(""), StringDecoder.decode(""), null);
                DeviceInfo.collectFromDirectory(devLevel, StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode(""), StringDecoder.decode(""), null);
                DeviceInfo.collectFromDirectory(devLevel,
                        StringDecoder.decode(""),
                        StringDecoder.decode(""), null, null, 10);
                DeviceInfo.readScaledValue(devLevel, StringDecoder.decode(""),
                        StringDecoder.decode(""), 10);
                DeviceInfo.readScaledValue(devLevel, StringDecoder.decode(""), StringDecoder.decode(""), 10);
                DeviceInfo.readScaledValue(devLevel,
                        StringDecoder.decode(""),
                        StringDecoder.decode(""), 10);
                // An empty map sends message 5, which hides the abl panel; this is re-sent on
                // every pass while nothing is collected.
                if (devLevel.isEmpty()) {
                    ReportFragment.this.handler.sendEmptyMessage(5);
                }
                // requireContext throws when the fragment is detached, so the getActivity check
                // guards the temperature write.
                if (ReportFragment.this.getActivity() != null) {
                    AdManager.getInstance().setValue(DeviceUtils.getTemperature(ReportFragment.this.requireContext()), 0);
                }
                // A zero from the file read is treated as no reading and leaves slot 1 untouched;
                // the battery receiver also writes slot 1.
                int readTemp = DeviceUtils.readTempFromFile();
                if (readTemp != 0) {
                    AdManager.getInstance().setValue(readTemp, 1);
                }
                if (ReportFragment.this.getActivity() != null) {
                    // This holds the shared static array itself, not a copy, so the UI runnable
                    // reads whatever is in DeviceInfo.frequencies.
                    final long[] finalDevLevelInfo = frequencies;
                    ReportFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The activity is checked again because the fragment can detach
                            // between posting this runnable and running it.
                            if (ReportFragment.this.getActivity() != null) {
                                IntValueHolder intValueHolder = new IntValueHolder(CleanApp.currentValue);
                                EventBus.getDefault().post(intValueHolder);
                                List<OptionItem> syncItems = ReportFragment.this.syncItemsList;
                                if (syncItems != null) {
                                    syncItems.clear();
                                    // The range row appears only when both ends are at least 1000
                                    // before the division by 1000, such as 300000 and 1800000
                                    // shown as 300 and 1800; it goes to the header through message
                                    // 2.
                                    if (finalDevLevelInfo[0] / 1000L > 0L && finalDevLevelInfo[1] / 1000L > 0L) {
                                        OptionItem rangeItem = ReportFragment.newItem(StringDecoder.decode(""),
                                                String.format(StringDecoder.decode(""),
                                                Long.valueOf(finalDevLevelInfo[0] / 1000L),
                                                Long.valueOf(finalDevLevelInfo[1] / 1000L)));
                                        ReportFragment.this.handler.obtainMessage(2, rangeItem).sendToTarget();
                                    }
                                    // Core labels join a decoded text with the index; a value of
                                    // 1800000 becomes "1800" plus a suffix, and -1 becomes
                                    // R.string.a4c.
                                    for (int i = 0; i < cpuCount_z.length; i++) {
                                        long frequency = cpuCount_z[i];
                                        ReportFragment.this.syncItemsList.add(ReportFragment.newItem(
                                                ViewLogUtils.appendDecodedAndInt("", new StringBuilder(), i),
                                                frequency == -1L ? ReportFragment.this.getString(R.string.a4c)
                                                : frequency / 1000L + StringDecoder.decode("")));
                                        ReportFragment.this.itemListAdapter_01.notifyDataSetChanged();
                                    }
                                }
                                if (ReportFragment.this.mem_uj_down != null && devLevel.size() > 0) {
                                    // With the comparator below, the keys "b", "aa" and "a" come
                                    // out as "a", "b", "aa".
                                    String[] keys = devLevel.keySet().toArray(new String[0]);
                                    // shorter names first, then alphabetical
                                    Arrays.sort(keys, new Comparator<String>() {
                                        @Override
                                        public int compare(String first, String second) {
                                            // Null keys compare as equal, which keeps the sort
                                            // from throwing on them.
                                            if (first == null || second == null) {
                                                return 0;
                                            }
                                            if (first.length() != second.length()) {
                                                return first.length() - second.length();
                                            }
                                            return first.compareTo(second);
                                        }
                                    });
                                    ReportFragment.this.mem_uj_down.clear();
                                    for (String key : keys) {
                                        // Zero and negative values are skipped, so an entry only
                                        // shows once it reports a positive number.
                                        if (devLevel.get(key).intValue() > 0) {
                                            OptionItem item = null;
                                            // If formatting one entry fails, only that row is
                                            // dropped and the rest of the pass continues.
                                            try {
                                                item = ReportFragment.newItem(key, ReportFragment.formatValue(devLevel.get(key)));
                                            } catch (Exception ignored) {
                                            }
                                            if (item != null) {
                                                ReportFragment.this.mem_uj_down.add(item);
                                            }
                                        }
                                    }
                                    ReportFragment.this.adapter_02.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                }
                // Keeps each pass near one second: if a pass took 350 ms it sleeps 650 ms, and if
                // it took 950 ms the 50 ms remainder is skipped, so the next pass starts at once.
                long remaining = 1000L - (System.currentTimeMillis() - startTime);
                if (remaining > 100L) {
                    SystemClock.sleep(remaining);
                }
            }
        }
    };
    /**
     * The last battery intent that arrived before batteryAdapter existed; onActivityCreated
     * replays it once the rows are built.
     */
    public Intent pending = null;
    /**
     * Turns a battery-status intent into the seven battery rows and the AdManager slot 1 value. It
     * is registered in onResume and unregistered in onPause.
     */
    public final BroadcastReceiver bat = new BroadcastReceiver() {
        @Override
        @SuppressLint("DefaultLocale")
        public void onReceive(Context context, Intent intent) {
            // Intents with any other action are ignored.
            if (!TextUtils.equals(intent.getAction(), StringDecoder.decode(""))) {
                return;
            }
            ReportFragment self = ReportFragment.this;
            if (self.batteryAdapter == null) {
                // views are not ready yet, replay the intent later
                self.pending = intent;
                return;
            }
            // Dividing by 10 until the value is 100 or less turns 315 into 31 and 1000 into 100;
            // zero or negative values skip the loop.
            int temperature = intent.getIntExtra(StringDecoder.decode(""), 0);
            if (temperature > 0) {
                for (; temperature > 100; temperature /= 10) {
                }
            }
            AdManager.getInstance().setValue(temperature, 1);
            int scale = intent.getIntExtra(StringDecoder.decode(""), 0);
            int level = intent.getIntExtra(StringDecoder.decode(""), 100);
            int voltage = intent.getIntExtra(StringDecoder.decode(""), 0);
            // Percentage from level over scale; with level 50 and scale 100 the result is 50.
            ReportFragment.this.batteryPercent = level * 100 / scale;
            int stateCode = intent.getIntExtra(StringDecoder.decode(""), 1);
            // State code 1 maps to R.string.a7y, 2 to fq, 3 to jr, 4 to wa and 5 to ou; any other
            // code gives an empty text.
            String stateText = stateCode != 1
                    ? stateCode != 2
                    ? stateCode != 3
                    ? stateCode != 4 ? stateCode != 5 ? "" : ReportFragment.this.getString(R.string.ou)
                    : ReportFragment.this.getString(R.string.wa) : ReportFragment.this.getString(R.string.jr)
                    : ReportFragment.this.getString(R.string.fq)
                    : ReportFragment.this.getString(R.string.a7y);
            int sourceCode = intent.getIntExtra(StringDecoder.decode(""), 1);
            // Source code 1 maps to R.string.av, 2 to a83, and any other code to a76.
            String sourceText = sourceCode != 1
                    ? sourceCode != 2 ? ReportFragment.this.getString(R.string.a76) : ReportFragment.this.getString(R.string.a83)
                    : ReportFragment.this.getString(R.string.av);
            int conditionCode = intent.getIntExtra(StringDecoder.decode(""), 1);
            // Condition code 1 maps to R.string.a7y, 2 to pd, 3 to xf, 4 to iu and 5 to xg; any
            // other code gives an empty text.
            String conditionText = conditionCode != 1
                    ? conditionCode != 2
                    ? conditionCode != 3
                    ? conditionCode != 4 ? conditionCode != 5 ? "" : ReportFragment.this.getString(R.string.xg)
                    : ReportFragment.this.getString(R.string.iu) : ReportFragment.this.getString(R.string.xf)
                    : ReportFragment.this.getString(R.string.pd)
                    : ReportFragment.this.getString(R.string.a7y);
            Fragment fragment = ReportFragment.this;
            int capacity;
            try {
                // Capacity comes from a stored JSON string; if the string is missing, fails to
                // parse, or gives zero or less, DeviceUtils.getBatteryCapacity is used instead.
                capacity = Integer.parseInt(new JSONObject((String) PreferenceStore.getPreferenceMigrating(CleanApp.instance,
                        StringDecoder.decode(""), "")).optString(StringDecoder.decode(""), StringDecoder.decode("")));
                if (capacity <= 0) {
                    capacity = (int) DeviceUtils.getBatteryCapacity(fragment.getActivity());
                }
            } catch (Exception e) {
                capacity = (int) DeviceUtils.getBatteryCapacity(fragment.getActivity());
            }
            ReportFragment owner = ReportFragment.this;
            // Remaining capacity is the percentage applied to the capacity, with integer division:
            // 50 percent of 4000 gives 2000.
            int remainingCapacity = owner.batteryPercent * capacity / 100;
            owner.batteryItems.get(0).value = conditionText;
            ReportFragment.this.batteryItems.get(1).value = ViewLogUtils.newBuilderWithInt(remainingCapacity).append(StringDecoder.decode(""))
                    .append(String.format(ReportFragment.this.getString(R.string.y1), String.valueOf(ReportFragment.this.batteryPercent))).toString();
            ReportFragment.this.batteryItems.get(2).value = ViewLogUtils.appendDecodedAndGet("", ViewLogUtils.newBuilderWithInt(capacity));
            // Readings of 1000 or more are divided by 1000, so 4200 becomes 4.2, while smaller
            // readings are formatted unscaled with one of two patterns depending on whether they
            // are below 10.
            ReportFragment.this.batteryItems.get(3).value = voltage >= 1000
                    ? String.format(StringDecoder.decode(""), Double.valueOf(voltage / 1000.0))
                    : voltage < 10 ? String.format(StringDecoder.decode(""), Double.valueOf(voltage / 1.0))
                    : String.format(StringDecoder.decode(""), Double.valueOf(voltage / 1.0));
            OptionItem temperatureItem = ReportFragment.this.batteryItems.get(4);
            // A zero temperature shows a placeholder; other values go through formatValue for the
            // user's unit.
            if (temperature == 0) {
                temperatureItem.value = StringDecoder.decode("");
            } else {
                temperatureItem.value = ReportFragment.formatValue(temperature);
            }
            ReportFragment.this.batteryItems.get(5).value = stateText;
            ReportFragment.this.batteryItems.get(6).value = sourceText;
            // The rows are changed in place, so this notify is what makes the new values appear.
            ReportFragment.this.batteryAdapter.notifyDataSetChanged();
        }
    };
    /**
     * Created at field init, so it is bound to the looper of the thread that builds the fragment;
     * the worker threads post to it to reach that thread.
     */
    public final MyHandler handler = new MyHandler(this);
    /**
     * Time of the last accepted share click, used for the three-second debounce in
     * onOptionsItemSelected.
     */
    public long lastClickTime_00 = 0L;
    /**
     * Rendered report image, kept until handler case 8 has started the share, then released.
     */
    public Bitmap screenshot = null;
    public boolean useWhiteBackUnlock = false;
    public boolean expanded = false;
    public boolean flagged = false;
    /**
     * isScore and running are volatile because the sampling thread reads them while the UI thread
     * writes them.
     */
    public volatile boolean isScore = false;
    public volatile boolean running = false;
    public int batteryPercent = 0;
    /**
     * Loaded from preferences by createSavedItem and written by model(); it chooses between the
     * two row layouts in renderReportBitmap.
     */
    public boolean showSecondCamera = true;
    /**
     * Time of the last native ad load; zero means none yet, which allows the first load straight
     * away.
     */
    public long lastAdLoadTime = 0L;

    public static OptionItem newItem(String summary, String value) {
        OptionItem item = new OptionItem();
        item.summary = summary;
        item.value = value;
        return item;
    }

    /**
     * Celsius settings keep the integer as it is, otherwise celsiusToFahrenheit converts it; a
     * decoded unit suffix is then appended.
     */
    public static String formatValue(int i) {
        StringBuilder builder;
        String s;
        if (CleanApp.isCelsius()) {
            builder = ViewLogUtils.newBuilderWithInt(i);
            s = "";
        } else {
            builder = new StringBuilder();
            builder.append(DeviceUtils.celsiusToFahrenheit(i));
            s = "";
        }
        return ViewLogUtils.appendDecodedAndGet(s, builder);
    }

    /**
     * Moves the first item into the header and binds the rest to kn_list as rows_z. The list must
     * be non-empty and is changed in place: its first element is removed, and the caller's list
     * becomes rows_z. Message cases 0 and 1 and onActivityCreated call it.
     */
    public final void createItemListAdapter(List<OptionItem> items) {
        // With a brandKey the logo view re is shown and the text view agw hidden; without one, the
        // manufacturer name is shown in upper case as text.
        if (this.brandKey != null) {
            this.decorView_z.select(R.id.re);
            this.decorView_z.setVisibility(View.VISIBLE);
            this.decorView_z.select(R.id.agw);
            this.decorView_z.setVisibility(View.GONE);
        } else {
            this.decorView_z.select(R.id.re);
            this.decorView_z.setVisibility(View.GONE);
            this.decorView_z.select(R.id.agw);
            this.decorView_z.setVisibility(View.VISIBLE);
            this.decorView_z.setText(Build.MANUFACTURER.toUpperCase());
        }
        OptionItem first = items.get(0);
        this.lastGpuModel_y = first.value;
        this.decorView_z.select(R.id.agx);
        this.decorView_z.setText(first.value);
        items.remove(0);
        // A row whose summary matches the decoded key and has a non-empty value is also copied
        // into ah2, and w7 is made visible; the row itself stays in the list.
        for (OptionItem item : items) {
            if (item.summary.equals(StringDecoder.decode(""))) {
                String value = item.value;
                if (value != null && !value.equals("")) {
                    this.decorView_z.select(R.id.ah2);
                    this.decorView_z.setText(item.value);
                    this.decorView_z.select(R.id.w7);
                    this.decorView_z.setVisibility(View.VISIBLE);
                }
            }
        }
        this.decorView_z.select(R.id.ow);
        this.decorView_z.setVisibility(View.VISIBLE);
        this.kn_list = (ListViewForScrollView) this.rootView.findViewById(R.id.ox);
        // A transparent selector removes the highlight when a row is pressed.
        this.kn_list.setSelector(new ColorDrawable(0));
        this.rows_z = items;
        this.itemListAdapter_02 = new ItemListAdapter3(getActivity(), this.rows_z);
        this.kn_list.setAdapter(this.itemListAdapter_02);
        this.itemListAdapter_02.notifyDataSetChanged();
        // Focus goes to the ow container once the list is bound; onActivityCreated repeats this at
        // its end.
        View focusView = this.rootView.findViewById(R.id.ow);
        focusView.setFocusable(true);
        focusView.requestFocus();
    }

    /**
     * Size unit 1 is TypedValue.COMPLEX_UNIT_SP, so labels are 16sp, and each label is forced to a
     * single line.
     */
    public final TextView createLabel(String str) {
        TextView textView = new TextView(requireContext());
        textView.setTextColor(DeviceUtils.getColorAttr(requireContext(), R.attr.fp));
        textView.setTextSize(1, 16.0f);
        textView.setText(str);
        textView.setSingleLine();
        return textView;
    }

    /**
     * Inflates a detached layout and fills two parallel columns, labels in vd and values in aik,
     * one pair per non-empty fact, then measures it at screen width and draws it into a new
     * bitmap. It runs on a TaskRunner job from the share menu item.
     */
    public Bitmap renderReportBitmap() {
        View view = getLayoutInflater().inflate(R.layout.h6, null);
        ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.vd);
        ViewGroup viewGroup2 = (ViewGroup) view.findViewById(R.id.aik);
        int coreCount = DeviceInfo.getCoreCount();
        // With 8 cores this gives the count, the plural unit from R.plurals.f, two spaces and the
        // CPU frequency text.
        String frequency = coreCount
                + " " + this.getResources().getQuantityString(R.plurals.f, coreCount)
                + "  " + DeviceInfo.getCpuFrequency();
        String s = DeviceInfo.getRamSize();
        if (s == null) {
            s = "";
        }
        String resolution = deviceInfo_z.getScreenResolution();
        String firstCamera = this.firstCameraText;
        if (firstCamera == null) {
            firstCamera = "";
        }
        String secondCamera = this.secondCameraText;
        if (secondCamera == null) {
            secondCamera = "";
        }
        // When true, the first camera uses label m5 and a second camera row follows; when false,
        // the first camera uses label ep and no second camera row is drawn.
        if (showSecondCamera) {
            if (!TextUtils.isEmpty(this.lastGpuModel_y)) {
                viewGroup.addView(createLabel(getString(R.string.u2)));
                viewGroup2.addView(createLabel(this.lastGpuModel_y));
            }
            if (!TextUtils.isEmpty(frequency)) {
                viewGroup.addView(createLabel(getString(R.string.hh)));
                viewGroup2.addView(createLabel(frequency));
            }
            if (!TextUtils.isEmpty(s)) {
                viewGroup.addView(createLabel(getString(R.string.tp)));
                viewGroup2.addView(createLabel(s));
            }
            if (!TextUtils.isEmpty(this.str)) {
                // For long model text, an empty label is added next to the two value lines so that
                // both columns keep the same number of rows and stay aligned.
                if (this.str.length() < 30) {
                    viewGroup.addView(createLabel(getString(R.string.pi)));
                    viewGroup2.addView(createLabel(this.str));
                } else {
                    viewGroup.addView(createLabel(getString(R.string.pi)));
                    viewGroup.addView(createLabel(""));
                    viewGroup2.addView(createLabel(this.companyModel));
                    viewGroup2.addView(createLabel(this.productName_z));
                }
            }
            if (!TextUtils.isEmpty(resolution)) {
                viewGroup.addView(createLabel(getString(R.string.a1n)));
                viewGroup2.addView(createLabel(resolution));
            }
            if (!TextUtils.isEmpty(firstCamera)) {
                viewGroup.addView(createLabel(getString(R.string.m5)));
                viewGroup2.addView(createLabel(firstCamera));
            }
            if (!TextUtils.isEmpty(secondCamera)) {
                viewGroup.addView(createLabel(getString(R.string.a33)));
                viewGroup2.addView(createLabel(secondCamera));
            }
            String deviceLabel = Build.VERSION.RELEASE;
            if (!TextUtils.isEmpty(deviceLabel)) {
                viewGroup.addView(createLabel(getString(R.string.a4u)));
                viewGroup2.addView(createLabel(deviceLabel));
            }
        } else {
            if (!TextUtils.isEmpty(this.lastGpuModel_y)) {
                viewGroup.addView(createLabel(getString(R.string.u2)));
                viewGroup2.addView(createLabel(this.lastGpuModel_y));
            }
            if (!TextUtils.isEmpty(frequency)) {
                viewGroup.addView(createLabel(getString(R.string.hh)));
                viewGroup2.addView(createLabel(frequency));
            }
            if (!TextUtils.isEmpty(s)) {
                viewGroup.addView(createLabel(getString(R.string.tp)));
                viewGroup2.addView(createLabel(s));
            }
            if (!TextUtils.isEmpty(this.str)) {
                if (this.str.length() < 30) {
                    viewGroup.addView(createLabel(getString(R.string.pi)));
                    viewGroup2.addView(createLabel(this.str));
                } else {
                    viewGroup.addView(createLabel(getString(R.string.pi)));
                    viewGroup.addView(createLabel(""));
                    viewGroup2.addView(createLabel(this.companyModel));
                    viewGroup2.addView(createLabel(this.productName_z));
                }
            }
            if (!TextUtils.isEmpty(resolution)) {
                viewGroup.addView(createLabel(getString(R.string.a1n)));
                viewGroup2.addView(createLabel(resolution));
            }
            if (!TextUtils.isEmpty(firstCamera)) {
                viewGroup.addView(createLabel(getString(R.string.ep)));
                viewGroup2.addView(createLabel(firstCamera));
            }
            String deviceLabel2 = Build.VERSION.RELEASE;
            if (!TextUtils.isEmpty(deviceLabel2)) {
                viewGroup.addView(createLabel(getString(R.string.a4u)));
                viewGroup2.addView(createLabel(deviceLabel2));
            }
        }
        // The width is fixed to the screen width and the height is left unspecified, so the bitmap
        // is exactly as tall as the rows added.
        view.measure(View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // ARGB_4444 uses two bytes per pixel, half the memory of ARGB_8888, at the cost of colour
        // depth.
        Bitmap bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_4444);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Uses the external cache directory when the storage state matches the decoded value,
     * otherwise the internal cache directory, and joins it with a separator and the file name;
     * saveBitmap and handler case 8 must agree on this path.
     */
    public final String getCacheFilePath() {
        if (Environment.getExternalStorageState().equals(StringDecoder.decode(""))) {
            return ViewLogUtils.appendTwo(new StringBuilder().append(CleanApp.instance.getExternalCacheDir()), File.separator,
                    "");
        }
        return ViewLogUtils.appendTwo(new StringBuilder().append(CleanApp.instance.getCacheDir()), File.separator,
                "");
    }

    /**
     * Builds every section in order: GL view and scroll listener, brand key, saved state, the fact
     * list, core count, the core and map lists, battery rows, sensor list, and finally isScore.
     * Each section takes values from savedState when present and falls back to live reads,
     * recording live values into receiver when savedState is null.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // A 1x1 GlView with a GlRenderCallback is added to the wa container.
        GlView glView = new GlView(requireContext());
        this.m_glView = glView;
        glView.callback = new GlRenderCallback(this);
        glView.setId(R.id.aax);
        ((ViewGroup) this.rootView.findViewById(R.id.wa)).addView(this.m_glView, new ViewGroup.LayoutParams(1, 1));
        ScrollView scrollView = (ScrollView) requireView().findViewById(R.id.jx);
        scrollView.setOnTouchListener(new ScrollBottomTouchListener(this, scrollView));
        // getArguments() must be non-null here, or this line throws.
        this.brandKey = getArguments().getString(StringDecoder.decode(""));
        if (this.brandKey == null) {
            String manufacturer = Build.MANUFACTURER;
            String brand = null;
            String[] brands = getResources().getStringArray(R.array.a);
            String lowerCase = manufacturer.toLowerCase();
            // The first array entry found inside the lowercase manufacturer wins, so the order of
            // entries in R.array.a matters.
            for (String candidate : brands) {
                if (lowerCase.contains(candidate)) {
                    brand = candidate;
                    break;
                }
            }
            if (brand != null) {
                this.brandKey = StringDecoder.decode("") + brand + StringDecoder.decode("");
            }
        }
        this.deviceInfo_z = new DeviceInfo(requireContext());
        this.decorView_z = new TargetBuilder(getActivity());
        // A stored string that is empty or malformed leaves savedState null, which switches the
        // whole method to live reads.
        String preference = (String) PreferenceStore.getPreferenceMigrating(CleanApp.instance, StringDecoder.decode(""), "");
        if (!TextUtils.isEmpty(preference)) {
            try {
                this.savedState = new JSONObject(preference);
            } catch (JSONException ignored) {
            }
        }
        ArrayList<OptionItem> list = new ArrayList<>();
        OptionItem nameItem = new OptionItem();
        nameItem.summary = StringDecoder.decode("");
        try {
            String model;
            String manufacturer;
            if (this.savedState == null) {
                model = Build.MODEL;
                manufacturer = Build.MANUFACTURER;
                this.receiver.put(StringDecoder.decode(""), model);
                this.receiver.put(StringDecoder.decode(""), manufacturer);
            } else {
                try {
                    manufacturer = this.savedState.getString(StringDecoder.decode(""));
                    model = this.savedState.getString(StringDecoder.decode(""));
                } catch (Exception e) {
                    model = Build.MODEL;
                    manufacturer = Build.MANUFACTURER;
                }
            }
            // Model "abc x1" with manufacturer "abc" becomes "Abc x1"; without a brandKey the
            // first three characters are cut, leaving " x1". An empty model or manufacturer makes
            // substring throw, and the catch leaves the value unset.
            if (model.toLowerCase().contains(manufacturer.toLowerCase())) {
                String name = model.substring(0, 1).toUpperCase() + model.substring(1);
                this.lastGpuModel_y = name;
                nameItem.value = this.brandKey == null ? name.substring(manufacturer.length()) : name;
            } else {
                String brandName = manufacturer.substring(0, 1).toUpperCase() + manufacturer.substring(1);
                this.lastGpuModel_y = brandName + " " + model;
                if (this.brandKey == null) {
                    nameItem.value = model;
                } else {
                    nameItem.value = brandName + " " + model;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        OptionItem cpuItem = new OptionItem();
        JSONObject jsonState = this.savedState;
        String cpuSpeed;
        int cores;
        String cpuName;
        boolean needsRead;
        if (jsonState != null) {
            cpuSpeed = jsonState.optString(StringDecoder.decode(""));
            cores = this.savedState.optInt(StringDecoder.decode(""), 0);
            cpuName = this.savedState.optString(StringDecoder.decode(""));
            // A live read is needed when there is no saved state or when the saved CPU name is
            // empty or equals the decoded sentinel.
            needsRead = "".equals(cpuName) || StringDecoder.decode("").equals(cpuName);
        } else {
            cores = 0;
            cpuSpeed = "";
            cpuName = "";
            needsRead = true;
        }
        if (!needsRead) {
            // For 8 cores this reads: name, space, "8" plus the R.string.hg unit, space, speed; a
            // count of 1 or less uses hf instead.
            cpuItem.value = cpuName + " " + new StringBuilder()
                    .append(cores > 1 ? ViewLogUtils.newBuilderWithInt(cores).append(getString(R.string.hg)).toString()
                    : ViewLogUtils.newBuilderWithInt(cores).append(getString(R.string.hf)).toString()).append(" ").append(cpuSpeed).toString();
        } else {
            // The row keeps a null value here; handler case 4 later fills the row whose summary is
            // R.string.hh, which is this one.
            TaskRunner.execute(new ReadSystemInfoTask(this));
        }
        cpuItem.summary = getResources().getString(R.string.hh);
        OptionItem ramItem = new OptionItem();
        JSONObject ramState = this.savedState;
        String ram;
        if (ramState != null) {
            try {
                // A saved state without this key falls back to a live read, but that value is not
                // recorded in receiver; only the null-state branch records.
                ram = ramState.getString(StringDecoder.decode(""));
            } catch (JSONException e) {
                ram = DeviceInfo.getRamSize();
            }
        } else {
            ram = DeviceInfo.getRamSize();
            try {
                this.receiver.put(StringDecoder.decode(""), ram);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ramItem.value = ram;
        ramItem.summary = getResources().getString(R.string.tp);
        OptionItem storageItem = new OptionItem();
        storageItem.summary = getResources().getString(R.string.a4d);
        StringBuilder sb = new StringBuilder();
        StorageUtils storageUtils = new StorageUtils(getActivity());
        try {
            String available;
            if (this.savedState == null) {
                available = storageUtils.getAvailableText();
                this.receiver.put(StringDecoder.decode(""), available);
            } else {
                try {
                    available = this.savedState.getString(StringDecoder.decode(""));
                } catch (Exception e) {
                    available = storageUtils.getAvailableText();
                }
            }
            // The storage value is one line of available space, plus a second cache line unless
            // the cache text equals the decoded sentinel.
            sb.append(getResources().getString(R.string.a7f));
            sb.append(" ");
            sb.append(available);
        } catch (Exception e) {
            sb.append(getResources().getString(R.string.a7f));
            sb.append(" ");
            sb.append(StringDecoder.decode(""));
        }
        try {
            String cacheText = storageUtils.getCacheSizeText();
            if (!StringDecoder.decode("").equals(cacheText)) {
                sb.append("\n");
                sb.append(getResources().getString(R.string.a7d));
                sb.append(" ");
                sb.append(cacheText);
            }
        } catch (Exception ignored) {
        }
        storageItem.value = sb.toString();
        OptionItem screenItem = new OptionItem();
        screenItem.summary = getResources().getString(R.string.a1n);
        JSONObject screenState = this.savedState;
        if (screenState == null) {
            String resolution = screenItem.value = new DeviceInfo(requireContext()).getScreenResolution();
            try {
                this.receiver.put(StringDecoder.decode(""), resolution);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                screenItem.value = screenState.getString(StringDecoder.decode(""));
            } catch (JSONException e) {
                screenItem.value = new DeviceInfo(requireContext()).getScreenResolution();
            }
        }
        // Camera rows come from preferences first. On tab 2, createAppItem and createFallbackItem
        // replace them; they may return null and start background reads that arrive later as
        // messages 7 and 6.
        OptionItem firstCameraItem = createSavedItem(0);
        OptionItem secondCameraItem = createSavedItem(1);
        try {
            // A host activity that is not MainActivity throws a ClassCastException here, which the
            // catch swallows, keeping the saved camera rows.
            if (((MainActivity) getActivity()).startTab == 2) {
                secondCameraItem = createAppItem();
                firstCameraItem = createFallbackItem();
            }
        } catch (Exception ignored) {
        }
        // Order matters: createItemListAdapter takes the first item, the name, as the header, and
        // the rest become list rows.
        list.add(nameItem);
        list.add(cpuItem);
        list.add(ramItem);
        list.add(storageItem);
        list.add(screenItem);
        OptionItem osItem = new OptionItem();
        osItem.summary = getResources().getString(R.string.a4u);
        osItem.value = Build.VERSION.RELEASE;
        list.add(osItem);
        // A first camera row is added only when its summary is non-empty; the second is added
        // whenever it is non-null.
        if (firstCameraItem != null) {
            String summary = firstCameraItem.summary;
            if (summary != null && !summary.equals("")) {
                list.add(firstCameraItem);
            }
        }
        if (secondCameraItem != null) {
            list.add(secondCameraItem);
        }
        if (list.size() > 0) {
            createItemListAdapter(list);
        }

        //核心信息
        JSONObject coreState = this.savedState;
        int coreCount;
        if (coreState != null) {
            try {
                coreCount = coreState.getInt(StringDecoder.decode(""));
            } catch (JSONException e) {
                coreCount = DeviceInfo.getCoreCount();
            }
        } else {
            coreCount = DeviceInfo.getCoreCount();
            try {
                this.receiver.put(StringDecoder.decode(""), coreCount);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A count of zero or less hides the w5 block entirely instead of showing 0.
        if (coreCount > 0) {
            this.decorView_z.select(R.id.w5);
            this.decorView_z.setVisibility(View.VISIBLE);
            this.decorView_z.select(R.id.ah1);
            this.decorView_z.setText(String.valueOf(coreCount));
        } else {
            this.decorView_z.select(R.id.w5);
            this.decorView_z.setVisibility(View.GONE);
        }
        this.decorView_z.select(R.id.ri);
        this.decorView_z.setIcon(this.iconEmpty);
        this.decorView_z.select(R.id.w6);
        ToggleClickListener2 toggleListener = new ToggleClickListener2(this);
        View selectedView = this.decorView_z.view;
        if (selectedView != null) {
            selectedView.setOnClickListener(toggleListener);
        }
        // These lists and adapters are what the sampling loop fills; they must exist before
        // isScore turns true at the end of this method.
        this.syncItemsList = new ArrayList<>();
        this.itemListAdapter_01 = new ItemListAdapter(getActivity(), this.syncItemsList);
        this.listViewForScrollView_02 = (ListViewForScrollView) this.rootView.findViewById(R.id.y2);
        this.listViewForScrollView_02.setAdapter(this.itemListAdapter_01);
        this.listViewForScrollView_02.setFocusable(false);
        this.itemListAdapter_01.notifyDataSetChanged();
        this.listViewForScrollView_03 = (ListViewForScrollView) this.rootView.findViewById(R.id.y3);
        this.listViewForScrollView_03.setSelector(new ColorDrawable(0));
        this.mem_uj_down = new ArrayList<>();
        this.adapter_02 = new ItemListAdapter(requireContext(), this.mem_uj_down);
        this.listViewForScrollView_03.setAdapter(this.adapter_02);
        // adapter_02 is the only adapter here that gets showAll set.
        this.adapter_02.showAll = true;
        this.adapter_02.notifyDataSetChanged();

        // The icon on s1 follows useWhiteBackUnlock: iconWithBackground when set, iconEmpty
        // otherwise.
        if (!this.useWhiteBackUnlock) {
            this.decorView_z.select(R.id.s1);
            this.decorView_z.setIcon(this.iconEmpty);
        } else {
            this.decorView_z.select(R.id.s1);
            this.decorView_z.setIcon(this.iconWithBackground);
        }
        this.rootView.findViewById(R.id.xb).setOnClickListener(new ToggleClickListener(this));
        // Each row starts with the R.string.j8 value until a battery intent fills it; the receiver
        // writes index 0 condition, 1 remaining capacity, 2 capacity, 3 voltage, 4 temperature, 5
        // state and 6 source.
        this.batteryItems = new ArrayList<>();
        this.listViewForScrollView_04 = (ListViewForScrollView) this.rootView.findViewById(R.id.y0);
        this.listViewForScrollView_04.setSelector(new ColorDrawable(0));
        OptionItem batteryItem1 = new OptionItem();
        batteryItem1.summary = getString(R.string.ps);
        batteryItem1.value = getString(R.string.j8);
        OptionItem batteryItem2 = ViewLogUtils.addOption(this.batteryItems, batteryItem1);
        batteryItem2.summary = getString(R.string.i8);
        batteryItem2.value = getString(R.string.j8);
        OptionItem batteryItem3 = ViewLogUtils.addOption(this.batteryItems, batteryItem2);
        batteryItem3.summary = getString(R.string.a5w);
        batteryItem3.value = getString(R.string.j8);
        OptionItem batteryItem4 = ViewLogUtils.addOption(this.batteryItems, batteryItem3);
        batteryItem4.summary = getString(R.string.a8i);
        batteryItem4.value = getString(R.string.j8);
        OptionItem batteryItem5 = ViewLogUtils.addOption(this.batteryItems, batteryItem4);
        batteryItem5.summary = getString(R.string.t);
        batteryItem5.value = getString(R.string.j8);
        OptionItem batteryItem6 = ViewLogUtils.addOption(this.batteryItems, batteryItem5);
        batteryItem6.summary = getString(R.string.df);
        batteryItem6.value = getString(R.string.j8);
        OptionItem batteryItem7 = ViewLogUtils.addOption(this.batteryItems, batteryItem6);
        batteryItem7.summary = getString(R.string.fr);
        batteryItem7.value = getString(R.string.j8);
        this.batteryItems.add(batteryItem7);
        this.batteryAdapter = new ItemListAdapter(requireContext(), this.batteryItems);
        this.listViewForScrollView_04.setAdapter(this.batteryAdapter);
        this.batteryAdapter.notifyDataSetChanged();
        this.listViewForScrollView_04.setFocusable(false);
        this.decorView_z.select(R.id.vx);
        BatterySaverClickListener3 batteryListener = new BatterySaverClickListener3(this);
        View batteryView = this.decorView_z.view;
        if (batteryView != null) {
            batteryView.setOnClickListener(batteryListener);
        }
        //广播事件
        if (this.pending != null) {
            // Replays a battery intent that came in before batteryAdapter existed, so the rows are
            // not left showing placeholders.
            this.bat.onReceive(requireContext().getApplicationContext(), this.pending);
        }
        //系统功能
        ArrayList<OptionItem> showed = new ArrayList<>();
        DeviceInfo sensorInfo = new DeviceInfo(requireContext().getApplicationContext());
        ArrayList<OptionItem> extraItems = new ArrayList<>();
        OptionItem featureItem = new OptionItem();
        featureItem.summary = getString(R.string.vg);
        OptionItem sensorType4 = new OptionItem();
        sensorType4.summary = getString(R.string.pp);
        OptionItem sensorType5 = new OptionItem();
        sensorType5.summary = getString(R.string.rz);
        OptionItem sensorType1 = new OptionItem();
        sensorType1.summary = getString(R.string.aw);
        OptionItem sensorType2 = new OptionItem();
        sensorType2.summary = getString(R.string.sp);
        OptionItem sensorType6 = new OptionItem();
        sensorType6.summary = getString(R.string.zp);
        OptionItem sensorType8 = new OptionItem();
        sensorType8.summary = getString(R.string.a00);
        OptionItem sensorType7 = new OptionItem();
        sensorType7.summary = getString(R.string.t);
        OptionItem sensorType9 = new OptionItem();
        sensorType9.summary = getString(R.string.pm);
        OptionItem sensorType10 = new OptionItem();
        sensorType10.summary = getString(R.string.s1);
        OptionItem sensorType11 = new OptionItem();
        sensorType11.summary = getString(R.string.a1b);
        OptionItem sensorType12 = new OptionItem();
        sensorType12.summary = getString(R.string.q6);
        // With no saved state, each flag is checked live and stored; the local booleans exist only
        // to feed receiver.
        if (this.savedState == null) {
            boolean hasSystemFeature = featureItem.enabled = CleanApp.instance.getPackageManager()
                    .hasSystemFeature(StringDecoder.decode(""));
            boolean hasSensor = sensorType4.enabled = sensorInfo.hasSensor(4);
            boolean hasSensor2 = sensorType5.enabled = sensorInfo.hasSensor(5);
            boolean hasSensor3 = sensorType1.enabled = sensorInfo.hasSensor(1);
            boolean hasSensor4 = sensorType2.enabled = sensorInfo.hasSensor(2);
            boolean hasSensor5 = sensorType6.enabled = sensorInfo.hasSensor(6);
            boolean hasSensor6 = sensorType8.enabled = sensorInfo.hasSensor(8);
            boolean hasSensor7 = sensorType7.enabled = sensorInfo.hasSensor(7);
            boolean hasSensor8 = sensorType9.enabled = sensorInfo.hasSensor(9);
            boolean hasSensor9 = sensorType10.enabled = sensorInfo.hasSensor(10);
            boolean hasSensor10 = sensorType11.enabled = sensorInfo.hasSensor(11);
            boolean hasSensor11 = sensorType12.enabled = sensorInfo.hasSensor(12);
            try {
                this.receiver.put(StringDecoder.decode(""), hasSystemFeature);
                this.receiver.put(StringDecoder.decode(""), hasSensor);
                this.receiver.put(StringDecoder.decode(""), hasSensor2);
                this.receiver.put(StringDecoder.decode(""), hasSensor3);
                this.receiver.put(StringDecoder.decode(""), hasSensor4);
                this.receiver.put(StringDecoder.decode(""), hasSensor5);
                this.receiver.put(StringDecoder.decode(""), hasSensor6);
                this.receiver.put(StringDecoder.decode(""), hasSensor7);
                this.receiver.put(StringDecoder.decode(""), hasSensor8);
                this.receiver.put(StringDecoder.decode(""), hasSensor9);
                this.receiver.put(StringDecoder.decode(""), hasSensor10);
                this.receiver.put(StringDecoder.decode(""), hasSensor11);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // If any key is missing, the catch recomputes every flag live, overwriting even those
            // already read from the saved state.
            try {
                featureItem.enabled = this.savedState.getBoolean(StringDecoder.decode(""));
                sensorType4.enabled = this.savedState.getBoolean(StringDecoder.decode(""));
                sensorType5.enabled = this.savedState.getBoolean(StringDecoder.decode(""));
                sensorType1.enabled = this.savedState.getBoolean(StringDecoder.decode(""));
                sensorType2.enabled = this.savedState.getBoolean(StringDecoder.decode(""));
                sensorType6.enabled = this.savedState.getBoolean(StringDecoder.decode(""));
                sensorType8.enabled = this.savedState.getBoolean(StringDecoder.decode(""));
                sensorType7.enabled = this.savedState.getBoolean(StringDecoder.decode(""));
                sensorType9.enabled = this.savedState.getBoolean(StringDecoder.decode(""));
                sensorType10.enabled = this.savedState.getBoolean(StringDecoder.decode(""));
                sensorType11.enabled = this.savedState.getBoolean(StringDecoder.decode(""));
                sensorType12.enabled = this.savedState.getBoolean(StringDecoder.decode(""));
            } catch (JSONException e) {
                featureItem.enabled = CleanApp.instance.getPackageManager()
                        .hasSystemFeature(StringDecoder.decode(""));
                sensorType4.enabled = sensorInfo.hasSensor(4);
                sensorType5.enabled = sensorInfo.hasSensor(5);
                sensorType1.enabled = sensorInfo.hasSensor(1);
                sensorType2.enabled = sensorInfo.hasSensor(2);
                sensorType6.enabled = sensorInfo.hasSensor(6);
                sensorType8.enabled = sensorInfo.hasSensor(8);
                sensorType7.enabled = sensorInfo.hasSensor(7);
                sensorType9.enabled = sensorInfo.hasSensor(9);
                sensorType10.enabled = sensorInfo.hasSensor(10);
                sensorType11.enabled = sensorInfo.hasSensor(11);
                sensorType12.enabled = sensorInfo.hasSensor(12);
            }
        }
        // Only the first two entries are shown at first; the other ten are appended when expanded,
        // and the rq icon reflects that state.
        showed.add(featureItem);
        showed.add(sensorType4);
        extraItems.add(sensorType5);
        extraItems.add(sensorType1);
        extraItems.add(sensorType2);
        extraItems.add(sensorType6);
        extraItems.add(sensorType8);
        extraItems.add(sensorType7);
        extraItems.add(sensorType9);
        extraItems.add(sensorType10);
        extraItems.add(sensorType11);
        extraItems.add(sensorType12);
        ListView featureList = (ListViewForScrollView) this.rootView.findViewById(R.id.y6);
        featureList.setSelector(new ColorDrawable(0));
        OptionAdapter myAdapter = new OptionAdapter(requireContext(), showed);
        featureList.setAdapter(myAdapter);
        myAdapter.notifyDataSetChanged();

        if (this.expanded) {
            // The size checks keep addAll and removeAll from running twice when the list is
            // already in the wanted state.
            if (showed.size() == 2) {
                showed.addAll(extraItems);
                myAdapter.notifyDataSetChanged();
            }
            this.decorView_z.select(R.id.rq);
            this.decorView_z.setIcon(this.iconWithBackground);
        } else {
            if (showed.size() > 2) {
                showed.removeAll(extraItems);
                myAdapter.notifyDataSetChanged();
            }
            this.decorView_z.select(R.id.rq);
            this.decorView_z.setIcon(this.iconEmpty);
        }
        this.decorView_z.select(R.id.wr);
        // The listener on wr receives both lists and the adapter, so it can move the extra rows in
        // and out.
        ToggleSelectionListener selectionListener = new ToggleSelectionListener(this, showed, extraItems, myAdapter);
        View toggleView = this.decorView_z.view;
        if (toggleView != null) {
            toggleView.setOnClickListener(selectionListener);
        }
        this.m_glView.setRenderMode(0);
        // Lets the sampling loop start real passes now that every list it updates exists.
        this.isScore = true;
        View focusView = this.rootView.findViewById(R.id.ow);
        focusView.setFocusable(true);
        focusView.requestFocus();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.c, menu);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Sets rootView and the ad container, gives three image views fixed white text icons, and
        // prepares the two toggle icons that later sections swap between.
        View view = layoutInflater.inflate(R.layout.ep, viewGroup, false);
        this.rootView = (ViewGroup) view;
        this.flt_adContainer_01 = (FrameLayout) view.findViewById(R.id.wn);
        ImageView defaultImageView2 = (ImageView) view.findViewById(R.id.oa);
        TextDrawable firstIcon = TextDrawable.inflate(requireContext(), R.xml.s);
        firstIcon.setTextSize(getResources().getDimensionPixelSize(R.dimen.n3));
        firstIcon.setTextColor(-1);
        defaultImageView2.setImageDrawable(firstIcon);
        ImageView defaultImageView3 = (ImageView) view.findViewById(R.id.od);
        TextDrawable secondIcon = TextDrawable.inflate(requireContext(), R.xml.r);
        secondIcon.setTextSize(getResources().getDimensionPixelSize(R.dimen.n3));
        secondIcon.setTextColor(-1);
        defaultImageView3.setImageDrawable(secondIcon);
        ImageView defaultImageView4 = (ImageView) view.findViewById(R.id.og);
        TextDrawable thirdIcon = TextDrawable.inflate(requireContext(), R.xml.v);
        thirdIcon.setTextColor(-1);
        thirdIcon.setTextSize(getResources().getDimensionPixelSize(R.dimen.n3));
        defaultImageView4.setImageDrawable(thirdIcon);

        // iconWithBackground marks the on state and iconEmpty the off state; both use the theme's
        // secondary text color.
        this.iconWithBackground = TextDrawable.inflate(requireContext(), R.xml.a7);
        this.iconWithBackground.setTextSize(getResources().getDimensionPixelSize(R.dimen.n3));
        this.iconWithBackground.setTextColor(DeviceUtils.getColorAttr(requireContext(), android.R.attr.textColorSecondary));
        this.iconEmpty = TextDrawable.inflate(requireContext(), R.xml.a6);
        this.iconEmpty.setTextSize(getResources().getDimensionPixelSize(R.dimen.n3));
        this.iconEmpty.setTextColor(DeviceUtils.getColorAttr(requireContext(), android.R.attr.textColorSecondary));
        this.brandLogo = (ImageView) view.findViewById(R.id.re);
        return view;
    }

    /**
     * EventBus runs onEventAsync handlers on a background thread, so this only sets fields and
     * hands display to handler case 9. A reading of 2,400,000,000 gives a size of 2400, which is
     * above 100 and is appended to both labels.
     */
    public void onEventAsync(EventHClass eventHClass) {
        this.companyModel = eventHClass.summary;
        this.productName_z = eventHClass.value;
        this.str = eventHClass.summary + " " + eventHClass.value;
        long size = DeviceInfo.readLong(StringDecoder.decode("")) / 1000L / 1000L;
        if (size > 100L) {
            this.str = this.str + StringDecoder.decode("") + size + StringDecoder.decode("");
            this.str4 = this.productName_z + StringDecoder.decode("") + size + StringDecoder.decode("");
        } else {
            this.str4 = this.productName_z;
        }
        long l = DeviceInfo.readLong(StringDecoder.decode(""));
        this.handler.obtainMessage(9, Long.valueOf(l)).sendToTarget();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.a0p) {
            long currentTimeMillis = System.currentTimeMillis();
            // Clicks within three seconds of the last accepted one are ignored: clicks at 0 ms and
            // 2500 ms start one share, and a third at 3100 ms starts another.
            if (currentTimeMillis - this.lastClickTime_00 > 3000L) {
                this.lastClickTime_00 = currentTimeMillis;
                TaskRunner.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Rendering and writing the PNG happen on a TaskRunner job; message 8 then
                        // starts the share on the handler's thread.
                        ReportFragment.this.screenshot = ReportFragment.this.renderReportBitmap();
                        Bitmap bitmap = ReportFragment.this.screenshot;
                        if (bitmap != null) {
                            ReportFragment.this.saveBitmap(bitmap);
                            ReportFragment.this.handler.sendEmptyMessage(8);
                        }
                    }
                });
            }
        }
        // Returns true for every menu item, including ones it does not handle.
        return true;
    }

    @Override
    public void onPause() {
        // The loop checks running at the top of each pass, so the worker stops after its current
        // pass or sleep.
        this.running = false;
        super.onPause();
        this.m_glView.onPause();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this relies on the registration made in onResume.
        requireActivity().unregisterReceiver(this.bat);
        EventBus.getDefault().unregister(this);
        // Writes only when something was recorded and only the first time; after that, saveOnPause
        // blocks further writes from this instance.
        if (this.receiver.length() > 0 && this.saveOnPause) {
            PreferenceStore.savePreference(CleanApp.instance.getApplicationContext(), StringDecoder.decode(""),
                    this.receiver.toString());
            this.saveOnPause = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        // A null brandKey gives Glide a null model, and the logo view stays hidden anyway in that
        // case.
        Glide.with(activity).load(this.brandKey).into(this.brandLogo);
        this.m_glView.onResume();
        requireActivity().registerReceiver(this.bat, new IntentFilter(StringDecoder.decode("")));
        EventBus.getDefault().register(this);
        // If the fragment pauses and then quickly resumes while the old thread is still sleeping,
        // running is set back to true and that thread is still alive, so it keeps looping and no
        // second thread starts.
        if (!this.running) {
            this.running = true;
            Thread thread = this.builderThread;
            if (thread != null) {
                this.threadAlive = thread.isAlive();
            }
            if (!this.threadAlive) {
                Thread thread2 = new Thread(this.timeTask);
                this.builderThread = thread2;
                thread2.start();
            }
        }
        // Ads are considered only when the host MainActivity opened on tab 2 and tab 0 is
        // selected.
        if (getActivity() != null && !getActivity().isFinishing() && ((MainActivity) getActivity()).startTab == 2
                && ((MainActivity) getActivity()).selectedTab == 0) {
            Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            if (isAdded() && !CleanApp.isPremium) {
                long interval = RemoteConfig.getInstance().connectTimeoutMs.getValue();
                long currentTimeMillis = System.currentTimeMillis();
                long lastLoad = this.lastAdLoadTime;
                // Throttles loads: a new load happens only on the first resume or once more than
                // the remote-config interval has passed since the last one.
                if (lastLoad == 0L || currentTimeMillis - lastLoad > interval) {
                    this.lastAdLoadTime = currentTimeMillis;
                    NSAdLoader nSAdLoader = new NSAdLoader(requireContext(), StringDecoder.decode(""));
                    // An ad that is already loaded is shown right away; otherwise AdLoadCallback2
                    // receives the result of loadAd.
                    if (nSAdLoader.isLoaded()) {
                        showNativeAd(nSAdLoader.getAd());
                    } else {
                        nSAdLoader.setAdListener(new AdLoadCallback2(this, nSAdLoader));
                        nSAdLoader.loadAd();
                    }
                }
            }
        }
    }

    /**
     * Fills flt_adContainer_01 with a native ad view: the layout depends on the ad format, the
     * subviews are attached to the NSNativeAdView fields, and the holder builds the final view.
     * Premium users and null holders get nothing.
     */
    public void showNativeAd(NativeAdViewHolder nativeAdViewHolder) {
        if (CleanApp.isPremium) {
            return;
        }
        if (nativeAdViewHolder != null && getFragmentManager() != null) {
            LayoutInflater from = getLayoutInflater();
            NSNativeAdView adView;
            if (nativeAdViewHolder.getFormat() == AdNetwork.FB) {
                adView = (NSNativeAdView) from.inflate(R.layout.go, this.flt_adContainer_01, false);
            } else {
                adView = (NSNativeAdView) from.inflate(R.layout.gp, this.flt_adContainer_01, false);
            }
            // Removing the old views first keeps repeated loads from stacking ads in the
            // container.
            this.flt_adContainer_01.removeAllViews();
            FrameLayout container = this.flt_adContainer_01;
            adView.mediaView = (NSMediaView) adView.findViewById(R.id.bo);
            adView.titleView = (TextView) adView.findViewById(R.id.bm);
            adView.iconView = adView.findViewById(R.id.ad_icon);
            adView.bodyView = (TextView) adView.findViewById(R.id.bb);
            adView.adChoicesView = (NSAdChoicesView) adView.findViewById(R.id.a2_);
            adView.callToActionView = (TextView) adView.findViewById(R.id.bc);
            adView.advertiserView = (TextView) adView.findViewById(R.id.bt);
            adView.sponsorLabelView = (TextView) adView.findViewById(R.id.ad_sponsor_label);
            adView.socialContextView = (TextView) adView.findViewById(R.id.b9);
            container.addView(nativeAdViewHolder.createView(adView));
            this.flt_adContainer_01.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes the bitmap as PNG to the shared cache path; an IOException is swallowed, so handler
     * case 8 checks that the file exists before attaching it.
     */
    public void saveBitmap(Bitmap bitmap) {
        String cachePath = getCacheFilePath();
        try {
            File file = new File(cachePath);
            file.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Turns camera texts into camera rows and stores them in preferences, then adds any row whose
     * label is not yet in rows_z. Two or more entries give both a first (m5) and a second (a33)
     * row; one entry gives only an a33 row; null or empty gives nothing.
     */
    public void model(String[] cameras) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            OptionItem firstItem = null;
            boolean hasFirst = false;
            OptionItem secondItem;
            if (cameras != null && cameras.length > 1) {
                firstItem = new OptionItem();
                this.firstCameraText = cameras[0];
                String text = cameras[0] + " " + getResources().getString(R.string.m);
                firstItem.summary = getString(R.string.m5);
                firstItem.value = text;
                // showSecondCamera is written false and then true in this branch, so true is what
                // remains in the field and in preferences.
                this.showSecondCamera = false;
                CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), this.showSecondCamera).apply();
                CleanApp.getPrefs().edit().putString(StringDecoder.decode(""), this.firstCameraText).apply();
                secondItem = new OptionItem();
                this.secondCameraText = cameras[1];
                String text1 = cameras[1] + " " + getResources().getString(R.string.m);
                secondItem.summary = getString(R.string.a33);
                secondItem.value = text1;
                this.showSecondCamera = true;
                CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), this.showSecondCamera).apply();
                CleanApp.getPrefs().edit().putString(StringDecoder.decode(""), this.secondCameraText).apply();
            } else if (cameras != null && cameras.length == 1) {
                secondItem = new OptionItem();
                // With one entry, its text is stored as firstCameraText but shown under the second
                // camera label a33.
                this.firstCameraText = cameras[0];
                String text = cameras[0] + " " + getResources().getString(R.string.m);
                secondItem.summary = getString(R.string.a33);
                secondItem.value = text;
                this.showSecondCamera = true;
                CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), this.showSecondCamera).apply();
                CleanApp.getPrefs().edit().putString(StringDecoder.decode(""), this.firstCameraText).apply();
            } else {
                secondItem = null;
            }
            boolean hasSecond = false;
            for (OptionItem item : this.rows_z) {
                if (getString(R.string.a33) != null && getString(R.string.a33).equals(item.summary)) {
                    hasSecond = true;
                }
                if (getString(R.string.m5) != null && getString(R.string.m5).equals(item.summary)) {
                    hasFirst = true;
                }
            }
            // Rows are added only to a non-empty rows_z, so results that arrive before the list is
            // built are dropped.
            if (!hasFirst) {
                List<OptionItem> rows = this.rows_z;
                if (rows != null && rows.size() > 0 && firstItem != null) {
                    String summary = firstItem.summary;
                    if (summary != null && !summary.equals("")) {
                        this.rows_z.add(firstItem);
                        this.itemListAdapter_02.notifyDataSetChanged();
                    }
                }
            }
            if (!hasSecond) {
                List<OptionItem> rows = this.rows_z;
                if (rows != null && rows.size() > 0 && secondItem != null) {
                    String summary = secondItem.summary;
                    if (summary != null && !summary.equals("")) {
                        this.rows_z.add(secondItem);
                        this.itemListAdapter_02.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Returns the saved second camera row if a preference string exists, or null if the device
     * lacks the feature; otherwise it returns null and reads camera resolutions on a TaskRunner
     * job, which come back as message 7.
     */
    public final OptionItem createAppItem() {
        final DeviceInfo deviceInfo = new DeviceInfo(requireContext());
        try {
            if (CleanApp.getPrefs().getString(StringDecoder.decode(""), null) != null) {
                return createSavedItem(1);
            }
            if (!CleanApp.instance.getPackageManager().hasSystemFeature(StringDecoder.decode(""))) {
                return null;
            }
            TaskRunner.execute(new Runnable() {
                @Override
                public void run() {
                    if (ReportFragment.this.getActivity() != null && !ReportFragment.this.getActivity().isFinishing()) {
                        String[] cameras = deviceInfo.getCameraResolutions();
                        ReportFragment.this.handler.obtainMessage(7, cameras).sendToTarget();
                    }
                }
            });
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Builds a camera row from preferences: index 0 gives the first camera row (label m5), any
     * other index the second (label a33), and the second also needs showSecondCamera to be true. A
     * missing or empty text, or any exception, yields null. As a side effect it sets the camera
     * text fields, with the R.string.m suffix when a row is built.
     */
    public final OptionItem createSavedItem(int i) {
        OptionItem item = null;
        try {
            this.showSecondCamera = CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), false);
            OptionItem result;
            if (i == 0) {
                String string = CleanApp.getPrefs().getString(StringDecoder.decode(""), null);
                if (string == null) {
                    return item;
                }
                this.firstCameraText = string;
                if (string == null || string.equals("")) {
                    return null;
                }
                this.firstCameraText = this.firstCameraText + " " + getResources().getString(R.string.m);
                result = new OptionItem();
                result.summary = getString(R.string.m5);
                result.value = this.firstCameraText;
            } else {
                if (CleanApp.getPrefs().getString(StringDecoder.decode(""), null) == null || !this.showSecondCamera) {
                    return item;
                }
                String string = CleanApp.getPrefs().getString(StringDecoder.decode(""), null);
                this.secondCameraText = string;
                if (string == null || string.equals("")) {
                    return item;
                }
                this.secondCameraText = this.secondCameraText + " " + getResources().getString(R.string.m);
                result = new OptionItem();
                result.summary = getString(R.string.a33);
                result.value = this.secondCameraText;
            }
            item = result;
        } catch (Exception ignored) {
        }
        return item;
    }

    /**
     * Same as createAppItem but for the first camera: returns the saved row, or null, and then
     * starts a background read whose result arrives as message 6.
     */
    public final OptionItem createFallbackItem() {
        final DeviceInfo deviceInfo = new DeviceInfo(requireContext());
        if (CleanApp.getPrefs().getString(StringDecoder.decode(""), null) != null) {
            return createSavedItem(0);
        }
        if (!CleanApp.instance.getPackageManager().hasSystemFeature(StringDecoder.decode(""))) {
            return null;
        }
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                if (ReportFragment.this.getActivity() != null && !ReportFragment.this.getActivity().isFinishing()) {
                    String[] cameras = deviceInfo.getCameraResolutions();
                    ReportFragment.this.handler.obtainMessage(6, cameras).sendToTarget();
                }
            }
        });
        return null;
    }

    /**
     * Runs on a background thread through EventBus; it only posts message 3, which re-checks the
     * camera rows on the handler's thread.
     */
    public void onEventAsync(ReportEvent reportEvent) {
        this.handler.sendEmptyMessage(3);
    }

    public static class MyHandler extends Handler {
        /**
         * A weak reference, so pending messages do not keep a destroyed fragment alive; get()
         * returns null after collection.
         */
        public final WeakReference<ReportFragment> mActivity;

        public MyHandler(ReportFragment reportFragment) {
            this.mActivity = new WeakReference<>(reportFragment);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            final ReportFragment activity = this.mActivity.get();
            // Messages are ignored while the fragment is not visible, so results that arrive then
            // are lost rather than queued.
            if (activity != null && activity.isVisible()) {
                switch (msg.what) {
                    case 0: {
                        activity.createItemListAdapter((List<OptionItem>) msg.obj);
                        break;
                    }
                    case 1: {
                        List<OptionItem> list = (List<OptionItem>) msg.obj;
                        // The list is serialized as an array of summary and value objects before
                        // createItemListAdapter runs, because that call removes the first item
                        // from this same list.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            JSONArray jsonArray = new JSONArray();
                            for (OptionItem item : list) {
                                JSONObject entry = new JSONObject();
                                entry.put(StringDecoder.decode(""), item.summary);
                                entry.put(StringDecoder.decode(""), item.value);
                                jsonArray.put(entry);
                            }
                            jsonObject.put(StringDecoder.decode(""), jsonArray);
                        } catch (JSONException ignored) {
                        }
                        PreferenceStore.savePreference(CleanApp.instance, StringDecoder.decode(""), jsonObject.toString());
                        activity.createItemListAdapter((List<OptionItem>) msg.obj);
                        break;
                    }
                    case 2: {
                        OptionItem item = (OptionItem) msg.obj;
                        activity.decorView_z.select(R.id.w8);
                        activity.decorView_z.setVisibility(View.VISIBLE);
                        activity.decorView_z.select(R.id.ah3);
                        activity.decorView_z.setText(item.value);
                        break;
                    }
                    case 3: {
                        // Waits 500 ms, checks visibility again, then adds missing camera rows.
                        // The helpers may return null and start reads that arrive later as
                        // messages 6 and 7.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (activity.isVisible()) {
                                    List<OptionItem> rows = activity.rows_z;
                                    if (rows != null && rows.size() > 0) {
                                        boolean hasFirst = false;
                                        boolean hasSecond = false;
                                        for (OptionItem item : activity.rows_z) {
                                            if (activity.getString(R.string.a33) != null
                                                    && activity.getString(R.string.a33).equals(item.summary)) {
                                                hasSecond = true;
                                            }
                                            if (activity.getString(R.string.m5) != null
                                                    && activity.getString(R.string.m5).equals(item.summary)) {
                                                hasFirst = true;
                                            }
                                        }
                                        if (!hasFirst) {
                                            OptionItem item = activity.createFallbackItem();
                                            if (item != null) {
                                                String summary = item.summary;
                                                if (summary != null && !summary.equals("")) {
                                                    activity.rows_z.add(item);
                                                }
                                            }
                                        }
                                        if (!hasSecond) {
                                            OptionItem item = activity.createAppItem();
                                            if (item != null) {
                                                activity.rows_z.add(item);
                                            }
                                        }
                                        activity.itemListAdapter_02.notifyDataSetChanged();
                                    }
                                }
                            }
                        }, 500L);
                        break;
                    }
                    case 4: {
                        String text = (String) msg.obj;
                        int arg1 = msg.arg1;
                        // The row whose summary is R.string.hh gets the new text; only when arg1
                        // is 1 and the row was found are the list and the ah2 header refreshed and
                        // w7 shown.
                        if (activity.getActivity() != null && !activity.getActivity().isFinishing()) {
                            try {
                                List<OptionItem> rows = activity.rows_z;
                                if (rows != null && rows.size() > 0) {
                                    boolean found = false;
                                    for (OptionItem item : activity.rows_z) {
                                        if (activity.getString(R.string.hh).equals(item.summary)) {
                                            item.value = text;
                                            found = true;
                                            break;
                                        }
                                    }
                                    if (found && arg1 == 1) {
                                        activity.itemListAdapter_02.notifyDataSetChanged();
                                        activity.decorView_z.select(R.id.ah2);
                                        View selected = activity.decorView_z.view;
                                        if (selected instanceof TextView) {
                                            ((TextView) selected).setText(text);
                                        }
                                        activity.decorView_z.select(R.id.w7);
                                        activity.decorView_z.setVisibility(View.VISIBLE);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }
                    case 5:
                        try {
                            // Sent by the sampling loop when its map is empty; the abl panel is
                            // hidden.
                            activity.decorView_z.select(R.id.abl);
                            activity.decorView_z.setVisibility(View.GONE);
                            break;
                        } catch (Exception e) {
                            break;
                        }
                    case 6:
                        activity.model((String[]) msg.obj);
                        break;
                    case 7:
                        activity.model((String[]) msg.obj);
                        break;
                    case 8: {
                        // Shares the saved image together with a text made from R.string.jc, the
                        // app name and a package-derived URI. It first targets one specific
                        // package, then any app that accepts the intent, and finally returns to
                        // MainActivity with a toast.
                        Analytics.logScreen(StringDecoder.decode(""));
                        Intent intent = new Intent(StringDecoder.decode(""));
                        // Each setType replaces the previous one, so the type in effect is the
                        // last one set before the activity starts; the call inside the block
                        // applies only when the file exists.
                        intent.setType(StringDecoder.decode(""));
                        intent.setType(StringDecoder.decode(""));
                        String cachePath = activity.getCacheFilePath();
                        File file = new File(cachePath);
                        if (activity.getContext() != null && file.exists() && file.isFile()) {
                            intent.setType(StringDecoder.decode(""));
                            Uri uri;
                            if (Build.VERSION.SDK_INT < 24) {
                                uri = Uri.fromFile(file);
                            } else {
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                uri = FileProvider.getUriForFile(activity.getContext(),
                                        activity.getContext().getPackageName() + StringDecoder.decode(""),
                                        file);
                            }
                            intent.putExtra(StringDecoder.decode(""), uri);
                        }
                        intent.putExtra(StringDecoder.decode(""),
                                activity.getString(R.string.jc, activity.getString(R.string.by),
                                AppHelper.toUriOrNull(CleanApp.instance.getPackageName())));
                        try {
                            // getPackageInfo throws NameNotFoundException when the package is
                            // missing, which sends control to the generic share below.
                            activity.getActivity().getPackageManager()
                                    .getPackageInfo(StringDecoder.decode(""), 64);
                            intent.setPackage(StringDecoder.decode(""));
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            try {
                                Intent fallback = new Intent(StringDecoder.decode(""));
                                fallback.setType(StringDecoder.decode(""));
                                fallback.setType(StringDecoder.decode(""));
                                if (file.exists() && file.isFile()) {
                                    fallback.setType(StringDecoder.decode(""));
                                    Uri uri;
                                    if (Build.VERSION.SDK_INT < 24) {
                                        uri = Uri.fromFile(file);
                                    } else {
                                        fallback.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        uri = FileProvider.getUriForFile(activity.getContext(),
                                                activity.getContext().getPackageName()
                                                + StringDecoder.decode(""), file);
                                    }
                                    fallback.putExtra(StringDecoder.decode(""), uri);
                                }
                                fallback.putExtra(StringDecoder.decode(""),
                                        activity.getString(R.string.jc, activity.getString(R.string.by),
                                        AppHelper.toUriOrNull(CleanApp.instance.getPackageName())));
                                activity.startActivity(fallback);
                            } catch (ActivityNotFoundException e1) {
                                Intent home = new Intent(activity.getActivity(), MainActivity.class);
                                home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                activity.startActivity(home);
                                AppHelper.showToast(ActivityThread.currentApplication(),
                                        activity.getResources().getString(R.string.vz), 0);
                            }
                        }
                        // The image is recycled only below API 26, and the reference is cleared in
                        // every version once the share has started.
                        Bitmap screenshot = activity.screenshot;
                        if (screenshot != null && !screenshot.isRecycled()) {
                            if (Build.VERSION.SDK_INT < 26) {
                                activity.screenshot.recycle();
                            }
                            activity.screenshot = null;
                        }
                        break;
                    }
                    case 9: {
                        activity.decorView_z.select(R.id.wg);
                        activity.decorView_z.setVisibility(View.VISIBLE);
                        activity.decorView_z.select(R.id.ahb);
                        activity.decorView_z.setText(activity.companyModel);
                        activity.decorView_z.select(R.id.ahc);
                        activity.decorView_z.setText(activity.str4);
                        long longValue = (Long) msg.obj;
                        // Values above one million are shown divided by a million, so
                        // 2,400,000,000 displays as 2400 with a suffix; smaller values leave the
                        // wh block hidden.
                        if (longValue > 1000000L) {
                            activity.decorView_z.select(R.id.wh);
                            activity.decorView_z.setVisibility(View.VISIBLE);
                            activity.decorView_z.select(R.id.aha);
                            activity.decorView_z.setText(longValue / 1000L / 1000L + StringDecoder.decode(""));
                        }
                        activity.decorView_z.select(R.id.uk);
                        // The click listener goes on uk each time this message runs, replacing any
                        // earlier one.
                        DetailClickListener detailListener = new DetailClickListener(activity);
                        View selected = activity.decorView_z.view;
                        if (selected != null) {
                            selected.setOnClickListener(detailListener);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }
}
