/*
 * Checked parse failure; the result code is not kept and the second constructor wraps a cause.
 */
package app.core;

public final class ParseResultException extends Exception {
    public ParseResultException(int result) {
    }

    public ParseResultException(int result, Exception e) {
        super(e);
    }
}
