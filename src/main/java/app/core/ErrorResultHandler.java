/*
 * Declares two callbacks, one for an exception and one for a TokenState, each returning a boolean.
 */
package app.core;

public interface ErrorResultHandler {
    boolean handleError(Exception ex);
    boolean handleResult(TokenState v);
}
