package app.core;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Checked exception whose message-taking constructors reject a null or empty detail message
 * through Preconditions.checkNotEmpty; only the deprecated no-argument constructor allows no
 * message.
 */
public class DetailedException extends Exception {
    @Deprecated
    public DetailedException() {
    }

    public DetailedException(final String message) {
        super(Preconditions.checkNotEmpty(message, (Object)"Detail message must not be empty"));
    }

    public DetailedException(final String message, final Throwable cause) {
        super(Preconditions.checkNotEmpty(message, (Object)"Detail message must not be empty"), cause);
    }
}
