/*
 * Shows a boost result over the app behind it. The window lets touches outside it pass through and
 * still reports them. The content text depends on how long ago the last boost ran, and the icon
 * shrinks away before a result animation runs. MobileService is started again each time the
 * activity resumes.
 */
package com.ns.phone.boost.cleaner.app.widget;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.service.MobileService;

import app.core.BaseActivity;
import app.core.DeviceUtils;
import app.core.ResultAnimationRunnable;
import app.core.StringDecoder;

import java.lang.ref.WeakReference;

public class WidgetBoostResultActivity extends BaseActivity {
    public FrameLayout contentContainer;
    public View headerView;
    public View iconView;
    public final Handler handler = new ResultHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_NOT_TOUCH_MODAL passes touches outside this window to the windows behind it, and
        // FLAG_WATCH_OUTSIDE_TOUCH still delivers an ACTION_OUTSIDE event for each such touch.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        DeviceUtils.setStatusBarColorByMode(this, 2);
        setContentView(R.layout.e8);
        contentContainer = findViewById(R.id.x6);
        headerView = findViewById(R.id.zf);
        iconView = findViewById(R.id.a86);

        TextView contentView = findViewById(R.id.ac5);
        String message = getIntent().getStringExtra(StringDecoder.decode(""));

        // Within five minutes of the last boost only the fallback text is shown
        if (System.currentTimeMillis() - CleanApp.getPrefs().getLong(StringDecoder.decode(""), 0L) < 300000L) {
            contentView.setText(getResources().getString(R.string.pr));
        } else {
            // Set the message text
            contentView.setText(Html.fromHtml(message));
            // The boost time is recorded only in this branch, so the five-minute window counts
            // from the last time a message was actually shown, not from later fallback views.
            CleanApp.updateBoostTime();
        }

        // Scales the icon from its current size to zero over 300 ms, speeding up as it goes, then
        // runs ResultAnimationRunnable once the shrink ends. animate() starts on its own, so no
        // explicit start() is needed.
        iconView.animate().scaleX(0.0f).scaleY(0.0f).setDuration(300).setInterpolator(new AccelerateInterpolator())
                .withEndAction(new ResultAnimationRunnable(WidgetBoostResultActivity.this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so each return to the screen asks MobileService to start
        // again. Repeated calls go to the running service rather than creating a second one.
        startService(new Intent(this, MobileService.class));
    }


    /**
     * Static, so it holds no implicit reference to the activity. handleMessage does nothing with
     * the messages it receives.
     */
    public static class ResultHandler extends Handler {

        public ResultHandler(WidgetBoostResultActivity activity) {
            new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

        }
    }
}
