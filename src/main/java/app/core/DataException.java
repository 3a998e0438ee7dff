package app.core;

public class DataException extends Exception {

  /**
   * Constructing the exception with the specified <code>details</code> message.
   *
   * @param details the details message of the exception.
   */
  public DataException(String details) {
    super(details);
  }
}
