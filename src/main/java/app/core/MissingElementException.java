/*
 * NoSuchElementException subtype taking only a message, so handlers catching
 * NoSuchElementException also catch it.
 */
package app.core;

import java.util.NoSuchElementException;

public final class MissingElementException extends NoSuchElementException {
    public MissingElementException(String message) {
        super(message);
    }
}
