package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class CancellableTask {
   public boolean cancellable;
   public CopyOnWriteArrayList<Cancelable> listeners = new CopyOnWriteArrayList<>();

   public CancellableTask(boolean cancellable) {
      this.cancellable = cancellable;
   }

   public abstract void execute();
}
