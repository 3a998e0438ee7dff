package app.core;

/** A loaded native ad's lifetime: a loader replaces an expired ad with a fresh one. */
public interface NativeAdSource {
    boolean isExpired();
}
