/*
 * Callback pair reporting an ad load failure, with its error, or success.
 */
package app.core;

public interface AdListener3 {
    void onAdFailed(AdError2 error);
    void onAdLoaded();
}
