package app.core;

import android.app.Activity;

/** A loaded full-screen (interstitial) ad as the loader shows it. */
public interface InterstitialAdApi {
    void setListener(AdEventListener listener);

    void showAd(Activity activity);

    AdNetwork getNetwork();
}
