/*
 * Shows a charge report screen and animates it in fixed steps. onCreate reads the charge duration,
 * type, start time and reopened flag from the launching intent and fills the labels. It then fades
 * the root view in and starts a thread that posts messages 0, 1 and 2 to the handler at about 0.8
 * s, 2.3 s and 2.8 s after start. Message 0 spins an icon, and when the spin ends
 * ChargeMonitorSlideListener and then ChargeMonitorFadeListener continue the sequence. Messages 1
 * and 2 fill the duration, battery difference and message text. A battery receiver keeps
 * batteryLevel current, and a delayed message 9 finishes the screen after three minutes.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.adext.ads.NSAdLoader;
import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import app.core.ActionButtonClickListener;
import app.core.CallbackActivity;
import app.core.ChargeAdPresenter;
import app.core.ChargeMonitorCloseListener;
import app.core.ChargeMonitorClickListener;
import app.core.DeviceUtils;
import app.core.OpenChargeSettingsClickListener;
import app.core.PrefsHelper2;
import app.core.Analytics;
import app.core.SettingsMenuHelper;
import app.core.SimpleAnimationListener;
import app.core.StringDecoder;
import app.core.ViewLogUtils;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class ChargeMonitorActivity extends CallbackActivity implements SettingsMenuHelper.Callback {
    /**
     * Percentage computed by batteryReceiver; it stays 0 until the first broadcast arrives, and
     * handler message 1 reads it only when reopened is true.
     */
    public int batteryLevel = 0;
    public ImageView iconView;
    public CircularRevealFrameLayout revealLayout;
    public ImageView spinnerIcon;
    public View rootView;
    public ChargeMonitorHandler handler;
    /**
     * Charge duration taken from the intent; handler message 1 turns it into hours and minutes.
     */
    public long elapsedMillis;
    public View slideView;
    public View targetView;
    public View bottomView;
    public TextView statusText;
    public View actionButton;
    public long startTime;
    /**
     * True from onCreate until onDestroy, so other code can tell whether this screen is currently
     * open.
     */
    public static boolean active = false;
    /**
     * Values 0, 1 and 2 pick the label text; 0 also picks a different icon, and 1 and 2 decide
     * whether the action button is shown.
     */
    public int chargeType;
    public TextView differenceText;
    public TextView durationText;
    public TextView messageText;
    /**
     * Chooses whether the battery difference uses the live batteryLevel and whether the time range
     * ends now or at a stored time.
     */
    public boolean reopened;
    public TextView timeRangeText;
    /**
     * Assigned in the instance initializer block, so it exists before onCreate registers it.
     */
    public final BroadcastReceiver batteryReceiver;
    public TextView titleText;
    public TextView typeLabel;
    public View resultView;
    public final SettingsMenuHelper activityHelper = new SettingsMenuHelper(this);
    public boolean ready;

    /**
     * Created in onCreate on the main thread, so its messages run on the UI thread even though the
     * timer thread sends them. The activity is held through a SoftReference, so a queued message
     * does not keep it from being collected.
     */
    public static class ChargeMonitorHandler extends Handler {
        public SoftReference<ChargeMonitorActivity> activityRef;

        public ChargeMonitorHandler(ChargeMonitorActivity activity) {
            this.activityRef = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ChargeMonitorActivity activity = activityRef.get();
            // Once the reference is cleared, every message is dropped.
            if (activity == null || msg == null) {
                return;
            }
            SharedPreferences prefs;
            int what = msg.what;
            // Message 9 is the three-minute auto-close posted in onCreate; all other codes go
            // through the switch.
            if (what != 9) {
                switch (what) {
                    case 0:
                        // Type 1 is relative-to-self pivoting, so the icon turns once around its
                        // own centre over the 2000 ms set below.
                        RotateAnimation animation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
                        animation.setInterpolator(new LinearInterpolator());
                        animation.setDuration(2000);
                        animation.setFillAfter(true);
                        activity.spinnerIcon.startAnimation(animation);
                        // When this rotation ends, the listener starts the slide step, which in
                        // turn leads to the bottom view fade.
                        animation.setAnimationListener(new ChargeMonitorSlideListener(this, activity));
                        return;
                    case 1:
                        String duration = "";
                        try {
                            // Hours and minutes within the day, partial minutes rounded up
                            TimeUnit unit = TimeUnit.DAYS;
                            long dayRemainder = activity.elapsedMillis % unit.toMillis(1L);
                            // Example: 5,430,000 ms gives dayRemainder 5,430,000 and hourRemainder
                            // 1,830,000, which leaves 30,000 ms past a full minute, so roundUp is
                            // 1.
                            long hourRemainder = activity.elapsedMillis % unit.toMillis(1L) % 3600000L;
                            int roundUp = hourRemainder % 60000L > 0L ? 1 : 0;
                            long hours = dayRemainder / 3600000L;
                            // For the example this gives 1 hour and 31 minutes. Any whole days in
                            // the duration are dropped.
                            long minutes = hourRemainder / 60000L + roundUp;
                            // Rounding up can reach 60. For example, 3,599,500 ms gives 59 + 1
                            // minutes, which carries over to 1 hour and 0 minutes.
                            if (minutes == 60L) {
                                hours += 1L;
                                minutes = 0L;
                            }
                            duration = hours + activity.getResources().getString(R.string.su) + minutes
                                    + activity.getResources().getString(R.string.sv);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        activity.durationText.setText(duration);
                        int batteryDiff = 0;
                        prefs = CleanApp.getPrefs();
                        // When reopened, the live percentage is compared with a stored level;
                        // otherwise two stored levels are compared.
                        if (activity.reopened) {
                            batteryDiff = activity.batteryLevel - prefs.getInt(StringDecoder.decode(""), 0);
                        } else {
                            int currentLevel = prefs.getInt(StringDecoder.decode(""), 0);
                            batteryDiff = currentLevel - prefs.getInt(StringDecoder.decode(""), 0);
                        }
                        // A negative difference selects the other status wording, while the number
                        // shown is always the absolute value.
                        if (batteryDiff < 0) {
                            activity.statusText.setText(activity.getResources().getString(R.string.a5y));
                        } else {
                            activity.statusText.setText(activity.getResources().getString(R.string.a5x));
                        }
                        activity.differenceText.setText(activity.getResources().getString(R.string.y1, String.valueOf(Math.abs(batteryDiff))));
                        return;
                    case 2:
                        // Message 2 shows resultView with a fixed message until usage access is
                        // granted and the stored flag is true. onActivityResult hides resultView
                        // again once both hold.
                        if (!PrefsHelper2.isUsageStatsAllowed(activity) || !CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), false)) {
                            activity.resultView.setVisibility(View.VISIBLE);
                            activity.messageText.setText(activity.getString(R.string.a75));
                            return;
                        }
                        // Math.random() is below 1, so the product truncates to 0, 1 or 2; the
                        // default branch cannot be reached.
                        int randomMsg = (int) (Math.random() * 3.0);
                        String msgText;
                        switch (randomMsg) {
                            case 0:
                                msgText = activity.getString(R.string.hw, 0);
                                break;
                            case 1:
                                msgText = activity.getString(R.string.hw, 1);
                                break;
                            case 2:
                                msgText = activity.getString(R.string.hw, 2);
                                break;
                            default:
                                return;
                        }
                        activity.messageText.setText(msgText);
                        return;
                    default:
                        return;
                }
            } else {
                activity.finish();
            }
        }
    }

    /**
     * Sleeps on its own thread, so the 800, 1500 and 500 ms delays never block the UI; each step
     * runs when its message reaches the handler.
     */
    public class ChargeMonitorTimerThread extends Thread {
        @Override
        public void run() {
            SystemClock.sleep(800);
            handler.sendEmptyMessage(0);
            SystemClock.sleep(1500);
            handler.sendEmptyMessage(1);
            SystemClock.sleep(500);
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void openSettings() {
        Intent intent = new Intent();
        intent.setClass(this, ChargeMonitorSettingActivity.class);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 0) {
            return;
        }
        SharedPreferences prefs = CleanApp.getPrefs();
        // Undoes ChargeMonitorFadeListener's decision to show the button: each branch is the
        // negation of the condition that showed it for type 2 and type 1.
        if (actionButton.getVisibility() == View.VISIBLE) {
            if (chargeType == 2 && !StringDecoder.decode("").equals(prefs.getString(StringDecoder.decode(""), StringDecoder.decode("")))) {
                actionButton.setVisibility(View.GONE);
            } else if (chargeType == 1 && PrefsHelper2.isUsageStatsAllowed(this) && prefs.getBoolean(StringDecoder.decode(""), false)) {
                actionButton.setVisibility(View.GONE);
            }
        }
        // This is the same permission-and-flag test that handler message 2 uses. Once it passes,
        // the first message variant replaces the fallback text.
        if (resultView.getVisibility() == View.VISIBLE && 
            PrefsHelper2.isUsageStatsAllowed(this) && 
            prefs.getBoolean(StringDecoder.decode(""), false)) {
            resultView.setVisibility(View.GONE);
            String resultText = getResources().getString(R.string.hw, 0);
            messageText.setText(resultText);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(0x20, 0x20);
        getWindow().setFlags(0x40000, 0x40000);
        DeviceUtils.setStatusBarColorByMode(this, 2);
        setContentView(R.layout.aa);
        active = true;
        // The handler must exist before the timer starts, because the thread sends to this field.
        handler = new ChargeMonitorHandler(this);
        // The thread is created here but started only after the views are found and the intent is
        // read, so handler messages find these fields set.
        ChargeMonitorTimerThread timer = new ChargeMonitorTimerThread();
        rootView = findViewById(R.id.a86);
        spinnerIcon = findViewById(R.id.u0);
        iconView = findViewById(R.id.u1);
        timeRangeText = findViewById(R.id.adq);
        durationText = findViewById(R.id.aes);
        differenceText = findViewById(R.id.ag7);
        messageText = findViewById(R.id.aft);
        titleText = findViewById(R.id.ag3);
        actionButton = findViewById(R.id.acm);
        typeLabel = findViewById(R.id.afs);
        targetView = findViewById(R.id.aip);
        slideView = findViewById(R.id.qh);
        bottomView = findViewById(R.id.aek);
        resultView = findViewById(R.id.bv);
        statusText = findViewById(R.id.ad1);
        revealLayout = findViewById(R.id.bi);
        actionButton.setOnClickListener(new ActionButtonClickListener(this));
        findViewById(R.id.i1).setOnClickListener(new ChargeMonitorCloseListener(this));
        findViewById(R.id.a9h).setOnClickListener(new OpenChargeSettingsClickListener(this));
        resultView.setOnClickListener(new ChargeMonitorClickListener(this));
        ViewStub stub = findViewById(R.id.gk);
        activityHelper.inflateStub(stub);
        Intent intent = getIntent();
        // With no intent, the fields keep their defaults: type 0, duration 0, not reopened, start
        // time 0.
        if (intent != null) {
            intent.getLongExtra(StringDecoder.decode(""), 0L);
            elapsedMillis = intent.getLongExtra(StringDecoder.decode(""), 0L);
            chargeType = intent.getIntExtra(StringDecoder.decode(""), 0);
            reopened = intent.getBooleanExtra(StringDecoder.decode(""), false);
            // If the extra is missing, the start time defaults to the current time, so the range
            // starts now.
            startTime = getIntent().getLongExtra(StringDecoder.decode(""), System.currentTimeMillis());
        }
        // Resetting this makes the next onResume send the analytics event once.
        initialized = false;
        String titleText1 = getResources().getString(R.string.fr);
        titleText.setText(titleText1);
        // Only type 0 gets the first icon; any other value, including unknown ones, gets the
        // second.
        Drawable iconDrawable = (chargeType == 0) ? getResources().getDrawable(R.drawable.p3) : 
                                               getResources().getDrawable(R.drawable.p2);
        iconView.setImageDrawable(iconDrawable);
        // Types outside 0 to 2 leave the label as the layout defined it.
        if (chargeType == 0) {
            typeLabel.setText(getResources().getString(R.string.pd));
        } else if (chargeType == 1) {
            typeLabel.setText(getResources().getString(R.string.a3a));
        } else if (chargeType == 2) {
            typeLabel.setText(getResources().getString(R.string.xd));
        }
        ViewLogUtils.putCurrentTime(CleanApp.getPrefs().edit(), StringDecoder.decode(""));
        // Both branches format the start time with the same pattern; they differ only in the end
        // time, which is now when reopened and otherwise a stored time that defaults to now.
        if (reopened) {
            Date currentDate = new Date();
            SimpleDateFormat dateFormat = (SimpleDateFormat) SimpleDateFormat.getInstance();
            dateFormat.applyPattern(StringDecoder.decode(""));
            currentDate.setTime(startTime);
            String startTimeStr = dateFormat.format(currentDate);
            currentDate.setTime(System.currentTimeMillis());
            String endTimeStr = dateFormat.format(currentDate);
            timeRangeText.setText(ViewLogUtils.newBuilderWith(startTimeStr).append(StringDecoder.decode("")).append(endTimeStr).toString());
        } else {
            Date currentDate = new Date();
            SimpleDateFormat dateFormat = (SimpleDateFormat) SimpleDateFormat.getInstance();
            dateFormat.applyPattern(StringDecoder.decode(""));
            currentDate.setTime(startTime);
            String startTimeStr = dateFormat.format(currentDate);
            currentDate.setTime(CleanApp.getPrefs().getLong(StringDecoder.decode(""), System.currentTimeMillis()));
            String endTimeStr = dateFormat.format(currentDate);
            timeRangeText.setText(ViewLogUtils.newBuilderWith(startTimeStr).append(StringDecoder.decode("")).append(endTimeStr).toString());
        }
        Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.b3);
        fadeInAnimation.setDuration(800L);
        // The ad request waits until the fade-in ends and is skipped for premium users.
        fadeInAnimation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (!CleanApp.isPremium) {
                    NSAdLoader adLoader = new NSAdLoader(ChargeMonitorActivity.this, StringDecoder.decode(""));
                    ChargeAdPresenter adPresenter = new ChargeAdPresenter(ChargeMonitorActivity.this, adLoader);
                    adLoader.setAdListener(adPresenter);
                    adLoader.loadAd();
                }
            }
        });
        rootView.startAnimation(fadeInAnimation);
        // The timer starts together with the fade, so its 800 ms first step lines up with the 800
        // ms fade duration.
        timer.start();
        IntentFilter batteryFilter = new IntentFilter();
        batteryFilter.addAction(StringDecoder.decode(""));
        registerReceiver(batteryReceiver, batteryFilter);
        // 180000 ms is three minutes; message 9 then calls finish.
        handler.sendEmptyMessageDelayed(9, 180000L);
        System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate; every onCreate registration is matched
        // by this one call.
        unregisterReceiver(batteryReceiver);
        active = false;
    }

    public boolean initialized = false;

    @Override
    public void onResume() {
        super.onResume();
        // Tracks only the first resume after creation, so returning from the settings screen sends
        // no second event.
        if (!initialized) {
            initialized = true;
            Analytics.trackResume(chargeType);
        }
    }

    {
        // Converts the broadcast extras to a percentage with integer division; for example, level
        // 90 on scale 200 gives 45.
        batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals(StringDecoder.decode(""))) {
                    int level = intent.getIntExtra(StringDecoder.decode(""), 100);
                    int scale = intent.getIntExtra(StringDecoder.decode(""), 0);
                    batteryLevel = level * 100 / scale;
                }
            }
        };
    }

    /**
     * Left empty, so the back key does nothing; the screen ends through a view listener or the
     * timed message 9.
     */
    @Override
    public void onBackPressed() {
    }
}
