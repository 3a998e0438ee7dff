/*
 * Runs the launch screen: it records install and launch counters, writes default preferences once,
 * and plays an entry transition over the layout. When the transition ends, it either sets the view
 * model's grantedState to true right away (terms already accepted, or the activity is finishing)
 * or shows an AgreementDialog. That dialog is given two messages aimed at WeakHandler: 17 accepts,
 * and 18 finishes the activity and exits the process. Observers on grantedState and dismissedState
 * then reveal the continue views and relabel them, and message 19 fades in the second one after a
 * delay.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.transition.Transition;
import androidx.transition.TransitionInflater;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import app.core.AdManager2;
import app.core.AgreementDialog;
import app.core.Analytics;
import app.core.AppContextHolder;
import app.core.BaseActivity;
import app.core.InstallState;
import app.core.MessagingUtils;
import app.core.SettingsStore;
import app.core.SplashFragment;
import app.core.SetupViewModel;
import app.core.StringDecoder;
import app.core.ViewLogUtils;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {

    public static final int initialStep;

    public SetupViewModel viewModel;

    /**
     * The handler holds the activity only weakly, so a delayed message such as 19, posted 3000 ms
     * ahead, does not keep a finished activity alive.
     */
    public final Handler handler = new WeakHandler(this);

    static {
        initialStep = 0;
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public static class WeakHandler extends Handler {
        public final WeakReference<SplashActivity> activityRef;

        public WeakHandler(SplashActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the activity has been collected, any message that is still pending is dropped
            // here.
            SplashActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                // Message 17 comes back from AgreementDialog. It stores a flag, notifies the app
                // and starts ads. It then adds the fragment and sets grantedState to true, which
                // fires the observer registered in onCreate.
                case 17:
                    ViewLogUtils.setFlag(CleanApp.getPrefs().edit(), StringDecoder.decode(""));

                    CleanApp.instance.onTermsAccepted();
                    AdManager2.instance.initialize(activity);

                    activity.showFragment();
                    activity.viewModel.grantedState.setValue(Boolean.TRUE);
                    break;

                case 19:
                    // Message 19 arrives 3000 ms after grantedState turns true.
                    TextView secondaryContinueTextView = activity.findViewById(R.id.d0);
                    secondaryContinueTextView.setVisibility(View.VISIBLE);
                    // Alpha is reset to 0 first, so the 300 ms fade always starts from
                    // transparent, even if the view was already showing.
                    secondaryContinueTextView.setAlpha(0f);
                    secondaryContinueTextView.animate().alpha(1f).setDuration(300);
                    break;

                case 18:
                    // The exit runnable is posted and not sent as a message, so Handler runs it
                    // directly and the null-activity check in handleMessage does not block it
                    // after finish().
                    activity.finish();
                    postDelayed(new ExitRunnable(), 500);
                    break;
            }
        }
    }

    public static class ExitRunnable implements Runnable {
        @Override
        public void run() {
            System.exit(0);
        }
    }

    /**
     * Adds the splash fragment to the root container.
     */
    public final void showFragment() {
        // replace removes any fragment already in container a88, so this view holds at most one
        // SplashFragment.
        final SplashFragment frag = new SplashFragment();
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.replace(R.id.a88, frag, StringDecoder.decode(""));
        ft.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing null instead of the saved state stops the fragment manager from restoring old
        // fragments; the splash fragment is added again by code below.
        super.onCreate(null);

        // Obtain the view model from the store, creating it when missing
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        // The view model outlives configuration changes, so grantedState and dismissedState keep
        // their values across a rotation.
        this.viewModel = new ViewModelProvider(getViewModelStore(), factory).get(SetupViewModel.class);

        // Record install details when they are not stored yet
        if (InstallState.getInstallTime() == 0) {
            InstallState.setInstallTime(System.currentTimeMillis());
        }

        if (InstallState.getLaunchCount() == 0) {
            // A zero launch count is seeded with the app's version code taken from MessagingUtils.
            InstallState.setLaunchCount(MessagingUtils.getVersionCode(AppContextHolder.context));
        }

        // The stored total goes up by one on each onCreate, for example 4 becomes 5, which is then
        // saved and cached. If the sum is not positive, for example a stored -1 or an overflow
        // from Long.MAX_VALUE, nothing is written.
        final long totalTime = InstallState.getTotalTime() + 1;
        if (totalTime > 0) {
            SettingsStore settings = SettingsStore.getInstance(AppContextHolder.context);
            settings.putLong(StringDecoder.decode(""), totalTime);
            InstallState.totalTime = totalTime;
        }

        // Initialize the layout
        setContentView(R.layout.br);

        // Load default settings values
        Context context = getApplicationContext();
        // packageName + "_preferences" is the file that the default SharedPreferences use, so
        // defaults from R.xml.al land where the rest of the app reads them.
        String SHARED_PREFS_NAME = context.getPackageName() + "_preferences";
        SharedPreferences defaultValueSp = context.getSharedPreferences("_has_set_default_values", Context.MODE_PRIVATE);
        // The guard flag sits in its own file, so the preference XML is inflated to apply defaults
        // only once per install.
        if (!defaultValueSp.getBoolean("_has_set_default_values", false)) {
            final PreferenceManager helper = new PreferenceManager(context);
            helper.setSharedPreferencesName(SHARED_PREFS_NAME);
            helper.setSharedPreferencesMode(Context.MODE_PRIVATE);
            helper.inflateFromResource(context, R.xml.al, null);

            defaultValueSp.edit()
                    .putBoolean("_has_set_default_values", true)
                    .apply();
        }

        View decorView = getWindow().getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        int newUiOptions = systemUiVisibility;

        // The layout is drawn behind the system bars, so the insets listener below must pass the
        // window insets on to the content by hand.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        newUiOptions |= flags;

        decorView.setSystemUiVisibility(newUiOptions);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.a88), new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat in) {
                ViewGroup viewGroup = (ViewGroup) v;
                int childCount = viewGroup.getChildCount();
                boolean isChanged = false;

                // Each child gets the insets. If any child returns something different, the
                // container reports them as consumed so they stop spreading; otherwise it passes
                // them through unchanged.
                if (!in.isConsumed()) {
                    for (int i = 0; i < childCount; i++) {
                        // Dispatch the insets to every child and note whether any child changed them
                        WindowInsetsCompat child = ViewCompat.dispatchApplyWindowInsets(viewGroup.getChildAt(i), in);
                        if (!Objects.equals(child, in)) {
                            isChanged = true;
                        }
                    }
                }

                return isChanged ? in.consumeSystemWindowInsets() : in;
            }
        });

        final ViewGroup container = findViewById(R.id.wo);
        container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so the transition starts only once, right
                // before the first frame.
                container.getViewTreeObserver().removeOnPreDrawListener(this);

                final Context context = getApplicationContext();

                final TransitionInflater builder = TransitionInflater.from(context);
                Transition animationArgs = builder.inflateTransition(R.transition.d);
                animationArgs.addListener(new TransitionListenerAdapter() {
                    @Override
                    public void onTransitionEnd(Transition animationArgs) {
                        // The dialog is skipped when the terms are already accepted or the
                        // activity is closing.
                        if (CleanApp.isTermsAccepted() || isFinishing()) {
                            SplashActivity.this.viewModel.grantedState.setValue(Boolean.TRUE);
                            return;
                        }

                        AgreementDialog fragment = new AgreementDialog();
                        Bundle args = new Bundle();

                        // Both messages target the handler, so whichever one the dialog sends
                        // arrives in handleMessage as 17 or 18.
                        args.putParcelable(StringDecoder.decode(""),
                                handler.obtainMessage(17));

                        args.putParcelable(StringDecoder.decode(""),
                                handler.obtainMessage(18));

                        fragment.setArguments(args);

                        try {
                            fragment.show(getSupportFragmentManager(), StringDecoder.decode(""));
                        } catch (Exception e) {
                        }
                    }
                });
                // The delayed transition must begin before the visibility changes below, or aeu
                // and afl would appear without animation.
                TransitionManager.beginDelayedTransition(container, animationArgs);

                findViewById(R.id.aeu).setVisibility(View.VISIBLE);
                findViewById(R.id.afl).setVisibility(View.VISIBLE);

                // Returning true lets this frame draw.
                return true;
            }
        });

        if (CleanApp.isTermsAccepted()) {
            // After an earlier acceptance, the fragment is shown at once rather than waiting for
            // message 17.
            showFragment();
        }

        this.viewModel.grantedState.observe(this, new Observer<Boolean>() {

            @Override
            public void onChanged(Boolean o) {
                // True shows cz and schedules the fade-in of d0 for 3 s later; false hides both
                // views.
                if (o) {
                    findViewById(R.id.cz).setVisibility(View.VISIBLE);
                    handler.sendEmptyMessageDelayed(19, 3000L);
                } else {
                    findViewById(R.id.cz).setVisibility(View.INVISIBLE);
                    findViewById(R.id.d0).setVisibility(View.INVISIBLE);
                }
            }

        });

        this.viewModel.dismissedState.observe(this, new Observer<Boolean>() {

            @Override
            public void onChanged(Boolean obj) {
                if (obj) {
                    // Once dismissedState becomes true, the delayed continue text d0 switches to
                    // the string bu.
                    final TextView view = findViewById(R.id.d0);
                    view.setText(R.string.bu);
                }
            }

        });

        Analytics.logEvent(StringDecoder.decode(""));

        long last_impression_time = CleanApp.getLastImpressionTime();
        long current_time = System.currentTimeMillis();
        // A zero last-impression time is reported as an exception event.
        if (last_impression_time == 0) {
            Analytics.logException(new Throwable(StringDecoder.decode("")));
        }

        // The event fires when the last impression was at most 24 h ago. For example, 23 h ago
        // gives a difference within one day. A zero last time gives a difference equal to the
        // whole epoch time, which is far past one day.
        if (current_time - last_impression_time <= TimeUnit.DAYS.toMillis(1)) {
            Analytics.logEvent(StringDecoder.decode(""));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Analytics.logScreen(StringDecoder.decode(""));
    }

    /**
     * The empty body ignores the back key, so the splash cannot be left with it.
     */
    @Override
    public void onBackPressed() {
    }

}
