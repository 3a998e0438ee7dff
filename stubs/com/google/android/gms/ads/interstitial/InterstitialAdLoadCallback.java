// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback of the Google
// Mobile Ads SDK 20.x (absent from the served 19.0.1).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
