package app.core;

/** The network that served a loaded ad (the ad's source). */
public enum AdNetwork {
    AM,
    FB
}
