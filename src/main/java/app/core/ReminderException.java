package app.core;

/** A reminder could not be scheduled. */
public class ReminderException extends Exception {
    public ReminderException(String message) {
        super(message);
    }
}
