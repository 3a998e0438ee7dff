/*
 * Runs a flashlight screen that turns a torch on and off, either through a controller on a
 * separate thread or, when the flash check fails, by driving window brightness and swapping the
 * button image and background color. The on/off state lives in a stored preference: toggleTorch
 * reads it, writes its inverse and broadcasts the old value. onResume re-checks flash support,
 * shows a native ad to non-premium users, registers the compass sensors, and then either requests
 * a permission with code 1 or toggles the torch. onPause unregisters the sensors and resets the
 * controller after a delay. Every exit posts a BootEvent and calls onClose before finish.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.android.adext.ads.NSAdLoader;
import com.android.adext.ads.NSAdChoicesView;
import com.android.adext.ads.NSMediaView;
import com.android.adext.ads.NSNativeAdView;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import app.core.AppHelper;
import app.core.TorchToggleRunnable;
import app.core.DeviceUtils;
import app.core.AdListener2;
import app.core.AdNetwork;
import app.core.ActionHandler;
import app.core.FlashController;
import app.core.StringDecoder;
import app.core.LegacyTorchController;
import app.core.NativeAdViewHolder;
import app.core.TaskRunner;
import app.core.CompassRotator;
import app.core.BootEvent;
import de.greenrobot.event.EventBus;
import app.core.Analytics;
import app.core.PrefsHelper2;
import androidx.appcompat.view.ContextThemeWrapper;
import app.core.Tracker2;
import app.core.BaseActivity;

import java.util.HashMap;

public class TorchActivity extends BaseActivity {
    public static final int initialState = 0;
    /**
     * Read from an intent extra in onCreate, defaulting to 0; onResume adds one analytics
     * parameter for 0, 1 or 2, and any other value sends the event with an empty map.
     */
    public int launchSource2;
    public ActionHandler torchController;
    public CompassRotator sensorController;
    public ImageView torchButton;
    /**
     * Starts true and is replaced in onCreate; when false, toggleTorch uses screen brightness
     * instead of starting the controller thread. onResume and the permission callbacks update it.
     */
    public boolean flashAvailable = true;
    /**
     * Time in milliseconds of the back press that showed the exit toast; a second press within
     * 2000 ms of it exits.
     */
    public long lastBackPressTime = 0;
    /**
     * Set in onCreate and used once there to choose between FlashController and
     * LegacyTorchController.
     */
    public boolean modernDevice = false;

    /**
     * A value of exactly 1.0 selects the lit image and background color j9; any other value,
     * including the -1.0 that toggleTorch passes, selects the off image and j4. The value is then
     * applied as the window's screen brightness override.
     */
    public final void setScreenBrightness(float brightnessLevel) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Exact float comparison is reliable here because the callers pass the literal 1.0F or
        // -1.0F.
        if (brightnessLevel == 1.0) {
            torchButton.setImageResource(R.drawable.q5);
            findViewById(R.id.a4k).setBackgroundColor(getResources().getColor(R.color.j9));
        } else {
            torchButton.setImageResource(R.drawable.q4);
            findViewById(R.id.a4k).setBackgroundColor(getResources().getColor(R.color.j4));
        }
        layoutParams.screenBrightness = brightnessLevel;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Returns true only if the model matches none of three decoded names, the package manager
     * reports both decoded system features, and a permission is granted. The model checks
     * short-circuit first, so the package manager and permission are queried only for models that
     * pass.
     */
    public boolean isFlashAvailable(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String deviceModel = Build.MODEL;
        return !deviceModel.equals(StringDecoder.decode("")) && !deviceModel.equals(StringDecoder.decode(""))
                && !deviceModel.equals(StringDecoder.decode(""))
                && packageManager.hasSystemFeature(StringDecoder.decode(""))
                && packageManager.hasSystemFeature(StringDecoder.decode(""))
                && DeviceUtils.checkPermissionGranted(this, StringDecoder.decode(""));
    }

    @Override
    public void onBackPressed() {
        // When the stored flag (default false) is set, back needs a double press. Example: a press
        // at 10000 ms stores the time and shows a toast; a press at 11500 is 1500 ms later and
        // exits; a press at 12500 would store the time again instead.
        if ((Boolean) PrefsHelper2.migratePreference(getApplicationContext(), StringDecoder.decode(""), false)) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastBackPressTime < 2000) {
                // Same exit sequence as the other two exit paths: post the event, close the
                // controller, then finish.
                EventBus.getDefault().post(new BootEvent());
                torchController.onClose();
                finish();
            } else {
                lastBackPressTime = currentTime;
                // The toast is skipped while the activity is already finishing.
                if (!isFinishing()) {
                    AppHelper.showToast(getApplicationContext(), getResources().getString(R.string.a0_), Toast.LENGTH_SHORT);
                }
            }
        } else {
            EventBus.getDefault().post(new BootEvent());
            torchController.onClose();
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bt);
        Toolbar toolbar = findViewById(R.id.acw);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Computed before the controller is chosen, so toggleTorch sees the current result from
        // its first call.
        flashAvailable = isFlashAvailable(this);
        Intent intent = getIntent();
        launchSource2 = intent.getIntExtra(StringDecoder.decode(""), 0);
        // Keeps its initial value if reading or lowercasing the manufacturer throws, so the
        // comparison below still has a string to work with.
        String manufacturer = "";
        try {
            manufacturer = Build.MANUFACTURER.toLowerCase();
        } catch (Exception e) {
        }
        int apiLevel = Build.VERSION.SDK_INT;
        boolean manufacturerMatches = StringDecoder.decode("").equals(manufacturer);
        // Example: a matching manufacturer on API 22 gets the legacy controller; the same
        // manufacturer on API 23, or any other manufacturer at any API level, gets
        // FlashController.
        if (!manufacturerMatches || apiLevel >= 23) {
            modernDevice = true;
        }

        if (modernDevice) {
            torchController = new FlashController(this);
        } else {
            torchController = new LegacyTorchController();
        }
        torchButton = findViewById(R.id.f9);
        torchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleTorch();
            }
        });
        // The compass view must be set before onResume registers this object as a sensor listener.
        sensorController = new CompassRotator(this);
        sensorController.compassView = findViewById(R.id.tm);
        // The view R.id.i4 is changed only when the rotator reports that its sensors are
        // unavailable.
        if (!sensorController.available) {
            findViewById(R.id.i4).setVisibility(8);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs only when the stored flag is set. It calls onOpen on the controller, stores false
        // under a key and broadcasts an intent whose extra is false.
        if ((Boolean) PrefsHelper2.migratePreference(getApplicationContext(), StringDecoder.decode(""), false)) {
            if (torchController != null) {
                torchController.onOpen();
            }
            PrefsHelper2.storePreferenceWithBackup(CleanApp.instance, StringDecoder.decode(""), false);
            Intent notificationIntent = new Intent(StringDecoder.decode(""));
            notificationIntent.putExtra(StringDecoder.decode(""), false);
            sendBroadcast(notificationIntent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int menuItemId = menuItem.getItemId();
        // The toolbar up arrow exits at once, without the double-press rule that onBackPressed may
        // apply.
        if (menuItemId == android.R.id.home) {
            EventBus.getDefault().post(new BootEvent());
            torchController.onClose();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the same window flag that onResume adds.
        getWindow().clearFlags(128);
        // The sensor manager can be null, which is why both this line and onResume check it before
        // using the listeners.
        SensorManager sensorManager = sensorController.sensorManager;
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorController);
        }
        SharedPreferences sharedPreferences = CleanApp.getPrefs();
        boolean flashDisabled = sharedPreferences.getBoolean(StringDecoder.decode(""), false);
        boolean isLedOn = sharedPreferences.getBoolean(StringDecoder.decode(""), false);
        // Only in screen-brightness mode, with the first stored flag false and the second true:
        // toggleTorch flips the stored state, and a further key is then set to true.
        if (!flashDisabled && isLedOn && !flashAvailable) {
            toggleTorch();
            PrefsHelper2.storePreferenceWithBackup(CleanApp.instance, StringDecoder.decode(""), true);
        }
        if (torchController != null) {
            // The reset runs on TaskRunner after a 500 ms sleep, so it can happen after the
            // activity is gone. Any exception from the sleep or the reset is only printed.
            TaskRunner.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500L);
                        torchController.onReset();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the request made in onResume. Both callbacks do the same thing, so
        // whichever one DeviceUtils calls, the torch falls back to screen brightness and is
        // toggled.
        if (requestCode == 1) {
            Tracker2 onPermissionResult = new Tracker2() {
                @Override
                public void track(String... strArr) {
                    flashAvailable = false;
                    toggleTorch();
                }
                @Override
                public void trackAll(String... strArr) {
                    flashAvailable = false;
                    toggleTorch();
                }
                @Override
                public void flush() {
                }
            };
            DeviceUtils.onPermissionResult(this, StringDecoder.decode(""), grantResults, onPermissionResult);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        HashMap<String, String> trackAll = new HashMap<>();
        // Analytics parameters depend on how the screen was launched, as stored in onCreate.
        if (launchSource2 == 0) {
            trackAll.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (launchSource2 == 1) {
            trackAll.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (launchSource2 == 2) {
            trackAll.put(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        Analytics.logEvent(StringDecoder.decode(""), trackAll);
        // Cleared again in onPause.
        getWindow().addFlags(128);
        // Net effect: flashAvailable ends up equal to a fresh isFlashAvailable result.
        if (flashAvailable) {
            if (!isFlashAvailable(this)) {
                flashAvailable = false;
            }
        } else {
            if (isFlashAvailable(this)) {
                flashAvailable = true;
            }
        }
        // An ad that is already loaded is shown at once; otherwise the listener shows it when
        // loading finishes.
        if (!CleanApp.isPremium) {
            final NSAdLoader adLoader = new NSAdLoader(this, StringDecoder.decode(""));
            if (adLoader.isLoaded()) {
                showNativeAd(adLoader.getAd());
            } else {
                adLoader.setAdListener(new AdListener2() {
                    @Override
                    public void onAdLoaded() {
                        showNativeAd(adLoader.getAd());
                    }
                });
                adLoader.loadAd();
            }
        }
        SensorManager sensorManager = sensorController.sensorManager;
        if (sensorManager != null) {
            // Both the accelerometer and the magnetometer feed the same listener; onPause removes
            // it.
            sensorManager.registerListener(sensorController, sensorController.accelerometer, 1);
            sensorController.sensorManager.registerListener(sensorController, sensorController.magnetometer, 1);
        }
        // On API 23 and later without the permission, flash is marked unavailable and the request
        // is made; the result handler then does the toggle. Otherwise the torch is toggled on this
        // and every later resume.
        if (Build.VERSION.SDK_INT >= 23 && !DeviceUtils.checkPermissionGranted(this, StringDecoder.decode(""))) {
            flashAvailable = false;
            DeviceUtils.requestPermission(this, StringDecoder.decode(""), 1);
        } else {
            toggleTorch();
        }
        // Stored after the toggle, on every resume.
        CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), false).apply();
    }

    public final void showNativeAd(NativeAdViewHolder nativeAd) {
        // Returns without change if the ad is null or the user became premium while it was
        // loading.
        if (nativeAd == null) {
            return;
        }
        if (CleanApp.isPremium) {
            return;
        }
        ViewGroup nativeAdLayout = findViewById(R.id.bi);
        // Clearing first makes a new ad replace the previous one rather than stack under it.
        nativeAdLayout.removeAllViews();
        ViewGroup nativeAdContainer = findViewById(R.id.bi);
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(this, com.applovin.sdk.R.style.ThemeOverlay_AppCompat_Dark));
        NSNativeAdView nativeAdView;
        // The FB format uses layout go; every other format uses gp.
        if (nativeAd.getFormat() == AdNetwork.FB) {
            nativeAdView = (NSNativeAdView) inflater.inflate(R.layout.go, nativeAdContainer, false);
        } else {
            nativeAdView = (NSNativeAdView) inflater.inflate(R.layout.gp, nativeAdContainer, false);
        }
        // The sub-view fields must be set before createView, which builds the ad into this view.
        nativeAdView.mediaView = (NSMediaView) nativeAdView.findViewById(R.id.bo);
        nativeAdView.titleView = (TextView) nativeAdView.findViewById(R.id.bm);
        nativeAdView.iconView = nativeAdView.findViewById(R.id.ad_icon);
        nativeAdView.bodyView = nativeAdView.findViewById(R.id.bb);
        nativeAdView.adChoicesView = (NSAdChoicesView) nativeAdView.findViewById(R.id.a2_);
        nativeAdView.callToActionView = nativeAdView.findViewById(R.id.bc);
        nativeAdView.socialContextView = (TextView) nativeAdView.findViewById(R.id.bt);
        nativeAdView.sponsorLabelView = (TextView) nativeAdView.findViewById(R.id.ad_sponsor_label);
        nativeAdView.advertiserView = nativeAdView.findViewById(R.id.b9);
        nativeAdLayout.addView(nativeAd.createView(nativeAdView));
        nativeAdLayout.setVisibility(View.VISIBLE);
    }

    public final void toggleTorch() {
        // Reads the stored state (default false). The image shows the new state, and the state is
        // stored inverted. Example: stored false gives the lit image, stores true and broadcasts
        // false.
        boolean ledOn = (Boolean) PrefsHelper2.migratePreference(CleanApp.instance, StringDecoder.decode(""), false);
        if (!ledOn) {
            torchButton.setImageResource(R.drawable.q5);
        } else {
            torchButton.setImageResource(R.drawable.q4);
        }

        PrefsHelper2.storePreferenceWithBackup(this.getApplicationContext(), StringDecoder.decode(""), !ledOn);
        Intent notificationIntent = new Intent(StringDecoder.decode(""));
        // The extra carries the value from before the flip.
        notificationIntent.putExtra(StringDecoder.decode(""), ledOn);
        sendBroadcast(notificationIntent);

        if (flashAvailable) {
            // The controller work runs on its own thread and receives the old state. The
            // background is reset to j4 in this branch.
            new Thread(new TorchToggleRunnable(this, ledOn)).start();
            View background = findViewById(R.id.a4k);
            background.setBackgroundColor(getResources().getColor(R.color.j4));
        } else {
            if (!ledOn) {
                // In screen mode, full brightness means on. Turning off passes -1.0, which returns
                // the brightness control to the system setting, and clears a stored key.
                setScreenBrightness(1.0F);
            } else {
                setScreenBrightness(-1.0F);
                CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), false).apply();
            }
        }
    }
}
