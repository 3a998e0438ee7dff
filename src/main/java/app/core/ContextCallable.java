/*
 * Loads a raw resource when called, preferring the weakly held Context and falling back to the
 * strongly held one once the weak reference has been cleared.
 */
package app.core;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public class ContextCallable implements Callable {
    /**
     * A weak reference does not keep its context from being collected; get() then yields null and
     * call switches to fallbackContext.
     */
    public final WeakReference contextRef;
    public final Context fallbackContext;
    public final int resourceId;
    public final String resourceName;

    public ContextCallable(WeakReference contextRef, Context fallbackContext, int resourceId, String resourceName) {
        this.contextRef = contextRef;
        this.fallbackContext = fallbackContext;
        this.resourceId = resourceId;
        this.resourceName = resourceName;
    }

    @Override
    public Object call() throws Exception {
        Context context = (Context) this.contextRef.get();
        if (context == null)
            context = this.fallbackContext;

        return CompositionFactory.loadRawResource(context, this.resourceId, this.resourceName);
    }
}
