package app.core;

/** What a screen hears from an ad loader; each event is optional. */
public abstract class AdListener2 {
    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
