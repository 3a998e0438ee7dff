/*
 * Shows a lock screen over another app, and the whole flow runs only when LockService.instance
 * exists and is in the LOCKED state. onCreate marks the service SHOWN, adds a PIN or pattern
 * fragment chosen by the view model's viewMode, reads the target package from the intent and loads
 * that app's label and icon. It also sets a one-shot pre-draw check that may load a native ad into
 * the reveal container. The view model's result LiveData drives the outcome: failures bump the
 * static LockService.startCount and may start an alarm, show a countdown dialog and animate a view
 * through uiHandler, while success records the unlock time and closes. closeLocker is the exit
 * path for the service check, Back, the menu and EventBus events, and onPause and onDestroy reset
 * the service and release what was acquired.
 */
package com.ns.phone.boost.cleaner.app.locker;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import android.animation.Animator;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.android.adext.ads.NSAdChoicesView;
import com.android.adext.ads.NSAdLoader;
import com.android.adext.ads.NSMediaView;
import com.android.adext.ads.NSNativeAdView;
import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.home.MainActivity;

import app.core.PrefsHelper;
import app.core.MessagingUtils;
import app.core.ServiceState;
import app.core.NameMatchViewModel;
import app.core.PinLockFragment;
import app.core.DeviceUtils;
import app.core.PatternLockFragment2;
import app.core.ActivityLaunchers;
import app.core.InstallState;
import app.core.AdNetwork;
import app.core.ViewLogUtils;
import app.core.AppLockMonitor;
import app.core.StringDecoder;
import com.google.android.material.circularreveal.CircularRevealCompat;
import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.math.MathUtils;
import app.core.NativeAdViewHolder;
import app.core.RemoteConfig;
import app.core.ImageLoader;
import app.core.BitmapPalette;
import app.core.CountdownDialogFragment;
import de.greenrobot.event.EventBus;
import app.core.BlurBitmapTask;
import app.core.PlaceholderHolder2;
import app.core.Analytics;
import app.core.PrefsHelper2;
import app.core.LockerDialogClickListener;
import app.core.LockerAdListener;
import app.core.AnimationResetListener;
import app.core.AlertDialogBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with the default EventBus for its whole life; the registration in onCreate happens
 * before any early return, so the unregister in onDestroy always has a matching registration.
 */
public class LockerAssistActivity extends AppCompatActivity {

    public static final int INITIAL_STATE;

    static {
        // Assigned in the static block rather than inline, so the field is not a compile-time
        // constant and is read at run time.
        INITIAL_STATE = 0;
        StringDecoder.decode("");
    }

    public TextView appLabelView;
    public RelativeLayout contentLayout;
    public CircularRevealFrameLayout revealLayout;
    public ImageView iconView;
    public ImageView secondaryIconView;

    /**
     * Null until handler message 0 creates it. onDestroy cancels or releases it only when it is
     * non-null.
     */
    public Vibrator vibrator;
    public MediaPlayer alarmPlayer;

    public NameMatchViewModel viewModel;
    /**
     * Taken from the LockService.EXTRA_PACKAGE extra. A null value or this app's own package takes
     * the self-lock branches, which record a time under R.string.z_ on success and reset the
     * counter on failure without an alarm or a dialog.
     */
    public String targetPackage;

    public ImageView statusIcon;
    public View backgroundView;
    public ImageView blurView;
    public View animatedView;
    /**
     * Created with the no-argument Handler constructor while the activity is being built, so it
     * uses the main thread's looper.
     */
    public final Handler uiHandler = new ActivityHandler(this);

    /**
     * Holds the activity only weakly, so queued messages do not keep a destroyed activity alive.
     * Each message is dropped once the activity is gone or finishing.
     */
    public static class ActivityHandler extends Handler {
        public final WeakReference<LockerAssistActivity> activityRef;
        public ActivityHandler(LockerAssistActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LockerAssistActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) return;
            switch (msg.what) {
                // Each failed attempt for another app may send message 0. The null checks start
                // the looping player and the vibration only once, so repeated failures never stack
                // or restart them.
                case 0:
                    if (activity.alarmPlayer == null) {
                        activity.alarmPlayer = MediaPlayer.create(CleanApp.instance.getApplicationContext(), R.raw.d);
                        activity.alarmPlayer.setLooping(true);
                        activity.alarmPlayer.start();
                    }
                    if (activity.vibrator == null) {
                        activity.vibrator = (Vibrator) CleanApp.instance.getSystemService(StringDecoder.decode(""));
                        // With repeat index 0 the pattern loops: it waits 1000 ms, vibrates 1000
                        // ms, and starts over until onDestroy calls cancel().
                        activity.vibrator.vibrate(new long[]{1000, 1000}, 0);
                    }
                    break;
                case 1:
                    // obj is the view passed to obtainMessage(1, animatedView) in the result
                    // observer. A view that is not visible gets no animation.
                    View view = (View) msg.obj;
                    if (view.getVisibility() == View.VISIBLE) {
                        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.b9);
                        anim.setAnimationListener(new AnimationResetListener(activity, anim));
                        view.startAnimation(anim);
                    }
                    break;
            }
        }
    }

    /** Takes the palette of the locked app's icon for the lock screen's background. */
    public static class PaletteListener implements BitmapPalette.Callback {
        /**
         * Keeps the activity and the icon bitmap that the BlurBitmapTask in loadAppInfo was
         * started with.
         */
        public final LockerAssistActivity this$0;
        public final Bitmap val$do_;

        public PaletteListener(LockerAssistActivity activity, Bitmap icon) {
            this.this$0 = activity;
            this.val$do_ = icon;
        }
    }

    /**
     * An inner class, so it can call the activity's finish(). It ignores any broadcast whose
     * action differs from the one used in the filter in onCreate. A matching close reason finishes
     * the activity and clears AppLockMonitor's lastPackage.
     */
    public class CloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.equals(intent.getAction(), StringDecoder.decode(""))) return;
            String closeReason = intent.getStringExtra(StringDecoder.decode(""));
            if (StringDecoder.decode("").equals(closeReason)) {
                finish();
                AppLockMonitor.getInstance().lastPackage = null;
            }
            if (StringDecoder.decode("").equals(closeReason)) {
                finish();
                AppLockMonitor.getInstance().lastPackage = null;
            }
        }
    }

    /**
     * Non-null only after onCreate passed the service checks. onNewIntent and onDestroy use it as
     * that signal.
     */
    public CloseReceiver closeReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        // When the service is absent or not LOCKED, onCreate closes before setContentView, so the
        // view fields stay null and no receiver is registered.
        LockService service = LockService.instance;
        if (service == null) {
            closeLocker(false);
            return;
        }

        if (service.state != ServiceState.LOCKED) {
            closeLocker(false);
            return;
        }

        // Moving to SHOWN means a second onCreate fails the LOCKED check above and closes at once.
        service.state = ServiceState.SHOWN;

        closeReceiver = new CloseReceiver();
        registerReceiver(closeReceiver, new IntentFilter(StringDecoder.decode("")));
        setContentView(R.layout.ho);
        Toolbar toolbar = findViewById(R.id.acw);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        findViewById(R.id.yr);
        View decorView = getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // The bits are OR-ed in, which keeps any flags the decor view already carries.
        flags |= 1024;
        flags |= 256;
        decorView.setSystemUiVisibility(flags);
        // Scoped to this activity, so a configuration change gets back the same NameMatchViewModel
        // and its LiveData.
        viewModel = new ViewModelProvider(this,
                new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(NameMatchViewModel.class);
        contentLayout = findViewById(R.id.yu);
        revealLayout = findViewById(R.id.yr);
        iconView = findViewById(R.id.qr);
        appLabelView = findViewById(R.id.pl);
        animatedView = findViewById(R.id.yy);
        statusIcon = findViewById(R.id.yp);
        secondaryIconView = findViewById(R.id.tg);
        backgroundView = findViewById(R.id.locker_background);
        blurView = findViewById(R.id.locker_blur);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The tag lookup finds the fragment the FragmentManager restores after recreation, so a
        // second lock fragment is never stacked on top.
        if (fragmentManager.findFragmentByTag(StringDecoder.decode(""))
                == null) {
            Fragment fragment;
            // Only a viewMode of 1 selects the PIN fragment; any other value gets the pattern
            // fragment.
            if (viewModel.prefs.viewMode
                    == 1) {
                fragment = new PinLockFragment();
            } else {
                fragment = new PatternLockFragment2();
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.yq, fragment, StringDecoder.decode(""));
            transaction.commit();
        }

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves targetPackage null, and that counts as locking this app
            // itself.
            targetPackage = intent.getStringExtra(LockService.EXTRA_PACKAGE);
        }
        // Must come after the findViewById calls, because loadAppInfo writes into appLabelView,
        // iconView and secondaryIconView.
        loadAppInfo();

        if (!CleanApp.isReady) {
            MessagingUtilsInternals.launchActivityJob(this, StringDecoder.decode(""));
        }

        // Runs before the first draw, when revealLayout has been measured, and removes itself so
        // the check happens once.
        getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);
                // The ad is tried only when the container is at least as tall as
                // DeviceUtils.dimensionToPx(270) pixels.
                if (revealLayout.getHeight() >= DeviceUtils.dimensionToPx(270.0F)) {
                    long uploadInterval = RemoteConfig.getInstance().uploadIntervalMs.getValue();

                    SharedPreferences sharedPreferences = CleanApp.getPrefs();

                    // The default is the install time, so no ad shows until uploadInterval has
                    // passed after install. For example, with an interval of 3600000 ms, a stored
                    // time T allows an ad only from T+3600000.
                    long lastShownTime = sharedPreferences.getLong(StringDecoder.decode(""), InstallState.getInstallTime());
                    if (!CleanApp.isReady && (System.currentTimeMillis() - lastShownTime >= uploadInterval)) {
                        showNativeAd();
                    }
                }

                // Returning true lets this frame draw.
                return true;
            }
        });

        viewModel.resultLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object status) {
                // The LiveData carries a Boolean, unboxed here. The observer is tied to this
                // activity's lifecycle.
                boolean success = (boolean) status;

                if (!success) {
                    statusIcon.setVisibility(View.VISIBLE);
                    statusIcon.setImageResource(R.drawable.qr);

                    // A static counter on LockService, so consecutive failures survive this
                    // activity being recreated.
                    LockService.startCount += 1;

                    // Self-lock failures reset the counter and skip the alarm, the dialog and the
                    // animation.
                    if (targetPackage == null || targetPackage.equals(getPackageName())) {
                        LockService.startCount = 0;
                    } else {
                        PrefsHelper prefs = PrefsHelper.instance;
                        // This preference defaults to false and gates the alarm and vibration
                        // message.
                        if (prefs.prefs.getBoolean(StringDecoder.decode(""), false)) {
                            uiHandler.sendEmptyMessage(0);
                        }

                        // This preference defaults to true. When it is false, the counter is reset
                        // on every failure, so the countdown can never trigger.
                        if (!prefs.prefs.getBoolean(StringDecoder.decode(""), true)) {
                            LockService.startCount = 0;
                        } else if (LockService.startCount >= 3) {
                            Application application = Analytics.application;
                            CleanApp.instance.getApplicationContext();
                            HashMap<String, String> params = new HashMap<>();
                            params.put(StringDecoder.decode(""), "" + LockService.startCount);
                            Analytics.logEventWithParams(StringDecoder.decode(""), params);
                            CleanApp.instance.getApplicationContext();

                            Bundle args = new Bundle();
                            // The cast widens before the multiply, so the product is a long. The
                            // value grows by 5000 per extra failure: 3 gives 5000, 4 gives 10000
                            // and 5 gives 15000.
                            args.putLong(StringDecoder.decode(""), (long) (LockService.startCount - 2) * 5000);
                            CountdownDialogFragment dialogFragment = new CountdownDialogFragment();
                            dialogFragment.setArguments(args);
                            dialogFragment.show(getSupportFragmentManager(), StringDecoder.decode(""));
                        }

                        // Sent on every failure for another app, whatever the counter or
                        // preferences say.
                        uiHandler.obtainMessage(1, animatedView).sendToTarget();
                    }
                } else {
                    statusIcon.setVisibility(View.VISIBLE);
                    statusIcon.setImageResource(R.drawable.qq);

                    if (targetPackage == null || targetPackage.equals(getPackageName())) {
                        long currentEpoch = System.currentTimeMillis();
                        // Self-unlock stores the current epoch under R.string.z_, resets the
                        // counter and finishes directly.
                        PrefsHelper.instance.putValue(R.string.z_, currentEpoch);
                        LockService.startCount = 0;
                        closeLocker(true);
                    } else {
                        long currentEpoch = System.currentTimeMillis();
                        // The stored string is a JSON object mapping package names to epoch
                        // milliseconds, and an empty or missing string starts a new object.
                        String stringExtra = PrefsHelper.instance.prefs.getString(StringDecoder.decode(""), "");
                        JSONObject jsonObject = null;
                        if (stringExtra == null || stringExtra.equals("")) {
                            jsonObject = new JSONObject();
                        } else {
                            try {
                                jsonObject = new JSONObject(stringExtra);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        try {
                            // put replaces an existing key. With {"p.a":1000}, unlocking p.b at
                            // 2000 gives {"p.a":1000,"p.b":2000}, and a later unlock of p.a
                            // overwrites 1000.
                            jsonObject.put(targetPackage, currentEpoch);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        PrefsHelper prefs = PrefsHelper.instance;
                        String usageTimes = jsonObject.toString();
                        prefs.prefs.edit().putString(StringDecoder.decode(""), usageTimes).apply();

                        SharedPreferences.Editor editor = prefs.prefs.edit();
                        // Also records the last unlocked package under the key named by
                        // R.string.yz.
                        editor.putString(prefs.application.getString(R.string.yz), targetPackage);
                        editor.apply();

                        boolean isFirstRun = prefs.isDefaultEnabled();
                        boolean dialogShown = CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), false);

                        // When isDefaultEnabled() is true and the flag is still false, the
                        // activity stays open behind a dialog. LockerDialogClickListener handles
                        // what follows, and the counter is left untouched on this path.
                        if (isFirstRun && !dialogShown) {
                            AlertDialogBuilder dialog = new AlertDialogBuilder(LockerAssistActivity.this);
                            dialog.setTitle(R.string.ji);
                            dialog.setMessage(R.string.jh);
                            // Non-cancelable, so Back or an outside tap cannot dismiss it; only
                            // the positive button can.
                            dialog.params.cancelable = false;
                            dialog.setPositiveButton(R.string.wv, new LockerDialogClickListener(LockerAssistActivity.this)).show();
                        } else {
                            LockService.startCount = 0;
                            closeLocker(true);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null receiver means onCreate bailed out and the activity is finishing, so the new
        // intent is ignored.
        if (closeReceiver == null) {
            return;
        }
        // setIntent makes getIntent return the newest intent. The label and icon then switch to
        // the new package, and the existing lock fragment is kept.
        setIntent(intent);
        Intent onCreateIntent = getIntent();
        if (onCreateIntent != null) {
            targetPackage = onCreateIntent.getStringExtra(LockService.EXTRA_PACKAGE);
        }
        loadAppInfo();
    }

    public void closeLocker(boolean force) {
        // The non-forced path starts the intent built from the decoded action and category in a
        // new task. It sets AppLockMonitor's lastPackage before finishing with the R.anim.b4 exit.
        // The forced path only finishes, using R.anim.b7.
        if (!force) {
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.addCategory(StringDecoder.decode(""));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            AppLockMonitor.getInstance().lastPackage = StringDecoder.decode("");
            finish();
            overridePendingTransition(0, R.anim.b4);
        } else {
            finish();
            overridePendingTransition(0, R.anim.b7);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always takes the non-forced path, the same one used when the service is missing.
        closeLocker(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 1 and 2 are the cases handled in onOptionsItemSelected.
        menu.add(0, 1, 0, R.string.tu);
        menu.add(0, 2, 0, R.string.s7);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // This case starts LockerSettingActivity directly and then again as the top of a
            // MainActivity-then-settings stack. It passes 1 in the int extra, where the other case
            // passes 4.
            case 1: {
                Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                Intent intooent = new Intent(this, LockerSettingActivity.class);
                intooent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intooent.putExtra(StringDecoder.decode(""), 1);
                intooent.putExtra(StringDecoder.decode(""), true);
                startActivity(intooent);
                ArrayList<Intent> stackIntents = new ArrayList<>();
                stackIntents.add(new Intent(this, MainActivity.class));
                stackIntents.add(intooent);
                if (stackIntents.isEmpty()) {
                    throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
                }
                Intent[] intents = stackIntents.toArray(new Intent[stackIntents.size()]);
                // The first intent is copied before flags are added. CLEAR_TASK with TASK_ON_HOME
                // replaces the task, so Back from settings lands in MainActivity.
                intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                Object launchLock = ActivityLaunchers.lock;
                ActivityLaunchers.Impl.startActivities(this, intents, null);
                // Closes with force after the launch, so the settings screen is what remains.
                closeLocker(true);
                break;
            }
            // Same stack launch as case 1, but without the direct start and with 4 in the int
            // extra.
            case 2: {
                Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                Intent intent = new Intent(this, LockerSettingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringDecoder.decode(""), 4);
                intent.putExtra(StringDecoder.decode(""), true);

                Intent mainIntent = new Intent(this, MainActivity.class);
                ArrayList<Intent> stackIntents = new ArrayList<>();
                stackIntents.add(mainIntent);
                stackIntents.add(intent);
                if (stackIntents.isEmpty()) {
                    throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
                }
                Intent[] intents = stackIntents.toArray(new Intent[stackIntents.size()]);
                intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                Object launchLock = ActivityLaunchers.lock;
                ActivityLaunchers.Impl.startActivities(this, intents, null);
                closeLocker(true);
                break;
            }
        }
        // Returns true for any id, including ones not added here.
        return true;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Only a finishing pause sends ACTION_RESET to LockService. A pause while the activity
        // stays alive leaves the service state as it is.
        if (isFinishing()) {
            Intent intent = new Intent(this, LockService.class);
            intent.setAction(LockService.ACTION_RESET);
            startService(intent);
        }
    }

    /**
     * greenrobot EventBus calls methods named onEventMainThread on the main thread. Any
     * PlaceholderHolder2 posted while this activity is registered closes it with force.
     */
    public void onEventMainThread(PlaceholderHolder2 event) {
        closeLocker(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (vibrator != null) {
            vibrator.cancel();
        }
        if (alarmPlayer != null) {
            alarmPlayer.release();
        }
        if (closeReceiver != null) {
            // Any exception from unregistering is swallowed.
            try {
                unregisterReceiver(closeReceiver);
            } catch (Exception ignore) {

            }
        }
    }

    public final void loadAppInfo() {
        ApplicationInfo appInfo = PrefsHelper2.getAppInfo(targetPackage, this);
        // With no ApplicationInfo, the previous label and icon stay on screen.
        if (appInfo == null) {
            return;
        }

        CharSequence label = appInfo.loadLabel(getPackageManager());
        appLabelView.setText(label.toString());
        Drawable drawable = appInfo.loadIcon(getPackageManager());
        iconView.setImageDrawable(drawable);
        secondaryIconView.setImageDrawable(null);

        Bitmap iconBitmap = null;
        // A BitmapDrawable gives its bitmap directly. Any other drawable is rendered into a square
        // that is dimensionToPx(340) pixels on each side.
        if (drawable instanceof BitmapDrawable) {
            iconBitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            int size = DeviceUtils.dimensionToPx(340.0F);
            iconBitmap = ImageLoader.drawableToBitmap(drawable, size, size);
        }
        if (iconBitmap != null) {
            Bitmap finalIconBitmap = iconBitmap;
            PaletteListener callback = new PaletteListener(this, finalIconBitmap);
            BitmapPalette.Request request = new BitmapPalette.Request(iconBitmap);
            // Runs on AsyncTask's thread pool rather than the default serial executor, so it does
            // not wait behind other AsyncTasks. Its result goes to the PaletteListener.
            new BlurBitmapTask(request, callback)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request.bitmap);
        }
    }

    /**
     * An ad the loader already holds is shown at once. Otherwise loadAd starts, and
     * LockerAdListener, which was given the loader, handles the later result.
     */
    private void showNativeAd() {
        if (!CleanApp.isReady) {
            NSAdLoader nsAdLoader = new NSAdLoader(this, StringDecoder.decode(""));
            nsAdLoader.setAdListener(new LockerAdListener(this, nsAdLoader));
            if (nsAdLoader.isLoaded()) {
                showNativeAd(nsAdLoader.getAd());
            } else {
                nsAdLoader.loadAd();
            }
        }
    }

    public final void showNativeAd(NativeAdViewHolder vf) {
        if (CleanApp.isReady) {
            return;
        }
        // A null holder, like the isReady case above, leaves the container as it was.
        if (vf == null) {

            return;
        }

        // Hidden while its content is swapped, and made visible again just before the reveal
        // animation.
        revealLayout.setVisibility(View.GONE);

        // Looks up the same R.id.yr view as revealLayout. It serves only as the inflate parent for
        // layout params, since attachToRoot is false.
        CircularRevealFrameLayout newLayout = findViewById(R.id.yr);

        LayoutInflater layoutInflater = getLayoutInflater();
        NSNativeAdView adView;
        // AdNetwork.FB formats inflate R.layout.gn; every other format inflates R.layout.gm.
        if (vf.getFormat() == AdNetwork.FB) {
            adView = (NSNativeAdView) layoutInflater.inflate(R.layout.gn, newLayout, false);
        } else {
            adView = (NSNativeAdView) layoutInflater.inflate(R.layout.gm, newLayout, false);
        }


        revealLayout.removeAllViews();

        // The child views are bound into the ad view's fields before vf.createView(adView) is
        // called on it.
        adView.mediaView = (NSMediaView) adView.findViewById(R.id.bo);
        adView.titleView = (TextView) adView.findViewById(R.id.bm);
        adView.iconView = adView.findViewById(R.id.ad_icon);
        adView.bodyView = (TextView) adView.findViewById(R.id.bb);
        adView.adChoicesView = (NSAdChoicesView) adView.findViewById(R.id.a2_);
        adView.callToActionView = (TextView) adView.findViewById(R.id.bc);
        adView.advertiserView = (TextView) adView.findViewById(R.id.bt);
        adView.sponsorLabelView = (TextView) adView.findViewById(R.id.ad_sponsor_label);
        adView.storeView = (TextView) adView.findViewById(R.id.b9);

        ViewGroup parentNativeAdView = (ViewGroup) vf.createView(adView);
        // Clipping is turned off so the ad's children can draw outside its bounds.
        parentNativeAdView.setClipChildren(false);
        revealLayout.addView(parentNativeAdView);

        // Stores the current time through ViewLogUtils when an ad is actually placed.
        ViewLogUtils.putCurrentTime(CleanApp.getPrefs().edit(), StringDecoder.decode(""));

        revealLayout.setVisibility(View.VISIBLE);

        revealLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed at the first call, so the reveal runs once per ad shown.
                revealLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                // Reveal from the top centre of the ad container
                float centerX = revealLayout.getWidth() / 2;
                // The centre uses integer division, so a width of 1001 gives 500.
                float centerY = 0;

                float startRadius = 0;
                // The radius reaches the farthest corner of the container. With a 1000 by 600
                // container and centre (500,0), that is the corner (0,600), at sqrt(500²+600²),
                // about 781 pixels.
                float endRadius =
                        MathUtils.distanceToFurthestCorner(centerX, centerY, startRadius, startRadius,
                                revealLayout.getWidth(), revealLayout.getHeight());

                // Setting the start radius before the animator starts keeps the full content from
                // showing on the first frame.
                revealLayout.setRevealInfo(new CircularRevealWidget.RevealInfo(centerX, centerY, startRadius));
                Animator animator = CircularRevealCompat
                        .createCircularReveal(revealLayout, centerX, centerY, endRadius);

                // The reveal runs for 500 ms.
                animator.setDuration(500);
                animator.start();
                return true;
            }
        });
    }
}
