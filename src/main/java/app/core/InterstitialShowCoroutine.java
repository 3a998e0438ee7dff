/*
 * Suspendable task that waits until ListenerRegistry reports an active session, checking every 500
 * ms, then builds an NSInterstitialAd for the stored activity and placement and starts it loading.
 * label records where to resume: 0 on a fresh start, 1 after a delay. When a delay suspends,
 * COROUTINE_SUSPENDED is returned so the caller can call invokeSuspend again later. create and
 * apply2 each make a fresh instance bound to the given callback.
 */
package app.core;

import androidx.activity.ComponentActivity;

import com.android.adext.ads.NSInterstitialAd;
import kotlin.jvm.internal.Intrinsics;

@CoroutineMetadata(c = "", f = "lifecycles.kt", l = 45, m = "invokeSuspend")
public final class InterstitialShowCoroutine extends AbstractLambda implements BiFunctionCallback {

    public int label;
    public final ComponentActivity activity;
    public final String placement;

    public InterstitialShowCoroutine(ComponentActivity activity, String str, Callback callback) {
        super(2, callback);
        this.activity = activity;
        this.placement = str;
    }

    @Override
    public final Object apply2(Object obj, Object obj2) {
        Callback callback = (Callback) obj2;
        Intrinsics.checkNotNull(callback, StringDecoder.decode(""));
        return new InterstitialShowCoroutine(activity, placement, callback).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Callback<UnitValue> create(Object obj, Callback<?> callback) {
        Intrinsics.checkNotNull(callback, StringDecoder.decode(""));
        return new InterstitialShowCoroutine(activity, placement, callback);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        // Any label other than 0 or 1 is not a known resume point and is rejected.
        if (i != 0 && i != 1) {
            throw new IllegalStateException(StringDecoder.decode(""));
        } else {
            AppHelper.throwOnFailure(obj);
            // Poll every 500 ms until the session is active, then show the ad
            while (!ListenerRegistry.isSessionActive()) {
                // label is set before delaying so that a resumed call re-enters this loop and
                // checks the session again.
                this.label = 1;
                if (AppHelperCoroutines.delay(500L, this) == coroutineSingletons) {
                    return coroutineSingletons;
                }
            }
            NSInterstitialAd interstitialAd = new NSInterstitialAd(this.activity, this.placement);
            // Only starts the ad cache loading; nothing in this method displays the ad.
            interstitialAd.adCache.load();
            return UnitValue.INSTANCE;
        }
    }
}
