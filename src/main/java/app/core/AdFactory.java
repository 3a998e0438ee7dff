package app.core;

/**
 * Stand-in for the ad SDK's native-ad channel factory that an AdCache would build its channels
 * with. The stand-in AdCache never loads, so nothing is built here.
 */
public final class AdFactory {
    public static final AdFactory INSTANCE = new AdFactory();
}
