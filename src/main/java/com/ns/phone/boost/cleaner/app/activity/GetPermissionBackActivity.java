/*
 * Runs as a short-lived bridge that sends the user to a system settings screen to grant one access
 * (usage stats, accessibility, a protection check, or overlay), then closes itself. The caller
 * picks the flow with an int request type and a permission name in the launch intent; onCreate
 * reads both and arms a one-shot flag. The first onResume either logs an analytics screen and
 * finishes when access is already granted, or starts the settings screen for a result. When the
 * user comes back, onActivityResult logs a screen for some request codes and always finishes. A
 * broadcast receiver lives from onCreate to onDestroy and only clears the shared static
 * resultPending flag.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.service.accessibility.PhoneAccessService;

import app.core.AppHelper;
import app.core.Analytics;
import app.core.BaseActivity;
import app.core.DeviceUtils;
import app.core.PrefsHelper2;
import app.core.StringDecoder;

public class GetPermissionBackActivity extends BaseActivity {

    // intent extra keys
    public static String requestCodeExtra = StringDecoder.decode("");
    /**
     * Read in onCreate as the permission name; the onResume branches for types 1, 3 and 4 and the
     * 1586 result call equals on it directly, so callers must supply it for those types or those
     * branches throw.
     */
    public static String permissionExtra = StringDecoder.decode("");

    /**
     * Static and shared with PermissionResultReceiver, which can only set it to false; nothing in
     * this class sets it to true.
     */
    public static boolean resultPending = false;

    /**
     * Selects the onResume branch: 1 usage stats, 2 accessibility, 3 the protected check, 4
     * overlay; the -1 default reaches the default case and finishes at once.
     */
    public int requestType = -1;
    public String permissionName = "";

    /**
     * One-shot guard so the settings screen is launched only on the first onResume; returning from
     * that screen resumes the activity again, and without this flag it would relaunch settings in
     * a loop instead of letting onActivityResult finish.
     */
    public boolean checkOnResume = false;

    /**
     * Held so onDestroy can unregister the receiver it registered in onCreate.
     */
    public PermissionResultReceiver resultReceiver = null;

    /**
     * Receives the return from the settings screens started in onResume and always finishes,
     * whether or not access was granted; request codes with no case here, such as 1027, finish
     * without logging.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Shared by the accessibility request and two overlay branches of type 4; an analytics
            // screen is logged only when permissionName equals one of the four decoded constants,
            // otherwise nothing is logged.
            case 1586: {
                String stscreen = null;
                String screen = null;
                if (permissionName.equals(StringDecoder.decode(""))) {
                    stscreen = StringDecoder.decode("");
                    screen = StringDecoder.decode("");
                } else if (permissionName.equals(StringDecoder.decode(""))) {
                    stscreen = StringDecoder.decode("");
                    screen = StringDecoder.decode("");
                } else if (permissionName.equals(StringDecoder.decode(""))) {
                    stscreen = StringDecoder.decode("");
                    screen = StringDecoder.decode("");
                } else if (permissionName.equals(StringDecoder.decode(""))) {
                    stscreen = StringDecoder.decode("");
                    screen = StringDecoder.decode("");
                }
                // stscreen stays null when no name matched, which is what skips the log call.
                if (stscreen != null) {
                    Analytics.logAccessibilityScreen(this, screen);
                }
                break;
            }
            // Codes 2048, 2049 and 1024 are set by the usage-stats branches; 2049 is also used by
            // the first overlay branch and the manufacturer-settings calls, which log under the
            // same usage-access call here.
            case 2048: {
                String stscreen = StringDecoder.decode("");
                String screen = StringDecoder.decode("");
                Analytics.logUsageAccessScreen(this, screen);
                break;
            }
            case 2049: {
                String stscreen = StringDecoder.decode("");
                String screen = StringDecoder.decode("");
                Analytics.logUsageAccessScreen(this, screen);
                break;
            }
            case 1024: {
                String stscreen = StringDecoder.decode("");
                String screen = StringDecoder.decode("");
                Analytics.logUsageAccessScreen(this, screen);
                break;
            }
            // Codes 1025 and 1026 come from the two branches of request type 3.
            case 1025: {
                String stscreen = StringDecoder.decode("");
                String screen = StringDecoder.decode("");
                Analytics.logPermissionScreen(this, screen);
                break;
            }
            case 1026: {
                String stscreen = StringDecoder.decode("");
                String screen = StringDecoder.decode("");
                Analytics.logPermissionScreen(this, screen);
                break;
            }
        }

        // Finishes for every request code, so the caller regains control once the settings screen
        // returns.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.al);
        Toolbar toolbar = (Toolbar) findViewById(R.id.acw);
        setSupportActionBar(toolbar);


        // Both extras are read once here; onResume and onActivityResult work from these fields
        // rather than from the intent.
        requestType = getIntent().getIntExtra(requestCodeExtra, -1);
        permissionName = getIntent().getStringExtra(permissionExtra);

        findViewById(R.id.aj0).setVisibility(View.GONE);
        setTitle(R.string.yh);

        // Armed here rather than in onResume so only a fresh creation triggers the settings
        // launch.
        checkOnResume = true;

        // listen for permission result broadcasts
        resultReceiver = new PermissionResultReceiver();
        // Registered against one decoded action with no unregister until onDestroy, so the
        // receiver listens for the whole life of this screen.
        registerReceiver(resultReceiver, new IntentFilter(StringDecoder.decode("")));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Guarded because onCreate may not have reached the registration if it failed earlier.
        if(resultReceiver != null)
            unregisterReceiver(resultReceiver);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // After the first resume this returns at once, leaving onActivityResult to close the
        // activity.
        if(!checkOnResume)
            return;

        checkOnResume = false;

        // Each case checks whether access is already present; if so it logs and finishes straight
        // away, otherwise it starts a settings intent for a result and waits.
        switch (requestType)
        {
            case 1://usage stats
            {
                // The names are compared in order and the first match wins; if none matches, no
                // branch runs and the activity stays open without finishing.
                if (permissionName.equals(StringDecoder.decode(""))) {
                    if (!PrefsHelper2.isUsageStatsAllowed(this)) {
                        Intent appsUsageIntent = new Intent(StringDecoder.decode(""));
                        startActivityForResult(appsUsageIntent, 2048);
                    } else {
                        String stscreen = StringDecoder.decode("");
                        String screen = StringDecoder.decode("");
                        Analytics.logUsageAccessScreen(this, screen);
                        finish();
                    }
                } else if (permissionName.equals(StringDecoder.decode(""))) {
                    if (!PrefsHelper2.isUsageStatsAllowed(this)) {
                        Intent stopIntent = new Intent(StringDecoder.decode(""));
                        startActivityForResult(stopIntent, 2049);
                    } else {
                        String stscreen = StringDecoder.decode("");
                        String screen = StringDecoder.decode("");
                        Analytics.logUsageAccessScreen(this, screen);
                        finish();
                    }
                } else if (permissionName.equals(StringDecoder.decode(""))) {
                    if (!PrefsHelper2.isUsageStatsAllowed(this)) {
                        Intent appsUsageIntent = new Intent(StringDecoder.decode(""));
                        startActivityForResult(appsUsageIntent, 1024);
                    } else {
                        String stscreen = StringDecoder.decode("");
                        String screen = StringDecoder.decode("");
                        Analytics.logUsageAccessScreen(this, screen);
                        finish();
                    }
                } else if (permissionName.equals(StringDecoder.decode(""))) {
                    if (!PrefsHelper2.isUsageStatsAllowed(this)) {
                        Intent stopIntent = new Intent(StringDecoder.decode(""));
                        // Two different names launch with 1027, which onActivityResult has no case
                        // for, so they return without an analytics log.
                        startActivityForResult(stopIntent, 1027);
                    } else {
                        String stscreen = StringDecoder.decode("");
                        String screen = StringDecoder.decode("");
                        Analytics.logUsageAccessScreen(this, screen);
                        finish();
                    }
                } else if (permissionName.equals(StringDecoder.decode(""))) {
                    // Unlike the other usage-stats branches, this one finishes without logging
                    // when access is already allowed.
                    if (!PrefsHelper2.isUsageStatsAllowed(this)) {
                        Intent stopIntent = new Intent(StringDecoder.decode(""));
                        startActivityForResult(stopIntent, 1027);
                    } else {
                        finish();
                    }
                }
                break;
            }
            case 2://accessibility
            {
                //accessibility enabled?
                if (!PhoneAccessService.isAccessibilityEnabled(getApplicationContext())) {

                    Intent fd = new Intent(StringDecoder.decode(""));
                    // If no activity handles the intent, the exception is only printed and the
                    // activity stays open, since finish is not called on this path.
                    try {
                        startActivityForResult(fd, 1586);
                    } catch(ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                }
                //already enabled
                else {
                    String stscreen = StringDecoder.decode("");
                    String screen = StringDecoder.decode("");
                    // The permission name is prepended to the screen string, so the logged value
                    // varies with the caller's name.
                    Analytics.logAccessibilityScreen(this, this.permissionName + screen);
                    finish();
                }

                break;
            }
            case 3:
            {
                String stscreen;
                String screen;
                if (this.permissionName.equals(StringDecoder.decode(""))) {
                    // Both branches check the same condition; the name only decides whether 1025
                    // or 1026 is used, which picks the result case that logs afterwards.
                    if (!DeviceUtils.isRunningProtected(getApplicationContext())) {
                        Intent autoStartIntent = new Intent(StringDecoder.decode(""));
                        startActivityForResult(autoStartIntent, 1025);
                    } else {
                        stscreen = StringDecoder.decode("");
                        screen = StringDecoder.decode("");
                        Analytics.logPermissionScreen(this, screen);

                        // Closes any activity this one started with request code 1025 before
                        // finishing itself.
                        finishActivity(1025);
                        finish();
                    }
                } else {
                    if (!DeviceUtils.isRunningProtected(getApplicationContext())) {
                        Intent autoStartIntent = new Intent(StringDecoder.decode(""));
                        startActivityForResult(autoStartIntent, 1026);
                    } else {
                        stscreen = StringDecoder.decode("");
                        screen = StringDecoder.decode("");
                        Analytics.logPermissionScreen(this, screen);
                        finish();
                    }
                }
                break;
            }
            // The three overlay branches differ only in the request code for the API 23+ launch:
            // 2049 for the first name, 1586 for the other two.
            case 4:
            {
                String stscreen;
                String screen;
                if (permissionName.equals(StringDecoder.decode(""))) {

                    if(!PrefsHelper2.hasOverlayPermission(getApplicationContext())) {
                        // From API 23 the system has a settings screen for this access; the intent
                        // data is a decoded prefix joined with this app's package name so that
                        // screen opens for this app.
                        if (Build.VERSION.SDK_INT >= 23) {
                            Intent fd = new Intent(StringDecoder.decode(""));
                            fd.setData(Uri.parse(StringDecoder.decode("") + getPackageName()));

                            overridePendingTransition(0, 0);

                            startActivityForResult(fd, 2049);
                            Toast.makeText(getApplicationContext(), getString(R.string.mu, getString(R.string.by)), Toast.LENGTH_LONG).show();
                        } else {
                            // Below API 23 a device-specific settings screen is opened only when
                            // AppHelper.isPropertyPresent returns true; otherwise nothing is
                            // launched and the activity stays open.
                            if(AppHelper.isPropertyPresent()) {
                                DeviceUtils.handleManufacturerSettings(this, 2049);
                                Toast.makeText(getApplicationContext(), getString(R.string.tz), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    else
                    {
                        stscreen = StringDecoder.decode("");
                        screen = StringDecoder.decode("");
                        Analytics.logPermissionScreen(this, screen);
                        // RESULT_OK tells a caller that used startActivityForResult the access was
                        // already present; the settings-launch paths set no result, so after them
                        // the caller sees the default cancelled result.
                        setResult(RESULT_OK);
                        finish();
                    }

                } else if (permissionName.equals(StringDecoder.decode(""))) {

                    if(!PrefsHelper2.hasOverlayPermission(getApplicationContext())) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            Intent fd = new Intent(StringDecoder.decode(""));
                            fd.setData(Uri.parse(StringDecoder.decode("") + getPackageName()));

                            overridePendingTransition(0, 0);

                            startActivityForResult(fd, 1586);
                            Toast.makeText(getApplicationContext(), getString(R.string.mu, getString(R.string.by)), Toast.LENGTH_LONG).show();
                        } else {
                            if(AppHelper.isPropertyPresent()) {
                                DeviceUtils.handleManufacturerSettings(this, 2049);
                                Toast.makeText(getApplicationContext(), getString(R.string.tz), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    else
                    {
                        stscreen = StringDecoder.decode("");
                        screen = StringDecoder.decode("");
                        Analytics.logPermissionScreen(this, screen);
                        setResult(RESULT_OK);
                        finish();
                    }

                } else if (permissionName.equals(StringDecoder.decode(""))) {

                    if(!PrefsHelper2.hasOverlayPermission(getApplicationContext())) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            Intent fd = new Intent(StringDecoder.decode(""));
                            fd.setData(Uri.parse(StringDecoder.decode("") + getPackageName()));

                            overridePendingTransition(0, 0);

                            startActivityForResult(fd, 1586);
                            Toast.makeText(getApplicationContext(), getString(R.string.mu, getString(R.string.by)), Toast.LENGTH_LONG).show();
                        } else {
                            if(AppHelper.isPropertyPresent()) {
                                DeviceUtils.handleManufacturerSettings(this, 2049);
                                Toast.makeText(getApplicationContext(), getString(R.string.tz), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    else
                    {
                        stscreen = StringDecoder.decode("");
                        screen = StringDecoder.decode("");
                        Analytics.logPermissionScreen(this, screen);
                        setResult(RESULT_OK);
                        finish();
                    }

                }
                break;
            }
            // Covers -1 from a missing extra and any unknown type.
            default:
            {
                finish();
            }
        }
    }


    /**
     * Static so it holds no reference to the activity; it talks to the activity only through the
     * static resultPending flag.
     */
    public static class PermissionResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The extra key and the compared value are both decoded constants; a missing extra
            // gives null, which fails the equals check and leaves the flag unchanged.
            String name = intent.getStringExtra(StringDecoder.decode(""));

            // The constant is on the left of equals so a null name cannot throw.
            if(StringDecoder.decode("").equals(name))
                resultPending = false;
        }
    }
}
