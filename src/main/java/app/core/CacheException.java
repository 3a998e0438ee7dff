/*
 * Unchecked exception that carries a message and its underlying cause.
 */
package app.core;

public final class CacheException extends RuntimeException {
    public CacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
