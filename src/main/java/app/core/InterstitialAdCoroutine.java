/*
 * Suspend lambda that polls ListenerRegistry with delay until a session is active, then creates
 * and starts an interstitial ad for the fragment's context with the given ad unit id. invoke
 * builds a fresh instance bound to the caller's continuation and runs it at once, and label
 * records the resume point.
 */
package app.core;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.android.adext.ads.NSInterstitialAd;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "", f = "lifecycles.kt", l = 63, m = "invokeSuspend")
public final class InterstitialAdCoroutine extends AbstractLambda implements BiFunctionCallback {
    public final String adUnitId;
    public final Fragment fragment;
    public int label;

    public InterstitialAdCoroutine(Fragment fragment, String adUnitId, Callback callback) {
        super(2, callback);
        this.fragment = fragment;
        this.adUnitId = adUnitId;
    }

    @Override
    public final Callback<UnitValue> create(Object obj, Callback<?> callback) {
        Intrinsics.checkNotNull(callback, StringDecoder.decode(""));
        return (Callback<UnitValue>) (Callback) new InterstitialAdCoroutine(this.fragment, this.adUnitId, callback);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        // Label 0 is the first run and 1 a resume after delay. Both re-enter the same loop and
        // first rethrow a failed result.
        if (i == 0 || i == 1) {
            AppHelper.throwOnFailure(result);
            // Poll every 500 ms until the session becomes active
            while (!ListenerRegistry.isSessionActive()) {
                this.label = 1;
                if (AppHelperCoroutines.delay(500L, this) == coroutineSingletons) {
                    // Returning the suspended marker gives up the thread; the next invokeSuspend
                    // call, with label 1, checks the session again.
                    return coroutineSingletons;
                }
            }
            // requireContext throws IllegalStateException if the fragment is no longer attached
            // when polling ends.
            Context context = this.fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode(""));
            new NSInterstitialAd(context, this.adUnitId).controller.start();
            return UnitValue.INSTANCE;
        }
        // Any label other than 0 or 1 is an invalid resume state.
        throw new IllegalStateException(StringDecoder.decode(""));
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Callback callback = (Callback) obj2;
        Intrinsics.checkNotNull(callback, StringDecoder.decode(""));
        return new InterstitialAdCoroutine(this.fragment, this.adUnitId, callback).invokeSuspend(UnitValue.INSTANCE);
    }
}
