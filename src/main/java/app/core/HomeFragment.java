/*
 * Runs the home screen as a ViewPager. Its first page is a CleanProgressFragment, and an optional
 * second "step" page (QNEntryFragment, ReviewFragment or ProgressFragment) is picked from
 * ScanPrefs flags and InstallState totals. onViewCreated wires the feature buttons and builds the
 * page list. onResume re-runs a narrower selection, drops a finished step page, and updates the
 * badge and locale. The fragments list is shared by reference with FragmentAdapter, so every edit
 * to it must be followed by notifyDataChanged. AnimHandler carries both the repeating bounce
 * animation and the delayed Runnables that scroll to or remove the second page.
 */
package app.core;

import androidx.lifecycle.LifecycleOwnerKt;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.TooltipCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeUtils;
import com.google.android.material.button.MaterialButton;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.BatterySaverActivity;
import com.ns.phone.boost.cleaner.app.activity.WidgetFunctionActivity;
import com.ns.phone.boost.cleaner.app.home.MainActivity;
import com.ns.phone.boost.cleaner.view.TabDotText;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import de.greenrobot.event.EventBus;

public class HomeFragment extends BaseFragment2 implements ConfigMarker {
    public static final int DEFAULT_STATE = 0;
    public View rootView;
    public CleanProgressFragment homeTab;
    public ImageView bounceImage;
    public long lastShown = 0L;
    public MainViewModel viewModel;
    public FragmentAdapter pagerAdapter;
    public TabDotText tabDots;
    public BaseFragment activeStep;
    public ViewPager pager;
    public ScanPrefs settingsManager;
    /**
     * One handler serves the bounce loop (message 0) and the posted Runnables that scroll to or
     * drop the second page. It keeps only a weak reference back to this fragment.
     */
    public final AnimHandler animHandler = new AnimHandler(this);
    /**
     * Page list that backs pagerAdapter. onViewCreated clears it and puts homeTab at index 0. Step
     * pages are appended after it by onViewCreated or onResume.
     */
    public final List<Fragment> fragments = new ArrayList<>();

    /**
     * The hint view is shown only while the stored long is still 0, which includes the key being
     * absent. Any nonzero value hides it.
     */
    public final void updateHintVisibility() {
        long savedTime = CleanApp.getPrefs().getLong(StringDecoder.decode(""), 0L);
        rootView.findViewById(R.id.rs).setVisibility(savedTime == 0L ? View.VISIBLE : View.GONE);
    }

    /**
     * Replays the three progress animations on the first page. If homeTab has not been created
     * yet, it logs a NullPointerException to Analytics instead of throwing.
     */
    public void refreshFirstTab() {
        if (homeTab != null) {
            homeTab.animateJunkProgress();
            homeTab.animateMainProgress();
            homeTab.animateMemory();
        } else {
            Analytics.logError(StringDecoder.decode(""), StringDecoder.decode(""), new NullPointerException());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is scoped to the activity's ViewModelStore, so every fragment of the same
        // activity gets this same MainViewModel instance.
        ViewModelProvider.Factory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication());
        viewModel = new ViewModelProvider(requireActivity().getViewModelStore(), factory).get(MainViewModel.class);
        // Only non-premium users start PreloadAdCoroutine. It runs on this fragment's
        // lifecycleScope, so it is cancelled when the fragment is destroyed.
        if (!CleanApp.isPremium) {
            Context context = requireContext();
            String restoreKey = StringDecoder.decode("");
            AppHelperCoroutines.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(this), null, null, new PreloadAdCoroutine(this, restoreKey, null), 3, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attach set to false because the fragment manager adds the
        // returned view itself. The later findViewById calls go through rootView.
        rootView = inflater.inflate(R.layout.f1, container, false);
        return rootView;
    }

    /**
     * The class is static and holds only a WeakReference, so messages queued up to 7 seconds ahead
     * don't keep a destroyed fragment alive. Once the reference clears, handleMessage returns
     * before rescheduling and the loop ends.
     */
    public static class AnimHandler extends Handler {
        public final WeakReference<HomeFragment> activityRef;

        public AnimHandler(HomeFragment activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            HomeFragment activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // In the bounce loop, the animation plays only while the host activity is alive and
            // bounceImage exists, but the next message is queued either way. The loop therefore
            // runs until removeMessages(0) or until the fragment is collected.
            if (msg.what == 0) {
                if (activity.getActivity() != null && !activity.getActivity().isFinishing()) {
                    Animation bounceAnim = AnimationUtils.loadAnimation(CleanApp.instance, R.anim.as);
                    if (activity.bounceImage != null && bounceAnim != null) {
                        activity.bounceImage.startAnimation(bounceAnim);
                    }
                }
                sendEmptyMessageDelayed(0, 7000L); // Always schedule next
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so events stop once the view is gone. The
        // isRegistered check makes a repeated call do nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus delivers this on the main thread. Each RefreshEvent schedules a move to the second
     * page 500 ms later.
     */
    public void onEventMainThread(RefreshEvent event) {
        scheduleScrollToNextPage(500);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        // Double-checked lazy creation of the ScanPrefs singleton, locked on the class so that
        // concurrent callers build only one instance.
        if (ScanPrefs.instance == null) {
            synchronized (ScanPrefs.class) {
                if (ScanPrefs.instance == null) {
                    ScanPrefs.instance = new ScanPrefs(context);
                }
            }
        }
        settingsManager = ScanPrefs.instance;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Each of the four feature buttons gets a TextDrawable icon tinted from its own theme
        // attribute, sized from the same dimension, and given its own click listener.
        MaterialButton junkButton = rootView.findViewById(R.id.ew);
        float iconSize = getResources().getDimension(R.dimen.fw);
        TextDrawable junkIcon = TextDrawable.inflate(requireContext(), R.xml.i);
        junkIcon.setTextColor(DeviceUtils.getColorAttr(requireContext(), R.attr.fv));
        junkIcon.setTextSize(iconSize);
        junkButton.setIcon(junkIcon);
        junkButton.setOnClickListener(new JunkClickListener(this));
        TextDrawable boostIcon = TextDrawable.inflate(requireContext(), R.xml.j);
        boostIcon.setTextColor(DeviceUtils.getColorAttr(requireContext(), R.attr.ft));
        boostIcon.setTextSize(iconSize);
        MaterialButton boostButton = requireView().findViewById(R.id.ey);
        boostButton.setIcon(boostIcon);
        boostButton.setOnClickListener(new BoostLaunchClickListener(this));
        TextDrawable batteryIcon = TextDrawable.inflate(requireContext(), R.xml.s);
        batteryIcon.setTextColor(DeviceUtils.getColorAttr(requireContext(), R.attr.fu));
        batteryIcon.setTextSize(iconSize);
        MaterialButton batteryButton = requireView().findViewById(R.id.f1);
        batteryButton.setIcon(batteryIcon);
        batteryButton.setOnClickListener(new BatterySaverClickListener2(this));
        TextDrawable manageIcon = TextDrawable.inflate(requireContext(), R.xml.k);
        manageIcon.setTextColor(DeviceUtils.getColorAttr(requireContext(), R.attr.fw));
        manageIcon.setTextSize(iconSize);
        MaterialButton manageButton = requireView().findViewById(R.id.ez);
        manageButton.setIcon(manageIcon);
        manageButton.setOnClickListener(new ManageAppClickListener(this));
        TextDrawable menuIcon = TextDrawable.inflate(requireActivity(), R.xml.ai);
        menuIcon.setTextColor(DeviceUtils.getColorAttr(requireContext(), com.applovin.sdk.R.attr.colorControlNormal));
        ImageView menuButton = rootView.findViewById(R.id.rm);
        menuButton.setImageDrawable(menuIcon);
        menuButton.setOnClickListener(new DrawerOpenClickListener(this));
        pager = rootView.findViewById(R.id.aj6);
        tabDots = rootView.findViewById(R.id.kq);
        // The adapter keeps the list reference, so the clear and adds below are exactly what it
        // shows once setAdapter runs later.
        pagerAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        fragments.clear();
        homeTab = new CleanProgressFragment();
        fragments.add(homeTab);
        // Step pages are considered only once the total time reaches 4. The ProgressFragment
        // branch further needs 5.
        if (InstallState.getTotalTime() >= 4L) {
            ScanPrefs settings = HomeFragment.this.settingsManager;
            BaseFragment stepFragment = null;
            // Selection order: QNEntryFragment if neither its flag nor the PrefsStore key exists.
            // Otherwise ReviewFragment if three flags are false and runFirstLaunchSetup returns
            // false. Otherwise, possibly ProgressFragment.
            if (settings.isStale()) {
                boolean firstShown = settings.prefs.getBoolean(StringDecoder.decode(""), false);
                boolean hasKey = PrefsStore.prefs.contains(StringDecoder.decode(""));
                if (!firstShown && !hasKey) {
                    // The flag is written before the page is shown, so the QN entry page is
                    // offered only once.
                    settings.prefs.edit().putBoolean(StringDecoder.decode(""), true).apply();
                    stepFragment = new QNEntryFragment();
                    settings.enabled = false;
                    settings.setEnabled(true);
                    settings.applyMode(0);
                } else if (!firstShown && !settings.prefs.getBoolean(StringDecoder.decode(""), false) && !settings.prefs.getBoolean(StringDecoder.decode(""), false) && !PrefsHelper2.runFirstLaunchSetup()) {
                    settings.prefs.edit().putBoolean(StringDecoder.decode(""), true).apply();
                    stepFragment = new ReviewFragment();
                    settings.enabled = false;
                    settings.setEnabled(true);
                    settings.applyMode(2);
                } else {
                    long storedTime = settings.prefs.getLong(StringDecoder.decode(""), 0L);
                    boolean pending = settings.prefs.getBoolean(StringDecoder.decode(""), true);
                    long totalTime = InstallState.getTotalTime();
                    boolean ready;
                    // Example: storedTime 0, totalTime 6 and pending true make ready true and
                    // write pending false, so later passes never re-enter. With totalTime 4, ready
                    // stays false and the flag is left as it was.
                    if (storedTime == 0L && totalTime >= 5L && pending) {
                        int delay = BatterySaverActivity.DEFAULT_DELAY;
                        settings.prefs.edit().putBoolean(StringDecoder.decode(""), false).apply();
                        ready = true;
                    } else {
                        ready = false;
                    }
                    // The pending flag is already written false here, so if readStoredCount() is 0
                    // no ProgressFragment appears now and this path will not fire again.
                    if (ready && ScanPrefs.readStoredCount() > 0) {
                        stepFragment = new ProgressFragment();
                        settings.setEnabled(true);
                        settings.applyMode(1);
                        ScanPrefs.reviewed = false;
                    }
                }
            }
            // CleanApp.fragmentShown records whether a step page was chosen. Choosing one also
            // clears stored data and resets ScanPrefs.reviewed.
            if (stepFragment == null) {
                settings.setEnabled(false);
                CleanApp.fragmentShown = false;
            } else {
                settings.clearStored();
                ScanPrefs.reviewed = false;
                CleanApp.fragmentShown = true;
            }
            activeStep = stepFragment;
            if (activeStep != null) {
                activeStep.setCallback(this);
                fragments.add(activeStep);
                // Two dots for two pages, with the first selected. The scroll posted 1500 ms later
                // moves to the step page.
                tabDots.setDotCount(2);
                tabDots.setSelectedDot(0);
                tabDots.setVisibility(View.VISIBLE);
                scheduleScrollToNextPage(1500);
            }
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The bound check keeps the selected index below dotCount, because onResume can
                // append pages beyond the two dots.
                if (position < tabDots.dotCount) {
                    tabDots.selectedIndex = position;
                    tabDots.invalidate();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The adapter is attached only after the list is filled, so the first layout already sees
        // every page.
        pager.setAdapter(pagerAdapter);
        bounceImage = requireView().findViewById(R.id.rd);
        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        // The remote config long picks one of two drawables: 0 selects the first, any other value
        // the second.
        Objects.requireNonNull(remoteConfig);
        int iconRes = ConfigValues.getInstance().getLong(StringDecoder.decode("")) == 0L ? R.drawable.qu : R.drawable.px;
        bounceImage.setImageResource(iconRes);
        long installTime = InstallState.getInstallTime();
        long installAgeMs = System.currentTimeMillis() - installTime;
        long continueDelay = RemoteConfig.getInstance().continueTimer.getValue();
        // continueTimer is compared with milliseconds since install. Example: a non-premium
        // install 30 h old with continueTimer 3,600,000 gets the purchase button and the bounce.
        // One 2 h old gets only the button. Premium always gets the button, never the bounce.
        if (CleanApp.isPremium || installAgeMs >= continueDelay) {
            View proButton = requireView().findViewById(R.id.wp);
            proButton.setVisibility(View.VISIBLE);
            proButton.setOnClickListener(new PurchaseClickListener(this));
            if (!CleanApp.isPremium && installAgeMs >= TimeUnit.DAYS.toMillis(1L)) {
                // Queued messages are removed first so that re-creating the view doesn't stack two
                // bounce loops on the one handler.
                animHandler.removeMessages(0);
                animHandler.sendEmptyMessageDelayed(0, 2000L);
            }
        }
        view.findViewById(R.id.xg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), WidgetFunctionActivity.class);
                // The launch origin is passed as the enum constant's name string.
                i.putExtra(StringDecoder.decode(""), LaunchSource.origin.name());
                startActivity(i);
            }
        });
        // This pre-draw listener removes itself on its first call, then pushes the stored boolean
        // into stateLiveData just before the first frame. setValue is valid because onPreDraw runs
        // on the main thread. Returning true lets that frame draw.
        rootView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                rootView.getViewTreeObserver().removeOnPreDrawListener(this);
                viewModel.stateLiveData.setValue(CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), false));
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        ImageView onResumeImageView = requireView().findViewById(R.id.tn);
        View parent = (View) onResumeImageView.getParent();
        // On API 29 and up with night mode following the system, the image and its parent
        // container are hidden and disabled. Otherwise they are shown, and only the enabled case
        // gets a click listener and tooltip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            parent.setVisibility(View.GONE);
            onResumeImageView.setEnabled(false);
        } else {
            parent.setVisibility(View.VISIBLE);
            onResumeImageView.setEnabled(true);
        }
        if (onResumeImageView.isEnabled()) {
            onResumeImageView.setOnClickListener(new RateClickListener(this));
            TooltipCompat.setTooltipText(onResumeImageView, this.getString(R.string.iq));
        }
        // Casting straight to MainActivity means any other host activity throws
        // ClassCastException. The event is logged only when startTab is 0.
        MainActivity act = (MainActivity) getActivity();
        if (act.startTab == 0) {
            Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        // A step page whose isReady() is true is dropped. The second check covers whatever page
        // sits at index 1, even when activeStep is null or refers to another fragment.
        if (activeStep != null && activeStep.isReady()) {
            removeSecondFragment();
        }
        if (fragments.size() >= 2 && fragments.get(1) instanceof BaseFragment && ((BaseFragment) fragments.get(1)).isReady()) {
            removeSecondFragment();
        }
        // The badge flag defaults to true. The anchor's tag holds the attached BadgeDrawable, so a
        // non-null tag means a badge is already there and no second one is added.
        boolean showBadge = CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), true);
        final View badgeAnchor = requireView().findViewById(R.id.ex);
        if (showBadge && badgeAnchor.getTag() == null) {
            // Attachment waits for a layout pass because BadgeUtils positions the badge from the
            // anchor's laid-out bounds. The listener removes itself, so it runs once.
            badgeAnchor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                /**
                 * Callback method to be invoked when the global layout state or the visibility of views
                 * within the view tree changes
                 */
                @Override
                public void onGlobalLayout() {
                    badgeAnchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    Context context = requireContext();
                    BadgeDrawable badge = BadgeDrawable.create(context);

                    badge.setBadgeGravity(BadgeDrawable.TOP_END);
                    String text = HomeFragment.this.getString(R.string.vl);
                    badge.setContentDescriptionNumberless(text);
                    badge.setBackgroundColor(ContextCompat.getColor(HomeFragment.this.requireContext(), R.color.j8));
                    badge.setVerticalOffset(15);
                    badge.setHorizontalOffset(10);

                    badgeAnchor.setTag(badge);
                    View anchor = badgeAnchor;
                    BadgeUtils.attachBadgeDrawable(badge, anchor, null);
                }
            });
        }

        // When the flag is false, the stored badge is detached and the tag cleared, so a later
        // resume with the flag true can attach a fresh one.
        if (!showBadge) {
            BadgeDrawable badge = (BadgeDrawable) badgeAnchor.getTag();
            if (badge != null) {
                BadgeUtils.detachBadgeDrawable(badge, badgeAnchor);
                badgeAnchor.setTag(null);
            }
        }
        Application application = Analytics.application;
        String language = CleanApp.getPrefs().getString(StringDecoder.decode(""), StringDecoder.decode(""));
        // If the stored language equals the decoded default, the device's current language is
        // used. Otherwise the stored code is passed on.
        if (language.equals(StringDecoder.decode(""))) {
            Analytics.setLocale(CleanApp.instance.getApplicationContext(), 4, Locale.getDefault().getLanguage());
        } else {
            Analytics.setLocale(CleanApp.instance.getApplicationContext(), 4, language);
        }
        updateHintVisibility();
        // Narrower rerun of the onViewCreated selection. It also requires settings.enabled, its QN
        // branch checks one more flag, and it has no ProgressFragment branch. Choosing a page
        // turns enabled off so the next resume skips this block.
        if (InstallState.getTotalTime() >= 4L) {
            ScanPrefs settings = HomeFragment.this.settingsManager;
            BaseFragment stepFragment = null;
            if (settings.isStale() && settings.enabled) {
                boolean firstShown = settings.prefs.getBoolean(StringDecoder.decode(""), false);
                boolean secondShown = settings.prefs.getBoolean(StringDecoder.decode(""), false);
                if (!firstShown && !secondShown && !PrefsStore.prefs.contains(StringDecoder.decode(""))) {
                    settings.prefs.edit().putBoolean(StringDecoder.decode(""), true).apply();
                    stepFragment = new QNEntryFragment();
                    settings.setEnabled(true);
                    settings.applyMode(0);
                } else if (!firstShown && !settings.prefs.getBoolean(StringDecoder.decode(""), false) && !settings.prefs.getBoolean(StringDecoder.decode(""), false) && !PrefsHelper2.runFirstLaunchSetup()) {
                    settings.prefs.edit().putBoolean(StringDecoder.decode(""), true).apply();
                    stepFragment = new ReviewFragment();
                    settings.setEnabled(true);
                    settings.applyMode(2);
                }
            }
            if (stepFragment == null) {
                settings.setEnabled(false);
                CleanApp.fragmentShown = false;
            } else {
                settings.clearStored();
                ScanPrefs.reviewed = false;
                settings.enabled = false;
                CleanApp.fragmentShown = true;
            }
            activeStep = stepFragment;
            if (activeStep != null) {
                activeStep.setCallback(this);
                fragments.add(activeStep);
                // Unlike in onViewCreated, the adapter is already attached here and must be told
                // about the appended page.
                pagerAdapter.notifyDataChanged();
                tabDots.setDotCount(2);
                tabDots.setSelectedDot(0);
                tabDots.setVisibility(View.VISIBLE);
                scheduleScrollToNextPage(1000);
            }
        }
        Objects.requireNonNull(this.settingsManager);
        // A ProgressFragment is appended when reviewed is true, total time is at least 5 and the
        // stored count is positive. Resetting reviewed to false stops the next resume from
        // appending another one unless something sets it again.
        boolean showProgress = ScanPrefs.reviewed && InstallState.getTotalTime() >= 5L && ScanPrefs.readStoredCount() > 0;
        if (showProgress) {
            ScanPrefs settingsManager = HomeFragment.this.settingsManager;
            Objects.requireNonNull(settingsManager);
            settingsManager.applyMode(1);
            activeStep = new ProgressFragment();
            activeStep.setCallback(this);
            fragments.add(activeStep);
            pagerAdapter.notifyDataChanged();
            ScanPrefs.reviewed = false;
            tabDots.setDotCount(2);
            tabDots.setSelectedDot(0);
            tabDots.setVisibility(View.VISIBLE);
            scheduleScrollToNextPage(1000);
        }
        // Premium users lose the bounce: the running animation is cleared and queued loop messages
        // are dropped.
        if (CleanApp.isPremium) {
            bounceImage.clearAnimation();
            animHandler.removeMessages(0);
            HomeFragment homeFragment = animHandler.activityRef.get();
            if (homeFragment != null) homeFragment.bounceImage.clearAnimation();
        }
    }


    @Override
    public void refreshData() {

    }

    @Override
    public void setupViews() {

    }

    public void scheduleRemoveSecondFragment() {
        // Removal runs 500 ms later on the handler's looper, after any UI work already queued.
        animHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeSecondFragment();
            }
        }, 500L);
    }

    /**
     * Only index 1 is removed, so with three pages the third moves into slot 1. If the adapter,
     * dots or pager is missing, nothing happens. The dots are hidden, not recounted.
     */
    public void removeSecondFragment() {
        if (fragments.size() > 1 && pagerAdapter != null && tabDots != null && pager != null) {
            fragments.remove(1);
            pagerAdapter.notifyDataChanged();
            tabDots.setVisibility(View.GONE);
        }
    }

    /**
     * Both startScroll overloads use the duration field and ignore any duration passed in, so
     * every ViewPager scroll lasts exactly that many ms. While the field is 0, scrolls finish at
     * once.
     */
    public static class SlowScroller extends Scroller {
        public int duration;

        public SlowScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

    }

    /**
     * Wraps the shared list without copying, so adds and removes elsewhere change getCount and
     * getItem directly. Callers must then call notifyDataChanged.
     */
    public static class FragmentAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments;

        public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Returns POSITION_UNCHANGED (-1) for the first page and POSITION_NONE (-2) for all
         * others. Each notifyDataChanged therefore keeps page 0 and makes the ViewPager drop and
         * re-query every other page, which is how a removed step page disappears.
         */
        @Override
        public int getItemPosition(Object object) {
            if (fragments != null) {
                if (fragments.size() > 0) {
                    if (object.equals(fragments.get(0))) {
                        return -1;
                    }
                }
            }
            return -2;
        }

        public void notifyDataChanged() {
            notifyDataSetChanged();
        }

    }

    /**
     * Posts, through animHandler, a swap of the ViewPager's scroller for a SlowScroller with an
     * overshoot interpolator (tension 0.6), then selects page 1. If the reflective lookup or set
     * throws, the exception is logged and setCurrentItem still runs with the existing scroller.
     * With only one page, ViewPager clamps index 1 to 0, so nothing moves.
     */
    public final void scheduleScrollToNextPage(int delay) {
        animHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup pagerView = pager;
                try {
                    Field scrollerField = ViewPager.class.getDeclaredField(StringDecoder.decode(""));
                    scrollerField.setAccessible(true);
                    Context pagerContext = pagerView.getContext();
                    SlowScroller scroller = new SlowScroller(pagerContext, new OvershootInterpolator(0.6f));
                    scrollerField.set(pagerView, scroller);
                    // The duration is set before setCurrentItem starts any scroll, so the page
                    // change takes 600 ms.
                    scroller.duration = 600;
                } catch (Exception e) {
                    Analytics.logException(e);
                }
                pager.setCurrentItem(1);
            }
        }, delay);
    }

}
