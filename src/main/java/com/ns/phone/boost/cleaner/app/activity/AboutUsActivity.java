/*
 * Shows the app's icon, version label and a disclaimer, and turns taps on seven views into
 * actions: store or share intents, a feedback email filled with device details, in-app web pages
 * through openWebPage, or a preference flag followed by an external link. After one of these taps,
 * UiHandler clears a boolean preference 1.5 seconds later, but only if the activity is still
 * alive. StatusReceiver is registered in onCreate and unregistered in onDestroy. While registered,
 * it reposts matching broadcasts to EventBus as StatusEvent. versionCode and appVersionLabel are
 * filled in onCreate and read later when the feedback email is built.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import app.core.AppHelper;
import app.core.BaseActivity;
import app.core.DisplayUtils;
import app.core.DeviceInfo;
import app.core.DeviceUtils;
import de.greenrobot.event.EventBus;
import app.core.MessagingUtils;
import app.core.StatusEvent;
import app.core.PreferenceStore;
import app.core.StorageUtils;
import app.core.StringDecoder;
import app.core.Analytics;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Activity showing information about the app, with feedback, sharing and web page links.
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    // ///////////////////////////////////////////////////////////////////////////
    // Defines
    // ///////////////////////////////////////////////////////////////////////////
    public static class UiHandler extends Handler {
        /**
         * Held weakly so a delayed message still in the queue does not keep a closed activity in
         * memory.
         */
        public final WeakReference<AboutUsActivity> activityRef;

        public UiHandler(AboutUsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has already been collected, the message is dropped without doing
            // anything.
            AboutUsActivity activity = activityRef.get();
            if (activity != null) {
                // A finishing or destroyed activity is skipped, so the preference is changed only
                // while the screen is still live.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                } else {
                    DisplayUtils.setBooleanPref(activity, false);
                }
            }
        }
    }

    /**
     * Forwards a broadcast only when one of its string extras equals a decoded constant; the
     * constant is the receiver of equals, so a missing extra simply gives false.
     */
    public static class StatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Calling equals on the decoded constant means a null extra from the intent does not
            // throw.
            if (StringDecoder.decode("").equals(intent.getStringExtra(StringDecoder.decode("")))) {
                EventBus.getDefault().post(new StatusEvent());
            }
        }
    }

    // ///////////////////////////////////////////////////////////////////////////
    // Member Variables
    // ///////////////////////////////////////////////////////////////////////////
    public final AboutUsActivity.UiHandler handler;

    /**
     * Supplies the available-memory text that goes into the feedback email body.
     */
    public StorageUtils deviceInfo;
    /**
     * Stays 0 if the package lookup in onCreate fails.
     */
    public int versionCode;
    /**
     * Stays null if the package lookup fails; the feedback branch of onClick then falls back to
     * the app name resource.
     */
    public String appVersionLabel;

    public StatusReceiver statusReceiver;

    public TextView versionView;

    // ///////////////////////////////////////////////////////////////////////////
    // Constructors
    // ///////////////////////////////////////////////////////////////////////////
    public AboutUsActivity() {
        super();
        // The handler is created once per activity instance, so its delayed messages target this
        // screen only.
        handler = new UiHandler(this);
    }

    // ///////////////////////////////////////////////////////////////////////////
    // Overrides
    // ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a2);
        View aboutToolbarLayout = findViewById(R.id.d5);
        // Rounds the toolbar background with a radius of 4 units converted to pixels for the
        // current display.
        MessagingUtilsInternals.setDrawableRadius(aboutToolbarLayout, DeviceUtils.dimensionToPx(4));

        Toolbar toolbar = (Toolbar) findViewById(R.id.acw);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ImageView iconImageView = (ImageView) findViewById(R.id.cx);

        PackageManager packageManager = getPackageManager();
        // The launcher intent for this package identifies the launcher activity, whose application
        // info supplies the icon.
        Intent intent = packageManager.getLaunchIntentForPackage(getPackageName());
        ActivityInfo info;
        try {
            // If the component lookup fails, the exception is swallowed and the layout's default
            // image stays in place.
            info = packageManager.getActivityInfo(intent.getComponent(), 0);
            Drawable appIcon = info.applicationInfo.loadIcon(packageManager);
            iconImageView.setImageDrawable(appIcon);
        } catch (PackageManager.NameNotFoundException e) {
        }

        versionView = (TextView) findViewById(R.id.adj);
        TextView disclaimerText = (TextView) findViewById(R.id.afi);
        // The disclaimer text is a formatted resource with the app name resource filled in as its
        // argument.
        disclaimerText.setText(getString(R.string.a2v, getString(R.string.by)));
        // Every clickable view routes to onClick, which dispatches on the view id.
        findViewById(R.id.o7).setOnClickListener(this);
        findViewById(R.id.a9q).setOnClickListener(this);
        findViewById(R.id.a9p).setOnClickListener(this);
        findViewById(R.id.y_).setOnClickListener(this);
        findViewById(R.id.yd).setOnClickListener(this);
        findViewById(R.id.yg).setOnClickListener(this);
        findViewById(R.id.yi).setOnClickListener(this);
        // Built here, after the views, so it is ready before any feedback tap reads memory info
        // from it.
        deviceInfo = new StorageUtils(this);
        try {
            PackageInfo pInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            versionCode = pInfo.versionCode;
            // The label is the app's display label, a space, then versionName; a label "App" with
            // version "2.0" gives "App 2.0".
            appVersionLabel = pInfo.applicationInfo.loadLabel(packageManager).toString()
                    + " " + version;

            versionView.setText(appVersionLabel);
        } catch (PackageManager.NameNotFoundException e) {
        }

        statusReceiver = new StatusReceiver();
        // Registered with a filter on a decoded action; onDestroy unregisters it when it was set.
        registerReceiver(statusReceiver, new IntentFilter(StringDecoder.decode("")));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (statusReceiver != null) {
            unregisterReceiver(statusReceiver);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs an analytics event each time the screen returns to the foreground.
        Analytics.trackEvent(StringDecoder.decode(""));
    }

    @Override
    public void onClick(View view) {
        // Stays blank if gathering device details throws, so the email chooser still opens, just
        // with no body text.
        String extraText = "";
        switch (view.getId()) {
            case R.id.y_:
                try {
                    // The first attempt targets an explicit class for the package URI. Any
                    // exception, such as that class not being installed, falls back to the same
                    // action without a class.
                    Intent intent = new Intent(StringDecoder.decode(""), AppHelper.toUriOrNull(getPackageName()));
                    intent.setClassName(StringDecoder.decode(""), StringDecoder.decode(""));
                    startActivity(intent);
                } catch (Exception ex) {
                    startActivity(new Intent(StringDecoder.decode(""),
                            AppHelper.toUriOrNull(getPackageName())));
                }
                // 1500 ms after the launch, UiHandler sets the boolean preference to false,
                // provided the activity is still alive.
                handler.sendEmptyMessageDelayed(0, 1500);

                break;
            case R.id.a9p:
                Analytics.trackEvent(StringDecoder.decode(""));
                AppHelper.shareText(getString(R.string.a2y,
                        getString(R.string.by),
                        AppHelper.toUriOrNull(getPackageName())), this);
                // Returns rather than breaks; both end onClick, since nothing follows the switch.
                return;
            case R.id.a9q:
                Analytics.trackEvent(StringDecoder.decode(""));
                // Same message pattern as the share branch above, but with a different string
                // resource and sent through shareTextToApp.
                AppHelper.shareTextToApp(getString(R.string.a2x,
                        getString(R.string.by),
                        AppHelper.toUriOrNull(getPackageName())), this);
                return;

            case R.id.yd:
                // The email intent is given a decoded URI and a subject made from the app name
                // plus a decoded suffix.
                Intent intent = new Intent(StringDecoder.decode(""));
                intent.setData(Uri.parse(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), getString(R.string.by) + StringDecoder.decode(""));

                try {
                    // The model is read from a stored JSON profile when present; a missing
                    // profile, unparsable JSON or blank field falls back to Build.MODEL.
                    String profile = (String) PreferenceStore.getPreferenceMigrating(getApplicationContext(),
                            StringDecoder.decode(""), "");
                    String model = "";
                    if (!TextUtils.isEmpty(profile)) {
                        try {
                            JSONObject json = new JSONObject(profile);
                            model = json.optString(StringDecoder.decode(""), "");
                        } catch (Exception e) {
                        }
                    }
                    if (model == null || model.equals("")) {
                        model = Build.MODEL;
                    }


                    String manufacturer = Build.MANUFACTURER;

                    String androidVersion = Build.VERSION.RELEASE;


                    // Core count, a resource label, two spaces, then CPU frequency; 8 cores at a
                    // frequency text of "2.0GHz" would give "8 <label>  2.0GHz".
                    String cpu = DeviceInfo.getCoreCount()
                            + " " + getString(R.string.hf) + "  " + DeviceInfo.getCpuFrequency();

                    // A null RAM size becomes blank text so the StringBuilder does not append
                    // "null".
                    String ram = (DeviceInfo.getRamSize() != null) ? DeviceInfo.getRamSize() : "";

                    String memInfo = deviceInfo.getAvailableText();

                    String resolution;

                    DeviceInfo deviceInfo2 = new DeviceInfo(this);
                    resolution = deviceInfo2.getScreenResolution();

                    String appVersion;
                    // With a known label the version line wraps the label and versionCode in
                    // decoded text; otherwise it uses only a decoded prefix and the app name.
                    if (appVersionLabel != null && !"".equals(appVersionLabel)) {
                        appVersion = StringDecoder.decode("") + appVersionLabel
                                + StringDecoder.decode("") + versionCode
                                + StringDecoder.decode("");
                    } else {
                        appVersion = StringDecoder.decode("") + getString(R.string.by);
                    }
                    // The stored email language picks a locale: one decoded value means the device
                    // default, two others map to fixed language and country pairs, and anything
                    // else is used as a bare language code.
                    String currentEmailLang = CleanApp
                            .getPrefs()
                            .getString(StringDecoder.decode(""),
                                    StringDecoder.decode(""));
                    Locale currentEmailLocale;
                    if (currentEmailLang.equals(StringDecoder.decode(""))) {
                        currentEmailLocale = Locale.getDefault();
                    } else if (currentEmailLang.equals(StringDecoder.decode(""))) {
                        currentEmailLocale = new Locale(StringDecoder.decode(""),
                                StringDecoder.decode(""));
                    } else if (currentEmailLang.equals(StringDecoder.decode(""))) {
                        currentEmailLocale = new Locale(StringDecoder.decode(""),
                                StringDecoder.decode(""));
                    } else {
                        currentEmailLocale = new Locale(currentEmailLang);
                    }
                    StringBuilder sbEmailContent = new StringBuilder();
                    // The body alternates decoded labels with values: manufacturer, CPU, RAM,
                    // memory, model, resolution, device locale, email locale and Android release,
                    // followed by a newline and the version line.
                    sbEmailContent.append(StringDecoder.decode("")).append(manufacturer)
                            .append(StringDecoder.decode("")).append(cpu)
                            .append(StringDecoder.decode("")).append(ram)
                            .append(StringDecoder.decode("")).append(memInfo)
                            .append(StringDecoder.decode("")).append(model)
                            .append(StringDecoder.decode("")).append(resolution)
                            .append(StringDecoder.decode("")).append(
                            DeviceUtils.localeToCode(Locale.getDefault()))
                            .append(StringDecoder.decode("")).append(
                            DeviceUtils.localeToCode(currentEmailLocale))
                            .append(StringDecoder.decode("")).append(androidVersion).append("\n")
                            .append(appVersion);
                    extraText = sbEmailContent.toString();
                } catch (Exception e) {
                }
                // Put even when building failed, so the body extra is always present.
                intent.putExtra(StringDecoder.decode(""), extraText);
                // A chooser lets the user pick the email client instead of relying on a default
                // handler.
                startActivity(Intent.createChooser(intent, getString(R.string.fv)));
                break;
            case R.id.yg:
                Analytics.trackEvent(StringDecoder.decode(""));
                // Opens a decoded URL inside AppWebViewActivity, with a resource string as its
                // title.
                openWebPage(StringDecoder.decode(""),
                        getString(R.string.as));
                break;
            case R.id.yi:
                Analytics.trackEvent(StringDecoder.decode(""));
                // Same as the previous branch, but with a different decoded URL and title
                // resource.
                openWebPage(StringDecoder.decode(""),
                        getString(R.string.at));
                break;
            case R.id.o7:
                Analytics.trackEvent(StringDecoder.decode(""));
                CleanApp app = CleanApp.instance;
                // The flag is written with apply, so it is persisted asynchronously before the
                // external screen opens.
                app.getSharedPreferences(StringDecoder.decode(""), 0).edit()
                        .putBoolean(StringDecoder.decode(""), true)
                        .apply();

                try {
                    // Looking up a package's info is used as a presence test; if it throws, the
                    // catch opens a different decoded URI instead.
                    getPackageManager().getPackageInfo(StringDecoder.decode(""), 0);
                    startActivity(new Intent(StringDecoder.decode(""),
                            Uri.parse(StringDecoder.decode(""))));
                } catch (Exception anfe) {
                    startActivity(new Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode(""))));
                }
                break;
        }
    }

    /**
     * Starts AppWebViewActivity with the URL and title put under two decoded extra keys.
     */
    public final void openWebPage(String url, String title) {
        Intent urlIntent = new Intent(this, AppWebViewActivity.class);
        urlIntent.putExtra(StringDecoder.decode(""), url);
        urlIntent.putExtra(StringDecoder.decode(""), title);
        startActivity(urlIntent);
    }
}
