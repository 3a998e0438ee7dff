package app.core;

/** Ad listener of a screen that shows its native ad as soon as it is loaded. */
public abstract class AdLoadListener extends AdListener2 {

    public abstract void recordAdShown();

    public abstract void showAd();

    @Override
    public void onAdLoaded() {
        showAd();
        recordAdShown();
    }
}
