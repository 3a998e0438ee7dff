/*
 * The constructor builds the card view, gets the WindowManager and prepares full-screen
 * translucent layout params whose window type depends on the API level.
 */
package app.core;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.WindowManager;

import com.ns.phone.boost.cleaner.CleanApp;

/**
 * Holds the full-screen card that is shown over other apps once the overlay permission is granted.
 */
public class SplashAdInflater {
    public final SplashAdView view;
    public final WindowManager windowManager;
    public final WindowManager.LayoutParams layoutParams;
    public boolean added;

    public SplashAdInflater() {
        // CleanApp.instance is set in CleanApp.onCreate, so this constructor must not run before
        // the application is created.
        Context context = CleanApp.instance;
        this.view = new SplashAdView(context);
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // From Android O, apps may not use TYPE_PHONE and must use TYPE_APPLICATION_OVERLAY; both
        // types need the overlay permission before the view is added.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        this.layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, type,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
    }
}
