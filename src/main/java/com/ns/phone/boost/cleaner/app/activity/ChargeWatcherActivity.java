/*
 * Builds the charge report when created: it reads the battery level from the sticky battery
 * broadcast and the time spent unplugged from the starting intent, then sends the handler message
 * that fills in the text. The handler is the only place where the views get their text, so all
 * updates run on the main thread. While the window carries the lock-screen flags the report stays
 * above the keyguard. removeOverlay and addOverlay take the flags off and put them back around a
 * visit to another screen. onResume puts them back when settingsOpened has been set.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;

import app.core.BaseActivity;
import app.core.ChargeViewRunnable;
import app.core.ChargeWatcherAnimListener;
import app.core.ChargeWatcherClickListener;
import app.core.ChargeWatcherClickListener2;
import app.core.ChargeWatcherClickListener3;
import app.core.ChargeWatcherClickListener4;
import app.core.ChargeWatcherCloseListener;
import app.core.StringDecoder;

/**
 * Battery report shown by ChargeReminder when the phone is plugged in or unplugged: the battery
 * level, how long it ran on battery, and a warning when it drained faster than expected. It shows
 * over the lock screen while its overlay flags are set.
 */
public class ChargeWatcherActivity extends BaseActivity {

    /**
     * How long, in milliseconds, the report must have been shown before finishIfTimedOut will
     * close it.
     */
    public static final long TIMEOUT_MILLIS = 30000L;
    /**
     * True from onCreate until onDestroy, so other code can tell whether a report is already
     * showing.
     */
    public static boolean active = false;

    public View rootView;
    public View completeView;
    public View primaryView;
    public View secondaryView;
    public TextView levelView;
    public long sessionStartTime;
    public long lastPausedTime;
    public long unpluggedMillis;
    public boolean shouldClose;
    public boolean settingsOpened;
    public boolean pendingClose;
    public int mode;
    public int batteryLevel;

    /**
     * Message 1 writes the level and the charge line; message 2 shows the drain warning, which the
     * layout keeps hidden until then.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // With unpluggedMillis of 150000 the discharging text gets 2 minutes, because the
                // division truncates; 0 or less picks the charging text instead.
                levelView.setText(getString(R.string.charge_watcher_level, batteryLevel));
                ((TextView) primaryView).setText(unpluggedMillis > 0
                        ? getString(R.string.charge_watcher_discharging, (int) (unpluggedMillis / 60000L))
                        : getString(R.string.charge_watcher_charging));
            } else if (msg.what == 2) {
                ((TextView) secondaryView).setText(R.string.charge_watcher_drain);
                secondaryView.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lock-screen flags are set before the content view; onResume sets them again after a
        // trip to settings.
        addOverlay();
        setContentView(R.layout.activity_charge_watcher);
        active = true;
        rootView = findViewById(R.id.charge_watcher_root);
        completeView = findViewById(R.id.charge_watcher_complete);
        primaryView = findViewById(R.id.charge_watcher_primary);
        secondaryView = findViewById(R.id.charge_watcher_secondary);
        levelView = findViewById(R.id.charge_watcher_level);
        findViewById(R.id.charge_watcher_settings).setOnClickListener(new ChargeWatcherClickListener(this));
        findViewById(R.id.charge_watcher_usage).setOnClickListener(new ChargeWatcherClickListener2(this));
        findViewById(R.id.charge_watcher_close).setOnClickListener(new ChargeWatcherCloseListener(this));
        primaryView.setOnClickListener(new ChargeWatcherClickListener3(this));
        completeView.setOnClickListener(new ChargeWatcherClickListener4(this));

        Intent intent = getIntent();
        // The mode defaults to 1 and the unplugged time to 0 when the starter left them out; an
        // unplugged time of 0 makes the report read as charging.
        mode = intent.getIntExtra(StringDecoder.decode(""), 1);
        unpluggedMillis = intent.getLongExtra(StringDecoder.decode(""), 0L);
        // Passing a null receiver registers nothing and only returns the last sticky battery
        // broadcast, which can be null.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // The level is scaled to a percentage, so level 45 on a scale of 50 gives 90; a scale
            // of 0 or less falls back to the raw level so nothing divides by zero.
            batteryLevel = scale > 0 ? level * 100 / scale : level;
        }

        // Posting to the root view delays the runnable until the view is attached and laid out.
        rootView.post(new ChargeViewRunnable(this));
        Animation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(500L);
        fadeIn.setAnimationListener(new ChargeWatcherAnimListener(this));
        rootView.startAnimation(fadeIn);
        // The message is handled after onCreate returns, by which point batteryLevel and
        // unpluggedMillis are set.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first, so later resumes don't add the overlay again.
        if (settingsOpened) {
            settingsOpened = false;
            addOverlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records when the report left the foreground; the handler and timeout check never read
        // it.
        lastPausedTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        // Drops any queued level or drain messages, so the handler can't touch views after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        active = false;
        super.onDestroy();
    }

    /** Shows this screen over the lock screen. */
    public void addOverlay() {
        // FLAG_SHOW_WHEN_LOCKED draws the window above the keyguard, and FLAG_DISMISS_KEYGUARD
        // lets it dismiss a keyguard that has no secure lock.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    /** Lets another screen (settings, a permission page) come in front. */
    public void removeOverlay() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    /** Closes the report once it has been shown long enough. */
    public void finishIfTimedOut() {
        // Both conditions must hold: shouldClose set and more than 30000 ms since
        // sessionStartTime. At exactly 30000 ms the report stays open; at 30001 it finishes.
        if (shouldClose && System.currentTimeMillis() - sessionStartTime > TIMEOUT_MILLIS) {
            finish();
        }
    }
}
