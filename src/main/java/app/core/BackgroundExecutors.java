/*
 * Holds one shared BackgroundExecutor, created when the class loads.
 */
package app.core;

public final class BackgroundExecutors {
    public static final BackgroundExecutor instance = new BackgroundExecutor();
}
