/*
 * Packages a name, context, listener and flags so that ResourceLoader.loadFont can run later
 * through Callable, for example on an executor, and returns its result from call.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Callable;

public class ResourceLoadCallable implements Callable {
    public final String name;
    public final Context context;
    public final ResourceListener loader;
    public final int flags;

    public ResourceLoadCallable(final String name, Context context, ResourceListener loader, int flags) {
        this.name = name;
        this.context = context;
        this.loader = loader;
        this.flags = flags;
    }

    @Override
    public Object call() throws Exception {
        // Any exception from loadFont propagates to whoever invokes call.
        return ResourceLoader.loadFont(name, context, loader, flags);
    }
}
