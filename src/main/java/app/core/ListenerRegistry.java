package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerRegistry {
   public static final CopyOnWriteArrayList<AdChannelEventReporter> listeners = new CopyOnWriteArrayList<>();
   public static final CopyOnWriteArrayList<StorageSink> observers = new CopyOnWriteArrayList<>();

   public static boolean isSessionActive() {
      AdManager2 manager = AdManager2.instance;
      return manager != null && manager.initialized;
   }
}
