/*
 * Fragment that shows a pattern-drawing view for a lock screen and checks each finished pattern
 * through a lazily built view model. When its view is created it registers itself as the pattern
 * listener, styles the view from the view model's preferences and observes the match result. A
 * match sets correct mode only when the helper's isOtherEnabled check passes. A mismatch shows an
 * error and schedules a reset after a delay of 600. Completing a pattern passes its text to the
 * view model's updateMatch.
 */
package app.core;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import kotlin.Lazy;
import kotlin.LazyKt;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.locker.view.PatternView;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class PatternLockFragment2 extends Fragment implements PatternView.PatternListener {
    public static final int INITIAL = 0;
    /**
     * Set in onViewCreated and read through requirePatternView, which throws if it is still unset.
     */
    public PatternView patternView;
    /**
     * Built on the first getViewModel call; that call needs the fragment to be attached, because
     * the factory lookup calls requireActivity.
     */
    public final Lazy<NameMatchViewModel> viewModelLazy;

    public PatternLockFragment2() {
        // the lock screen's view model, shared through the activity's store
        this.viewModelLazy = LazyKt.lazy(() -> new ViewModelProvider(new ViewModelStoreSupplier(this).invoke(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(NameMatchViewModel.class));
    }

    public final NameMatchViewModel getViewModel() {
        return this.viewModelLazy.getValue();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, StringDecoder.decode(""));
        return layoutInflater.inflate(R.layout.l_, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
        super.onViewCreated(view, bundle);
        View findViewById = view.findViewById(R.id.a4z);
        Intrinsics.checkNotNullExpressionValue(findViewById, StringDecoder.decode(""));

        PatternView patternView = (PatternView) findViewById;
        this.patternView = patternView;
        patternView.listener = this;
        int pathLength = getViewModel().prefs.pathLength;
        // All settings are assigned before applyStyle and invalidateView run, so those calls see
        // the full set of values.
        patternView.clearPattern();
        // The null check before unboxing makes a missing preference fail with a described
        // exception rather than during the unboxing.
        Boolean isTactile = getViewModel().prefs.tactileEnabled;
        Intrinsics.checkNotNullExpressionValue(isTactile, StringDecoder.decode(""));
        patternView.tactileEnabled = isTactile ;

        patternView.lineColor = getViewModel().prefs.pathColor;
        patternView.normalDrawableResId = R.drawable.ry;
        patternView.selectedDrawableResId = R.drawable.s2;
        patternView.colorResId = R.color.j9;

        patternView.applyStyle();
        patternView.invalidateView();
        patternView.setVisibility(View.VISIBLE);

        // Bound to the view's lifecycle, so results stop arriving once this view is destroyed and
        // a recreated view registers its own observer.
        getViewModel().resultLiveData.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object obj) {
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullExpressionValue(bool, StringDecoder.decode(""));
                if (bool)
                {

                    PatternLockFragment2 fragment = PatternLockFragment2.this;
                    int initial = PatternLockFragment2.INITIAL;
                    // Forces the lazy view model to be created and fails at once if it is null.
                    Objects.requireNonNull(fragment.getViewModel());
                    PrefsHelper prefsHelper = PrefsHelper.instance;
                    Intrinsics.checkNotNullExpressionValue(prefsHelper, StringDecoder.decode(""));
                    // On a match the view switches to correct mode only when this check passes;
                    // otherwise its display is left unchanged.
                    if (prefsHelper.isOtherEnabled())
                    {
                        PatternView requirePatternView = PatternLockFragment2.requirePatternView(PatternLockFragment2.this);

                        requirePatternView.setDisplayMode(PatternView.DisplayMode.CORRECT);
                    }
                    Analytics.track(StringDecoder.decode(""));
                }
                else
                    {
                    PatternLockFragment2.requirePatternView(PatternLockFragment2.this).setDisplayMode(PatternView.DisplayMode.ERROR);
                    // Schedules the view to reset after a delay of 600, leaving the error display
                    // shown until then.
                    PatternLockFragment2.requirePatternView(PatternLockFragment2.this).resetAfter(600L);
                    Analytics.track(StringDecoder.decode(""));
                }
            }

        });
        Analytics.track(StringDecoder.decode(""));
    }

    /**
     * Returns the pattern view, or throws an uninitialized-property exception if onViewCreated has
     * not stored one yet. It is static so the observer's anonymous class can call it with the
     * outer instance.
     */
    public static final PatternView requirePatternView(PatternLockFragment2 fragment) {
        PatternView patternView = fragment.patternView;
        if (patternView != null) {
            return patternView;
        }
        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        // Never reached, since the previous call always throws; it gives the method the return or
        // throw the compiler requires.
        throw null;
    }

    @Override // com.ns.phone.boost.cleaner.app.locker.view.PatternView.PatternListener
    public void onPatternCleared() {
    }

    @Override // com.ns.phone.boost.cleaner.app.locker.view.PatternView.PatternListener
    public void onPatternComplete() {
        PatternView requirePatternView = requirePatternView(this);
        // The pattern is read as a string and passed on unchanged; matching is left to the view
        // model's updateMatch.
        String st1=requirePatternView.getPattern();
        getViewModel().updateMatch(st1);


    }

    @Override // com.ns.phone.boost.cleaner.app.locker.view.PatternView.PatternListener
    public void onPatternReset() {

        PatternView requirePatternView = requirePatternView(this);
        // Drops any pending delayed reset so it cannot change the mode again after this call sets
        // normal mode.
        requirePatternView.removeCallbacks(requirePatternView.resetRunnable);
        PatternView.DisplayMode mode = PatternView.DisplayMode.NORMAL;
        requirePatternView.setDisplayMode(mode);

    }

    @Override // com.ns.phone.boost.cleaner.app.locker.view.PatternView.PatternListener
    public void onPatternStart() {
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
    }
}
