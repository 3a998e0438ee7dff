/*
 * Drives the first step of setting up the app lock. It starts a background load of installed apps
 * and a restore task, and schedules a delayed handler message that measures the on-screen
 * positions of the lock, key and animation views. When the loaded list arrives through the
 * handler, it shows the list, builds the selected-package set from checked entries and turns on
 * the confirm button, whose label shows the selection count. When the usage-access screen returns,
 * the selection is stored on the shared application instance and the settings screen is opened.
 */
package com.ns.phone.boost.cleaner.app.locker;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.home.MainActivity;
import com.ns.phone.boost.cleaner.app.locker.view.LockAnimationView;

import app.core.Analytics;
import app.core.AppEntry;
import app.core.AppListAdapter6;
import app.core.ApplockAnimationChain;
import app.core.ApplockItemClickListener;
import app.core.ApplockLoadTask;
import app.core.ApplockRestoreTask;
import app.core.BaseActivity;
import app.core.LockerClickListener;
import app.core.PrefsHelper2;
import app.core.StringDecoder;
import app.core.TaskRunner;
import app.core.UsageReporter;
import app.core.ViewLogUtils;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ApplockStep1Activity extends BaseActivity {
    
    public int lockWidth;
    public boolean hasSelection;
    public int launchSource3 = 0;
    public int targetWidth;
    public List<AppEntry> apps;
    public int startY;
    public TextView unlockButton;
    public int targetHeight;
    public int lockX;
    public ListView appList;
    public ImageView keyIcon;
    public int startHeight;
    public UnlockReceiver receiver2;
    public int startWidth;
    public int startX;
    public int lockY;
    public int targetX;
    public int lockHeight;
    public int targetY;
    public View headerView;
    public View loadingView;
    public TextView countText;
    public ActivityHandler handler;
    public View progressView;
    public boolean positionsReady;
    public ImageView lockIcon;
    public LockAnimationView lockAnimation;
    public AppListAdapter6 appAdapter;
    /**
     * Null until handler message 0 builds it from the loaded apps. updateCount reads its size, so
     * it must not be called before then.
     */
    public Set<String> selectedPackages;
    public boolean pendingFlag = false;
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 is handled. Below Android N, pendingFlag alone is enough. On newer
        // versions, usage-stats access must be granted, and without it nothing happens.
        if(requestCode == 0 && ((Build.VERSION.SDK_INT < Build.VERSION_CODES.N && pendingFlag) || PrefsHelper2.isUsageStatsAllowed(this))){
            // The selection is handed over through the application singleton rather than an extra.
            // onCreate clears it, so a later pass starts empty.
            CleanApp.instance.lockPackages=selectedPackages;
            Intent intentStartSetting=new Intent(ApplockStep1Activity.this, LockerSettingActivity.class);
            // launchSource3 is passed on so the next screen knows how this flow was entered.
            intentStartSetting.putExtra(ViewLogUtils.extraKey("",intentStartSetting, 1, ""),launchSource3);
            startActivity(intentStartSetting);
        }
    }

    @Override
    public void onBackPressed() {
        // When launched from a non-zero source, Back goes to MainActivity. Flag 67108864 is
        // FLAG_ACTIVITY_CLEAR_TOP, so the activities above an existing MainActivity are closed.
        if (launchSource3 != 0) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(67108864);
            startActivity(intent);
            finish();
            return;
        }
        super.onBackPressed();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.a5);
        Toolbar toolbar = (Toolbar) findViewById(R.id.acw);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");
        // The handler is created before the load tasks start and before message 2 is posted, so
        // every message sent afterwards has a receiver.
        this.handler = new ActivityHandler(this);
        this.countText = (TextView) findViewById(R.id.agn);
        this.unlockButton = (TextView) findViewById(R.id.fz);
        this.unlockButton.setEnabled(false);
        this.appList = (ListView) findViewById(R.id.y7);
        this.appList.addHeaderView(View.inflate(this, R.layout.g8, null));
        this.lockAnimation = (LockAnimationView) findViewById(R.id.z1);
        this.lockIcon = (ImageView) findViewById(R.id.tj);
        this.keyIcon = (ImageView) findViewById(R.id.tx);
        this.headerView = findViewById(R.id.a4u);
        this.loadingView = findViewById(R.id.ig);
        this.progressView = findViewById(R.id.a8m);
        this.lockAnimation.lastUpdate = 1000L;
        Intent intent = getIntent();
        if (intent != null) {
            this.launchSource3 = intent.getIntExtra(StringDecoder.decode(""), 0);
        }
        CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), true).apply();
        this.receiver2 = new UnlockReceiver();
        registerReceiver(this.receiver2, new IntentFilter(StringDecoder.decode("")));
        // Drops any selection left in the application singleton by an earlier run of this flow.
        if (CleanApp.instance.lockPackages != null) {
            CleanApp.instance.lockPackages = null;
        }
        new Thread(new ApplockLoadTask(this)).start();
        TaskRunner.execute(new ApplockRestoreTask(this));
        // A 200 ms delay gives the layout time to be measured before the view positions are read
        // in case 2.
        this.handler.sendEmptyMessageDelayed(2, 200);
        if (getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
            UsageReporter.reportUsage(10);
        }
        Analytics.track(CleanApp.eventSource);
    }
    
    /**
     * Registered in onCreate and unregistered in onDestroy. It reads a reason string but takes no
     * action for any value.
     */
    public class UnlockReceiver extends BroadcastReceiver {
        public UnlockReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra(StringDecoder.decode(""));
            if (StringDecoder.decode("").equals(reason) || StringDecoder.decode("").equals(reason)) {
                // No action is taken for these reasons
            }
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing positionsReady and removing every pending message keeps a delayed message 2
        // from measuring views after the activity is gone.
        this.positionsReady = false;
        if (this.receiver2 != null) {
            unregisterReceiver(this.receiver2);
        }
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        // The format string gets 1 and 2 when usage access is granted and 1 and 3 otherwise, so
        // the second number reflects whether that step is done.
        if (PrefsHelper2.isUsageStatsAllowed(this)) {
            this.countText.setText(getResources().getString(R.string.a4a, new Object[]{Integer.valueOf(1), Integer.valueOf(2)}));
        } else {
            this.countText.setText(getResources().getString(R.string.a4a, new Object[]{Integer.valueOf(1), Integer.valueOf(3)}));
        }
        // If the first-launch setup helper returns true, this screen closes right away on resume.
        if (PrefsHelper2.runFirstLaunchSetup()) {
            finish();
        }
    }

    /**
     * selectedCount only decides whether the button is enabled. Both labels use
     * selectedPackages.size(). For example, with 2 selected, the button is enabled and its text is
     * the base string, a decoded separator, 2 and a decoded suffix.
     */
    public final void updateCount(int selectedCount) {
        ((TextView) findViewById(R.id.ahf)).setText(getResources().getString(R.string.cc, new Object[]{Integer.valueOf(this.selectedPackages.size())}));
        if (selectedCount == 0) {
            this.unlockButton.setEnabled(false);
            this.unlockButton.setText(getResources().getString(R.string.zz) + StringDecoder.decode(""));
            return;
        }
        this.unlockButton.setEnabled(true);
        this.unlockButton.setText(getResources().getString(R.string.zz) + StringDecoder.decode("") + this.selectedPackages.size() + StringDecoder.decode(""));
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 16908332) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    /**
     * It holds the activity only through a WeakReference, so queued or delayed messages do not
     * keep a destroyed activity in memory. Messages are ignored once the activity is finishing.
     */
    public static class ActivityHandler extends Handler {
        public final WeakReference<ApplockStep1Activity> activityRef;
        
        public ActivityHandler(ApplockStep1Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
        
        @Override
        public void handleMessage(Message msg) {
            ApplockStep1Activity currentActivity = (ApplockStep1Activity) this.activityRef.get();
            if (currentActivity != null && !currentActivity.isFinishing()) {
                switch (msg.what) {
                    // App list loaded
                    case 0:
                        currentActivity.progressView.setVisibility(8);
                        ApplockStep1Activity.startIconAnimation(currentActivity);

                        // msg.obj must be a List of AppEntry. The same list backs the adapter and
                        // the selection scan.
                        currentActivity.apps = (List) msg.obj;
                        currentActivity.appAdapter = new AppListAdapter6(currentActivity);
                        currentActivity.appAdapter.items = currentActivity.apps;

                        currentActivity.appList.setAdapter(currentActivity.appAdapter);

                        currentActivity.appList.setOnItemClickListener(new ApplockItemClickListener(currentActivity));

                        // The set is rebuilt from entries whose checked flag is true. With 5 apps
                        // of which 2 are checked, it holds 2 ids, updateCount(2) enables the
                        // button and hasSelection becomes true.
                        currentActivity.selectedPackages = new HashSet<>();
                        for (AppEntry entry : currentActivity.apps) {
                            if (entry.checked) {
                                currentActivity.selectedPackages.add(entry.id);
                            }
                        }
                        currentActivity.updateCount(currentActivity.selectedPackages.size());
                        currentActivity.findViewById(R.id.vw).setVisibility(0);
                        currentActivity.hasSelection = currentActivity.selectedPackages.size() > 0;

                        currentActivity.unlockButton.setVisibility(0);
                        currentActivity.unlockButton.setOnClickListener(new LockerClickListener(currentActivity));
                        break;
                    // Replays the key-icon animation using the positions stored earlier.
                    case 1:
                        ApplockStep1Activity.startIconAnimation(currentActivity);
                        break;
                    // Record on-screen positions and sizes of the animated views
                    case 2:
                        int[] fromLoc = new int[2];
                        currentActivity.lockIcon.getLocationOnScreen(fromLoc);
                        currentActivity.startX = fromLoc[0];
                        currentActivity.startY = fromLoc[1];
                        currentActivity.startWidth = currentActivity.lockIcon.getWidth();
                        currentActivity.startHeight = currentActivity.lockIcon.getHeight();

                        int[] toLoc = new int[2];
                        currentActivity.keyIcon.getLocationOnScreen(toLoc);
                        currentActivity.targetX = toLoc[0];
                        currentActivity.targetY = toLoc[1];
                        currentActivity.targetWidth = currentActivity.keyIcon.getWidth();
                        currentActivity.targetHeight = currentActivity.keyIcon.getHeight();

                        int[] lockLoc = new int[2];
                        currentActivity.lockAnimation.getLocationOnScreen(lockLoc);
                        currentActivity.lockX = lockLoc[0];
                        currentActivity.lockY = lockLoc[1];
                        currentActivity.lockWidth = currentActivity.lockAnimation.getWidth();
                        currentActivity.lockHeight = currentActivity.lockAnimation.getHeight();

                        currentActivity.positionsReady = true;
                        break;
                }
            }
        }

    }

    /**
     * It moves the key icon back toward the lock icon, adjusted by fractions of both sizes. For
     * example, with targetX 300, startX 100, startWidth 40 and targetWidth 30, deltaX is 200 − 20
     * + 10 = 190, and the icon slides from 0 to −190. deltaY uses the heights, halving the start
     * height and taking a fifth of the target height.
     */
    public static void startIconAnimation(ApplockStep1Activity activity) {
        activity.loadingView.setVisibility(8);
        int deltaX = (activity.targetX - activity.startX) - (activity.startWidth / 2) + (activity.targetWidth / 3);
        int deltaY = (activity.targetY - activity.startY) - (activity.startHeight / 2) + (activity.targetHeight / 5);

        ObjectAnimator
                .ofFloat(activity.keyIcon, StringDecoder.decode(""), new float[]{0.0f, (float) (-deltaX)})
                .setDuration(500)
                .start();
        ObjectAnimator animatorY = ObjectAnimator
                .ofFloat(activity.keyIcon, StringDecoder.decode(""), new float[]{0.0f, (float) (-deltaY)});
        animatorY
                .setDuration(500)
                .start();
        // The listener is attached to the Y animator only, so the next animation stage depends on
        // that animator.
        animatorY.addListener(new ApplockAnimationChain(activity, deltaX, deltaY));
    }
}
