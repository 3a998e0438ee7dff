package app.core;

/**
 * An ad placement that can tell whether an ad is ready to show.
 */
public interface Loadable {
    boolean isLoaded();
}
