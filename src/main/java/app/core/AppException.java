/*
 * Runtime exception that carries a message and an underlying cause.
 */
package app.core;

public final class AppException extends RuntimeException {

    public AppException(String mess, Throwable cause) {
        super(mess, cause);
    }

}
