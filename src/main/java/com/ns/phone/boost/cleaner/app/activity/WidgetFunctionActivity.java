/*
 * Lets the user add one of three home-screen widgets (dash, storage, battery) from buttons on this
 * screen, asking the launcher to pin the chosen provider and falling back to dialogs when pinning
 * cannot happen. onCreate wires the buttons and the toolbar, and fills the shared AppWidgetManager
 * field that onClick then uses. onResume reads a stored long preference to decide whether to show
 * a banner that points to WidgetManuallyActivity. Every route to that screen, whether from the
 * dialog, the menu or the banner, puts a LaunchSource name (DIALOG, MENU or BANNER) into the
 * starting intent under a decoded key.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.widget.BatteryWidgetProvider;
import com.ns.phone.boost.cleaner.app.widget.DashWidgetProvider;
import com.ns.phone.boost.cleaner.app.widget.StorageWidgetProvider;
import com.ns.phone.boost.cleaner.widget.MaterialBanner;

import app.core.ActivityLaunchers;
import app.core.AlertDialogBuilder;
import app.core.Analytics;
import app.core.BaseActivity;
import app.core.DisplayUtils;
import app.core.EventRegistry;
import app.core.LaunchSource;
import app.core.StringDecoder;
import app.core.Transformer2;
import app.core.UnitValue;
import app.core.ViewLogUtils;
import app.core.WidgetToolbarTitleRunnable;

/**
 * The activity handles the three widget buttons itself; onCreate registers it as their click
 * listener.
 */
public class WidgetFunctionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned once in onCreate; onClick calls requestPinAppWidget on it without a null check, so
     * clicks must only arrive after onCreate has run.
     */
    public AppWidgetManager appWidgetManager;

    /**
     * All three branches follow the same steps: log an analytics event, stop with an explanatory
     * dialog below API 26, then build a broadcast PendingIntent for the matching provider and ask
     * the launcher to pin it. A view id that matches none of the three buttons does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == com.ns.booster.full.cleaner.R.id.a9i) {
            Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            // Pinning widgets from the app needs Android 8.0 or later
            if (Build.VERSION.SDK_INT < 26) {
                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                builder.setTitle(com.ns.booster.full.cleaner.R.string.kh);
                builder.setMessage(com.ns.booster.full.cleaner.R.string.c3);
                builder.show();
                return;
            }
            // This broadcast is the pin success callback: the system sends it to
            // DashWidgetProvider only after the user confirms pinning. It carries the extra value
            // 1 under a decoded key, where storage uses 2 and battery uses 3.
            Intent it = new Intent(this, DashWidgetProvider.class);
            it.setAction(StringDecoder.decode(""));
            it.putExtra(StringDecoder.decode(""), 1);
            ComponentName name = new ComponentName(this, DashWidgetProvider.class);
            // Request code 4 differs from the storage (5) and battery (6) requests, and all three
            // use the flags returned by DashWidgetProvider.getPendingIntentFlags().
            PendingIntent pit = PendingIntent.getBroadcast(this, 4, it, DashWidgetProvider.getPendingIntentFlags());
            Bundle args = new Bundle();
            // A RemoteViews built from this layout goes into the extras bundle handed to the pin
            // request, under a decoded key.
            RemoteViews views = new RemoteViews(getPackageName(), com.ns.booster.full.cleaner.R.layout.cf);
            args.putParcelable(StringDecoder.decode(""), views);
            // requestPinAppWidget returns false when the launcher cannot pin widgets. The user
            // then gets a dialog whose positive button opens WidgetManuallyActivity tagged with
            // LaunchSource.DIALOG.
            if (!appWidgetManager.requestPinAppWidget(name, args, pit)) {
                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                builder.setTitle(com.ns.booster.full.cleaner.R.string.kh);
                builder.setMessage(com.ns.booster.full.cleaner.R.string.c4);
                builder.setPositiveButton(com.ns.booster.full.cleaner.R.string.a8f, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(getApplicationContext(), WidgetManuallyActivity.class);
                        intent.putExtra(StringDecoder.decode(""), LaunchSource.DIALOG.name());
                        startActivity(intent);
                    }
                }).show();
            }
        } else if (view.getId() == com.ns.booster.full.cleaner.R.id.a9j) {
            Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            if (Build.VERSION.SDK_INT < 26) {
                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                builder.setTitle(com.ns.booster.full.cleaner.R.string.kh);
                builder.setMessage(com.ns.booster.full.cleaner.R.string.c3);
                builder.show();
                return;
            }
            // Same flow as the dash branch, targeting StorageWidgetProvider with extra value 2,
            // request code 5 and its own layout.
            Intent it = new Intent(this, StorageWidgetProvider.class);
            it.setAction(StringDecoder.decode(""));
            it.putExtra(StringDecoder.decode(""), 2);
            ComponentName name = new ComponentName(this, StorageWidgetProvider.class);
            PendingIntent pit = PendingIntent.getBroadcast(this, 5, it, DashWidgetProvider.getPendingIntentFlags());
            Bundle args = new Bundle();
            RemoteViews views = new RemoteViews(getPackageName(), com.ns.booster.full.cleaner.R.layout.ce);
            args.putParcelable(StringDecoder.decode(""), views);
            if (!appWidgetManager.requestPinAppWidget(name, args, pit)) {
                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                builder.setTitle(com.ns.booster.full.cleaner.R.string.kh);
                builder.setMessage(com.ns.booster.full.cleaner.R.string.c4);
                builder.setPositiveButton(com.ns.booster.full.cleaner.R.string.a8f, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(getApplicationContext(), WidgetManuallyActivity.class);
                        intent.putExtra(StringDecoder.decode(""), LaunchSource.DIALOG.name());
                        startActivity(intent);
                    }
                }).show();
            }
        } else if (view.getId() == com.ns.booster.full.cleaner.R.id.a9k) {
            Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            if (Build.VERSION.SDK_INT < 26) {
                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                builder.setTitle(com.ns.booster.full.cleaner.R.string.kh);
                builder.setMessage(com.ns.booster.full.cleaner.R.string.c3);
                builder.show();
                return;
            }
            // Same flow again for BatteryWidgetProvider, with extra value 3, request code 6 and
            // its own layout.
            Intent it = new Intent(this, BatteryWidgetProvider.class);
            it.setAction(StringDecoder.decode(""));
            it.putExtra(StringDecoder.decode(""), 3);
            ComponentName name = new ComponentName(this, BatteryWidgetProvider.class);
            PendingIntent pit = PendingIntent.getBroadcast(this, 6, it, DashWidgetProvider.getPendingIntentFlags());
            Bundle args = new Bundle();
            RemoteViews views = new RemoteViews(getPackageName(), com.ns.booster.full.cleaner.R.layout.cd);
            args.putParcelable(StringDecoder.decode(""), views);
            if (!appWidgetManager.requestPinAppWidget(name, args, pit)) {
                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                builder.setTitle(com.ns.booster.full.cleaner.R.string.kh);
                builder.setMessage(com.ns.booster.full.cleaner.R.string.c4);
                builder.setPositiveButton(com.ns.booster.full.cleaner.R.string.a8f, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(getApplicationContext(), WidgetManuallyActivity.class);
                        intent.putExtra(StringDecoder.decode(""), LaunchSource.DIALOG.name());
                        startActivity(intent);
                    }
                }).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ns.booster.full.cleaner.R.layout.bw);
        if (EventRegistry.getInstance().isRegistered(this)) {
            EventRegistry.getInstance().unregister(this);
        }
        setSupportActionBar((Toolbar) findViewById(com.ns.booster.full.cleaner.R.id.acw));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        appWidgetManager = AppWidgetManager.getInstance(this);
        // Each of the two header texts below is a decoded prefix followed by this string resource.
        String NAME = getString(com.ns.booster.full.cleaner.R.string.a8v);
        ((TextView) findViewById(com.ns.booster.full.cleaner.R.id.aje)).setText(StringDecoder.decode("") + NAME);
        ((TextView) findViewById(com.ns.booster.full.cleaner.R.id.ajf)).setText(StringDecoder.decode("") + NAME);
        findViewById(com.ns.booster.full.cleaner.R.id.a9i).setOnClickListener(this);
        findViewById(com.ns.booster.full.cleaner.R.id.a9j).setOnClickListener(this);
        findViewById(com.ns.booster.full.cleaner.R.id.a9k).setOnClickListener(this);
        SharedPreferences pref = DisplayUtils.getPrefs(this);
        // A missing preference reads as 0, so the flag stays false until some positive long has
        // been stored under this decoded key.
        boolean have_manual_widget = pref.getLong(StringDecoder.decode(""), 0) > 0;
        if (!have_manual_widget) {
            Toolbar toolbar = findViewById(com.ns.booster.full.cleaner.R.id.acw);
            // post queues the title runnable on the toolbar's message queue, so it runs after
            // onCreate returns. It is queued only while the flag is false.
            toolbar.post(new WidgetToolbarTitleRunnable(this, toolbar));
        }
        Analytics.logScreenView(StringDecoder.decode(""), StringDecoder.decode(""), launchSource.name(), StringDecoder.decode(""), StringDecoder.decode(""));
        // Records the current time in the app-wide preferences under a decoded key each time this
        // screen is created.
        ViewLogUtils.putCurrentTime(CleanApp.getPrefs().edit(), StringDecoder.decode(""));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.ns.booster.full.cleaner.R.menu.i, menu);
        return true;
    }

    /**
     * The up arrow behaves like back. Menu item a0j opens the manual-instructions screen tagged
     * MENU and then logs an event. Any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == com.ns.booster.full.cleaner.R.id.a0j) {
            Intent intent = new Intent(getApplicationContext(), WidgetManuallyActivity.class);
            intent.putExtra(StringDecoder.decode(""), LaunchSource.MENU.name());
            startActivity(intent);
            Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Re-reads the same preference flag on every resume, so a positive value stored while the
     * screen was away hides the banner when the screen comes back. If the flag is false and the
     * banner already exists, it is left exactly as it was.
     */
    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences pref = DisplayUtils.getPrefs(this);
        boolean have_manual_widget = pref.getLong(StringDecoder.decode(""), 0) > 0;
        final MaterialBanner banner = findViewById(com.ns.booster.full.cleaner.R.id.a02);
        if (have_manual_widget) {
            // A null banner means the stub was never inflated, so there is nothing to hide.
            if (banner != null && banner.isShown()) {
                banner.hide();
            }
        } else if (banner == null) {
            // The banner lives in a ViewStub and is inflated on first need
            ViewStub stub = (ViewStub) findViewById(com.ns.booster.full.cleaner.R.id.aaq);
            // A ViewStub can be inflated only once. This branch runs only while findViewById for
            // the banner id still returns null.
            MaterialBanner baner = (MaterialBanner) stub.inflate();
            baner.setTitle(getString(com.ns.booster.full.cleaner.R.string.jb));
            int id = com.ns.booster.full.cleaner.R.drawable.tj;
            Object lock = ActivityLaunchers.LOCK;
            baner.setIcon(ActivityLaunchers.IMPL.getDrawable(baner.getContext(), id));
            baner.setSecondaryText(getString(com.ns.booster.full.cleaner.R.string.a8f));
            // The secondary action opens WidgetManuallyActivity tagged BANNER and leaves the
            // banner visible. Each Transformer2 here returns UnitValue.INSTANCE as its result.
            baner.setSecondaryAction(new Transformer2() {

                @Override
                public Object apply(Object materialBanner) {
                    Intent intent = new Intent(getApplicationContext(), WidgetManuallyActivity.class);
                    intent.putExtra(StringDecoder.decode(""), LaunchSource.BANNER.name());
                    startActivity(intent);
                    return UnitValue.INSTANCE;
                }
            });
            baner.setPrimaryText(getString(com.ns.booster.full.cleaner.R.string.ph));
            // The primary action hides the banner it receives, then stores the current time under
            // a decoded key through the editor from DisplayUtils.
            baner.setPrimaryAction(new Transformer2() {

                @Override
                public Object apply(Object materialBanner) {
                    ((MaterialBanner) materialBanner).hide();
                    ViewLogUtils.putCurrentTime(DisplayUtils.getEditor(getApplicationContext()), StringDecoder.decode(""));
                    return UnitValue.INSTANCE;
                }
            });
        }
    }

    static {
        StringDecoder.decode("");
    }
}
