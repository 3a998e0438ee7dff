package app.core;

import java.io.IOException;

/**
 * An IOException carrying a retryable flag and an error code.
 */
public class MediaLoadException extends IOException {
    public final boolean retryable;
    public final int errorCode;

    public MediaLoadException(String str, Throwable th, boolean retryable, int errorCode) {
        super(str, th);
        this.retryable = retryable;
        this.errorCode = errorCode;
    }

    /**
     * fromCause marks the error retryable and fromMessage marks it not retryable; both use error
     * code 1.
     */
    public static MediaLoadException fromCause(String str, Throwable th) {
        return new MediaLoadException(str, th, true, 1);
    }

    public static MediaLoadException fromMessage(String str) {
        return new MediaLoadException(str, null, false, 1);
    }
}
