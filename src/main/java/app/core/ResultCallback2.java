package app.core;

import androidx.annotation.RecentlyNonNull;

/**
 * Single-method callback. The status passed in is annotated non-null.
 */
public interface ResultCallback2 {
    /**
     * Called with the {@link StatusMessage}.
     */
    void onResult(@RecentlyNonNull StatusMessage statusMessage);
}
