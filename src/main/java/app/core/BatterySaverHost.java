/*
 * Runs the battery-saver scan screen: onCreate inflates one of two layouts depending on
 * inlineMode, reads mode and origin from the intent, sets up the toolbar and starts a looping
 * slide animation. It then starts a dedicated HandlerThread and posts this object to it, so run()
 * scans apps off the UI thread. run() hands its results to the activity's messageHandler as two
 * messages. The host must be a BatterySaverActivity: both methods cast this to it and share state
 * through its fields.
 */
package app.core;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.Toolbar;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.BatterySaverActivity;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BatterySaverHost extends BaseActivity implements Runnable {

    public ViewGroup container;
    public View contentView;
    public boolean scanFinished;
    public HandlerThread workerThread;
    public Handler workHandler;
    public int mode;
    public int origin;

    public abstract void init(Bundle bundle);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewGroup rootContent = (ViewGroup) this.findViewById(android.R.id.content);
        // The cast fails with ClassCastException for any subclass other than BatterySaverActivity,
        // and the rest of both methods relies on it.
        BatterySaverActivity activity = (BatterySaverActivity) this;
        ViewGroup view = (activity.inlineMode ? (ViewGroup) this.getLayoutInflater().inflate(
                R.layout.as, rootContent, false)
                : (ViewGroup) this.getLayoutInflater().inflate(R.layout.a6, rootContent, false));

        activity.altMode = this.getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        // The result panel is built from the freshly inflated view before it becomes the content
        // view, so it holds the same view tree that is shown.
        activity.activityPanel = activity.new ResultPanel(view);
        super.setContentView(view);
        // Both intent extras default to 0 when absent, which matches neither of the modes tested
        // at the end of onCreate.
        this.mode = this.getIntent().getIntExtra(StringDecoder.decode(""), 0);
        this.origin = this.getIntent().getIntExtra(StringDecoder.decode(""), 0);
        this.container = (ViewGroup) this.findViewById(R.id.x4);
        this.contentView = this.findViewById(R.id.a7a);

        Toolbar toolbar = (Toolbar) this.findViewById(R.id.acw);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable navIcon = toolbar.getNavigationIcon();
        if (navIcon != null) {
            navIcon.setTint(DeviceUtils.getColorAttr(this, com.applovin.sdk.R.attr.colorControlNormal));
        }

        // The scanning layout starts visible and the complete layout hidden; the animation
        // listeners below switch between them.
        final View scanningLayout = this.findViewById(R.id.vh);
        final View completeLayout = this.findViewById(R.id.vi);
        scanningLayout.setVisibility(View.VISIBLE);
        completeLayout.setVisibility(View.GONE);

        // The Y offsets are fractions of parent height: the view slides from half a parent height
        // above its position to a full height below.
        final TranslateAnimation fadeInAnim = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, -0.5F, Animation.RELATIVE_TO_PARENT, 1.0F);
        fadeInAnim.setDuration(1000L);
        fadeInAnim.setRepeatCount(0);
        fadeInAnim.setInterpolator(new DecelerateInterpolator());

        // This mirrors the first animation, moving from half a height below to a full height
        // above.
        final TranslateAnimation fadeOutAnim = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0.5F, Animation.RELATIVE_TO_PARENT, -1.0F);
        fadeOutAnim.setDuration(1000L);
        fadeOutAnim.setRepeatCount(0);
        fadeOutAnim.setInterpolator(new DecelerateInterpolator());

        // The two animations hand over to each other to loop the scanning effect
        fadeInAnim.setAnimationListener(new SlideAnimationListener(this, completeLayout, scanningLayout, fadeOutAnim));
        fadeOutAnim.setAnimationListener(new SlideOutAnimationListener(this, scanningLayout, completeLayout, fadeInAnim));

        scanningLayout.startAnimation(fadeInAnim);

        // The thread must be started before getLooper(), which would otherwise have no looper to
        // return.
        this.workerThread = new HandlerThread(StringDecoder.decode(""));
        this.workerThread.start();
        this.workHandler = new Handler(this.workerThread.getLooper());
        // init runs before the post, so subclass state it prepares is ready when run() starts on
        // the worker thread.
        this.init(savedInstanceState);
        this.workHandler.post(this);

        // Only modes 1 and 2 call setFlagDisabled; every other value leaves it untouched.
        if (this.mode == 1 || this.mode == 2) {
            AppHelper.setFlagDisabled();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    // Runs on the worker thread: scans the apps and posts the results to the activity's handler
    @Override
    public void run() {
        BatterySaverActivity activity = (BatterySaverActivity) this;
        System.currentTimeMillis();
        long loadStartMs = System.currentTimeMillis();

        ArrayList<ScanItem> scanItems = new ArrayList<>();
        long finishTime;
        // boostOnlyMode stays true only when an explicit package list was supplied.
        activity.boostOnlyMode = activity.boostOnlyMode && activity.targetPackages != null;

        BatterySaverActivity.collectBoostableApps(activity, scanItems, activity.targetPackages,
                0, true, activity.inlineMode, activity.targetPackage);

        // With no list supplied, the list is filled from the scanned items' package names, so the
        // length sent in the later message equals the number of items found.
        if (activity.targetPackages == null) {
            activity.targetPackages = new String[scanItems.size()];

            for (int i = 0; i < scanItems.size(); ++i) {
                activity.targetPackages[i] = scanItems.get(i).packageName;
            }
        }

        int itemCount = scanItems.size();
        int totalMemory = 0;
        int selectedCount = 0;

        for (int index = 0; index < scanItems.size(); ++index) {
            ScanItem scanItem = scanItems.get(index);
            // Sizes are summed into an int, which is then passed as the message's arg2.
            totalMemory += scanItem.memorySize;
            if (scanItem.selected) {
                ++selectedCount;
            }
        }

        // Waits as long as the scan took, unless it took more than 2 s
        finishTime = System.currentTimeMillis() - loadStartMs;
        // A 700 ms scan sleeps another 700 ms, so results arrive after about 1.4 s; a 2500 ms scan
        // resets the wait to 0 and results are posted at once.
        if (2000L < finishTime) {
            finishTime = 0L;
        }

        SystemClock.sleep(finishTime);

        if (!activity.inlineMode) {
            Application application = Analytics.application;
            CleanApp.instance.getApplicationContext();
            HashMap analyticsData = new HashMap();
            analyticsData.put(StringDecoder.decode(""), "" + itemCount);
            analyticsData.put(StringDecoder.decode(""), "" + selectedCount);
            Analytics.logEvent(StringDecoder.decode(""), analyticsData);
            CleanApp.instance.getApplicationContext();
        }
        // Message 2 carries the package count, total memory and the item list; it is sent before
        // message 1, which carries the selected count, so the handler receives them in that order.
        activity.messageHandler.obtainMessage(2, activity.targetPackages.length, totalMemory, scanItems).sendToTarget();
        activity.messageHandler.obtainMessage(1, selectedCount, -1).sendToTarget();
        // The flag is set only after both messages are posted.
        this.scanFinished = true;
    }
}
