/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package app.core;

public final class ValidationException2 extends RuntimeException {
    public ValidationException2(String message) {
        super(message);
    }
}
