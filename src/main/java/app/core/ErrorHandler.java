/*
 * Coroutine whose failures are passed, with its context, to
 * AppHelperCoroutines.handleCoroutineException and reported as handled by returning true.
 */
package app.core;

public class ErrorHandler extends AbstractDeferredCoroutine<UnitValue> {
   @Override
   public boolean onFailure(Throwable exception) {
      AppHelperCoroutines.handleCoroutineException(this.context, exception);
      return true;
   }

   public ErrorHandler(O80 context, boolean active) {
      super(context, true, active);
   }
}
