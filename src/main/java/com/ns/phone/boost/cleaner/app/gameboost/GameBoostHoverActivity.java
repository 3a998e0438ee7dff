/*
 * A screen that frees memory right before a game starts. onCreate binds the views, shows the
 * target game's icon, scales the panel in, and starts two threads: one calls ProcessCleaner, the
 * other is HoverMessageThread. The handler on the main looper turns message codes into steps:
 * codes 1 to 3 set each step's text and progress, and code 0 calls finishBoost. finishBoost can
 * also be reached from the button. It runs once, fading and shrinking the panel, starting the
 * game's launch intent when a package was passed, and finishing the activity.
 */
package com.ns.phone.boost.cleaner.app.gameboost;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;

import app.core.BackgroundFadeEvaluator;
import app.core.BaseActivity;
import app.core.DeviceUtils;
import app.core.GameBoostEvaluator;
import app.core.HoverMessageThread;
import app.core.ProcessCleaner;
import app.core.ScaleEvaluator;

/**
 * Boost screen shown over the launcher before a game starts: closes background apps in three
 * steps (HoverMessageThread paces them), then fades out and starts the game, if one was given.
 */
public class GameBoostHoverActivity extends BaseActivity {

    /**
     * An optional extra holding the package of the game to start after the boost.
     */
    public static final String EXTRA_PACKAGE = "game_package";

    public View backgroundView;
    public View hoverView;
    public TextView titleView;
    public ImageView iconView;
    public TextView textView;
    public ProgressBar progressView;
    public View buttonView;
    public View footerView;
    public String packageName;
    /**
     * Set by the first call to finishBoost, so the button and message 0 cannot both start the
     * game.
     */
    public boolean launched;

    /**
     * The handler is tied to the main looper, so its messages can update views even when they are
     * sent from a worker thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    textView.setText(R.string.game_boost_step1);
                    progressView.setProgress(1);
                    break;
                case 2:
                    textView.setText(R.string.game_boost_step2);
                    progressView.setProgress(2);
                    break;
                case 3:
                    textView.setText(R.string.game_boost_step3);
                    progressView.setProgress(3);
                    break;
                case 0:
                    finishBoost();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_boost_hover);
        backgroundView = findViewById(R.id.game_hover_background);
        hoverView = findViewById(R.id.game_hover_panel);
        titleView = findViewById(R.id.game_hover_title);
        iconView = findViewById(R.id.game_hover_icon);
        textView = findViewById(R.id.game_hover_text);
        progressView = findViewById(R.id.game_hover_progress);
        buttonView = findViewById(R.id.game_hover_button);
        footerView = findViewById(R.id.game_hover_footer);
        packageName = getIntent().getStringExtra(EXTRA_PACKAGE);
        if (packageName != null) {
            iconView.setImageDrawable(DeviceUtils.getAppIcon(this, packageName));
        }
        // The button lets the user skip the remaining steps and go straight to the game.
        buttonView.setOnClickListener(v -> finishBoost());

        ValueAnimator grow = ValueAnimator.ofObject(new ScaleEvaluator(this), 0f, 1f);
        grow.setDuration(300L);
        grow.start();

        // The cleaning runs on its own thread so the main thread stays free for the animations and
        // the step messages.
        new Thread(() -> ProcessCleaner.getInstance(getApplication()).cleanProcesses(true, true, false, 0)).start();
        new HoverMessageThread(this).start();
    }

    /** Fades the boost screen out and starts the game. */
    public void finishBoost() {
        // Repeat calls return here, so the fade, the launch and finish happen only once.
        if (launched) {
            return;
        }
        launched = true;
        ValueAnimator fade = ValueAnimator.ofObject(new BackgroundFadeEvaluator(this), 0f, 1f);
        fade.setDuration(300L);
        fade.start();
        ValueAnimator shrink = ValueAnimator.ofObject(new GameBoostEvaluator(this), 0f, 1f);
        shrink.setDuration(300L);
        shrink.start();
        if (packageName != null) {
            // getLaunchIntentForPackage returns null for a package with no launchable activity,
            // and then only the boost screen closes.
            Intent launch = getPackageManager().getLaunchIntentForPackage(packageName);
            if (launch != null) {
                // FLAG_ACTIVITY_NEW_TASK starts the game in its own task.
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(launch);
            }
        }
        finish();
    }

    @Override
    public void onDestroy() {
        // Pending step messages are dropped so none of them reaches the views or finishBoost after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
