/*
 * Runs an animated intro screen and, on a second path, a permission check that leads to
 * QNListActivity. onCreate builds the views and animations, then either starts IntroTimer, a
 * background thread that sends messages 0 to 8 at fixed delays so MessageHandler runs each
 * animation step on the main thread, or, when the launching intent has a nonzero int extra, calls
 * launchPermissionCheck with request code 1026. launchPermissionCheck opens
 * GetPermissionBackActivity for a result and starts a polling thread; the static
 * GetPermissionBackActivity.resultPending flag it polls is also cleared by onResume and onDestroy.
 * onActivityResult logs the outcome for code 1024, and for 1026 or 1027 opens QNListActivity once
 * DeviceUtils.isRunningProtected reports true.
 */
package com.ns.phone.boost.cleaner.app.qn;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.GetPermissionBackActivity;
import com.ns.phone.boost.cleaner.service.accessibility.PhoneAccessService;

import app.core.Analytics;
import app.core.BaseActivity;
import app.core.DataManager;
import app.core.DeviceUtils;
import de.greenrobot.event.EventBus;
import app.core.InstallState;
import app.core.PathEvaluator;
import app.core.PointAnimatorUpdateListener;
import app.core.PrefsStore;
import app.core.QNIntroClickListener;
import app.core.StringDecoder;
import app.core.ViewLogUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class QNIntroActivity extends BaseActivity {

    /**
     * Started in onCreate outside the permission flow, otherwise in onActivityResult for request
     * 1026 when the check failed; a Thread instance can be started only once.
     */
    public IntroTimer introTimer;
    /**
     * Runs together with iconBumpAnimator at step 0, scaling from 1.0 to 1.2; iconShrinkAnimator
     * takes the same property from 1.2 back to 1.0 at step 7.
     */
    public ObjectAnimator iconGrowAnimator;
    public ObjectAnimator iconBumpAnimator;
    /**
     * Created during construction, so it is bound to the main thread's Looper and every message
     * sent from IntroTimer is handled there.
     */
    public Handler handler = new MessageHandler(this);
    public ScaleAnimation logoScaleAnimation;
    public TranslateAnimation slideInAnimation;
    /**
     * Paired with iconSettleAnimator at step 7; the two undo the grow and bump pair, 1.2 to 1.0
     * and 1.15 to 1.0, over 500 ms each.
     */
    public ObjectAnimator iconShrinkAnimator;
    public ObjectAnimator iconSettleAnimator;
    /**
     * Chooses between the permission check and the plain intro; it also decides whether 1026
     * results are handled and whether onResume clears the shared flag.
     */
    public boolean fromPermissionFlow;

    /**
     * Set only by the receiver built in the constructor; message 10 does nothing once it is true.
     */
    public boolean broadcastReceived = false;

    public TextView startButton;
    public DataManager dataManager;
    public View logoView;
    /**
     * Kept so that launchPermissionCheck starts no second poller while one is still alive.
     */
    public Thread permissionThread;

    public View point1View;
    public View point2View;
    public View point3View;
    public View point4View;
    public View point5View;
    public View point6View;
    public View point7View;
    public View textView1;
    public View textView2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromPermissionFlow = false;
        setContentView(R.layout.bf);
        // The extra defaults to 0 when absent, so only an intent that sets a nonzero value enters
        // the permission flow.
        int intExtra = getIntent().getIntExtra(StringDecoder.decode(""), 0);
        if (intExtra != 0) {
            fromPermissionFlow = true;
        }

        Context applicationContext = getApplicationContext();
        // Double-checked lazy creation under the class lock, so two threads arriving together
        // cannot both build a DataManager.
        if (DataManager.instance == null) {
            synchronized (DataManager.class) {
                if (DataManager.instance == null) {
                    DataManager.instance = new DataManager(applicationContext);
                }
            }
        }
        dataManager = DataManager.instance;
        Toolbar toolbar = (Toolbar) findViewById(R.id.acw);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");

        point1View = findViewById(R.id.vi);
        point2View = findViewById(R.id.vj);
        point3View = findViewById(R.id.vk);
        logoView = findViewById(R.id.vh);
        point4View = findViewById(R.id.aiq);
        point5View = findViewById(R.id.air);
        point6View = findViewById(R.id.ais);
        point7View = findViewById(R.id.ait);
        textView1 = findViewById(com.applovin.sdk.R.id.text);
        textView2 = findViewById(com.applovin.sdk.R.id.image);

        // Scales from nothing to full size around the view's own centre in 500 ms; the overshoot
        // interpolator carries it briefly past full size before it settles.
        logoScaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        logoScaleAnimation.setDuration(500L);
        logoScaleAnimation.setInterpolator(new OvershootInterpolator());

        // Starts 28 dp to the left, converted to pixels for the screen density (56 px at density
        // 2.0), and slides to the layout position in 700 ms.
        slideInAnimation = new TranslateAnimation(-((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28.0f, getResources().getDisplayMetrics())), 0.0f, 0.0f, 0.0f);
        slideInAnimation.setDuration(700L);

        iconGrowAnimator = ObjectAnimator.ofFloat(logoView, StringDecoder.decode(""), 1.0f, 1.2f);
        iconGrowAnimator.setDuration(350L);

        iconBumpAnimator = ObjectAnimator.ofFloat(logoView, StringDecoder.decode(""), 1.0f, 1.15f);
        iconBumpAnimator.setDuration(350L);

        iconShrinkAnimator = ObjectAnimator.ofFloat(logoView, StringDecoder.decode(""), 1.2f, 1.0f);
        iconShrinkAnimator.setDuration(500L);

        iconSettleAnimator = ObjectAnimator.ofFloat(logoView, StringDecoder.decode(""), 1.15f, 1.0f);
        iconSettleAnimator.setDuration(500L);

        // 4 is View.INVISIBLE: the views stay laid out, so animateBetweenViews can read their
        // sizes and screen positions before they are shown.
        point4View.setVisibility(4);
        point5View.setVisibility(4);
        point6View.setVisibility(4);
        point7View.setVisibility(4);
        textView1.setVisibility(4);
        textView2.setVisibility(4);

        startButton = (TextView) findViewById(R.id.g5);
        startButton.setOnClickListener(new QNIntroClickListener(this));

        // dataManager.init runs only when PrefsStore's value equals the decoded constant.
        boolean isEmpty = PrefsStore.getValue().equals(StringDecoder.decode(""));
        if (isEmpty) {
            dataManager.init();
        }

        // Written as true every time this screen is created.
        CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), true).apply();
        introTimer = new IntroTimer();

        // The permission flow defers the animation; introTimer then starts only if the 1026 result
        // shows the check failed.
        if (fromPermissionFlow) {
            launchPermissionCheck(1026);
            ViewLogUtils.postPoint(2, 6, EventBus.getDefault());
        } else {
            introTimer.start();
        }

        // Logs only within one day (86,400,000 ms) of the stored install time.
        if (System.currentTimeMillis() - InstallState.getInstallTime() <= TimeUnit.DAYS.toMillis(1L)) {
            Analytics.logAction(StringDecoder.decode(""));
        }
    }

    /**
     * Sleeps on its own thread so the main thread is never blocked; the cumulative schedule sends
     * messages 0 to 8 at 1000, 2000, 2500, 2800, 3100, 3800, 4300, 4800 and 5800 ms after start.
     */
    public class IntroTimer extends Thread implements Runnable {
        public IntroTimer() {
        }

        @Override
        public void run() {
            super.run();
            SystemClock.sleep(1000L);
            handler.sendEmptyMessage(0);
            SystemClock.sleep(1000L);
            handler.sendEmptyMessage(1);
            SystemClock.sleep(500L);
            handler.sendEmptyMessage(2);
            SystemClock.sleep(300L);
            handler.sendEmptyMessage(3);
            SystemClock.sleep(300L);
            handler.sendEmptyMessage(4);
            SystemClock.sleep(700L);
            handler.sendEmptyMessage(5);
            SystemClock.sleep(500L);
            handler.sendEmptyMessage(6);
            SystemClock.sleep(500L);
            handler.sendEmptyMessage(7);
            SystemClock.sleep(1000L);
            handler.sendEmptyMessage(8);
        }
    }

    public static class MessageHandler extends Handler {
        /**
         * Holding the activity weakly means queued messages do not keep a destroyed activity
         * reachable; handleMessage returns early once it has been collected.
         */
        public final WeakReference<QNIntroActivity> activityRef;

        public MessageHandler(QNIntroActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            QNIntroActivity activity = activityRef.get();
            if (activity == null) return;

            // Each flight step is followed by a reveal of its target: step 1 flies point3 toward
            // point4, step 2 shows point4 and flies point2 toward point5, step 3 flies point1
            // toward point6 and shows point5, and step 4 shows point6.
            switch (message.what) {
                case 0:
                    Analytics.logScreen(StringDecoder.decode(""));
                    activity.iconGrowAnimator.start();
                    activity.iconBumpAnimator.start();
                    // 0 is View.VISIBLE; the view must be visible before the scale animation can
                    // be seen.
                    activity.textView2.setVisibility(0);
                    activity.textView2.startAnimation(activity.logoScaleAnimation);
                    break;
                case 1:
                    animateBetweenViews(activity, activity.point3View, activity.point4View, 500);
                    break;
                case 2:
                    activity.showWithAnimation(activity.point4View);
                    animateBetweenViews(activity, activity.point2View, activity.point5View, 450);
                    break;
                case 3:
                    animateBetweenViews(activity, activity.point1View, activity.point6View, 1000);
                    activity.showWithAnimation(activity.point5View);
                    break;
                case 4:
                    activity.showWithAnimation(activity.point6View);
                    break;
                case 5:
                    activity.point7View.setVisibility(0);
                    activity.point7View.startAnimation(activity.slideInAnimation);
                    break;
                case 6:
                    activity.showWithAnimation(activity.textView1);
                    break;
                case 7:
                    activity.iconShrinkAnimator.start();
                    activity.iconSettleAnimator.start();
                    break;
                case 8:
                    ((View)activity.startButton.getParent()).setVisibility(0);
                    break;
                case 10:
                    // Acts only if the receiver has not already handled success and the activity
                    // is not finishing.
                    if (!activity.broadcastReceived && !activity.isFinishing()) {
                        PhoneAccessService.sendEnabledState(activity, false);
                        ViewLogUtils.postPoint(2, 6, EventBus.getDefault());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fades fromView out while moving it along a path toward toView; both views must already be
     * laid out, otherwise their sizes and screen locations read as 0.
     */
    public static void animateBetweenViews(QNIntroActivity activity, final View fromView, final View toView, int duration) {
        final int fromHeight = fromView.getHeight();
        final int fromWidth = fromView.getWidth();
        final float fromAlpha = 1.0f;
        final float toAlpha = 0.0f;
        final int toHeight = toView.getHeight();
        toView.getWidth();
        int[] toLoc = {9, 9};

        int[] fromLoc = {9, 9};
        // getLocationOnScreen overwrites both entries of each array with absolute pixel
        // coordinates.
        fromView.getLocationOnScreen(fromLoc);
        toView.getLocationOnScreen(toLoc);

        int toX = toLoc[0];
        int fromX = fromLoc[0];
        int halfWidth = fromWidth / 2;
        // Vertical distance to travel: a source at y 400 and a target at y 250 gives -150.
        float deltaY = toLoc[1] - fromLoc[1];

        // All three animators run from 1.0 to 0.0 on fromView; the third lasts 200 ms longer than
        // the other two.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(fromView, StringDecoder.decode(""), fromAlpha, toAlpha);
        alphaAnim.setDuration(duration).start();
        ObjectAnimator.ofFloat(fromView, StringDecoder.decode(""), fromAlpha, toAlpha).setDuration(duration).start();
        ObjectAnimator.ofFloat(fromView, StringDecoder.decode(""), fromAlpha, toAlpha).setDuration(duration + 200).start();

        ValueAnimator anim = new ValueAnimator();
        anim.setDuration(duration);
        anim.setObjectValues(new PointF(0, 0));
        anim.setInterpolator(new LinearInterpolator());
        // PathEvaluator receives the source location, deltaY and both heights to compute each
        // point; PointAnimatorUpdateListener applies the points to fromView.
        anim.setEvaluator(new PathEvaluator(activity, fromLoc, deltaY, fromHeight, toHeight));
        anim.start();
        anim.addUpdateListener(new PointAnimatorUpdateListener(activity, fromView));
    }

    /**
     * Used for the reveal steps; the view is made visible first so the loaded animation can be
     * seen.
     */
    public void showWithAnimation(View view) {
        view.setVisibility(View.VISIBLE);
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.aw));
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Request 1024 only logs an event whose key and value depend on whether the check passed;
        // it never navigates.
        if (i == 1024) {
            if (DeviceUtils.isRunningProtected(getApplicationContext())) {
                StringDecoder.decode("");

                String str = StringDecoder.decode("");
                StringDecoder.decode("");
                String str2 = StringDecoder.decode("");
                Application application = Analytics.application;
                getApplicationContext();
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put(str, str2);
                Analytics.logEvent(StringDecoder.decode(""), hashMap);
                getApplicationContext();
            } else {
                StringDecoder.decode("");

                String str3 = StringDecoder.decode("");
                StringDecoder.decode("");
                String str4 = StringDecoder.decode("");
                Application application2 = Analytics.application;
                getApplicationContext();
                HashMap<String, String> hashMap2 = new HashMap<>();
                hashMap2.put(str3, str4);
                Analytics.logEvent(StringDecoder.decode(""), hashMap2);
                getApplicationContext();
            }
        } else if (i == 1026) {
            // A 1026 result is ignored outside the permission flow; inside it, success stores the
            // flag and moves on to QNListActivity, while failure falls back to the intro
            // animation.
            if (!fromPermissionFlow) return;
            if (DeviceUtils.isRunningProtected(getApplicationContext())) {
                PrefsStore.prefs.edit().putBoolean(StringDecoder.decode(""), true).apply();
                startActivity(new Intent(this, QNListActivity.class));
                finish();
            } else {
                introTimer.start();
            }
        } else if (i == 1027 && DeviceUtils.isRunningProtected(getApplicationContext())) {
            PrefsStore.prefs.edit().putBoolean(StringDecoder.decode(""), true).apply();
            startActivity(new Intent(this, QNListActivity.class));
            finish();
        }
    }

    public QNIntroActivity() {
        // The receiver is created here but never kept or registered.
        new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (context != null && intent != null) {
                    int state = intent.getIntExtra(StringDecoder.decode(""), -1);
                    // State 1 closes the 1024 child without a transition and sets
                    // broadcastReceived so message 10 does nothing; then, 1500 ms later, it stores
                    // the flag and opens QNListActivity.
                    if (state == 1) {
                        finishActivity(1024);
                        overridePendingTransition(0, 0);
                        broadcastReceived = true;
                        // new Handler() uses the Looper of the thread that runs onReceive.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PrefsStore.prefs.edit().putBoolean(StringDecoder.decode(""), true).apply();
                                startActivity(new Intent(QNIntroActivity.this, QNListActivity.class));
                                QNIntroActivity.this.finish();
                            }
                        }, 1500);
                    }
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static flag ends the polling loop in launchPermissionCheck, whose condition
        // reads it.
        GetPermissionBackActivity.resultPending = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home item is the up arrow enabled in onCreate, and it behaves like back.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Outside the permission flow the shared flag is cleared on every resume, which ends any
        // polling loop that reads it.
        if (!fromPermissionFlow) {
            GetPermissionBackActivity.resultPending = false;
        }
    }

    /**
     * The request code passes through unchanged to onActivityResult; the extras match the ones the
     * poller sends when it reopens the screen.
     */
    public void launchPermissionCheck(int requestCode) {
        Intent intent = new Intent(this, GetPermissionBackActivity.class);
        intent.putExtra(GetPermissionBackActivity.permissionExtra, StringDecoder.decode(""));
        intent.putExtra(GetPermissionBackActivity.requestCodeExtra, 3);
        startActivityForResult(intent, requestCode);
        // Allows at most one live poller; resultPending is set before the thread starts so its
        // loop condition holds on the first pass.
        if (permissionThread == null || !permissionThread.isAlive()) {
            GetPermissionBackActivity.resultPending = true;
            // Polls until the permission is granted, then brings the permission screen back.
            permissionThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Stops when the activity is finishing or when another method clears the
                    // shared flag.
                    while (!isFinishing() && GetPermissionBackActivity.resultPending) {
                        if (DeviceUtils.isRunningProtected(getApplicationContext())) {
                            // Clearing the flag first makes this the loop's last pass, so the
                            // screen is started only once.
                            GetPermissionBackActivity.resultPending = false;
                            // The application context is used because this runs off the main
                            // thread.
                            Intent intent = new Intent(getApplicationContext(), GetPermissionBackActivity.class);
                            intent.putExtra(GetPermissionBackActivity.permissionExtra, StringDecoder.decode(""));
                            intent.putExtra(GetPermissionBackActivity.requestCodeExtra, 3);
                            intent.addFlags(1141899264);
                            startActivity(intent);
                        }
                    }
                }
            });
            permissionThread.start();
        }
    }
}
