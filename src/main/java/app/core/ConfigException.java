/*
 * Checked exception carrying only the message string passed up to Exception.
 */
package app.core;

import java.util.Locale;

public final class ConfigException extends Exception {

    public ConfigException(String message) {
        super(message);
        if(message != null) {
            message.toLowerCase(Locale.US).hashCode();
        }
    }
}
