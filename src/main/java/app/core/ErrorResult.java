/*
 * Passes the first code and details to the base error, then keeps a second code, a duration in
 * milliseconds and a detail.
 */
package app.core;

public final class ErrorResult extends BaseError {

  public final int errorCode;

  public final long durationMillis;

  public final String detail;

  public ErrorResult(int errorCode, String details, int errorCode2, long durationMillis, String detail) {
    super(errorCode, details);
    this.errorCode = errorCode2;
    this.durationMillis = durationMillis;
    this.detail = detail;
  }
}
