/*
 * Provider that, on each get call, takes a FileCleaner2 from its delegate and wraps it in a new
 * FileCleanerWrapper.
 */
package app.core;

public final class ProviderWrapper implements Provider {
    public final Provider<FileCleaner2> delegate;

    public ProviderWrapper(Provider<FileCleaner2> provider) {
        this.delegate = provider;
    }

    @Override
    public final Object get() {
        Object cleaner = this.delegate.get();
        return new FileCleanerWrapper((FileCleaner2) cleaner);
    }
}
