/*
 * Finds running non-system apps, lists them, and on request kills their background processes while
 * playing cooling animations. onCreate wires the views and starts the scan animation. If more than
 * 1,200,000 ms (20 minutes) have passed since a stored timestamp, it also reads a temperature and
 * starts a worker thread that builds a package-to-label map and posts it to UiHandler as message
 * 3. showResults fills the list only once dataLoaded, scanFinished and a non-null map hold
 * together. onClick kills the checked packages, slides the visible checked rows away and then
 * sends message 1, which runs the cooling image animation and removes the cleaned entries. Message
 * 2 starts the exit transition.
 */
package com.ns.phone.boost.cleaner.app.cooler;

import de.greenrobot.event.EventBus;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.transition.Transition;
import androidx.transition.TransitionInflater;
import androidx.transition.TransitionManager;

import com.android.adext.ads.NSInterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.manager.AppManager;
import com.ns.phone.boost.cleaner.view.CpuCoolImageView;
import com.ns.phone.boost.cleaner.view.FallingView;
import com.ns.phone.boost.cleaner.view.ScanCommonView;
import com.ns.phone.boost.cleaner.view.SymmetryBottomSheetBehavior;

import app.core.AppHelper;
import app.core.TextDrawable;
import app.core.UserActivityEvent;
import app.core.CoolImageAnimListener;
import app.core.CpuCoolAnimListener;
import app.core.DeviceUtils;
import app.core.ScanGradientAnimator;
import app.core.ScanAnimatorListener;
import app.core.AppLabelCache;
import app.core.StringDecoder;
import app.core.StorageUtils;
import app.core.ConfigEntry;
import app.core.BoostResultNavigator;
import app.core.CleanerExpandableAdapter;
import app.core.TaskCleaner;
import app.core.Analytics;
import app.core.UsageReporter;
import app.core.AppInfo2;
import app.core.BaseActivity;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

public class CpuCoolerActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Shared zero constant, used as a loop start, a size threshold, a start delay index and a
   * message code.
   */
  public static final int zero = 0;

  /**
   * Read from the intent with default 0; only values 1 and 2 trigger a usage report.
   */
  public int startMode;
  /**
   * Read from the intent with default 1; 1 selects the first title and icon set, any other value a
   * text drawable icon.
   */
  public int mode;
  public ExpandableListView appList;
  public FallingView fallingView;
  public RelativeLayout resultLayout;
  public TextView cleanButton;
  public UiHandler handler;
  public TextView statusText;
  public RelativeLayout scanningLayout;
  /**
   * Package name to app label, stays null until message 3 delivers the worker thread's result; in
   * this class only that message sets it.
   */
  public HashMap<String, String> appsToClean;
  public TextView temperatureText;
  public CleanerExpandableAdapter adapter;
  public FrameLayout cleanFinishedView;
  public ScanCommonView scanView;
  public boolean scanFinished;
  public boolean dataLoaded;
  public ImageView coolerIcon;
  public boolean backPressed = false;
  /**
   * Set when cleaning starts; blocks back navigation and makes onPause and onResume manage the
   * running animations.
   */
  public boolean cleaning = false;
  public ViewGroup loadingView;
  public CpuCoolImageView coolImageView;
  public int cleanedCount;
  /**
   * Stored in the unit being shown, so after Fahrenheit conversion it holds the converted number.
   */
  public int temperature;
  /**
   * True only when the 20-minute gate in onCreate let the scan run.
   */
  public boolean shouldAnimate = true;
  public ViewGroup contentView;
  public ViewGroup topView;
  public boolean fromShortcut;
  public boolean fromAlert;
  public boolean fromWidget;
  public SymmetryBottomSheetBehavior<?> bottomSheetBehavior;

  /**
   * Makes the top and content views transition groups so each animates as one unit. It hides them
   * only after beginDelayedTransition, so the hiding is animated and BoostResultNavigator sees the
   * transition's events. Does nothing once the activity is finishing.
   */
  public static void startTransition(CpuCoolerActivity activity) {
    if (!activity.isFinishing()) {
      activity.topView.setTransitionGroup(true);
      activity.contentView.setTransitionGroup(true);
      ViewGroup sceneRoot = activity.findViewById(R.id.a8q);

      Transition s = TransitionInflater.from(activity).inflateTransition(R.transition.c);
      s.addListener(new BoostResultNavigator(activity));
      TransitionManager.beginDelayedTransition(sceneRoot, s);
      activity.topView.setVisibility(View.INVISIBLE);
      activity.contentView.setVisibility(View.INVISIBLE);
      activity.findViewById(R.id.g_).setVisibility(View.INVISIBLE);
    }
  }

  public final void showResults() {
    if (dataLoaded && scanFinished && appsToClean != null) {
      findViewById(R.id.g_).setVisibility(View.VISIBLE);
      loadingView.setVisibility(View.GONE);
      resultLayout.setVisibility(View.VISIBLE);
      scanningLayout.setVisibility(View.GONE);
      appList.setVisibility(View.VISIBLE);

      // Animates an int property of this activity, named by a decoded string, from 0 up to the
      // stored temperature over 1500 ms.
      ObjectAnimator anim = ObjectAnimator.ofInt(
          this, StringDecoder.decode(""), 0, temperature);
      anim.setDuration(1500);
      anim.start();

      // With an empty map the list still appears but the clean button stays disabled.
      cleanButton.setEnabled(!appsToClean.isEmpty());
      ArrayList<ConfigEntry> entries = new ArrayList<>();
      ArrayList<String> pinnedPackages = new ArrayList<>();

      // Packages in the second list returned by TaskCleaner.splitApps are left out, e.g. a map {a,
      // b, c} with b in that list yields active entries for a and c only.
      for (AppInfo2 app : TaskCleaner.splitApps(this).second) {
        pinnedPackages.add(app.packageName);
      }

      for (Map.Entry<String, String> entry : appsToClean.entrySet()) {
        if (!pinnedPackages.contains(entry.getKey())) {
          ConfigEntry e = new ConfigEntry();
          e.key = entry.getKey();
          e.value = entry.getValue();
          e.active = true;
          entries.add(e);
        }
      }
      adapter = new CleanerExpandableAdapter(this, entries);
      appList.setAdapter(adapter);
      // The adapter is treated as having a single group; its children map one-to-one onto
      // adapter.items.
      appList.expandGroup(0);
      adapter.listener = new CpuCoolerListener(this);
      // The bottom sheet becomes draggable only after results are shown; onCreate starts it
      // locked.
      bottomSheetBehavior.draggable = true;
    }
  }

  @Override
  public void onBackPressed() {
    // Back is ignored while cleaning, so the animations and the message 1 cleanup can finish.
    if (!cleaning) {
      backPressed = true;
      super.onBackPressed();
    }
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.za) {
      // A set drops duplicate package names before the kill loop.
      HashSet<String> keysToClean = new HashSet<>();
      ArrayList<ConfigEntry> selectedEntries = new ArrayList<>();
      for (ConfigEntry entry : adapter.items) {
        if (entry.active) {
          selectedEntries.add(entry);
        }
      }
      Analytics.logEvent(StringDecoder.decode(""),
          StringDecoder.decode(""),
          String.valueOf(selectedEntries.size()));
      for (ConfigEntry entry : selectedEntries) {
        keysToClean.add(entry.key);
      }

      for (String item : keysToClean) {
        // Failures are swallowed per package so one bad package does not stop the rest.
        ActivityManager manager =
            (ActivityManager) getSystemService(StringDecoder.decode(""));
        try {
          manager.killBackgroundProcesses(item);
        } catch (Exception ignored) {
        }
      }
      // Locks the button, sheet and list for the rest of the clean.
      cleanButton.setEnabled(false);
      bottomSheetBehavior.draggable = false;
      cleanFinishedView.setVisibility(View.VISIBLE);
      resultLayout.setVisibility(View.GONE);
      cleaning = true;

      fallingView.startFalling();

      appList.setEnabled(false);
      // Only rows currently laid out are animated; getChildCount counts views, not adapter items.
      int visibleCount = appList.getChildCount();
      AnimatorSet set = new AnimatorSet();
      ArrayList<Animator> animList = new ArrayList<>();

      int delayIndex = zero;
      for (int i = 0; i < visibleCount; i++) {
        int currentIndex = appList.getFirstVisiblePosition() + i;
        // Turns the flat visible position into a packed position so group headers can be skipped
        // and child rows found.
        long packedPosition = appList.getExpandableListPosition(currentIndex);
        int packedType = ExpandableListView.getPackedPositionType(packedPosition);
        View childView = appList.getChildAt(i);

        if (packedType == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
          int childPosition = ExpandableListView.getPackedPositionChild(packedPosition);
          ExpandableListView.getPackedPositionGroup(packedPosition);

          // The child position indexes adapter.items directly, which relies on the single-group
          // layout.
          if (adapter.items.get(childPosition).active) {
            // Animates two float properties, each named by a decoded string, from 0 to the row's
            // width.
            ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(childView,
                PropertyValuesHolder.ofFloat(StringDecoder.decode(""),
                    0, childView.getWidth()),
                PropertyValuesHolder.ofFloat(StringDecoder.decode(""), 0f,
                    childView.getWidth()));
            // Staggers checked rows by 300 ms each, e.g. the third checked visible row starts at
            // 600 ms and ends at 1100 ms.
            anim.setStartDelay(300 * delayIndex);
            anim.setDuration(500);
            animList.add(anim);
            delayIndex++;
          }
        }
      }

      // If no checked row is visible, message 1 is sent at once so the list cleanup and cooling
      // animation still run.
      if (animList.isEmpty()) {
        handler.sendEmptyMessage(1);
      } else {
        set.playTogether(animList);
        set.addListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            handler.sendEmptyMessage(1);
          }
        });
        set.start();
      }

      // Posts a new UserActivityEvent on the default EventBus after the clean has started.
      UserActivityEvent evt = new UserActivityEvent();
      EventBus.getDefault().post(evt);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ag);
    Toolbar toolbar = findViewById(R.id.acw);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    handler = new CpuCoolerActivity.UiHandler(this);
    topView = findViewById(R.id.aag);
    temperatureText = findViewById(R.id.afy);
    statusText = findViewById(R.id.afz);
    scanningLayout = findViewById(R.id.a7s);
    cleanButton = findViewById(R.id.za);
    appList = findViewById(R.id.zd);
    appList.setNestedScrollingEnabled(true);
    fallingView = findViewById(R.id.zc);
    cleanFinishedView = findViewById(R.id.zb);
    resultLayout = findViewById(R.id.a83);
    scanView = findViewById(R.id.ze);
    coolerIcon = findViewById(R.id.ug);
    loadingView = findViewById(R.id.o4);
    coolImageView = findViewById(R.id.iq);
    contentView = findViewById(R.id.aaf);
    // Kept hidden until showResults has content to show.
    findViewById(R.id.g_).setVisibility(View.GONE);
    cleanButton.setOnClickListener(this);
    appList.setDividerHeight(0);
    appList.setGroupIndicator(null);
    fallingView.startFalling();
    fallingView.mode = FallingView.Mode.STANDARD;

    // scan animation: fades from 1 to 0 and back, repeated repeatTimes times
    ScanCommonView scan = scanView;
    scan.repeatTimes = 1;
    scan.animator = ValueAnimator.ofFloat(1.0f, 0.0f);
    scan.animator.setDuration(scan.duration);
    int repeatTimes = scan.repeatTimes;
    if (repeatTimes == -1) {
      scan.animator.setRepeatCount(ValueAnimator.INFINITE);
    } else {
      // With repeatTimes 1 the count is 3, so in REVERSE mode the fade plays four passes (1 to 0,
      // back, again, back) and ends at 1.0; -1 means repeat forever.
      scan.animator.setRepeatCount(repeatTimes * 2 + 1);
    }
    scan.animator.setRepeatMode(ValueAnimator.REVERSE);
    scan.animator.setInterpolator(new DecelerateInterpolator());
    scan.animator.addUpdateListener(new ScanGradientAnimator(scan));
    scan.animator.addListener(new ScanAnimatorListener(scan));
    scan.animator.start();
    scanView.listener = new CoolerAnimationHandler(this);

    getIntent().getIntExtra(StringDecoder.decode(""), zero);
    // Extras are looked up by decoded names; the first int and boolean reads discard their
    // results.
    mode = getIntent().getIntExtra(StringDecoder.decode(""), 1);
    startMode = getIntent().getIntExtra(StringDecoder.decode(""), 0);

    // Start mode 1 reports usage code 2 and mode 2 reports code 5; both then call
    // AppHelper.setFlagDisabled.
    if (startMode == 1) {
      UsageReporter.reportUsage(2);
      AppHelper.setFlagDisabled();
    } else if (startMode == 2) {
      UsageReporter.reportUsage(5);
      AppHelper.setFlagDisabled();
    }

    getIntent().getBooleanExtra(StringDecoder.decode(""), false);
    fromShortcut = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
    fromWidget = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
    fromAlert = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
    TextView title = findViewById(R.id.ae1);
    if (mode == 1) {
      title.setText(R.string.j_);
      setTitle(R.string.hj);
      coolerIcon.setImageResource(R.drawable.qm);
    } else {
      setTitle(R.string.ja);
      title.setText(R.string.j9);
      TextDrawable drawable = TextDrawable.inflate(this, R.xml.a3);
      drawable.setTextColor(Color.WHITE);
      coolerIcon.setImageDrawable(drawable);
    }

    // The behavior comes from the CoordinatorLayout params of the sheet view; requireNonNull
    // throws if that view has no behavior attached.
    SymmetryBottomSheetBehavior b =
        (SymmetryBottomSheetBehavior) ((CoordinatorLayout.LayoutParams) findViewById(R.id.aae).getLayoutParams()).getBehavior();
    bottomSheetBehavior = Objects.requireNonNull(b);
    bottomSheetBehavior.draggable = false;
    BottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
        new BottomSheetBehavior.BottomSheetCallback() {
          @Override
          public void onStateChanged(@NonNull View bottomSheet, int newState) {
          }

          @Override
          public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            // The content fades as the sheet rises: offset 0 gives alpha 1, offset 0.5 gives 0.5
            // and offset 1 gives 0.
            contentView.setAlpha(1 - slideOffset);
          }
        };
    if (!bottomSheetBehavior.callbacks.contains(bottomSheetCallback)) {
      bottomSheetBehavior.callbacks.add(bottomSheetCallback);
    }
    // Screen stays on until message 3 clears the flag.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    // Rescans only if more than 20 minutes have passed since the stored time. Otherwise no thread
    // starts, appsToClean stays null and showResults never fills the list.
    if (System.currentTimeMillis() - CleanApp.getPrefs().getLong(StringDecoder.decode(""), 0L) > 1200000) {
      // Fallback order: a device reading of 0 falls back to the cached value, and a cached value
      // of 0 or less to a file read. If the result is still 0, a random value from 20 to 29 is
      // used.
      int temp = DeviceUtils.getTemperature(getApplicationContext());
      if (temp == 0) {
        temp = CleanApp.cachedTemperature;
        if (temp <= 0) {
          temp = DeviceUtils.readTempFromFile();
        }
      }
      if (temp == 0) {
        temp = 20 + new Random().nextInt(10);
      }
      if (CleanApp.isCelsius()) {
        statusText.setText(getString(R.string.ho));
      } else {
        statusText.setText(getString(R.string.hp));
        // Conversion happens after all fallbacks, so even the random value is shown in Fahrenheit.
        temp = DeviceUtils.celsiusToFahrenheit(temp);
      }
      temperature = temp;
      // Package checks run off the main thread; the result returns only through message 3 on the
      // handler.
      new Thread(new Runnable() {
        @Override
        public final void run() {
          Map<String, AppLabelCache> apps = AppManager.getInstance().getPackageInfos();
          HashMap<String, String> ret = new HashMap<>();
          for (Map.Entry<String, AppLabelCache> entry : apps.entrySet()) {
            String key = entry.getKey();
            if (!StorageUtils.isSystemApp(key)) {
              boolean running = false;
              // On API 24 and up, a package counts as running when its info is found and
              // FLAG_STOPPED is clear. A failed lookup or a null result counts as stopped.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                boolean stopped;
                try {
                  ApplicationInfo app =
                      CleanApp.instance.getPackageManager()
                          .getApplicationInfo(key, PackageManager.GET_UNINSTALLED_PACKAGES);
                  if (app != null
                      && (app.flags & ApplicationInfo.FLAG_STOPPED) <= 0) {
                    stopped = false;
                  } else {
                    stopped = true;
                  }
                } catch (Exception exception) {
                  stopped = true;
                }
                if (!stopped) {
                  running = true;
                }
              } else {
                // Below API 24 a command runs through Runtime.exec and its output is read after
                // waitFor. Rows that end with the package name, or contain it followed by a
                // decoded suffix, count as matches.
                ArrayList<Integer> psIds = new ArrayList<>();
                BufferedReader reader = null;
                ArrayList<String> res = new ArrayList<>();
                Process process = null;
                try {
                  process = Runtime.getRuntime().exec(StringDecoder.decode(""));
                  DataOutputStream out = new DataOutputStream(process.getOutputStream());
                  reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

                  out.flush();
                  process.waitFor();
                } catch (IOException e) {
                } catch (InterruptedException e) {

                }
                if (reader != null) {
                  try {
                    String row = null;

                    while ((row = reader.readLine()) != null) {
                      if (row.endsWith(key) || row.contains(key + StringDecoder.decode(""))) {
                        res.add(row);
                      }
                    }
                  } catch (IOException e) {

                  }
                }
                if (process != null) {
                  process.destroy();
                }
                for (String psRow : res) {
                  // Each matching row has a decoded pattern replaced by spaces before splitting,
                  // and its second field is parsed as an integer id. Any match marks the package
                  // as running.
                  String band = psRow.replaceAll(StringDecoder.decode(""), " ");
                  String[] items = band.split(" ");
                  psIds.add(Integer.parseInt(items[1]));
                }

                running = psIds.size() > 0;
              }

              if (running) {
                // The app's own package is never listed for cleaning.
                if (!CleanApp.instance.getPackageName().equals(key)) {
                  ret.put(key, entry.getValue().getLabel());
                }
              }
            }
          }

          handler.obtainMessage(3, ret).sendToTarget();
        }
      }).start();
      shouldAnimate = true;
    } else {
      shouldAnimate = false;
    }

    // Premium users skip the interstitial; others create one and start loading its cache during
    // onCreate.
    if (!CleanApp.isPremium) {
      NSInterstitialAd ins = new NSInterstitialAd(this, StringDecoder.decode(""));
      ins.adCache.load();
    }

    Analytics.logScreen(StringDecoder.decode(""));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Removes pending what-0 messages from the falling view's handler, then drops its updater and
    // handler references.
    fallingView.frameHandler.removeMessages(zero);
    fallingView.updater = null;
    fallingView.frameHandler = null;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Animations are managed here only while cleaning; the scan-phase falling animation is left
    // alone.
    if (cleaning) {
      FallingView view = fallingView;
      if (view.animators.size() > zero) {
        for (AnimatorSet set : view.animators) {
          set.pause();
        }
      }

      CpuCoolImageView v = coolImageView;
      // The image animator is paused only when it is running and the view's animating flag is
      // false.
      if (!v.animating && v.animator != null && v.animator.isRunning()) {
        v.animator.pause();
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (cleaning) {
      FallingView view = fallingView;
      // If the falling view holds no animator sets, it starts falling again instead of resuming.
      if (view.animators.size() <= zero) {
        view.startFalling();
      } else {
        for (AnimatorSet set : view.animators) {
          set.resume();
        }
      }
      CpuCoolImageView v = coolImageView;
      if (!v.animating && v.animator != null && v.animator.isPaused()) {
        v.animator.resume();
      }
    }
  }

  @Keep
  public void setTemperatureValue(int value) {
    int alertTemp =
        Integer.parseInt(
            CleanApp.getPrefs().getString(StringDecoder.decode(""), StringDecoder.decode("")));
    // Values at or above the threshold switch the text color; this method never switches it back.
    if (value >= alertTemp) {
      temperatureText.setTextColor(
          getResources().getColor(R.color.cd));
    }
    temperatureText.setText(String.valueOf(value));
  }

  /** Hands the end of the scan animation back to the activity (see ScanAnimatorListener). */
  public static class CoolerAnimationHandler implements ScanCommonView.ScanCommonListener {
    /**
     * Held as a strong reference, unlike the weak one in UiHandler.
     */
    public final CpuCoolerActivity activity;

    public CoolerAnimationHandler(CpuCoolerActivity activity) {
      this.activity = activity;
    }
  }

  /**
   * Holds the activity weakly so queued messages do not keep it alive. Messages are dropped once
   * the activity is gone or finishing.
   */
  public static class UiHandler extends Handler {

    public final WeakReference<CpuCoolerActivity> activityRef;

    public UiHandler(CpuCoolerActivity activity) {
      activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
      super.handleMessage(msg);
      CpuCoolerActivity activity = activityRef.get();
      if (activity != null && !activity.isFinishing()) {
        switch (msg.what) {
          case 3: {
            //noinspection unchecked
            HashMap<String, String> keysToClean = (HashMap<String, String>) msg.obj;
            // The scan result arrived, so the keep-screen-on flag set in onCreate is no longer
            // needed.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            activity.appsToClean = keysToClean;
            activity.dataLoaded = true;
            activity.showResults();
          }
          break;
          case 2:
            CpuCoolerActivity.startTransition(activity);
            break;
          case 1:
            CpuCoolImageView v = activity.coolImageView;
            v.callback = new CpuCoolerCoolingListener(activity);
            // The cooling line animates from 0 to its length minus 5 units converted by
            // DeviceUtils.dimensionToPx, over 2000 ms. CpuCoolerCoolingListener becomes the view's
            // callback.
            v.animator = ValueAnimator.ofFloat(0, v.lineLength - DeviceUtils.dimensionToPx(5f));
            v.animator.setDuration(2000);
            v.animator.addUpdateListener(new CoolImageAnimListener(v));
            v.animator.addListener(new CpuCoolAnimListener(v));
            v.animator.start();
            CleanerExpandableAdapter adapter = activity.adapter;
            // Tells the adapter to stop showing selection state for the remaining rows.
            adapter.selectionHidden = true;
            ArrayList<Integer> indexes = new ArrayList<>();
            for (int i = zero; i < adapter.items.size(); i++) {
              ConfigEntry j = adapter.items.get(i);
              if (j.active) {
                indexes.add(i);
              }
            }
            if (indexes.size() > zero) {
              // Removes from the highest index down so earlier indexes stay valid, e.g. indexes
              // [0, 2] remove item 2 first and then item 0.
              for (int i = indexes.size() - 1; i >= zero; i--) {
                int k = indexes.get(i);
                adapter.items.remove(adapter.items.get(k));
              }
            }

            adapter.notifyDataSetChanged();
            // Counts the entries that were active when cleanup ran, i.e. those just removed.
            activity.cleanedCount = indexes.size();
            break;
        }
      }
    }
  }

}
