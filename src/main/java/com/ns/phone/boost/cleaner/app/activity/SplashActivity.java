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

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import app.core.AdManager2;
import app.core.AgreementDialog;
import app.core.Analytics;
import app.core.AppContextHolder;
import app.core.B9;
import app.core.BaseActivity;
import app.core.C9;
import app.core.D9;
import app.core.G5;
import app.core.InstallState;
import app.core.MessagingUtils;
import app.core.N6;
import app.core.SettingsStore;
import app.core.SplashFragment;
import app.core.SplashViewModel;
import app.core.StringDecoder;
import app.core.ViewLogUtils;
import app.core.W6;
import app.core.Y6;
import app.core.Z6;
import app.core.a5;
import app.core.e4;
import app.core.l4;
import app.core.q7;
import app.core.s4;
import app.core.x5;
import app.core.y9;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {

    public static final int initialStep;

    public SplashViewModel viewModel;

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
            SplashActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case 17:
                    ViewLogUtils.setFlag(CleanApp.getPreferences().edit(), StringDecoder.decode(""));

                    CleanApp.instance.onTermsAccepted();
                    AdManager2.instance.initialize(activity);

                    activity.showFragment();
                    activity.viewModel.grantedState.class_(Boolean.TRUE);
                    break;

                case 19:
                    TextView secondaryContinueTextView = activity.findViewById(R.id.d0);
                    secondaryContinueTextView.setVisibility(View.VISIBLE);
                    secondaryContinueTextView.setAlpha(0f);
                    secondaryContinueTextView.animate().alpha(1f).setDuration(300);
                    break;

                case 18:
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
        final SplashFragment frag = new SplashFragment();
        x5 mFragmentManager = getSupportFragmentManager();
        G5 ft = new a5(mFragmentManager);
        ft.goto_(R.id.a88, frag, StringDecoder.decode(""));
        ft.new_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);

        // Obtain the view model from the store, creating it when missing
        Y6.l11l factory = getDefaultViewModelProviderFactory();
        Z6 owner = getViewModelStore();
        String canonicalName = SplashViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String key = ViewLogUtils.keyFor("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        W6 viewModel = owner.do__2.get(key);
        if (!SplashViewModel.class.isInstance(viewModel)) {
            if (factory instanceof Y6.l1ll) {
                Y6.l1ll keyedViewModelFactory = (Y6.l1ll) factory;
                viewModel = keyedViewModelFactory.for_(key, SplashViewModel.class);
            } else {
                viewModel = factory.do__2(SplashViewModel.class);
            }

            W6 previousViewModel = owner.do__2.put(key, viewModel);
            if (previousViewModel != null) {
                previousViewModel.if__2();
            }
        } else if (factory instanceof Y6.lll1) {
            Y6.lll1 handler = (Y6.lll1) factory;
            handler.if__2(viewModel);
        }

        this.viewModel = (SplashViewModel) viewModel;

        // Record install details when they are not stored yet
        if (InstallState.getInstallTime() == 0) {
            InstallState.setInstallTime(System.currentTimeMillis());
        }

        if (InstallState.getLaunchCount() == 0) {
            InstallState.setLaunchCount(MessagingUtils.getVersionCode(AppContextHolder.appContext));
        }

        final long totalTime = InstallState.getTotalTime() + 1;
        if (totalTime > 0) {
            SettingsStore settings = SettingsStore.getInstance(AppContextHolder.appContext);
            settings.putLong(StringDecoder.decode(""), totalTime);
            InstallState.totalTime = totalTime;
        }

        // Initialize the layout
        setContentView(R.layout.br);

        // Load default settings values
        Context context = getApplicationContext();
        String SHARED_PREFS_NAME = q7.do__2(context);
        SharedPreferences defaultValueSp = context.getSharedPreferences("_has_set_default_values", Context.MODE_PRIVATE);
        if (!defaultValueSp.getBoolean("_has_set_default_values", false)) {
            final q7 helper = new q7(context);
            helper.case_ = SHARED_PREFS_NAME;
            helper.for_ = null;
            helper.else_ = Context.MODE_PRIVATE;
            helper.for_ = null;
            helper.new_(context, R.xml.al, null);

            defaultValueSp.edit()
                    .putBoolean("_has_set_default_values", true)
                    .apply();
        }

        View decorView = getWindow().getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        int newUiOptions = systemUiVisibility;

        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        newUiOptions |= flags;

        decorView.setSystemUiVisibility(newUiOptions);
        l4.return_((ViewGroup) findViewById(R.id.a88), new e4() {
            @Override
            public s4 do__2(View v, s4 in) {
                ViewGroup viewGroup = (ViewGroup) v;
                int childCount = viewGroup.getChildCount();
                boolean isChanged = false;

                if (!in.else_()) {
                    for (int i = 0; i < childCount; i++) {
                        // Dispatch the insets to every child and note whether any child changed them
                        s4 child = l4.throw_(viewGroup.getChildAt(i), in);
                        if (!Objects.equals(child, in)) {
                            isChanged = true;
                        }
                    }
                }

                return isChanged ? in.do__2() : in;
            }
        });

        final ViewGroup container = findViewById(R.id.wo);
        container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                container.getViewTreeObserver().removeOnPreDrawListener(this);

                final Context context = getApplicationContext();

                final B9 builder = new B9(context);
                y9 animationArgs = builder.for_(R.transition.d);
                animationArgs.do__2(new C9() {
                    @Override
                    public void try_(y9 animationArgs) {
                        if (CleanApp.isTermsAccepted() || isFinishing()) {
                            SplashActivity.this.viewModel.grantedState.class_(Boolean.TRUE);
                            return;
                        }

                        AgreementDialog fragment = new AgreementDialog();
                        Bundle args = new Bundle();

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
                D9.do__2(container, animationArgs);

                findViewById(R.id.aeu).setVisibility(View.VISIBLE);
                findViewById(R.id.afl).setVisibility(View.VISIBLE);

                return true;
            }
        });

        if (CleanApp.isTermsAccepted()) {
            showFragment();
        }

        this.viewModel.grantedState.case_(this, new N6() {

            @Override
            public void do__2(Object o) {
                if ((Boolean) o) {
                    findViewById(R.id.cz).setVisibility(View.VISIBLE);
                    handler.sendEmptyMessageDelayed(19, 3000L);
                } else {
                    findViewById(R.id.cz).setVisibility(View.INVISIBLE);
                    findViewById(R.id.d0).setVisibility(View.INVISIBLE);
                }
            }

        });

        this.viewModel.dismissedState.case_(this, new N6() {

            @Override
            public void do__2(Object obj) {
                if ((Boolean) obj) {
                    final TextView view = findViewById(R.id.d0);
                    view.setText(R.string.bu);
                }
            }

        });

        Analytics.logEvent(StringDecoder.decode(""));

        long last_impression_time = CleanApp.getLastImpressionTime();
        long current_time = System.currentTimeMillis();
        if (last_impression_time == 0) {
            Analytics.logException(new Throwable(StringDecoder.decode("")));
        }

        if (current_time - last_impression_time <= TimeUnit.DAYS.toMillis(1)) {
            Analytics.logEvent(StringDecoder.decode(""));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Analytics.logScreen(StringDecoder.decode(""));
    }

    @Override
    public void onBackPressed() {
    }

}
