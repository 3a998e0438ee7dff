/*
 * Callback for the ad events of each channel: load, show, click, close and failure, each tagged
 * with placement, platform and format.
 */
package app.core;

/** Receives every channel's ad events (ListenerRegistry.listeners). */
public interface AdChannelEventReporter {
    void onAdLoaded(String placement, AdPlatform adPlatform, AdFormat adFormat);

    void onAdShown(String placement, AdPlatform adPlatform, AdNetwork adNetwork, AdFormat adFormat, String adId);

    void onAdClicked(String placement, AdPlatform adPlatform, AdNetwork adNetwork, AdFormat adFormat, String adId);

    /**
     * Close and failure also carry a start time and an end time in milliseconds.
     */
    void onAdClosed(String placement, AdPlatform adPlatform, AdNetwork adNetwork, AdFormat adFormat, String adId, long startMillis, long endMillis);

    void onAdFailed(String placement, AdPlatform adPlatform, AdFormat adFormat, String error, long startMillis, long endMillis);
}
