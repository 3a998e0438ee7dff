/*
 * Wraps a loaded ad object with its placement name, format and a random per-instance id. Clicks
 * and on-screen events go to one optional per-holder listener and to every reporter in the shared
 * ListenerRegistry.listeners collection. Two nested view helpers detect display:
 * ViewAttachListener polls visibility after the view is attached, while ViewPreDrawListener fires
 * on the first pre-draw pass. Both share the holder's viewed flag, so the holder's listener gets a
 * single onAdImpression, while registry reporters get onAdShown each time a helper detects
 * display.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base class for ad holder.
 */
public abstract class AdHolder<AD> implements NativeAdViewHolder {
   public final AD adData;
   public final String placementName;
   public final AdFormat adType;
   /**
    * Random UUID string created once per holder; every click and shown report passes it, so
    * reporters can match events coming from the same holder.
    */
   public final String uuid;
   public AdEventListener adListener;

   /**
    * Set by either nested helper on first display; once true, later displays no longer call
    * onAdImpression.
    */
   public boolean viewed;

   public AdHolder(AD adData, String placementName, AdFormat adType) {
      Intrinsics.checkNotNullParameter(placementName, "placementName");
      Intrinsics.checkNotNullParameter(adType, "adType");
      this.adData = adData;
      this.placementName = placementName;
      this.adType = adType;
      String randomId = UUID.randomUUID().toString();
      Intrinsics.checkNotNullExpressionValue(randomId, "UUID.randomUUID().toString()");
      this.uuid = randomId;
   }


    public AdFormat getAdType2() {
        return this.adType;
    }

    /**
     * Tells the per-holder listener first, if one is set, then each reporter in the shared
     * registry, whether or not a listener exists.
     */
    public final void notifyClicked() {
        if (this.adListener != null) {
            AdEventListener listener = this.adListener;
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        Iterable reporters = ListenerRegistry.listeners;
        Intrinsics.checkNotNullExpressionValue(reporters, "NSAdNetwork.getAdChannelEventReporters()");

        for (AdChannelEventReporter reporter : (Iterable<AdChannelEventReporter>) reporters) {
            reporter.onAdClicked(this.placementName, this.getAdType(), this.getFormat(), this.getAdType2(), this.uuid);
        }

    }

    @Override
    public void setListener(AdEventListener mediaView) {
        this.adListener = mediaView;
    }

   public static final class ViewAttachListener implements View.OnAttachStateChangeListener, Runnable {
      public final View view;
      public final AdHolder<?> adHolder;

      public ViewAttachListener(View view, AdHolder<?> adHolder) {
         Intrinsics.checkNotNullParameter(view, "view");
         Intrinsics.checkNotNullParameter(adHolder, "adHolder");
         this.view = view;
         this.adHolder = adHolder;
      }

      @Override
      public void onViewAttachedToWindow(View view) {
         // The first visibility check in run() happens 100 ms after the view is attached.
         this.view.postDelayed(this, 100L);
      }


       @Override
       public void onViewDetachedFromWindow(View view) {
           // Cancels any pending check, including the 300 ms retries, so a detached view stops
           // being polled.
           this.view.removeCallbacks(this);
       }


       /**
        * Check if view is visible on screen
        */
       @Override
       public void run() {
           Rect visibleRect = new Rect();
           // getGlobalVisibleRect returns false when no part of the view is on screen, and the
           // empty-rect test rejects zero-area results. Nothing is reposted in this branch, so
           // polling ends until the next attach.
           if (view.getGlobalVisibleRect(visibleRect) && !visibleRect.isEmpty()) {
               if (adHolder.viewed == false) {
                   adHolder.viewed = true;
                   if (adHolder.adListener != null) {
                       adHolder.adListener.onAdImpression();
                   }
               }


               Iterable iter = ListenerRegistry.listeners;
               Intrinsics.checkNotNullExpressionValue(iter, "NSAdNetwork.getAdChannelEventReporters()");

               for (AdChannelEventReporter adEventReporter : (Iterable<AdChannelEventReporter>) iter) {
                   adEventReporter.onAdShown(
                           adHolder.placementName,
                           adHolder.getAdType(),
                           adHolder.getFormat(),
                           adHolder.getAdType2(),
                           adHolder.uuid);
               }
           } else {
               // Not visible yet, so check again every 300 ms until the view is visible or
               // detached.
               view.postDelayed(this, 300L);
           }
       }
   }


   /**
    * Notifies the impression when the view is about to be drawn.
    */
   public static final class ViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
      public final View view;
      public final AdHolder<?> adHolder;

      public ViewPreDrawListener(View view, AdHolder<?> adHolder) {
         Intrinsics.checkNotNullParameter(view, "view");
         Intrinsics.checkNotNullParameter(adHolder, "adHolder");
         this.view = view;
         this.adHolder = adHolder;
      }

      @Override
      public boolean onPreDraw() {
         // Unregisters itself before reporting, so one registration yields at most one report even
         // though the draw goes on.
         this.view.getViewTreeObserver().removeOnPreDrawListener(this);
         if (!adHolder.viewed) {
            adHolder.viewed = true;
            if (adHolder.adListener != null) {
               adHolder.adListener.onAdImpression();
            }
         }

         Iterable reporters = ListenerRegistry.listeners;
         Intrinsics.checkNotNullExpressionValue(reporters, "NSAdNetwork.getAdChannelEventReporters()");

         for (AdChannelEventReporter eventReporter : (Iterable<AdChannelEventReporter>) reporters) {
            eventReporter.onAdShown(adHolder.placementName, adHolder.getAdType(), adHolder.getFormat(), adHolder.getAdType2(), adHolder.uuid);
         }
         // Returning true lets the pending draw proceed.
         return true;
      }
   }
}
