/*
 * Shows short status messages as floating, non-interactive overlay windows and removes them after
 * a timed countdown. Events arrive through EventBus on a background thread; onEventAsync waits one
 * second, maps the event's action code to a message code and posts it to an OverlayHandler. The
 * handler removes any overlay already shown, builds a new TextView with the chosen text, adds it
 * through the shared WindowManager and starts a chain of delayed 400 messages. That chain counts
 * ticks in num and removes the view once the count runs out or a RefreshEvent has set isRemove.
 * Only the singleton from getInstance is meant to be used, because the handler, the view and the
 * flags live on that one instance.
 */
package app.core;

import de.greenrobot.event.EventBus;

import android.view.ContextThemeWrapper;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

/**
 * A single instance is shared through getInstance. All window work goes through its handler, so
 * views are added and removed on that handler's thread rather than on the EventBus background
 * thread.
 */
public class OverlayToast {

    public static final String TAG = StringDecoder.decode("");

    /**
     * Set once by getInstance. Every later call returns this object and ignores the Context it is
     * given.
     */
    public static OverlayToast instance = null;

    public final Context context;

    /**
     * Static and fetched lazily by whichever path first needs it. After that it is reused for
     * every add and remove, so the view is always removed through the same manager that added it.
     */
    public static WindowManager windowManager;

    /**
     * Static and replaced with a fresh object before each add, so no setting carries over from an
     * earlier overlay.
     */
    public static WindowManager.LayoutParams layoutParams;

    /**
     * True after addView succeeds and false after the countdown removes the view. Every
     * removeViewImmediate call checks it first, so a view that was never attached is not removed.
     */
    public boolean isShown = false;

    /**
     * Countdown ticks of the 400 message. Each new overlay resets it to 0, and removal happens
     * once it reaches 15.
     */
    public int num = 0;

    /**
     * The overlay currently attached or last built. Each show path replaces it with a new
     * TextView, so the old reference must be removed before it is overwritten.
     */
    public TextView mView;

    /**
     * Set by the 500 message to end the countdown early. Every show path clears it so the new
     * overlay gets its full time.
     */
    public boolean isRemove = false;

    /**
     * Double-checked creation under the class lock, so concurrent first calls build only one
     * instance. The first caller's thread also becomes the handler's thread, because the handler
     * field is created during construction.
     */
    public static OverlayToast getInstance(Context context) {
        if (instance == null) {
            synchronized (OverlayToast.class) {
                if (instance == null) {
                    instance = new OverlayToast(context);
                    OverlayToast.class.notifyAll();
                }
            }
        }
        return instance;
    }

    /**
     * Builds and attaches an overlay whose text depends on status: 2, 3 and 4 pick their own
     * strings. Any other value leaves the TextView empty but still attaches it. The caller must
     * remove any previous view first, because mView is overwritten here.
     */
    public void show(int status) {

        // A new view on every call, because a view already removed from the WindowManager is not
        // reused.
        mView = new TextView(context);
        if (status == 2) {
            mView.setText(R.string.n1);
        } else if (status == 3) {
            mView.setText(R.string.n2);
        } else if (status == 4) {
            mView.setText(R.string.n9);
        }
        // Background, themed text colour, centring, 14-unit text, elevation and equal padding on
        // all sides. Of all the overlays, only this path and the handler's 800 path set elevation.
        mView.setBackgroundResource(R.drawable.ay);
        mView.setTextColor(DeviceUtils.getColorAttr(context, R.attr.fx));
        mView.setGravity(Gravity.CENTER);
        mView.setTextSize(14);
        mView.setElevation(DeviceUtils.dimensionToPx(2));
        mView.setPadding(DeviceUtils.dimensionToPx(16), DeviceUtils.dimensionToPx(16), DeviceUtils.dimensionToPx(16), DeviceUtils.dimensionToPx(16));
        // Looked up only when still null, so the first overlay shown pays for the lookup and later
        // ones reuse it.
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        }
        layoutParams = new WindowManager.LayoutParams();
        // Window type depends on the API level and on the overlay permission
        int LAYOUT_FLAG;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else if (Settings.canDrawOverlays(CleanApp.instance)) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_TOAST;
        }
        // This runs after the permission check and overrides it. From O upward the type is always
        // TYPE_APPLICATION_OVERLAY: API 26 gets it even without overlay permission, while API 23
        // without permission gets TYPE_TOAST.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        layoutParams.type = LAYOUT_FLAG;
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable and not touchable: the overlay never takes key focus, and touches pass
        // through to whatever lies beneath it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        // The window sizes to the padded text, and x and y stay 0 so no offset is applied.
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.x = 0;
        layoutParams.y = 0;
        // A failed add, for example when the window type is refused, is swallowed. isShown then
        // keeps its previous value, and the countdown the caller starts still runs.
        try {
            windowManager.addView(mView, layoutParams);
            isShown = true;
        } catch (Exception ignored) {
        }
    }

    /**
     * Same window setup as show, but the text is chosen from AppHelper.isPropertyPresent and
     * isError. The view's styling is split around the layout setup, but the view is complete
     * before addView runs.
     */
    public void statusError(boolean isError) {
        mView = new TextView(context);
        mView.setTextColor(DeviceUtils.getColorAttr(context, R.attr.fx));
        mView.setGravity(Gravity.CENTER);
        mView.setTextSize(14);
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        }
        layoutParams = new WindowManager.LayoutParams();
        int LAYOUT_FLAG;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else if (Settings.canDrawOverlays(CleanApp.instance)) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_TOAST;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }

        layoutParams.type = LAYOUT_FLAG;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The property check takes priority over isError. When it is true, n6 is shown whether
        // isError is true or false. Otherwise true gives n5 and false gives n7.
        if (AppHelper.isPropertyPresent()) {
            mView.setText(R.string.n6);
        } else {
            if (isError) {
                mView.setText(R.string.n5);
            } else {
                mView.setText(R.string.n7);
            }
        }
        mView.setBackgroundResource(R.drawable.ay);
        mView.setPadding(DeviceUtils.dimensionToPx(16), DeviceUtils.dimensionToPx(16), DeviceUtils.dimensionToPx(16), DeviceUtils.dimensionToPx(16));
        layoutParams.x = 0;
        layoutParams.y = 0;
        // As in show, a failed add is ignored and isShown is left unchanged.
        try {
            windowManager.addView(mView, layoutParams);
            isShown = true;
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs with the handler field already set, because Java runs field initialisers before the
     * constructor body. An event that arrives right after registration therefore always finds a
     * handler.
     */
    public OverlayToast(Context context) {
        // Wraps the application context rather than the caller's, so the long-lived singleton does
        // not keep an Activity alive. The theme lets getColorAttr resolve R.attr.fx.
        this.context = new ContextThemeWrapper(context.getApplicationContext(), R.style.w);

        // Registers this instance so its onEventAsync methods receive ClickEvent and RefreshEvent.
        // The check prevents a second registration of the same object.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Static nested class that reaches the overlay only through the reference it is given. It does
     * all view work on the Looper of the thread that created it, which is why overlay changes are
     * posted here instead of being made on the event thread.
     */
    public static class OverlayHandler extends Handler {
        public final OverlayToast mService;

        public OverlayHandler(OverlayToast service) {
            mService = service;
        }

        @Override
        public void handleMessage(Message m) {
            // Show codes, such as 200, 300, 600, 700, 800, 900, 901 and 1000 to 1200, share one
            // pattern. They reset num, remove the shown view, attach a new one, clear isRemove and
            // schedule the first 400 after 1000 ms. The 400 code is the countdown, and 500 cuts it
            // short.
            switch (m.what) {
                case 200:
                    // obj is unboxed as a Boolean, so a message posted here without a Boolean obj
                    // fails with an exception. onEventAsync always sets it to true.
                    if ((Boolean) m.obj) {
                        mService.num = 0;
                        // Removes the current overlay before mView is replaced. Otherwise the old
                        // window would stay on screen with no reference left to remove it.
                        if (null != windowManager && mService.isShown) windowManager.removeViewImmediate(mService.mView);

                        // Built inline with text n3, with the same styling as show but without
                        // elevation.
                        mService.mView = new TextView(mService.context);
                        mService.mView.setText(R.string.n3);
                        mService.mView.setBackgroundResource(R.drawable.ay);
                        mService.mView.setTextColor(DeviceUtils.getColorAttr(mService.context, R.attr.fx));
                        mService.mView.setPadding(DeviceUtils.dimensionToPx(16), DeviceUtils.dimensionToPx(16), DeviceUtils.dimensionToPx(16), DeviceUtils.dimensionToPx(16));
                        mService.mView.setGravity(Gravity.CENTER);
                        mService.mView.setTextSize(14);
                        if (null == windowManager) {
                            windowManager = (WindowManager) mService.context.getSystemService(StringDecoder.decode(""));
                        }
                        layoutParams = new WindowManager.LayoutParams();
                        int LAYOUT_FLAG;
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                        } else if (Settings.canDrawOverlays(CleanApp.instance)) {
                            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                        } else {
                            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_TOAST;
                        }

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                        }

                        layoutParams.type = LAYOUT_FLAG;
                        layoutParams.format = PixelFormat.RGBA_8888;
                        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        layoutParams.x = 0;
                        layoutParams.y = 0;
                        try {
                            windowManager.addView(mService.mView, layoutParams);
                            mService.isShown = true;
                        } catch (Exception ignored) {
                        }
                        // Starts the countdown. The first tick comes after 1000 ms, then one every
                        // 300 ms, so with num starting at 0 the removal tick runs at 1000 + 15 ×
                        // 300 = 5500 ms.
                        mService.isRemove = false;
                        mService.handler.sendEmptyMessageDelayed(400, 1000);
                    }
                    break;
                // Delegates to show(2), which builds and attaches the view. Only the reset before
                // it and the countdown after it stay here.
                case 300:
                    if ((Boolean) m.obj) {
                        mService.num = 0;
                        if (null != windowManager && mService.isShown) windowManager.removeViewImmediate(mService.mView);
                        mService.show(2);
                        mService.isRemove = false;
                        mService.handler.sendEmptyMessageDelayed(400, 1000);
                    }
                    break;
                case 400:
                    // Keep the overlay up for a while, then remove it
                    if (mService.num < 15 && !mService.isRemove) {
                        mService.num++;
                        mService.handler.sendEmptyMessageDelayed(400, 300);
                    } else {
                        // Reached when num hits 15 or isRemove is set. Leftover 400 messages that
                        // arrive later see isShown false and do nothing.
                        if (null != windowManager && mService.isShown) {
                            windowManager.removeViewImmediate(mService.mView);
                            mService.isShown = false;
                        }
                    }
                    break;
                // Sets isRemove and, if a view is up, sends one immediate 400 tick, which takes
                // the removal branch at once. When nothing is shown, only the flag changes, and
                // the next show clears it again.
                case 500:
                    mService.isRemove = true;
                    if (mService.isShown) {
                        mService.handler.sendEmptyMessage(400);
                    }
                    break;
                // Uses show(3) with the same reset and countdown as the 300 case.
                case 600:
                    if ((Boolean) m.obj) {
                        mService.num = 0;
                        if (null != windowManager && mService.isShown) windowManager.removeViewImmediate(mService.mView);
                        mService.show(3);
                        mService.isRemove = false;
                        mService.handler.sendEmptyMessageDelayed(400, 1000);
                    }
                    break;
                // Uses show(4) with the same reset and countdown as the 300 case.
                case 700:
                    if ((Boolean) m.obj) {
                        mService.num = 0;
                        if (null != windowManager && mService.isShown) windowManager.removeViewImmediate(mService.mView);
                        mService.show(4);
                        mService.isRemove = false;
                        mService.handler.sendEmptyMessageDelayed(400, 1000);
                    }
                    break;
                // Inline overlay with text n0, built the same way as the 200 case.
                case 1000:
                    if ((Boolean) m.obj) {
                        mService.num = 0;
                        if (null != windowManager && mService.isShown) windowManager.removeViewImmediate(mService.mView);

                        mService.mView = new TextView(mService.context);
                        mService.mView.setText(R.string.n0);
                        mService.mView.setBackgroundResource(R.drawable.ay);
                        mService.mView.setTextColor(DeviceUtils.getColorAttr(mService.context, R.attr.fx));
                        mService.mView.setGravity(Gravity.CENTER);
                        mService.mView.setTextSize(14);
                        mService.mView.setPadding(DeviceUtils.dimensionToPx(16), DeviceUtils.dimensionToPx(16), DeviceUtils.dimensionToPx(16), DeviceUtils.dimensionToPx(16));
                        if (null == windowManager) {
                            windowManager = (WindowManager) mService.context.getSystemService(StringDecoder.decode(""));
                        }
                        layoutParams = new WindowManager.LayoutParams();
                        int LAYOUT_FLAG;
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                        } else if (Settings.canDrawOverlays(CleanApp.instance)) {
                            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                        } else {
                            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_TOAST;
                        }

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                        }

                        layoutParams.type = LAYOUT_FLAG;
                        layoutParams.format = PixelFormat.RGBA_8888;
                        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        layoutParams.x = 0;
                        layoutParams.y = 0;
                        try {
                            windowManager.addView(mService.mView, layoutParams);
                            mService.isShown = true;
                        } catch (Exception ignored) {
                        }
                        mService.isRemove = false;
                        mService.handler.sendEmptyMessageDelayed(400, 1000);
                    }
                    break;
                // Inline overlay with text n4. The text and background are set after the layout
                // parameters are built, but the view is complete before addView.
                case 1100:
                    if ((Boolean) m.obj) {
                        mService.num = 0;
                        if (null != windowManager && mService.isShown) windowManager.removeViewImmediate(mService.mView);

                        mService.mView = new TextView(mService.context);
                        mService.mView.setTextColor(DeviceUtils.getColorAttr(mService.context, R.attr.fx));
                        mService.mView.setGravity(Gravity.CENTER);
                        mService.mView.setTextSize(14);
                        if (windowManager == null) {
                            windowManager = (WindowManager) mService.context.getSystemService(StringDecoder.decode(""));
                        }
                        layoutParams = new WindowManager.LayoutParams();
                        int LAYOUT_FLAG;
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                        } else if (Settings.canDrawOverlays(CleanApp.instance)) {
                            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                        } else {
                            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_TOAST;
                        }

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                        }

                        layoutParams.type = LAYOUT_FLAG;
                        layoutParams.format = PixelFormat.RGBA_8888;
                        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

                        mService.mView.setText(R.string.n4);
                        mService.mView.setBackgroundResource(R.drawable.ay);
                        mService.mView.setPadding(DeviceUtils.dimensionToPx(16), DeviceUtils.dimensionToPx(16), DeviceUtils.dimensionToPx(16), DeviceUtils.dimensionToPx(16));
                        layoutParams.x = 0;
                        layoutParams.y = 0;
                        try {
                            windowManager.addView(mService.mView, layoutParams);
                            mService.isShown = true;
                        } catch (Exception ignored) {
                        }

                        mService.isRemove = false;
                        mService.handler.sendEmptyMessageDelayed(400, 1000);
                    }

                    break;
                // Inline overlay with text n_, arranged the same way as the 1100 case.
                case 1200:
                    if ((Boolean) m.obj) {
                        mService.num = 0;
                        if (null != windowManager && mService.isShown) windowManager.removeViewImmediate(mService.mView);

                        mService.mView = new TextView(mService.context);
                        mService.mView.setTextColor(DeviceUtils.getColorAttr(mService.context, R.attr.fx));
                        mService.mView.setGravity(Gravity.CENTER);
                        mService.mView.setTextSize(14);
                        if (windowManager == null) {
                            windowManager = (WindowManager) mService.context.getSystemService(StringDecoder.decode(""));
                        }
                        layoutParams = new WindowManager.LayoutParams();
                        int LAYOUT_FLAG;
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                        } else if (Settings.canDrawOverlays(CleanApp.instance)) {
                            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                        } else {
                            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_TOAST;
                        }

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                        }

                        layoutParams.type = LAYOUT_FLAG;
                        layoutParams.format = PixelFormat.RGBA_8888;
                        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

                        mService.mView.setText(R.string.n_);
                        mService.mView.setBackgroundResource(R.drawable.ay);
                        mService.mView.setPadding(DeviceUtils.dimensionToPx(16), DeviceUtils.dimensionToPx(16), DeviceUtils.dimensionToPx(16), DeviceUtils.dimensionToPx(16));
                        layoutParams.x = 0;
                        layoutParams.y = 0;
                        try {
                            windowManager.addView(mService.mView, layoutParams);
                            mService.isShown = true;
                        } catch (Exception ignored) {
                        }
                        mService.isRemove = false;
                        mService.handler.sendEmptyMessageDelayed(400, 1000);
                    }
                    break;
                // Uses statusError(true), which shows n6 or n5 depending on the property check.
                case 900:
                    if ((Boolean) m.obj) {
                        mService.num = 0;
                        if (null != windowManager && mService.isShown) windowManager.removeViewImmediate(mService.mView);
                        mService.statusError(true);
                        mService.isRemove = false;
                        mService.handler.sendEmptyMessageDelayed(400, 1000);
                    }
                    break;
                // Uses statusError(false), which shows n6 or n7 depending on the property check.
                case 901:
                    if ((Boolean) m.obj) {
                        mService.num = 0;
                        if (null != windowManager && mService.isShown) windowManager.removeViewImmediate(mService.mView);
                        mService.statusError(false);
                        mService.isRemove = false;
                        mService.handler.sendEmptyMessageDelayed(400, 1000);
                    }
                    break;

                // Inline overlay with text n8, built the same way as the 200 case.
                case 800:
                    if ((Boolean) m.obj) {
                        mService.num = 0;
                        if (null != windowManager && mService.isShown) windowManager.removeViewImmediate(mService.mView);

                        mService.mView = new TextView(mService.context);
                        mService.mView.setText(R.string.n8);
                        mService.mView.setBackgroundResource(R.drawable.ay);
                        mService.mView.setTextColor(DeviceUtils.getColorAttr(mService.context, R.attr.fx));
                        mService.mView.setGravity(Gravity.CENTER);
                        mService.mView.setTextSize(14);
                        mService.mView.setPadding(DeviceUtils.dimensionToPx(16), DeviceUtils.dimensionToPx(16), DeviceUtils.dimensionToPx(16), DeviceUtils.dimensionToPx(16));
                        if (null == windowManager) {
                            windowManager = (WindowManager) mService.context.getSystemService(StringDecoder.decode(""));
                        }
                        layoutParams = new WindowManager.LayoutParams();
                        int LAYOUT_FLAG;
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                        } else if (Settings.canDrawOverlays(CleanApp.instance)) {
                            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                        } else {
                            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_TOAST;
                        }

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                        }

                        layoutParams.type = LAYOUT_FLAG;
                        layoutParams.format = PixelFormat.RGBA_8888;
                        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        layoutParams.x = 0;
                        layoutParams.y = 0;
                        try {
                            windowManager.addView(mService.mView, layoutParams);
                            mService.isShown = true;
                        } catch (Exception ignored) {
                        }
                        mService.isRemove = false;
                        mService.handler.sendEmptyMessageDelayed(400, 1000);
                    }

                    break;
            }
        }
    }

    /**
     * Created while the first getInstance call constructs the object, so it binds to that thread's
     * Looper. The no-argument Handler constructor throws if that thread has none.
     */
    public final OverlayHandler handler = new OverlayHandler(this);

    /**
     * EventBus delivers onEventAsync methods on a background thread, so the one-second sleep
     * delays only this delivery, not the UI. The action code then picks a message code for the
     * handler: 1→200, 2→300, 3→600, 4→700, 5→800, 6→900, 7→901, 8→1000, 9→1100, 10→1200.
     */
    public void onEventAsync(ClickEvent mClickEvent) {
        try {
            // An interrupt only prints the stack trace and then continues, so the message is
            // posted early rather than dropped.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // A pooled Message with obj always true, which passes the Boolean check in every show
        // case.
        Message message = Message.obtain();
        message.obj = true;
        // An action outside 1 to 10 leaves what at 0. That matches no case in handleMessage, so
        // the message is posted but nothing changes.
        if (mClickEvent.action == 1) {
            message.what = 200;
        } else if (mClickEvent.action == 2) {
            message.what = 300;
        } else if (mClickEvent.action == 3) {
            message.what = 600;
        } else if (mClickEvent.action == 4) {
            message.what = 700;
        } else if (mClickEvent.action == 5) {
            message.what = 800;
        } else if (mClickEvent.action == 6) {
            message.what = 900;
        } else if (mClickEvent.action == 7) {
            message.what = 901;
        } else if (mClickEvent.action == 8) {
            message.what = 1000;
        } else if (mClickEvent.action == 9) {
            message.what = 1100;
        } else if (mClickEvent.action == 10) {
            message.what = 1200;
        }

        // Hands the message to the handler's thread, where all window changes happen.
        handler.sendMessage(message);
    }

    /**
     * Asks the handler to end the current overlay early through the 500 case, with no delay before
     * posting.
     */
    public void onEventAsync(RefreshEvent mRefreshEvent) {
        handler.obtainMessage(500).sendToTarget();
    }
}
