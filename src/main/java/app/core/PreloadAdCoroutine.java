/*
 * Suspendable task that waits for a session to become active and then starts loading an ad for a
 * fragment. invokeSuspend is a resumable state machine: label records where to resume, and each
 * 500 ms delay may suspend and later resume inside the polling loop. Once the session is active,
 * it builds an ad loader from the fragment's context and placement id and asks it to fill. create
 * and apply2 build fresh instances that carry the same fragment and id with a new continuation.
 */
package app.core;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.android.adext.ads.NSAdLoader;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.ns.phone.boost.cleaner.app.fragment.LifecyclesKt$preloadAd$3", f = "lifecycles.kt", l = 36, m = "invokeSuspend")
public final class PreloadAdCoroutine extends AbstractLambda implements BiFunctionCallback {
   public final Fragment $this_preloadAd;
   public final String $adId;
   /**
    * Resume point: 0 on the first run and 1 after a suspended delay; any other value is rejected.
    */
   public int label;

   public PreloadAdCoroutine(Fragment $receiver, String $placementId, Callback $completion) {
      super(2, $completion);
      this.$this_preloadAd = $receiver;
      this.$adId = $placementId;
   }

   @Override
   public final Callback<UnitValue> create(Object value, Callback<?> $completion) {
      Intrinsics.checkNotNullParameter($completion, StringDecoder.decode(""));
      return (Callback<UnitValue>) (Callback) new PreloadAdCoroutine(this.$this_preloadAd, this.$adId, $completion);
   }

   @Override
   public final Object apply2(Object value, Object completion) {
      Callback continuation = (Callback) completion;
      Intrinsics.checkNotNullParameter(continuation, StringDecoder.decode(""));
      return new PreloadAdCoroutine(this.$this_preloadAd, this.$adId, continuation).invokeSuspend(UnitValue.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      switch (this.label) {
         case 0:
         case 1:
            // Rethrows if the resumed result carries a failure, before the session is checked
            // again.
            AppHelper.throwOnFailure($result);

            // Poll every 500 ms until ready, then preload the ad
            while (!ListenerRegistry.isSessionActive()) {
               this.label = 1;
               if (AppHelperCoroutines.delay(500L, this) == suspended) {
                  return suspended;
               }
            }

            // requireContext throws if the fragment is no longer attached when the wait ends.
            Context context = this.$this_preloadAd.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode(""));
            (new NSAdLoader(context, this.$adId)).fillAd();
            return UnitValue.INSTANCE;
         default:
            throw new IllegalStateException(StringDecoder.decode(""));
      }
   }
}
