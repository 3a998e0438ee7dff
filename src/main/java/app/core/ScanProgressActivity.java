package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.BatterySaverActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the battery saver: shows the scanning header while a work thread lists the apps that
 * can be hibernated, then hands the list to the saver's handler (message 2).
 */
public abstract class ScanProgressActivity extends BaseActivity {
    /** How the screen was opened (0 normal, 1 from a notice, 2 from a shortcut). */
    public int mode;
    /** 1 when opened from the app's own home screen. */
    public int origin;
    /** The app list is shown and the overlay may be added. */
    public boolean windowReady;
    /** The scan has ended. */
    public boolean finished;
    public HandlerThread workThread;
    public Handler workHandler;
    /** The scanning header, hidden once the list is shown. */
    public View listContainer;
    /** The list's footer with the action button, shown after the scan. */
    public View footer;

    public abstract void init(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a6);
        mode = getIntent().getIntExtra(StringDecoder.decode(""), 0);
        origin = getIntent().getIntExtra(StringDecoder.decode(""), 0);
        listContainer = findViewById(R.id.x4);
        footer = findViewById(R.id.a7a);
        workThread = new HandlerThread(getClass().getSimpleName());
        workThread.start();
        workHandler = new Handler(workThread.getLooper());
        init(savedInstanceState);
        startScan();
    }

    public void startScan() {
        View scanIcon = findViewById(R.id.rg);
        if (scanIcon != null && listContainer != null && footer != null) {
            TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -0.5f,
                    Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            slide.setDuration(800L);
            slide.setAnimationListener(new SlideOutAnimationListener(this, scanIcon, footer, slide));
            scanIcon.startAnimation(slide);
        }
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                final BatterySaverActivity saver = (BatterySaverActivity) ScanProgressActivity.this;
                List<ScanItem> apps = new ArrayList<>();
                BatterySaverActivity.collectBoostableApps(getApplicationContext(), apps, saver.targetPackages, mode, true, true, "");
                finished = true;
                saver.messageHandler.obtainMessage(2, apps).sendToTarget();
            }
        });
    }
}
