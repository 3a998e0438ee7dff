/*
 * Adds the view to the window manager as an overlay, full width and content height at gravity, and
 * removes it on hide. showing guards both calls so the view is added at most once and removed only
 * while it is attached. showRunnable and hideRunnable wrap show and hide for posting on the
 * main-looper handler, and hide first cancels a posted hideRunnable.
 */
package app.core;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

/**
 * A view shown over other apps through the window manager, for duration ms (0 keeps it), at gravity;
 * the back key or its close control hides it.
 */
public class FloatWindow implements FloatWindowController {
    /**
     * From API 26 apps must use TYPE_APPLICATION_OVERLAY for such windows; TYPE_PHONE serves older
     * releases.
     */
    public static final int TYPE = Build.VERSION.SDK_INT >= 26
            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;

    public final Context context;
    public final WindowManager windowManager;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public View view;
    public int duration;
    public int gravity;
    public boolean showing;

    public final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            show();
        }
    };

    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public FloatWindow(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void show() {
        // Adding a view that is already attached throws, and a null view has nothing to add.
        if (showing || view == null) {
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, TYPE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
        params.gravity = gravity;
        windowManager.addView(view, params);
        showing = true;
    }

    @Override
    public void hide() {
        // Cancelled first so a posted auto-hide can't run after this explicit hide.
        handler.removeCallbacks(hideRunnable);
        if (showing) {
            // Removing a view that isn't attached throws, hence the showing check.
            windowManager.removeView(view);
            showing = false;
        }
    }

    public void onBackPressed() {
        hide();
    }
}
