/*
 * Awaitable deferred result that is completed through matches. await returns at once when the
 * state is already final, throwing the cause of a stored HandledException. Otherwise it registers
 * a completion handler and suspends the caller's continuation until completion.
 */
package app.core;

public final class CoroutineWorker extends AbstractDeferred implements Matcher2 {
   public CoroutineWorker(Ab0 parent) {
      super(true);
      attachParent(parent);
   }

   public Object await(M80 continuation) {
      try {
         Object state;
         Object result;
         do {
            state = this.getState();
            // A state that is not Configurable ends the wait: a failure has its cause thrown, and
            // any other value is unwrapped through ResultWrapper.
            if (!(state instanceof Configurable)) {
               if (state instanceof HandledException) {
                  throw ((HandledException) state).cause;
               }

               result = ResultWrapper.unwrap(state);
               return result;
            }
         } while (this.tryAwait(state) < 0);

         Continuation2 waiter = new AbstractDeferred.l111<>(AppHelperCoroutines.intercepted(continuation), this);
         waiter.initCancellability();
         WorkTask handle = this.invokeOnCompletionHandler(false, true, new ContinuationCallback<>(waiter));
         // Cancelling the waiter disposes the registered completion handler.
         waiter.invokeOnCancellation(new DisposeOnCancelHandler(handle));
         result = waiter.getResult();
         if (result == R80.COROUTINE_SUSPENDED) {
            Checks.debugProbe(continuation, "frame");
         }

         return result;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public boolean matches(Object value) {
      Object result;
      boolean completed;
      do {
         // The state is read again and tryResume retried whenever it returns DONE. EMPTY makes the
         // result false, and any other result makes it true.
         result = this.tryResume(this.getState(), value);
         if (result == ResultWrapper.EMPTY) {
            completed = false;
            return completed;
         }
      } while (result != ResultWrapper.PENDING && result == ResultWrapper.DONE);

      completed = true;
      return completed;
   }

   @Override
   public boolean isCancellable() {
      return true;
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
