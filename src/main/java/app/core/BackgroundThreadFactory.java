/*
 * Singleton thread factory that gives every thread it creates the same fixed name and changes no
 * other thread settings.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public final class BackgroundThreadFactory implements ThreadFactory {

    public static final ThreadFactory INSTANCE = new BackgroundThreadFactory();

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "AssetPackBackgroundThread");
    }
}
