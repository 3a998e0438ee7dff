/*
 * Contract for a loaded ad: its platform, network format, teardown and event listener.
 */
package app.core;

public interface AdHandle {
    AdPlatform getAdType();

    void destroy();

    AdNetwork getFormat();

    void setListener(AdEventListener adListener);
}
