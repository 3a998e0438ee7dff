/*
 * CancellationException that can carry the Job responsible for it. The one-argument constructor
 * leaves that job null.
 */
package app.core;

import java.util.concurrent.CancellationException;

public final class CancellationWithCause extends CancellationException {
   public final Job cause;

   public CancellationWithCause(String message) {
      super(message);
      this.cause = null;
   }

   public CancellationWithCause(String message, Job cause) {
      super(message);
      this.cause = cause;
   }
}
