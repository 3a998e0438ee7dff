/*
 * A RuntimeException that carries an integer error code; constructors without a code argument set
 * it to -1.
 */
package app.core;

public final class ErrorCodeException extends RuntimeException {
   public final int errorCode;

   public ErrorCodeException(String msg) {
      super(msg);
      errorCode = -1;
   }

   public ErrorCodeException(String msg, int code) {
      super(msg);
      errorCode = code;
   }

   public ErrorCodeException(String msg, Exception cause) {
      super(msg, cause);
      errorCode = -1;
   }

   public ErrorCodeException(String msg, Exception cause, int code) {
      super(msg, cause);
      errorCode = code;
   }
}
