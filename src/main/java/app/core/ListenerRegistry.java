/*
 * Process-wide lists of ad event reporters and placement observers, plus a check that the ad
 * manager is set up. Both lists are copy-on-write, so they can be iterated while entries are added
 * or removed.
 */
package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerRegistry {
   /** Hears each loader's ad events by placement id and name. */
   public interface PlacementObserver {
      void reportAdLoaded(String placementId, String placementName);

      void reportAdImpression(String placementId, String placementName);

      void reportAdClicked(String placementId, String placementName);

      void reportAdClosed(String placementId, String placementName);

      void reportAdFailed(String placementId, String placementName, String message);
   }

   public static final CopyOnWriteArrayList<AdChannelEventReporter> listeners = new CopyOnWriteArrayList<>();
   public static final CopyOnWriteArrayList<PlacementObserver> observers = new CopyOnWriteArrayList<>();

   /**
    * False while AdManager2 has no instance; otherwise the instance's initialized flag.
    */
   public static boolean isSessionActive() {
      AdManager2 manager = AdManager2.instance;
      return manager != null && manager.initialized;
   }
}
