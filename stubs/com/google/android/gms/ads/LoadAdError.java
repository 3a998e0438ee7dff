// Stand-in for com.google.android.gms.ads.LoadAdError of the Google Mobile Ads SDK 20.x (absent from
// the served 19.0.1): the error a failed ad load reports. Called members only.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
