package app.core;

/**
 * Stand-in for the ad SDK's interstitial channel factory that an AdCache would build its channels
 * with. The stand-in AdCache never loads, so nothing is built here.
 */
public final class InterstitialFactory {
    public static final InterstitialFactory INSTANCE = new InterstitialFactory();
}
