/*
 * Shows the result screen after a cleaning run. onCreate registers a back callback that swallows
 * back presses, starts a ResultLoader in the background and logs an analytics event. onViewCreated
 * finds the views, builds the ad footer container and the enter and return transitions, then
 * launches a coroutine that runs enterFirstScene: wait out the enter transition, count the junk
 * size down, hide the counters, play the Lottie animation, then show an interstitial or go
 * straight to setupContent. setupContent builds the result scene, toolbar, list, decoration,
 * adapter and native-ad footer, then releases the back callback. Loaded items arrive through
 * ItemsCallback into the shared items list.
 */
package app.core;

import androidx.lifecycle.LifecycleOwnerKt;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.adext.ads.NSAdChoicesView;
import com.android.adext.ads.NSAdLoader;
import com.android.adext.ads.NSInterstitialAd;
import com.android.adext.ads.NSMediaView;
import com.android.adext.ads.NSNativeAdView;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.service.accessibility.PhoneAccessService;
import com.ns.phone.boost.cleaner.view.JunkAnimatorView;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CleanResultFragment extends Fragment {
    /**
     * Set to 0 in the static initializer and read by ResultAdListener.
     */
    public static final int INITIAL_STATE;
    /**
     * Handed to the adapter in setupContent; ItemsUpdateContinuation clears and refills this same
     * list in place rather than replacing it.
     */
    public final List<ActionData> items = new ArrayList<>();
    /**
     * Created only in setupContent, so every use is guarded by an uninitialized-property check
     * that throws if the content has not been built yet.
     */
    public ResultListAdapter adapter;
    /**
     * Built in onViewCreated with match-parent width and wrap-content height; setupContent puts
     * the native ad into it and registers it as a list footer.
     */
    public FrameLayout adContainer;
    /**
     * Found in onViewCreated; it holds the Lottie view and the two counter text views, and it is
     * also the root the result scene is bound into.
     */
    public ViewGroup cardContainer;
    /**
     * Captured in onResume just before the status bar is recolored, and written back in onPause.
     */
    public int originalStatusBarColor;
    public JunkAnimatorView junkAnimationView;
    public ResultLoader resultLoader;
    public RecyclerView list;
    /**
     * Junk size read lazily from the arguments with a default of 0; it drives both the count-down
     * start value and the size text in setupContent.
     */
    public final ValueProvider2 junkSize = AppHelperCoroutines.lazyValue(new LongArgProvider());
    /**
     * Toolbar title, read from the arguments with an empty-string default.
     */
    public final ValueProvider2 pageTitle = AppHelperCoroutines.lazyValue(
            new ArgStringProvider(1, this));
    /**
     * Result type passed to ResultLoader and to the analytics key; -1 when the argument is absent.
     */
    public final ValueProvider2 resultType = AppHelperCoroutines.lazyValue(new IntArgProvider());
    public final ValueProvider2 isFromNotification = AppHelperCoroutines.lazyValue(
            new BooleanArgProvider());
    /**
     * Ad unit id used for the interstitial, the native ad loader and the ad-loading calls in
     * onViewCreated.
     */
    public final ValueProvider2 adUnitId = AppHelperCoroutines.lazyValue(
            new ArgStringProvider(0, this));
    /**
     * Overwritten in onViewCreated from a boolean preference that defaults to true.
     */
    public boolean shouldShowIntro = true;
    /**
     * Starts disabled, is enabled in onCreate and disabled again at the end of setupContent, so
     * back presses are swallowed only while the intro animation runs.
     */
    public final BackPressCallback backCallback = new BackPressCallback(false);

    static {
        INITIAL_STATE = 0;
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        Intrinsics.checkNotNullExpressionValue(CleanResultFragment.class.getSimpleName(), StringDecoder.decode(""));
    }

    /**
     * Boxed long argument for junkSize with default 0; requireArguments throws
     * IllegalStateException if the fragment has no arguments bundle.
     */
    final class LongArgProvider extends LambdaBase implements LambdaInterface {
        @Override
        public Object invoke() {
            return CleanResultFragment.this.requireArguments().getLong(StringDecoder.decode(""), 0L);
        }

        public LongArgProvider() {
            super(0);
        }
    }

    /**
     * Boxed int argument for resultType; a missing key gives -1.
     */
    final class IntArgProvider extends LambdaBase implements LambdaInterface {
        @Override
        public Object invoke() {
            return CleanResultFragment.this.requireArguments().getInt(StringDecoder.decode(""), -1);
        }

        public IntArgProvider() {
            super(0);
        }
    }

    /**
     * Boxed boolean argument for isFromNotification; a missing key gives false.
     */
    final class BooleanArgProvider extends LambdaBase implements LambdaInterface {
        @Override
        public Object invoke() {
            return CleanResultFragment.this.requireArguments().getBoolean(StringDecoder.decode(""), false);
        }

        public BooleanArgProvider() {
            super(0);
        }
    }

    // Suspending state machine: wait for the enter transition, count the junk size down,
    // hide the counters, play the Lottie animation, then show the result content.
    public final Object enterFirstScene(Continuation2<? super UnitValue> completion) {
        // Continuation for this method: label records which of the four delays it is parked in,
        // and the fields keep the fragment and views alive across suspensions. invokeSuspend
        // stores the resume value, sets the sign bit of label and re-enters enterFirstScene with
        // itself.
        @DebugMetadata(c = "com.ns.phone.boost.cleaner.app.largefile.CleanResultFragment", f = "CleanResultFragment.kt", l = {185,
                195, 199, 201}, m = "enterFirstScene")
        final class EnterFirstSceneContinuation extends ContinuationBase {
            public int label;
            public Object fragment;
            public Object lottieView;
            public Object titleView;
            public Object subtitleView;
            public Object result;

            public EnterFirstSceneContinuation(Continuation2 completion) {
                super(completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                this.result = result;
                label |= 0x80000000;
                return CleanResultFragment.this.enterFirstScene(this);
            }
        }
        EnterFirstSceneContinuation continuation;
        resume:
        {
            // A continuation of this type with the sign bit set is a resume: the bit is removed
            // and the saved step is used, e.g. 0x80000002 minus Integer.MIN_VALUE gives label 2.
            // Any other completion is wrapped in a fresh continuation starting at label 0.
            if ((Object) completion instanceof EnterFirstSceneContinuation) {
                continuation = (EnterFirstSceneContinuation) (Object) completion;
                int flags = continuation.label;
                if ((flags & 0x80000000) != 0) {
                    continuation.label = flags - Integer.MIN_VALUE;
                    break resume;
                }
            }
            continuation = new EnterFirstSceneContinuation(completion);
        }

        // On a resume this holds what the finished delay returned; throwOnFailure rethrows it if
        // it is a failure before any further step runs.
        Object result = continuation.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = continuation.label;
        CleanResultFragment fragment;
        afterLottie:
        {
            LottieAnimationView lottieView;
            afterHide:
            {
                TextView subtitleView;
                View hiddenTitleView;
                afterCount:
                {
                    TextView titleView;
                    // Label 0 starts at the top; labels 1 to 4 restore the saved references and
                    // jump to the code that follows the matching delay; any other label throws
                    // IllegalStateException.
                    if (label != 0) {
                        if (label != 1) {
                            if (label != 2) {
                                if (label != 3) {
                                    if (label != 4) {
                                        String message = StringDecoder.decode("");
                                        throw new IllegalStateException(message);
                                    }
                                    // After the Lottie delay only the fragment is still needed, to
                                    // choose between the interstitial and the content.
                                    fragment = (CleanResultFragment) continuation.fragment;
                                    AppHelper.throwOnFailure(result);
                                    break afterLottie;
                                }
                                lottieView = (LottieAnimationView) continuation.lottieView;
                                fragment = (CleanResultFragment) continuation.fragment;
                                AppHelper.throwOnFailure(result);
                                break afterHide;
                            }
                            // After the count-down delay the title view is restored into
                            // hiddenTitleView, because the code after afterCount hides it under
                            // that name.
                            subtitleView = (TextView) continuation.subtitleView;
                            hiddenTitleView = (TextView) continuation.titleView;
                            lottieView = (LottieAnimationView) continuation.lottieView;
                            fragment = (CleanResultFragment) continuation.fragment;
                            AppHelper.throwOnFailure(result);
                            break afterCount;
                        }
                        // After the enter-transition delay control falls through to start the
                        // count-down with the restored views.
                        subtitleView = (TextView) continuation.subtitleView;
                        titleView = (TextView) continuation.titleView;
                        lottieView = (LottieAnimationView) continuation.lottieView;
                        fragment = (CleanResultFragment) continuation.fragment;
                        AppHelper.throwOnFailure(result);
                    } else {
                        AppHelper.throwOnFailure(result);
                        ViewGroup container = this.cardContainer;
                        if (container == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                            throw null;
                        }

                        // The Lottie view and the two counter views must all exist in
                        // cardContainer; a missing view fails the not-null check instead of
                        // failing later on a cast.
                        View view = container.findViewById(R.id.a6s);
                        Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
                        lottieView = (LottieAnimationView) view;
                        container = this.cardContainer;
                        if (container == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                            throw null;
                        }

                        view = container.findViewById(R.id.hj);
                        Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
                        titleView = (TextView) view;
                        container = this.cardContainer;
                        if (container == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                            throw null;
                        }

                        view = container.findViewById(R.id.hk);
                        Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
                        subtitleView = (TextView) view;
                        // The enter transition was set in onViewCreated; its duration is used so
                        // the count-down begins only after the transition has run. A null
                        // transition throws NullPointerException.
                        Object enterTransition = this.getEnterTransition();
                        if (enterTransition == null) {
                            String message = StringDecoder.decode("");
                            throw new NullPointerException(message);
                        }

                        long duration = ((AnimationArgs) enterTransition).duration;
                        // The fragment and views are saved and label is set before every delay, so
                        // a later resume can rebuild the locals it needs.
                        continuation.fragment = this;
                        continuation.lottieView = lottieView;
                        continuation.titleView = titleView;
                        continuation.subtitleView = subtitleView;
                        continuation.label = 1;
                        // When delay returns COROUTINE_SUSPENDED this method returns it and
                        // continues later through invokeSuspend; any other value means the step
                        // finished at once and execution goes on inline.
                        if (AppHelperCoroutines.delay(duration, continuation) == suspended) {
                            return suspended;
                        }

                        fragment = this;
                    }
                    JunkAnimatorView animatorView = fragment.junkAnimationView;
                    if (animatorView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                        throw null;
                    }

                    animatorView.startAnimation();
                    // Counts from the junk size down to 0 over 3000 ms. The long is narrowed to
                    // int, so only its low 32 bits are kept: sizes of 2 GiB or more start from the
                    // narrowed value.
                    ValueAnimator animator = ValueAnimator.ofInt(
                            (int) ((Number) fragment.junkSize.getValue()).longValue(), 0);
                    Intrinsics.checkNotNullExpressionValue(animator, StringDecoder.decode(""));
                    animator.setDuration(3000L);
                    // Each animation frame writes the scaled number into the title view and the
                    // unit into the subtitle view.
                    animator.addUpdateListener(new CountAnimatorListener(titleView, subtitleView));
                    animator.start();
                    // Waits exactly as long as the animator runs, 3000 ms, so the counters are
                    // hidden only once they reach 0.
                    long animationDuration = animator.getDuration();
                    continuation.fragment = fragment;
                    continuation.lottieView = lottieView;
                    continuation.titleView = titleView;
                    continuation.subtitleView = subtitleView;
                    continuation.label = 2;
                    if (AppHelperCoroutines.delay(animationDuration, continuation) == suspended) {
                        return suspended;
                    }

                    hiddenTitleView = titleView;
                }
                // 8 is View.GONE; the two counters and the junk animator are removed from layout
                // before the Lottie animation plays.
                hiddenTitleView.setVisibility(8);
                subtitleView.setVisibility(8);
                View junkView = fragment.junkAnimationView;
                if (junkView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }

                junkView.setVisibility(8);
                continuation.fragment = fragment;
                continuation.lottieView = lottieView;
                // The counter references are cleared because no later step uses them, so the
                // continuation stops holding them.
                continuation.titleView = null;
                continuation.subtitleView = null;
                continuation.label = 3;
                if (AppHelperCoroutines.delay(100L, continuation) == suspended) {
                    return suspended;
                }
            }
            lottieView.playAnimation();
            LottieComposition composition = lottieView.composition;
            // With no composition loaded the wait is 0 and the method moves straight on; otherwise
            // it waits the composition's duration in milliseconds.
            long lottieDuration = composition != null ? (long) composition.getDuration() : 0L;
            continuation.fragment = fragment;
            continuation.lottieView = null;
            continuation.label = 4;
            if (AppHelperCoroutines.delay(lottieDuration, continuation) == suspended) {
                return suspended;
            }
        }

        // Premium users go straight to the content. Others get an interstitial for the ad unit id
        // plus a suffix, shown only if it is already loaded, and ResultAdListener builds the
        // content when it closes. If it is not loaded the content is built at once.
        if (CleanApp.isPremium) {
            fragment.setupContent();
        } else {
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode(""));
            String placementId = fragment.getAdUnitId() + StringDecoder.decode("");
            NSInterstitialAd interstitialAd = new NSInterstitialAd(context, placementId);
            if (interstitialAd.isLoaded()) {
                interstitialAd.setAdListener(new ResultAdListener(fragment));
                FragmentActivity activity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, StringDecoder.decode(""));
                interstitialAd.show(activity);
            } else {
                fragment.setupContent();
            }
        }

        return UnitValue.INSTANCE;
    }

    /**
     * Returns early when the fragment is not added, because the requireContext and requireActivity
     * calls below would throw; this matters when the call comes from an ad-closed callback.
     */
    public final void setupContent() {
        if (!this.isAdded()) {
            return;
        }
        ViewGroup container = this.cardContainer;
        if (container == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }

        Context context = this.requireContext();
        // Scenes are cached per layout in a SparseArray stored as the container's R.id.ad9 tag, so
        // repeated calls reuse the ChildContainer for R.layout.ev instead of inflating a new one.
        SparseArray scenes = (SparseArray) container.getTag(R.id.ad9);
        if (scenes == null) {
            scenes = new SparseArray<>();
            container.setTag(R.id.ad9, scenes);
        }

        ChildContainer scene = (ChildContainer) scenes.get(R.layout.ev);
        if (scene == null) {
            scene = new ChildContainer(container, R.layout.ev, context);
            scenes.put(R.layout.ev, scene);
        }

        Intrinsics.checkNotNullExpressionValue(scene, StringDecoder.decode(""));
        Context transitionContext = this.requireContext();
        AnimationArgs transition = new TransitionInflater(transitionContext).inflate(R.transition.a);
        AnimationArgs defaultTransition = AdViewBinder.defaultTransition;
        ViewGroup sceneRoot = scene.container;
        // If a transition is already pending for this scene root, the whole block is skipped and
        // the scene is not bound again here; the view lookups below still run against
        // scene.container.
        if (!AdViewBinder.pendingTransitions.contains(sceneRoot)) {
            ChildContainer previousHolder = ChildContainer.getHolder(sceneRoot);
            // Without an inflated transition the scene is bound immediately with no animation.
            if (transition == null) {
                if (previousHolder != null) {
                    ChildContainer.getHolder(previousHolder.container);
                }

                scene.bindToContainer();
            } else {
                // The root is marked pending and the inflated transition is cloned and targeted at
                // it; reparenting is allowed only when the previous holder had a layout id above
                // 0.
                AdViewBinder.pendingTransitions.add(sceneRoot);
                AnimationArgs clonedTransition = transition.clone();
                clonedTransition.setTargetView(sceneRoot);
                if (previousHolder != null && previousHolder.layoutResId > 0) {
                    clonedTransition.setAllowReparent(true);
                }

                // The running transition is registered, the scene is bound, and then one listener
                // is attached to both the root's attach-state and pre-draw events.
                AdViewBinder.setRunningTransition(sceneRoot, clonedTransition);
                scene.bindToContainer();
                if (sceneRoot != null) {
                    AdViewBinder.TransitionAttachListener attachListener = new AdViewBinder.TransitionAttachListener(clonedTransition, sceneRoot);
                    sceneRoot.addOnAttachStateChangeListener(attachListener);
                    sceneRoot.getViewTreeObserver().addOnPreDrawListener(attachListener);
                }
            }
        }

        View sizeView = scene.container.findViewById(R.id.afe);
        Intrinsics.checkNotNullExpressionValue(sizeView, StringDecoder.decode(""));
        ((TextView) sizeView).setText(DeviceUtils.formatMemory(((Number) this.junkSize.getValue()).longValue()));
        View toolbarView = scene.container.findViewById(R.id.acw);
        Intrinsics.checkNotNullExpressionValue(toolbarView, StringDecoder.decode(""));
        Toolbar toolbar = (Toolbar) toolbarView;
        toolbar.setNavigationIcon(DrawableLoader.loadDrawable(toolbar.getContext(), R.drawable.g7));
        FragmentClickListener clickListener = new FragmentClickListener(this);
        // ensureNavButtonView creates the navigation button if it does not exist yet, so
        // mNavButtonView is non-null when the click listener is set.
        toolbar.ensureNavButtonView();
        toolbar.mNavButtonView.setOnClickListener(clickListener);
        toolbar.setTitle((String) this.pageTitle.getValue());
        View listView = scene.container.findViewById(R.id.ph);
        Intrinsics.checkNotNullExpressionValue(listView, StringDecoder.decode(""));
        RecyclerView recycler = this.list = (RecyclerView) listView;
        Context decorationContext = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(decorationContext, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(decorationContext, "context");
        Context applicationContext = decorationContext.getApplicationContext();
        // The application context may supply its own decoration builder through
        // ListDecoration.Support; otherwise, or if it returns null, a default builder is used.
        ListDecoration.Support support = (ListDecoration.Support) (!(applicationContext instanceof ListDecoration.Support) ? null : applicationContext);
        ListDecoration.Builder builder;
        if (support == null || (builder = support.getItemDecoration(decorationContext)) == null) {
            builder = new ListDecoration.Builder(decorationContext);
        }

        Resources system = Resources.getSystem();
        Intrinsics.checkNotNullExpressionValue(system, StringDecoder.decode(""));
        // 12 dp converted with the system display density, e.g. density 2.75 gives 33 px of
        // spacing between items.
        int spacing = (int) (system.getDisplayMetrics().density * 12);
        DrawableSizeResolver sizeResolver = new DrawableSizeResolver(spacing);
        Intrinsics.checkNotNullParameter(sizeResolver, "sizeManager");
        builder.sizer = sizeResolver;
        // Color 0 is fully transparent, so the dividers only add space and paint nothing visible.
        ColorDrawable drawable = new ColorDrawable(0);
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        DrawableWrapper drawableWrapper = new DrawableWrapper(drawable);
        Intrinsics.checkNotNullParameter(drawableWrapper, "drawableManager");
        builder.colorResolver = drawableWrapper;
        SeparatorRules separator = new SeparatorRules();
        DrawableMeasurer measurer = builder.sizer;
        if (measurer == null) {
            Context builderContext = builder.context;
            measurer = new DrawableSizeResolver(builderContext);
        }

        EdgeRules edgeRules = new EdgeRules();
        recycler.addItemDecoration(new ListDecoration(false, drawableWrapper, separator, measurer, null, edgeRules));
        Context adapterContext = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(adapterContext, StringDecoder.decode(""));
        List<ActionData> items = this.items;
        // The adapter is built over the shared items list, so ItemsUpdateContinuation's changes go
        // to that same list.
        this.adapter = new ResultListAdapter(adapterContext, items);
        // Non-premium users get a native ad in the footer. It is added only when the loader
        // already has an ad; otherwise adContainer stays empty but is still registered as the
        // footer.
        if (!CleanApp.isPremium) {
            Context loaderContext = this.requireContext();
            Intrinsics.checkNotNullExpressionValue(loaderContext, StringDecoder.decode(""));
            String factoryId = this.getAdUnitId();
            Intrinsics.checkNotNullExpressionValue(factoryId, StringDecoder.decode(""));
            NativeAdViewHolder nativeAd = new NSAdLoader(loaderContext, factoryId).getAd();
            if (nativeAd != null) {
                LayoutInflater layoutInflater = this.getLayoutInflater();
                FrameLayout parent = this.adContainer;
                if (parent == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }

                View adFrame = layoutInflater.inflate(R.layout.h4, parent, false);
                if (adFrame == null) {
                    String message = StringDecoder.decode("");
                    throw new NullPointerException(message);
                }

                ViewGroup frameLayout = (ViewGroup) adFrame;
                View adView = this.getLayoutInflater().inflate(R.layout.gi, frameLayout, false);
                if (adView == null) {
                    String message = StringDecoder.decode("");
                    throw new NullPointerException(message);
                }

                // Each slot of the native ad view is mapped to its child id before createView
                // fills it with ad content.
                NSNativeAdView nativeView = (NSNativeAdView) adView;
                nativeView.mediaView = (NSMediaView) nativeView.findViewById(R.id.bo);
                nativeView.titleView = (TextView) nativeView.findViewById(R.id.bm);
                nativeView.iconView = nativeView.findViewById(R.id.ad_icon);
                nativeView.bodyView = (TextView) nativeView.findViewById(R.id.bb);
                nativeView.adChoicesView = (NSAdChoicesView) nativeView.findViewById(R.id.a2_);
                nativeView.callToActionView = (TextView) nativeView.findViewById(R.id.bc);
                nativeView.advertiserView = (TextView) nativeView.findViewById(R.id.bt);
                nativeView.sponsorLabelView = (TextView) nativeView.findViewById(R.id.ad_sponsor_label);
                nativeView.advertiserView = (TextView) nativeView.findViewById(R.id.b9);
                frameLayout.addView(nativeAd.createView(nativeView));
                FrameLayout clearedContainer = this.adContainer;
                if (clearedContainer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }

                // The container is emptied first so it holds only the newest ad frame.
                clearedContainer.removeAllViews();
                FrameLayout filledContainer = this.adContainer;
                if (filledContainer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }

                filledContainer.addView(frameLayout);
            }
        }

        ResultListAdapter headerAdapter = this.adapter;
        if (headerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }

        FrameLayout footer = this.adContainer;
        if (footer == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }

        Intrinsics.checkNotNullParameter(footer, StringDecoder.decode(""));
        // Extra views are keyed from 100000 upwards so they never clash with item view types.
        SparseArray<View> extraViews = headerAdapter.extraViews;
        // With no extra views the footer gets key 100000; a second call adds another entry at
        // 100001.
        extraViews.put(extraViews.size() + 100000, footer);
        RecyclerView recyclerView = this.list;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }

        ResultListAdapter listAdapter = this.adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }

        // The adapter is attached only after the footer is registered, so the first layout already
        // includes it.
        recyclerView.setAdapter(listAdapter);
        ResultListAdapter clickAdapter = this.adapter;
        if (clickAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }

        clickAdapter.itemClickListener = new NavigationAction(this);
        // Disabling the callback lets back presses reach the dispatcher's other handlers now that
        // the content is shown.
        backCallback.enabled = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 11 to 15 each check whether the requested setting now holds: 11 reads a
        // stored preference, 12 and 13 accessibility, 14 and 15 usage-stats access. When it holds,
        // a toast is shown and the adapter drops items of that code. This throws if setupContent
        // has not created the adapter yet; other codes are ignored.
        switch (requestCode) {
            case 11:
                if (PrefsHelper2.prefs.getBoolean(StringDecoder.decode(""), false)) {
                    AppHelper.showToast(ActivityThread.currentApplication(), this.getString(R.string.ka), 0);
                    ResultListAdapter adapter = this.adapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                        throw null;
                    }
                    adapter.removeItemsOfType(requestCode);
                }
                break;
            case 12:
            case 13:
                if (PhoneAccessService.isAccessibilityEnabled(ActivityThread.currentApplication())) {
                    AppHelper.showToast(ActivityThread.currentApplication(), this.getString(R.string.ka), 0);
                    ResultListAdapter adapter = this.adapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                        throw null;
                    }
                    adapter.removeItemsOfType(requestCode);
                }
                break;
            case 14:
            case 15:
                if (PermissionUtils.isUsageStatsAllowed(ActivityThread.currentApplication())) {
                    AppHelper.showToast(ActivityThread.currentApplication(), this.getString(R.string.ka), 0);
                    ResultListAdapter adapter = this.adapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                        throw null;
                    }
                    adapter.removeItemsOfType(requestCode);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentActivity componentActivity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(componentActivity, StringDecoder.decode(""));
        // The callback is tied to this fragment's lifecycle and enabled, so back presses do
        // nothing until setupContent disables it.
        componentActivity.getOnBackPressedDispatcher().addCallback(this, backCallback);
        backCallback.enabled = true;
        // The loader gets the result type and notification flag; its listener is set and its
        // result list reset before the background task starts, and the premium flag is read once
        // here.
        ResultLoader loader = new ResultLoader(
                this.requireContext(),
                ((Number) this.resultType.getValue()).intValue(),
                (Boolean) this.isFromNotification.getValue()
        );
        resultLoader = loader;
        loader.listener = new ItemsCallback(this);
        boolean isPremium = CleanApp.isPremium;
        loader.results = new ArrayList<>();
        TaskRunner.execute(new DataSyncTask(loader, isPremium));
        // The analytics bundle gets the launch source name only when the host is a BaseActivity,
        // plus an int intent extra (default 0) and the key built from result type and flag.
        Bundle bundle = new Bundle();
        FragmentActivity hostActivity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(hostActivity, StringDecoder.decode(""));
        if (hostActivity instanceof BaseActivity) {
            bundle.putString(StringDecoder.decode(""), ((BaseActivity) hostActivity).launchSource.name());
        }

        Activity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, StringDecoder.decode(""));
        int intExtra = activity.getIntent().getIntExtra(StringDecoder.decode(""), 0);
        bundle.putInt(StringDecoder.decode(""), intExtra);
        bundle.putString(StringDecoder.decode(""), ResultLoader.buildKey(
                ((Number) this.resultType.getValue()).intValue(),
                (Boolean) this.isFromNotification.getValue()
        ));
        Analytics.logEvent(StringDecoder.decode(""), bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, StringDecoder.decode(""));
        return inflater.inflate(R.layout.eu, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        Activity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, StringDecoder.decode(""));
        Window window = activity.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, StringDecoder.decode(""));
        window.setStatusBarColor(this.originalStatusBarColor);
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, StringDecoder.decode(""));
        Window window = activity.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, StringDecoder.decode(""));
        // The current color must be saved before it is replaced with R.color.hs, so onPause can
        // restore what the activity had.
        this.originalStatusBarColor = window.getStatusBarColor();
        Activity currentActivity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(currentActivity, StringDecoder.decode(""));
        Window currentWindow = currentActivity.getWindow();
        Intrinsics.checkNotNullExpressionValue(currentWindow, StringDecoder.decode(""));
        currentWindow.setStatusBarColor(this.getResources().getColor(R.color.hs));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
        super.onViewCreated(view, savedInstanceState);
        // The preference value is kept in shouldShowIntro and decides whether the first ad call
        // below is made.
        boolean showIntro = this.shouldShowIntro = new BooleanPreferenceValue(StringDecoder.decode(""), true).getValue();
        if (!CleanApp.isPremium) {
            if (showIntro) {
                // Only for non-premium users: the first call runs only when the preference allows
                // it, the second always runs with the plain ad unit id.
                MessagingUtilsInternals.launchFragmentCoroutine(this, this.getAdUnitId() + StringDecoder.decode(""));
            }

            String unitId = this.getAdUnitId();
            Intrinsics.checkNotNullExpressionValue(unitId, StringDecoder.decode(""));
            MessagingUtilsInternals.launchFragmentJob(this, unitId);
        }

        View animatorView = view.findViewById(R.id.un);
        Intrinsics.checkNotNullExpressionValue(animatorView, StringDecoder.decode(""));
        JunkAnimatorView junkView = (JunkAnimatorView) animatorView;
        this.junkAnimationView = junkView;
        // Mode 1 is set before the animation starts; enterFirstScene starts it again when the
        // count-down begins.
        junkView.mode = 1;
        junkView.startAnimation();
        View containerView = view.findViewById(R.id.a04);
        Intrinsics.checkNotNullExpressionValue(containerView, StringDecoder.decode(""));
        this.cardContainer = (ViewGroup) containerView;
        // adContainer is created here, so setupContent can fill it and register it as the list
        // footer.
        FrameLayout layout = new FrameLayout(this.requireContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        this.adContainer = layout;
        // Enter transition from the activity's R.id.lc view into cardContainer, with its duration
        // from R.integer.a3 and three theme colors; enterFirstScene waits this duration before
        // counting.
        ColorFadeTransition enterTransition = new ColorFadeTransition();
        enterTransition.sharedView = this.requireActivity().findViewById(R.id.lc);
        ViewGroup container = this.cardContainer;
        if (container == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }

        enterTransition.targetContainer = container;
        enterTransition.duration = this.getResources().getInteger(R.integer.a3);
        enterTransition.flags = 0;
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode(""));
        enterTransition.startColor = DeviceUtils.getThemeColor(context, R.attr.gb);
        Context midContext = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(midContext, StringDecoder.decode(""));
        enterTransition.midColor = DeviceUtils.getThemeColor(midContext, R.attr.g6);
        Context endContext = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(endContext, StringDecoder.decode(""));
        enterTransition.endColor = DeviceUtils.getThemeColor(endContext, R.attr.gb);
        this.setEnterTransition(enterTransition);
        // The return transition fades only the card container, over R.integer.a4 milliseconds.
        AnimationArgs returnTransition = new FadeTransition();
        returnTransition.duration = this.getResources().getInteger(R.integer.a4);
        returnTransition.addTarget(R.id.a04);
        this.setReturnTransition(returnTransition);
        // Coroutine body with one suspension point: label 0 runs enterFirstScene and returns if it
        // suspends, label 1 is the resume after it finishes, and any other label throws.
        @DebugMetadata(c = "com.ns.phone.boost.cleaner.app.largefile.CleanResultFragment$onViewCreated$4", f = "CleanResultFragment.kt", l = 177, m = "invokeSuspend")
        final class EnterSceneLambda extends AbstractLambda implements BiFunctionCallback {
            public int label;

            @Override
            public final Object apply2(Object scope, Object completion) {
                Continuation2 continuation = (Continuation2) completion;
                Intrinsics.checkNotNullParameter(continuation, StringDecoder.decode(""));
                return new EnterSceneLambda(continuation).invokeSuspend(UnitValue.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                int label = this.label;
                if (label != 0) {
                    if (label != 1) {
                        throw new IllegalStateException(StringDecoder.decode(""));
                    }
                    AppHelper.throwOnFailure(result);
                } else {
                    AppHelper.throwOnFailure(result);
                    CleanResultFragment fragment = CleanResultFragment.this;
                    this.label = 1;
                    if (fragment.enterFirstScene(this) == suspended) {
                        return suspended;
                    }
                }
                return UnitValue.INSTANCE;
            }

            public EnterSceneLambda(Continuation2 completion) {
                super(2, completion);
            }

            @Override
            public final Continuation2<UnitValue> create(Object value, Continuation2<?> completion) {
                Intrinsics.checkNotNullParameter(completion, StringDecoder.decode(""));
                return (Continuation2<UnitValue>) (Continuation2) new EnterSceneLambda(completion);
            }
        }
        // Launched in the fragment's lifecycleScope, which cancels the intro sequence when the
        // lifecycle is destroyed.
        AppHelperCoroutines.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(this), null, null, new EnterSceneLambda(null), 3, null);
    }

    /**
     * The first call reads the argument; later calls return the cached value.
     */
    public final String getAdUnitId() {
        return (String) this.adUnitId.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
