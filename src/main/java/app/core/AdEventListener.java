package app.core;

/** Events of one loaded ad, passed from the ad to the loader that handed it out. */
public interface AdEventListener {
    void onAdRequested();

    void onAdImpression();

    void onAdClicked();

    void onAdClosed();

    /** A full-screen ad that could not be shown; the loaders ignore it. */
    default void onShowFailed() {
    }
}
