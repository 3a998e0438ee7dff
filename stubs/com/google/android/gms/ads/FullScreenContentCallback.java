// Stand-in for com.google.android.gms.ads.FullScreenContentCallback of the Google Mobile Ads SDK 20.x
// (absent from the served 19.0.1): events of a shown full-screen ad. Called members only.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdClicked() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
