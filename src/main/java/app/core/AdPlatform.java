package app.core;

/** The ad network a channel loads from: AdMob, Audience Network (Facebook) or AppLovin MAX. */
public enum AdPlatform {
    AM,
    FB,
    APL
}
