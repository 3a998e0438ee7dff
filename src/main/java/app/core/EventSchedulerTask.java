/*
 * Schedules one event on a TransportImpl. It looks up the backend by the event's backend name,
 * lets that backend decorate the context, then runs a CriticalSectionTask under the scheduler's
 * guard. Every outcome is reported to the callback rather than thrown.
 */
package app.core;

public final class EventSchedulerTask implements Runnable {
   public final TransportImpl scheduler;
   public final CacheKey event;
   public final CompletionCallback callback;
   public final WorkInfoRecord context;

   public EventSchedulerTask(TransportImpl scheduler, CacheKey event, CompletionCallback callback, WorkInfoRecord context) {
      this.scheduler = scheduler;
      this.event = event;
      this.callback = callback;
      this.context = context;
   }

   @Override
   public final void run() {
      TransportImpl scheduler = this.scheduler;
      CacheKey event = this.event;
      CompletionCallback callback = this.callback;
      WorkInfoRecord context = this.context;
      try {
         TransportBackend backend = scheduler.backendRegistry.get(event.getBackendName());
         // An unregistered backend is logged and handed to the callback as an
         // IllegalArgumentException.
         if (backend == null) {
            String message = String.format("Transport backend '%s' is not registered", event.getBackendName());
            TransportImpl.LOGGER.warning(message);
            callback.onComplete(new IllegalArgumentException(message));
         } else {
            WorkInfoRecord decorated = backend.decorate(context);
            scheduler.guard.runCriticalSection(new CriticalSectionTask(scheduler, event, decorated));
            // Null means success, and it is reached only if the critical section returns normally.
            callback.onComplete(null);
         }
      } catch (Exception e) {
         TransportImpl.LOGGER.warning(ViewLogUtils.newBuilderWith("Error scheduling event ").append(e.getMessage()).toString());
         callback.onComplete(e);
      }
   }
}
