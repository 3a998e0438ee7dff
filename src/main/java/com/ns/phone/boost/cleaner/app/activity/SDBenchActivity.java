/*
 * Shows a start screen titled with the app name passed in, and launches SDOptimizeActivity from
 * its button. onCreate sets up the toolbar, the button text, a TargetBuilder banner and a title
 * whose joining depends on the app language. On API 23 and up the button first checks a runtime
 * permission, and the permission result leads to the same startOptimize call.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ns.booster.full.cleaner.R;

import app.core.Analytics;
import app.core.BaseActivity;
import app.core.DeviceUtils;
import app.core.StringDecoder;
import app.core.TargetBuilder;
import app.core.Tracker2;

import java.util.Locale;

public class SDBenchActivity extends BaseActivity implements View.OnClickListener {

    public TargetBuilder bannerAd;
    public String appTitle;


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bj);
        setSupportActionBar((Toolbar) findViewById(R.id.acw));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // An empty or missing title makes onCreate call finish(), which only schedules the close,
        // so the remaining setup below still runs.
        this.appTitle = getIntent().getStringExtra(StringDecoder.decode(""));
        if (TextUtils.isEmpty(this.appTitle)) {
            finish();
        }
        this.bannerAd = new TargetBuilder(this);
        findViewById(R.id.f8).setOnClickListener(this);
        ((TextView) findViewById(R.id.f8)).setText(getString(R.string.e5).toUpperCase(Locale.ENGLISH));
        this.bannerAd.bindView(R.id.agt);
        this.bannerAd.setTitle(getString(R.string.e5));
        String lang = DeviceUtils.getAppLanguage();
        // Some languages join the title without a space
        if (StringDecoder.decode("").equalsIgnoreCase(lang) || StringDecoder.decode("").equalsIgnoreCase(lang) || StringDecoder.decode("").equalsIgnoreCase(lang) || StringDecoder.decode("").equalsIgnoreCase(lang)) {
            // Example: a title of Foo with a label of X gives FooX here, and Foo X in the else
            // branch.
            setTitle(this.appTitle + getResources().getString(R.string.e5));
        } else {
            setTitle(this.appTitle + " " + getResources().getString(R.string.e5));
        }
        Analytics.logEvent(StringDecoder.decode(""));
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts like back.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.f8) {
            // Below API 23 permissions are granted at install, so the step starts at once.
            // Otherwise it starts only if the permission is already granted; if not, a request
            // with code 1 is made.
            if (Build.VERSION.SDK_INT < 23 || DeviceUtils.checkPermissionGranted(this, StringDecoder.decode(""))) {
                startOptimize();
                return;
            } else {
                DeviceUtils.requestPermission(this, StringDecoder.decode(""), 1);
                return;
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the request made in onClick. DeviceUtils reads grantResults and calls
        // back: track and flush both start the step, while trackAll does nothing.
        if (requestCode == 1) {
            DeviceUtils.onPermissionResult(this, StringDecoder.decode(""), grantResults, new Tracker2() {
                public void track(String... actions) {
                    SDBenchActivity.this.startOptimize();
                }

                public void trackAll(String... actions) {
                }

                public void flush() {
                    SDBenchActivity.this.startOptimize();
                }
            });
        }
    }

    public void startOptimize() {
        Intent optimize = new Intent(this, SDOptimizeActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP (67108864) reuses an SDOptimizeActivity already in the task and
        // removes the screens above it, rather than stacking another. The title and a boolean
        // forwarded from this screen's intent, defaulting to false, go with it.
        optimize.setFlags(67108864);
        optimize.putExtra(StringDecoder.decode(""), this.appTitle);
        optimize.putExtra(StringDecoder.decode(""), getIntent().getBooleanExtra(StringDecoder.decode(""), false));
        startActivity(optimize);
        Analytics.logEvent(StringDecoder.decode(""));
    }
}
