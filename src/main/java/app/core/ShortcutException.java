package app.core;

/** The launcher's shortcuts could not be read. */
public class ShortcutException extends Exception {
    public ShortcutException(String message, Throwable cause) {
        super(message, cause);
    }
}
