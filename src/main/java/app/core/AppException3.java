package app.core;

/**
 * Generic runtime exception.
 *
 */
public class AppException3 extends RuntimeException {

  /**
   * Create error with the specified error message.
   *
   * @param errorMessage the error message of this exception
   */
  public AppException3(String errorMessage) {
    super(errorMessage);
  }

  /**
   * Create error with the specified error message and inner throwable.
   *
   * @param errorMessage the error message of this exception
   * @param throwable the cause of this exception
   */
  public AppException3(String errorMessage, Throwable throwable) {
    super(errorMessage, throwable);
  }
}
