/*
 * Runs the launch splash screen: it works out which screen to open next, may wait for and show one
 * ad, then starts that screen and finishes the activity. onCreate picks a numeric launch action
 * from stored preferences, remote config values and the start intent, decides whether an ad may be
 * shown, and starts two timers on SplashHandler. When the session becomes active, the handler sets
 * the shared view model's dismissedState, whose observer in onViewCreated either starts loading an
 * ad in a weighted-random format or asks to proceed at once. Handler messages then poll tryShowAd,
 * enforce timeouts and record the outcome in adState, and navigateNext launches the target
 * activity stacked above MainActivity.
 */
package app.core;

import androidx.lifecycle.LifecycleOwnerKt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.Transition;
import androidx.transition.TransitionInflater;
import androidx.transition.TransitionManager;

import com.android.adext.ads.NSAdLoader;
import com.android.adext.ads.NSAppOpenAd;
import com.android.adext.ads.NSInterstitialAd;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.BatterySaverActivity;
import com.ns.phone.boost.cleaner.app.activity.CleanShortcutActivity;
import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;
import com.ns.phone.boost.cleaner.app.activity.ManageAppActivity;
import com.ns.phone.boost.cleaner.app.activity.NetSpeedActivity;
import com.ns.phone.boost.cleaner.app.cooler.CpuCoolerActivity;
import com.ns.phone.boost.cleaner.app.gameboost.GameBoostActivity;
import com.ns.phone.boost.cleaner.app.gameboost.GameBoostShortcutActivity;
import com.ns.phone.boost.cleaner.app.home.MainActivity;
import com.ns.phone.boost.cleaner.app.locker.LockerIntroduceActivity;
import com.ns.phone.boost.cleaner.app.locker.LockerSettingActivity;
import com.ns.phone.boost.cleaner.app.phoneboost.PhoneBoostActivity;
import com.ns.phone.boost.cleaner.billingrepo.PurchaseActivity;
import com.ns.phone.boost.cleaner.service.MobileService;
import com.ns.phone.boost.cleaner.view.SplashSkipCircleProgressBar;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SplashFragment extends Fragment {
    public static final String TAG = SplashFragment.class.getSimpleName();

    /**
     * Delay in milliseconds (default 10000) after which MSG_APP_UNREADY gives up waiting for the
     * session and moves to the ready state.
     */
    public static final LongPreference adTimeout = new LongPreference(StringDecoder.decode(""), 10000L);
    /**
     * Delay in milliseconds (default 5000) for MSG_POST_AD_DELAY, the longest the splash waits for
     * a preloaded ad after loading starts.
     */
    public static final LongPreference nativeTimeout = new LongPreference(StringDecoder.decode(""), 5000L);

    /**
     * Message codes for SplashHandler; each one is handled by its own branch in handleMessage, and
     * hasMessages checks on several of them decide whether navigation may happen yet.
     */
    private static final int MSG_READY = 1;
    private static final int MSG_AD_TIMEOUT = 2;
    private static final int MSG_PREPARER = 3;
    private static final int MSG_POST_AD_DELAY = 4;
    private static final int MSG_AD_RETRY = 11;
    private static final int MSG_PREPARER_2 = 12;
    private static final int MSG_APP_UNREADY = 13;

    public FrameLayout adContainer;
    public boolean readyToShow;
    /**
     * Numeric screen code chosen in onCreate and switched on in navigateNext; 0 opens MainActivity
     * alone, and codes that have no case in navigateNext do nothing there.
     */
    public int launchAction;
    public SetupViewModel viewModel;
    public SplashHandler handler;
    public SplashSkipCircleProgressBar progressBar;
    /**
     * Gates ad display in onCreate through canShow, and tryShowAd records a timestamp on it each
     * time an ad is shown, with a five-minute window among its arguments.
     */
    public final RateLimiter retryTimer = new RateLimiter(StringDecoder.decode(""), TimeUnit.MINUTES.toMillis(5), 10, 3);
    /**
     * Ad progress: 0 before any ad work, -1 while loading, 1 once an ad is shown, 2 after the
     * fallback layout appears, 3 when the wait ended without an ad or the session never became
     * ready.
     */
    public int adState = 0;
    /**
     * Set at the end of onCreate and read by the dismissedState observer to decide whether an ad
     * load is started at all.
     */
    public boolean pendingAd = false;
    public AdFormat adType = AdFormat.NATIVE;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model is scoped to the activity's store, so dismissedState and grantedState are
        // shared with anything else in the activity using SetupViewModel.
        viewModel = new ViewModelProvider(requireActivity().getViewModelStore(), getDefaultViewModelProviderFactory())
                .get(SetupViewModel.class);
        handler = new SplashHandler(this);

        // Determine launch action
        SharedPreferences prefs = CleanApp.getPrefs();
        Intent intent = requireActivity().getIntent();
        if (intent != null) {
            int action;
            // A zero stored timestamp means the campaign action has not yet been chosen; only then
            // is the configured campaign code (default 20) considered.
            if (prefs.getLong(StringDecoder.decode(""), 0L) == 0L) {
                String campaignKey = StringDecoder.decode("");
                ConfigValues campaignStore = ConfigValues.getInstance();
                Map<?, ?> campaignEntries = campaignStore.getAll();
                long campaign = campaignEntries.containsKey(campaignKey) ? campaignStore.getLong(campaignKey) : 20L;
                action = (int) campaign;
                boolean boostCampaignShown = prefs.getBoolean(StringDecoder.decode(""), false);
                boolean junkCampaignShown = prefs.getBoolean(StringDecoder.decode(""), false);
                // The campaign is used only when its own flag is still false: code 19 checks one
                // flag and code 20 the other. Using it stamps the current time, so later launches
                // skip this branch; any other case falls back to 0.
                if ((action == 19 && !junkCampaignShown)
                        || (action == 20 && !boostCampaignShown)) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                    editor.apply();
                } else {
                    action = 0;
                }
            } else {
                action = 0;
            }

            String minHoursKey = StringDecoder.decode("");
            ConfigValues minHoursStore = ConfigValues.getInstance();
            Map<?, ?> minHoursEntries = minHoursStore.getAll();
            // Configured minimum launch count, default 2; the premium offer below is considered
            // only for plain launches of non-premium users who have launched at least this many
            // times.
            long minHours = minHoursEntries.containsKey(minHoursKey) ? minHoursStore.getLong(minHoursKey) : 2L;
            if (action == 0 && !CleanApp.isPremium && InstallState.getLaunchCount() >= minHours) {
                String maxHoursKey = StringDecoder.decode("");
                ConfigValues maxHoursStore = ConfigValues.getInstance();
                Map<?, ?> maxHoursEntries = maxHoursStore.getAll();
                long maxHours = maxHoursEntries.containsKey(maxHoursKey) ? maxHoursStore.getLong(maxHoursKey) : 12L;
                long triggerTime = prefs.getLong(StringDecoder.decode(""), 0L);
                long curTime = System.currentTimeMillis();
                long deltaHours = curTime - triggerTime;
                // A clock moved backwards gives a negative difference, which is clamped to 0;
                // otherwise milliseconds become whole hours, for example 7,200,000 ms gives 2.
                deltaHours = deltaHours < 0 ? 0 : deltaHours / 3600000L;
                // A trigger time of 0 means the offer was never triggered and counts as due;
                // otherwise at least maxHours (default 12) must have passed.
                boolean timerReached = triggerTime == 0 || deltaHours >= maxHours;
                if (timerReached) {
                    String maxCountKey = StringDecoder.decode("");
                    ConfigValues maxCountStore = ConfigValues.getInstance();
                    Map<?, ?> maxCountEntries = maxCountStore.getAll();
                    long maxCount = maxCountEntries.containsKey(maxCountKey) ? maxCountStore.getLong(maxCountKey) : -1L;
                    // A negative configured cap, including the default -1, means no limit on how
                    // often the offer is shown.
                    if ((maxCount < 0)) {
                        maxCount = Integer.MAX_VALUE;
                    }

                    long showCount = prefs.getLong(StringDecoder.decode(""), 0L);
                    deltaHours = curTime - prefs.getLong(StringDecoder.decode(""), 0L);
                    // Whole days since a second stored timestamp. The gap must reach the stored
                    // show count, so with a count of 3 and a stamp 4 days old, 4 >= 3 holds and,
                    // while 3 stays below maxCount, the action becomes 21.
                    deltaHours = deltaHours / 24L / 3600000L;
                    boolean secTimerReached = showCount == 0 || deltaHours >= showCount;
                    if (secTimerReached && showCount < maxCount) {
                        action = 21;
                    }
                }
            }

            String actionKey = StringDecoder.decode("");
            try {
                // An int extra on the start intent overrides the computed action when present; the
                // computed value is only the default.
                action = intent.getIntExtra(actionKey, action);
            } catch (OutOfMemoryError | RuntimeException e) {
                // Unreadable extras keep the computed action
            }
            launchAction = action;
            // The status bar is collapsed for every launch except plain launches (0) and code 16.
            if (launchAction != 0 && launchAction != 16) {
                BoostNotifier.collapseStatusBar(requireContext());
            }
        }

        StringDecoder.decode("");
        Locale defaultLocale = Locale.getDefault();
        // Writes a string preference once, only when it is not yet stored and the device language
        // and country both match configured strings.
        if (!prefs.contains(StringDecoder.decode(""))
                && defaultLocale.getLanguage().equals(StringDecoder.decode(""))
                && defaultLocale.getCountry().equals(StringDecoder.decode(""))) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(StringDecoder.decode(""), StringDecoder.decode(""));
            editor.apply();
        }

        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // fragment instance.
        requireContext().registerReceiver(screenReceiver, new IntentFilter(StringDecoder.decode("")));

        // Fallback timer: if the session is not active within adTimeout, MSG_APP_UNREADY forces
        // the ready state. MSG_PREPARER_2 starts polling for the session after one second.
        handler.sendEmptyMessageDelayed(MSG_APP_UNREADY, adTimeout.getValue());
        handler.sendEmptyMessageDelayed(MSG_PREPARER_2, 1000);

        // Below Android O, a home-screen shortcut is requested once by broadcast, and a stored
        // flag records that; on later launches ShortcutInstallTask runs in the background through
        // TaskRunner instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent launchIntent = DisplayUtils.createComponentIntent(requireContext(), CleanShortcutActivity.class.getName());
            SharedPreferences prefs2 = CleanApp.getPrefs();
            boolean sent = prefs2.getBoolean(StringDecoder.decode(""), false);
            if (sent) {
                TaskRunner.execute(new ShortcutInstallTask(this, launchIntent));
            } else {
                prefs2.edit().putBoolean(StringDecoder.decode(""), true).apply();
                Intent shortcutIntent = DisplayUtils.createShortcutIntent(requireContext(), launchIntent,
                        R.drawable.ic_boost_shortcut, getString(R.string.dl));
                requireContext().sendBroadcast(shortcutIntent);
            }
        }

        boolean showAd;
        // An ad is allowed only for non-premium users when the rate limiter permits, the start
        // intent does not carry the opt-out flag, and the launch is not code 16.
        if (!CleanApp.isPremium && retryTimer.canShow()) {
            Intent startIntent = requireActivity().getIntent();
            String flagKey = StringDecoder.decode("");
            boolean extraFlag = false;
            try {
                // Reading extras can throw when the intent's data cannot be unparcelled, so errors
                // are caught and the flag stays false.
                extraFlag = startIntent.getBooleanExtra(flagKey, false);
            } catch (OutOfMemoryError | RuntimeException e) {
                // Missing or unreadable intent counts as unset
            }
            showAd = !extraFlag && launchAction != 16;
        } else {
            showAd = false;
        }
        pendingAd = showAd;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.h_, container, false);
    }

    /**
     * Defers navigation while MSG_READY, MSG_POST_AD_DELAY or MSG_APP_UNREADY is queued or an ad
     * is on screen (adState 1) by posting MSG_AD_RETRY with a delay of 3650 days; otherwise it
     * navigates immediately.
     */
    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (handler.hasMessages(MSG_READY) || adState == 1 || handler.hasMessages(MSG_POST_AD_DELAY) || handler.hasMessages(MSG_APP_UNREADY)) {
                handler.sendEmptyMessageDelayed(MSG_AD_RETRY, 3650 * 24 * 3600000L);
            } else {
                navigateNext();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removing every message with a null token stops any pending timer from calling back into
        // the fragment after it is gone.
        requireContext().unregisterReceiver(screenReceiver);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Starts MobileService whenever the app's serviceRunning flag says it is not running, on
        // every resume.
        if (!CleanApp.instance.serviceRunning) {
            requireContext().startService(new Intent(requireContext(), MobileService.class));
        }

        // After returning from a shown ad or other ad activity, resuming re-sends MSG_READY so
        // navigation can continue once readyToShow is set.
        if (adState != 0 && readyToShow) {
            handler.sendEmptyMessage(MSG_READY);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.requestApplyInsets();

        // Style progress bar
        progressBar = view.findViewById(R.id.bs);
        progressBar.progressColor = getResources().getColor(R.color.ac);
        progressBar.ringColor = getResources().getColor(R.color.j6);
        // Counter-clockwise progress starting at -90 degrees, which is the top of the ring.
        progressBar.clockwise = false;
        progressBar.startAngle = -90;

        adContainer = view.findViewById(R.id.bi);
        View btnSwipe = view.findViewById(R.id.bh);
        View btnSkip = view.findViewById(R.id.be);

        // Skipping cancels any pending ad-timeout message so it cannot show the fallback layout a
        // second time, then shows it now.
        View.OnClickListener skipListener = v -> {
            handler.removeMessages(MSG_AD_TIMEOUT);
            showFallbackLayout(this);
        };

        // With minSessions equal to 1 the visible swipe button takes the listener; otherwise the
        // skip button takes it but is left INVISIBLE, so it keeps its space and cannot be tapped
        // until something shows it.
        if (RemoteConfig.getInstance().minSessions.getValue() == 1) {
            btnSwipe.setOnClickListener(skipListener);
            btnSwipe.setVisibility(View.VISIBLE);
            btnSkip.setVisibility(View.GONE);
        } else {
            btnSkip.setOnClickListener(skipListener);
            btnSkip.setVisibility(View.INVISIBLE);
            btnSwipe.setVisibility(View.GONE);
        }

        StringDecoder.decode("");
        StringDecoder.decode("");

        // dismissedState becomes true from MSG_PREPARER_2 once the session is active; this
        // observer starts the ad phase or, with no ad to load, sends MSG_READY right away.
        viewModel.dismissedState.observe(getViewLifecycleOwner(), dismissed -> {
            if (dismissed) {
                boolean adLoading = false;

                // Load ad content
                if (!CleanApp.isPremium && pendingAd) {
                    String mappingKey = StringDecoder.decode("");
                    String mapping = StringDecoder.decode("");
                    ConfigValues mappingStore = ConfigValues.getInstance();
                    Map<?, ?> mappingEntries = mappingStore.getAll();
                    if (mappingEntries.containsKey(mappingKey)) {
                        mapping = mappingStore.getString(mappingKey);
                    }
                    // The configured mapping is split into integer weights, one per format in the
                    // order native, app open, interstitial; an entry that is not a number makes
                    // Integer.parseInt throw.
                    String[] args = mapping.split(StringDecoder.decode(""));
                    int[] weights = new int[args.length];
                    for (int i = 0; i < args.length; i++) {
                        weights[i] = Integer.parseInt(args[i].trim());
                    }
                    int total = 0;
                    for (int weight : weights) {
                        total += weight;
                    }
                    // Weighted random pick of the ad format
                    int selection = (int) (Math.random() * total);
                    int value = 0;
                    int index = 0;
                    for (; index < weights.length; index++) {
                        value += weights[index];
                        if (selection < value) {
                            break;
                        }
                    }
                    switch (index) {
                        case 0:
                            default:
                            adType = AdFormat.NATIVE;
                            break;
                        case 1:
                            adType = AdFormat.APP_OPEN;
                            break;
                        case 2:
                            adType = AdFormat.INTERSTITIAL;
                            break;
                    }

                    if (adType == AdFormat.NATIVE) {
                        MessagingUtilsInternals.launchFragmentJob(this, StringDecoder.decode(""));
                    } else if (adType == AdFormat.APP_OPEN) {
                        String adId = StringDecoder.decode("");
                        AppHelperCoroutines.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(this), null, null,
                                new PreloadAppOpenAdCoroutine(this, adId, null), 3, null);
                    } else {
                        MessagingUtilsInternals.launchFragmentCoroutine(this, StringDecoder.decode(""));
                    }

                    // Marks loading, then polls tryShowAd every 500 ms and gives up after
                    // nativeTimeout through MSG_POST_AD_DELAY.
                    adState = -1;

                    handler.sendEmptyMessageDelayed(MSG_PREPARER, 500);
                    handler.sendEmptyMessageDelayed(MSG_POST_AD_DELAY, nativeTimeout.getValue());
                    adLoading = true;
                }

                if (!adLoading) {
                    handler.sendEmptyMessage(MSG_READY);
                }
            }
        });
    }

    /**
     * Under skipSplash it navigates straight away; otherwise it animates to the fallback layout by
     * hiding the ad container and every child of the content group, showing three other views, and
     * setting adState to 2 so the receiver will navigate.
     */
    public static void showFallbackLayout(SplashFragment fragment) {
        if (CleanApp.instance.skipSplash) {
            fragment.navigateNext();
        } else {
            Context context = fragment.requireContext();
            Transition transition = TransitionInflater.from(context).inflateTransition(R.transition.e);
            TransitionManager.beginDelayedTransition((ViewGroup) fragment.requireView(), transition);

            // Hide ad container
            fragment.requireView().findViewById(R.id.bi).setVisibility(View.GONE);
            ViewGroup root = (ViewGroup) fragment.requireView().findViewById(R.id.ba);
            for (int i = 0; i < root.getChildCount(); i++) {
                root.getChildAt(i).setVisibility(View.GONE);
            }

            // Show hidden views
            fragment.requireView().findViewById(R.id.aeu).setVisibility(View.VISIBLE);
            fragment.requireView().findViewById(R.id.u6).setVisibility(View.VISIBLE);
            fragment.requireView().findViewById(R.id.afl).setVisibility(View.VISIBLE);
            fragment.adState = 2;
        }
    }

    public void navigateNext() {
        // Clearing every handler message first keeps timers from calling navigateNext or tryShowAd
        // again during the transition.
        viewModel.grantedState.setValue(false);
        handler.removeCallbacksAndMessages(null);
        progressBar.clearAnimation();

        // Most cases start MainActivity with the target activity above it in a single
        // startActivities call, so Back from the target returns to the main screen, and then
        // finish the splash activity.
        switch (launchAction) {
            case 0: {
                Intent mainIntent = new Intent(requireContext(), MainActivity.class);
                requireActivity().getIntent().getBooleanExtra(StringDecoder.decode(""), false);
                String triggerPlacement = requireActivity().getIntent().getStringExtra(StringDecoder.decode(""));
                // A trigger placement from the start intent is forwarded; without one, a boolean
                // extra is added to the main intent only when the start intent's flag is false.
                if (!TextUtils.isEmpty(triggerPlacement)) {
                    mainIntent.putExtra(StringDecoder.decode(""), triggerPlacement);
                } else if (!requireActivity().getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
                    mainIntent.putExtra(StringDecoder.decode(""), true);
                }
                long launchTime = InstallState.getInstallTime();
                long legacyAdTime = RemoteConfig.getInstance().continueTimer.getValue();
                // The extra is added only when some ad work has happened (adState not 0) and at
                // least continueTimer milliseconds have passed since InstallState's install time.
                if (adState != 0 && System.currentTimeMillis() - launchTime >= legacyAdTime) {
                    mainIntent.putExtra(StringDecoder.decode(""), true);
                }
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                requireActivity().startActivity(mainIntent);
                requireActivity().finish();
                break;
            }
            case 1: {
                Intent junkIntent = new Intent(requireContext(), JunkClearActivity.class);
                junkIntent.putExtra(StringDecoder.decode(""), true);
                junkIntent.putExtra(StringDecoder.decode(""), LaunchSource.JUNK_CLEAN.name());
                junkIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Intent mainIntent = new Intent(requireContext(), MainActivity.class);
                requireActivity().startActivities(new Intent[] { mainIntent, junkIntent });
                requireActivity().finish();
                break;
            }
            case 2: {
                Intent netIntent = new Intent(requireContext(), NetSpeedActivity.class);
                netIntent.putExtra(StringDecoder.decode(""), true);
                netIntent.putExtra(StringDecoder.decode(""), LaunchSource.NET_SPEED.name());
                netIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Intent mainIntent = new Intent(requireContext(), MainActivity.class);
                requireActivity().startActivities(new Intent[] { mainIntent, netIntent });
                requireActivity().finish();
                break;
            }
            case 3: {
                Intent mainIntent = new Intent(requireContext(), MainActivity.class);
                mainIntent.putExtra(StringDecoder.decode(""), 1);
                mainIntent.putExtra(StringDecoder.decode(""), 2);
                // Code 3 opens MainActivity alone, with two int extras, through the fragment's own
                // startActivity.
                startActivity(mainIntent);
                requireActivity().finish();
                break;
            }
            case 4: {
                Intent gameIntent = new Intent(requireContext(), GameBoostActivity.class);
                gameIntent.putExtra(StringDecoder.decode(""), 3);
                Intent mainIntent = new Intent(requireContext(), MainActivity.class);
                requireActivity().startActivities(new Intent[] { mainIntent, gameIntent });
                requireActivity().finish();
                break;
            }
            case 5: {
                Intent netIntent = new Intent(requireContext(), NetSpeedActivity.class);
                netIntent.putExtra(StringDecoder.decode(""), 2);
                netIntent.putExtra(StringDecoder.decode(""), 1);
                netIntent.putExtra(StringDecoder.decode(""), true);
                netIntent.putExtra(StringDecoder.decode(""), LaunchSource.SHORTCUT.name());
                Intent sourceIntent = requireActivity().getIntent();
                if (sourceIntent != null) {
                    netIntent.putExtra(StringDecoder.decode(""), sourceIntent.getLongExtra(StringDecoder.decode(""), 0L));
                    netIntent.putExtra(StringDecoder.decode(""), sourceIntent.getStringExtra(StringDecoder.decode("")));
                    netIntent.putExtra(StringDecoder.decode(""), sourceIntent.getStringExtra(StringDecoder.decode("")));
                }
                Intent mainIntent = new Intent(requireContext(), MainActivity.class);
                requireActivity().startActivities(new Intent[] { mainIntent, netIntent });
                requireActivity().finish();
                break;
            }
            case 6: {
                Intent lockIntent;
                // When PrefsHelper2.runFirstLaunchSetup returns true the locker settings open;
                // otherwise the introduction screen opens with two extra values. Both set
                // CleanApp.nextScreen to 5 first.
                if (PrefsHelper2.runFirstLaunchSetup()) {
                    lockIntent = new Intent(requireContext(), LockerSettingActivity.class);
                } else {
                    lockIntent = new Intent(requireContext(), LockerIntroduceActivity.class);
                    lockIntent.putExtra(StringDecoder.decode(""), 1);
                    lockIntent.putExtra(StringDecoder.decode(""), true);
                }
                CleanApp.nextScreen = 5;
                Intent mainIntent = new Intent(requireContext(), MainActivity.class);
                requireActivity().startActivities(new Intent[] { mainIntent, lockIntent });
                requireActivity().finish();
                break;
            }
            case 8: {
                startPhoneBoost(false);
                break;
            }
            case 9: {
                Intent coolIntent = new Intent(requireContext(), CpuCoolerActivity.class);
                // The source intent's string, long and int extras are copied through to the cooler
                // screen when an intent is present, with 0 as the default for missing numbers.
                if (requireActivity().getIntent() != null) {
                    coolIntent.putExtra(StringDecoder.decode(""), requireActivity().getIntent().getStringExtra(StringDecoder.decode("")));
                    coolIntent.putExtra(StringDecoder.decode(""), requireActivity().getIntent().getLongExtra(StringDecoder.decode(""), 0L));
                    coolIntent.putExtra(StringDecoder.decode(""), requireActivity().getIntent().getIntExtra(StringDecoder.decode(""), 0));
                }
                coolIntent.putExtra(StringDecoder.decode(""), LaunchSource.SHORTCUT.name());
                coolIntent.putExtra(StringDecoder.decode(""), 0);
                coolIntent.putExtra(StringDecoder.decode(""), 1);
                Intent mainIntent = new Intent(requireContext(), MainActivity.class);
                requireActivity().startActivities(new Intent[] { mainIntent, coolIntent });
                requireActivity().finish();
                break;
            }
            case 10: {
                Intent mgrIntent = new Intent(requireContext(), ManageAppActivity.class);
                if (requireActivity().getIntent() != null) {
                    mgrIntent.putExtra(StringDecoder.decode(""), requireActivity().getIntent().getStringExtra(StringDecoder.decode("")));
                    mgrIntent.putExtra(StringDecoder.decode(""), requireActivity().getIntent().getLongExtra(StringDecoder.decode(""), 0L));
                    mgrIntent.putExtra(StringDecoder.decode(""), requireActivity().getIntent().getIntExtra(StringDecoder.decode(""), 0));
                }
                mgrIntent.putExtra(StringDecoder.decode(""), LaunchSource.SHORTCUT.name());
                mgrIntent.putExtra(StringDecoder.decode(""), 1);
                mgrIntent.putExtra(StringDecoder.decode(""), 1);
                Intent mainIntent = new Intent(requireContext(), MainActivity.class);
                requireActivity().startActivities(new Intent[] { mainIntent, mgrIntent });
                requireActivity().finish();
                break;
            }
            case 11: {
                Intent junkIntent = new Intent(requireContext(), JunkClearActivity.class);
                if (requireActivity().getIntent() != null) {
                    junkIntent.putExtra(StringDecoder.decode(""), requireActivity().getIntent().getStringExtra(StringDecoder.decode("")));
                    junkIntent.putExtra(StringDecoder.decode(""), requireActivity().getIntent().getLongExtra(StringDecoder.decode(""), 0L));
                    junkIntent.putExtra(StringDecoder.decode(""), requireActivity().getIntent().getIntExtra(StringDecoder.decode(""), 0));
                }
                junkIntent.putExtra(StringDecoder.decode(""), LaunchSource.SHORTCUT.name());
                junkIntent.putExtra(StringDecoder.decode(""), 1);
                Intent mainIntent = new Intent(requireContext(), MainActivity.class);
                requireActivity().startActivities(new Intent[] { mainIntent, junkIntent });
                requireActivity().finish();
                break;
            }
            case 12: {
                Intent coolIntent = new Intent(requireContext(), CpuCoolerActivity.class);
                if (requireActivity().getIntent() != null) {
                    coolIntent.putExtra(StringDecoder.decode(""), requireActivity().getIntent().getStringExtra(StringDecoder.decode("")));
                    coolIntent.putExtra(StringDecoder.decode(""), requireActivity().getIntent().getLongExtra(StringDecoder.decode(""), 0L));
                    coolIntent.putExtra(StringDecoder.decode(""), requireActivity().getIntent().getIntExtra(StringDecoder.decode(""), 0));
                }
                coolIntent.putExtra(StringDecoder.decode(""), LaunchSource.SHORTCUT.name());
                coolIntent.putExtra(StringDecoder.decode(""), 1);
                coolIntent.putExtra(StringDecoder.decode(""), 2);
                Intent mainIntent = new Intent(requireContext(), MainActivity.class);
                requireActivity().startActivities(new Intent[] { mainIntent, coolIntent });
                requireActivity().finish();
                break;
            }
            case 13: {
                Intent junkIntent = new Intent(requireContext(), JunkClearActivity.class);
                if (requireActivity().getIntent() != null) {
                    junkIntent.putExtra(StringDecoder.decode(""), requireActivity().getIntent().getStringExtra(StringDecoder.decode("")));
                    junkIntent.putExtra(StringDecoder.decode(""), requireActivity().getIntent().getLongExtra(StringDecoder.decode(""), 0L));
                    junkIntent.putExtra(StringDecoder.decode(""), requireActivity().getIntent().getIntExtra(StringDecoder.decode(""), 0));
                }
                junkIntent.putExtra(StringDecoder.decode(""), LaunchSource.SHORTCUT.name());
                junkIntent.putExtra(StringDecoder.decode(""), 1);
                Intent mainIntent = new Intent(requireContext(), MainActivity.class);
                requireActivity().startActivities(new Intent[] { mainIntent, junkIntent });
                requireActivity().finish();
                break;
            }
            case 14: {
                Intent batteryIntent = BatterySaverActivity.createSaverIntent(requireContext(), false, false);
                if (requireActivity().getIntent() != null) {
                    batteryIntent.putExtra(StringDecoder.decode(""), requireActivity().getIntent().getIntExtra(StringDecoder.decode(""), 0));
                }
                batteryIntent.putExtra(StringDecoder.decode(""), LaunchSource.SHORTCUT.name());
                batteryIntent.putExtra(StringDecoder.decode(""), 1);
                batteryIntent.putExtra(StringDecoder.decode(""), 1);
                Intent mainIntent = new Intent(requireContext(), MainActivity.class);
                requireActivity().startActivities(new Intent[] { mainIntent, batteryIntent });
                requireActivity().finish();
                break;
            }
            case 16: {
                Intent lockIntent = new Intent(requireContext(), LockerSettingActivity.class);
                lockIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Intent sourceIntent = requireActivity().getIntent();
                // The source stays -1 unless the start intent supplies it; the flag decides
                // whether the settings screen gets the true flag and that source or only a single
                // int extra.
                int source = -1;
                boolean extraFlag;
                if (sourceIntent != null) {
                    String flagKey = StringDecoder.decode("");
                    extraFlag = false;
                    try {
                        extraFlag = sourceIntent.getBooleanExtra(flagKey, false);
                    } catch (OutOfMemoryError | RuntimeException e) {
                        // Unreadable extras count as unset
                    }
                    Intent currentIntent = requireActivity().getIntent();
                    String sourceKey = StringDecoder.decode("");
                    try {
                        source = currentIntent.getIntExtra(sourceKey, -1);
                    } catch (OutOfMemoryError | RuntimeException e) {
                        // Unreadable extras keep the default source
                    }
                } else {
                    extraFlag = false;
                }
                if (!extraFlag) {
                    lockIntent.putExtra(StringDecoder.decode(""), true);
                    lockIntent.putExtra(StringDecoder.decode(""), source);
                } else {
                    lockIntent.putExtra(StringDecoder.decode(""), 1);
                }
                Intent mainIntent = new Intent(requireContext(), MainActivity.class);
                requireActivity().startActivities(new Intent[] { mainIntent, lockIntent });
                requireActivity().finish();
                break;
            }
            case 17: {
                Intent batteryIntent = new Intent(requireContext(), BatterySaverActivity.class);
                batteryIntent.putExtra(StringDecoder.decode(""), true);
                batteryIntent.putExtra(StringDecoder.decode(""), LaunchSource.BATTERY.name());
                Intent mainIntent = new Intent(requireContext(), MainActivity.class);
                requireActivity().startActivities(new Intent[] { mainIntent, batteryIntent });
                requireActivity().finish();
                break;
            }
            case 18: {
                requireActivity().startActivities(new Intent[] {
                        new Intent(requireContext(), MainActivity.class),
                        new Intent(requireContext(), GameBoostShortcutActivity.class) });
                requireActivity().finish();
                break;
            }
            case 19: {
                Intent junkIntent = new Intent(requireContext(), JunkClearActivity.class);
                junkIntent.putExtra(StringDecoder.decode(""), true);
                // Attribution for junk cleaning comes from the placement extra first, then
                // NOTIFICATION when the start intent's boolean flag is set, and HOME otherwise.
                String triggerPlacement = requireActivity().getIntent().getStringExtra(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(triggerPlacement)) {
                    junkIntent.putExtra(StringDecoder.decode(""), triggerPlacement);
                } else if (requireActivity().getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
                    junkIntent.putExtra(StringDecoder.decode(""), LaunchSource.NOTIFICATION.name());
                } else {
                    junkIntent.putExtra(StringDecoder.decode(""), LaunchSource.HOME.name());
                }
                junkIntent.putExtra(StringDecoder.decode(""), 4);
                junkIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Intent mainIntent = new Intent(requireContext(), MainActivity.class);
                mainIntent.putExtra(StringDecoder.decode(""), true);
                requireActivity().startActivities(new Intent[] { mainIntent, junkIntent });
                requireActivity().finish();
                break;
            }
            case 20: {
                startPhoneBoost(true);
                break;
            }
            case 21: {
                Intent install = new Intent(requireContext(), PurchaseActivity.class);
                // Code 21 is the premium offer chosen in onCreate; it opens PurchaseActivity above
                // MainActivity, and the main intent carries a true flag.
                install.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
                Intent mainIntent = new Intent(requireContext(), MainActivity.class);
                mainIntent.putExtra(StringDecoder.decode(""), true);
                requireActivity().startActivities(new Intent[] { mainIntent, install });
                requireActivity().finish();
                break;
            }
            case 22: {
                Intent batteryIntent = new Intent(requireContext(), BatterySaverActivity.class);
                if (requireActivity().getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
                    batteryIntent.putExtra(StringDecoder.decode(""), LaunchSource.NOTIFICATION.name());
                } else {
                    batteryIntent.putExtra(StringDecoder.decode(""), LaunchSource.HOME.name());
                }
                Intent mainIntent = new Intent(requireContext(), MainActivity.class);
                requireActivity().startActivities(new Intent[] { mainIntent, batteryIntent });
                requireActivity().finish();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Opens PhoneBoostActivity above MainActivity, copying the start intent's extras and choosing
     * attribution by placement extra, then notification flag, then HOME. clickedNow is true for
     * code 20, which adds the value 4 to the boost intent and a flag to the main intent; code 8
     * passes false.
     */
    public final void startPhoneBoost(boolean clickedNow) {
        Intent boostIntent = new Intent(requireContext(), PhoneBoostActivity.class);
        if (requireActivity().getIntent() != null) {
            boostIntent.putExtra(StringDecoder.decode(""), requireActivity().getIntent().getStringExtra(StringDecoder.decode("")));
            boostIntent.putExtra(StringDecoder.decode(""), requireActivity().getIntent().getLongExtra(StringDecoder.decode(""), 0L));
            boostIntent.putExtra(StringDecoder.decode(""), requireActivity().getIntent().getIntExtra(StringDecoder.decode(""), 0));
        }
        boostIntent.putExtra(StringDecoder.decode(""), 1);
        if (clickedNow) {
            boostIntent.putExtra(StringDecoder.decode(""), 4);
        }

        String triggerPlacement = requireActivity().getIntent().getStringExtra(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(triggerPlacement)) {
            boostIntent.putExtra(StringDecoder.decode(""), triggerPlacement);
        } else if (requireActivity().getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
            boostIntent.putExtra(StringDecoder.decode(""), LaunchSource.NOTIFICATION.name());
        } else {
            boostIntent.putExtra(StringDecoder.decode(""), LaunchSource.HOME.name());
        }

        Intent actionIntent = new Intent(requireContext(), MainActivity.class);
        if (clickedNow) {
            actionIntent.putExtra(StringDecoder.decode(""), true);
        }
        requireActivity().startActivities(new Intent[] { actionIntent, boostIntent });
        requireActivity().finish();
    }

    /**
     * Only for non-premium users with an active session. A fresh loader of the chosen format is
     * created on each call, and when it reports a loaded ad, polling and the post-ad timeout are
     * cancelled, the rate limiter is stamped, a listener is attached, and the ad is shown. Returns
     * true and sets adState to 1 only in that case.
     */
    public static boolean tryShowAd(SplashFragment fragment) {
        Loadable ad;
        if (!CleanApp.isPremium && ListenerRegistry.isSessionActive()) {
            if (fragment.adType == AdFormat.NATIVE) {
                ad = new NSAdLoader(fragment.requireContext(), StringDecoder.decode(""));
            } else if (fragment.adType == AdFormat.APP_OPEN) {
                ad = new NSAppOpenAd(fragment.requireContext(), StringDecoder.decode(""));
            } else {
                ad = new NSInterstitialAd(fragment.requireContext(), StringDecoder.decode(""));
            }

            if (ad.isLoaded()) {
                fragment.handler.removeMessages(MSG_PREPARER);
                fragment.handler.removeMessages(MSG_POST_AD_DELAY);
                fragment.retryTimer.saveTimestamp();

                if (fragment.adType == AdFormat.NATIVE) {
                    NSAdLoader loader = (NSAdLoader) ad;
                    loader.setAdListener(new FlagSetterAction(fragment));
                    // Native ads are placed in the fragment's own layout: the container is emptied
                    // and hidden, and the pre-draw listener receives the ad view holder to handle
                    // at the next draw.
                    fragment.requireView().setVisibility(View.VISIBLE);
                    fragment.adContainer.setVisibility(View.GONE);
                    fragment.adContainer.removeAllViews();

                    NativeAdViewHolder mainView = loader.getAd();
                    ViewTreeObserver observer = fragment.requireView().getViewTreeObserver();
                    observer.addOnPreDrawListener(new NativeAdPreDrawListener(fragment, mainView));
                } else if (fragment.adType == AdFormat.APP_OPEN) {
                    NSAppOpenAd adLoader = (NSAppOpenAd) ad;
                    adLoader.setAdListener(new DelayedMessageTask2(fragment));
                    FragmentActivity activity = fragment.requireActivity();
                    adLoader.show(activity);
                } else {
                    NSInterstitialAd adLoader = (NSInterstitialAd) ad;
                    adLoader.setAdListener(new DelayedMessageTask(fragment));
                    adLoader.show(fragment.requireActivity());
                }
                fragment.adState = 1;
                return true;
            }
        }
        return false;
    }

    /**
     * Holds the fragment weakly, so queued delayed messages do not keep a destroyed fragment in
     * memory.
     */
    public static class SplashHandler extends Handler {
        public final WeakReference<SplashFragment> fragmentRef;

        public SplashHandler(SplashFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message message) {
            SplashFragment fragment = fragmentRef.get();
            // Messages that arrive after the fragment is gone or detached are ignored, since every
            // branch needs a live context.
            if (fragment == null || fragment.getContext() == null) {
                return;
            }
            switch (message.what) {
                case MSG_READY:
                    // Under skipSplash the ready state navigates at once; otherwise nothing
                    // happens here and the fallback layout or screen receiver decides when to
                    // leave.
                    if (CleanApp.instance.skipSplash) {
                        fragment.navigateNext();
                    }
                    break;
                case MSG_AD_TIMEOUT:
                    if (!fragment.readyToShow) {
                        showFallbackLayout(fragment);
                    }
                    break;
                case MSG_PREPARER:
                    // While the post-ad timeout is still queued, another poll is scheduled 500 ms
                    // later, so polling stops by itself once that timeout has fired or been
                    // removed.
                    if (!tryShowAd(fragment)) {
                        // Poll again while the ad wait has not timed out
                        if (hasMessages(MSG_POST_AD_DELAY)) {
                            sendEmptyMessageDelayed(MSG_PREPARER, 500);
                        }
                        StringDecoder.decode("");
                    }
                    break;
                case MSG_POST_AD_DELAY:
                    // The final wait: polling is stopped and one last attempt is made; if it
                    // fails, adState 3 marks the wait as over and the ready state follows.
                    removeMessages(MSG_PREPARER);
                    if (!tryShowAd(fragment)) {
                        fragment.adState = 3;
                        sendEmptyMessage(MSG_READY);
                        StringDecoder.decode("");
                    }
                    break;
                case MSG_PREPARER_2:
                    // Polls every 500 ms until the session is active; success cancels the
                    // app-unready fallback and releases the dismissedState observer.
                    if (ListenerRegistry.isSessionActive()) {
                        removeMessages(MSG_APP_UNREADY);
                        fragment.viewModel.dismissedState.setValue(Boolean.TRUE);
                    } else {
                        sendEmptyMessageDelayed(MSG_PREPARER_2, 500);
                    }
                    break;
                case MSG_APP_UNREADY:
                    StringDecoder.decode("");
                    // Timed out before the session became active: polling stops, adState becomes
                    // 3, and the ready state follows without any ad.
                    removeMessages(MSG_PREPARER_2);
                    fragment.adState = 3;
                    sendEmptyMessage(MSG_READY);
                    break;
                default:
                    break;
            }
        }
    }
}
