/*
 * Coroutine body that waits until ListenerRegistry reports an active session, checking every 500
 * ms, and then loads an app-open ad for adUnitId using the fragment's context. apply2 starts a
 * fresh instance, create makes a copy bound to a new completion, and invokeSuspendInternal runs as
 * a state machine whose label records whether it has already suspended.
 */
package app.core;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.android.adext.ads.NSAppOpenAd;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.ns.phone.boost.cleaner.app.fragment.LifecyclesKt$preloadAppOpenAd$1", f = "lifecycles.kt", l = {72}, m = "invokeSuspend")
public final class PreloadAppOpenAdCoroutine extends AbstractLambda implements BiFunctionCallback {
    public int label;
    public final Fragment fragment;
    public final String adUnitId;

    public PreloadAppOpenAdCoroutine(Fragment fragment, String adUnitId, Callback continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.adUnitId = adUnitId;
    }

    @Override
    public final Object invokeSuspendInternal(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.label;
        // Only states 0 (first run) and 1 (resumed after a delay) exist, and any other value
        // throws.
        if (label != 0 && label != 1) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        // On resumption this rethrows any failure that was delivered in result.
        AppHelper.throwOnFailure(result);
        // Poll every 500 ms until the session becomes active
        while (!ListenerRegistry.isSessionActive()) {
            this.label = 1;
            // When delay suspends, the marker is returned, and a later resume re-enters here with
            // label 1 and checks the session again.
            if (AppHelperCoroutines.delay(500L, this) == suspended) {
                return suspended;
            }
        }
        // requireContext throws IllegalStateException if the fragment is no longer attached at
        // this point.
        Context context = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode(""));
        new NSAppOpenAd(context, this.adUnitId).loader.load();
        return UnitValue.INSTANCE;
    }

    @Override
    public final Callback<UnitValue> create(Object value, Callback<?> completion) {
        Intrinsics.checkNotNullParameter(completion, StringDecoder.decode(""));
        PreloadAppOpenAdCoroutine coroutine = new PreloadAppOpenAdCoroutine(this.fragment, this.adUnitId, completion);
        return (Callback) coroutine;
    }

    @Override
    public final Object apply2(Object value, Object completion) {
        Callback continuation = (Callback) completion;
        Intrinsics.checkNotNullParameter(continuation, StringDecoder.decode(""));
        return new PreloadAppOpenAdCoroutine(this.fragment, this.adUnitId, continuation).invokeSuspendInternal(UnitValue.INSTANCE);
    }
}
