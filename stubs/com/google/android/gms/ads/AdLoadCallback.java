// Stand-in for com.google.android.gms.ads.AdLoadCallback of the Google Mobile Ads SDK 20.x (absent
// from the served 19.0.1): the outcome of a full-screen ad load.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
