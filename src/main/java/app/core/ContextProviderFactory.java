/*
 * Provider that, on each get call, takes a Context from the wrapped provider and returns a new
 * PackageVersionCache built from it.
 */
package app.core;

import android.content.Context;

public final class ContextProviderFactory implements Provider {
    public final Provider<Context> contextProvider;

    public ContextProviderFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public final Object get() {
        // The cast requires the wrapped provider to be a ContextHolder.
        Context context = ((ContextHolder) this.contextProvider).get();
        return new PackageVersionCache(context);
    }
}
