/*
 * Callback for a consent form that failed to load, given a non-null status message.
 */
package app.core;

import androidx.annotation.RecentlyNonNull;

public interface ConsentFormLoadListener {
    void onConsentFormLoadFailure(@RecentlyNonNull StatusMessage statusMessage);
}
