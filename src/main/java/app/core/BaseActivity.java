/*
 * Base for the app's activities. onCreate saves the theme's resolved background value to
 * preferences, registers a CloseReceiver that onDestroy unregisters, and reads the launch source
 * from the starting intent. Each startActivity and startActivityForResult override writes that
 * launch source back into the outgoing intent, so the value passes from one activity to the next
 * under ORIGIN_EXTRA_KEY. onResume records a launch only once the terms are accepted.
 */
package app.core;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.sdk.R;
import com.ns.phone.boost.cleaner.CleanApp;

public abstract class BaseActivity extends AppCompatActivity {
    public static final String ORIGIN_EXTRA_KEY = StringDecoder.decode("");
    /**
     * Set in onCreate and checked for null in onDestroy, so unregistering is skipped if
     * registration never happened.
     */
    public CloseReceiver receiver = null;
    /**
     * Starts as NONE and is replaced only when the incoming intent carries the origin extra; while
     * it is non-null it is forwarded to each activity this one launches.
     */
    public LaunchSource launchSource = LaunchSource.NONE;

    static {
        StringDecoder.decode("");
    }

    public static class CloseReceiver extends BroadcastReceiver {
        public CloseReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only when the intent's string extra equals the expected value and
            // CleanApp.sessionId is non-zero; any other broadcast on the registered action is
            // ignored.
            if (StringDecoder.decode("").equals(intent.getStringExtra(StringDecoder.decode(""))) && 0 != CleanApp.sessionId) {
                AppLifecycleManager2.getInstance().onAppForeground();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TypedValue typedValue = new TypedValue();
        // resolveRefs is true, so a reference attribute is followed to its final value before
        // typedValue.data is stored.
        getTheme().resolveAttribute(R.attr.background, typedValue, true);
        PrefsHelper2.storePreference(this, StringDecoder.decode(""), typedValue.data);
        this.receiver = new CloseReceiver();
        registerReceiver(this.receiver, new IntentFilter(StringDecoder.decode("")));
        if (getIntent().hasExtra(ORIGIN_EXTRA_KEY)) {
            // The extra holds an enum name written by the start overrides below; Enum.valueOf
            // throws IllegalArgumentException for a name that is not a LaunchSource constant.
            this.launchSource = LaunchSource.valueOf(getIntent().getStringExtra(ORIGIN_EXTRA_KEY));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.receiver != null) {
            unregisterReceiver(this.receiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (CleanApp.isTermsAccepted()) {
            InstallState.recordLaunch();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (CleanApp.isTermsAccepted()) {
            Application application = Analytics.application;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (CleanApp.isTermsAccepted()) {
            Application application = Analytics.application;
        }
    }

    @Override
    public void startActivity(Intent intent) {
        LaunchSource launchSource = this.launchSource;
        if (launchSource != null) {
            // Stores name() so the receiving BaseActivity can rebuild the same constant with
            // valueOf in its own onCreate.
            intent.putExtra(ORIGIN_EXTRA_KEY, launchSource.name());
        }
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        LaunchSource launchSource = this.launchSource;
        if (launchSource != null) {
            intent.putExtra(ORIGIN_EXTRA_KEY, launchSource.name());
        }
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle bundle) {
        LaunchSource launchSource = this.launchSource;
        if (launchSource != null) {
            intent.putExtra(ORIGIN_EXTRA_KEY, launchSource.name());
        }
        super.startActivityForResult(intent, requestCode, bundle);
    }
}
