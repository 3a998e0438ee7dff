package app.core;

/**
 * Класс-обёртка для провайдера: берёт исходный провайдер и в методе {@link #provide}
 * создаёт новый объект {@link FileCleanerWrapper} на основе результата исходного провайдера.
 */
public final class MappedProvider implements InstanceProvider {
    public final InstanceProvider<FileCleaner2> delegate;

    public MappedProvider(InstanceProvider<FileCleaner2> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object provide() {
        // Each call asks the delegate again and wraps the result in a new FileCleanerWrapper;
        // nothing is cached.
        return new FileCleanerWrapper((FileCleaner2) this.delegate.provide());
    }
}
