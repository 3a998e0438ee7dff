/*
 * Runs a supplied block through resolve and returns its result.
 */
package app.core;

public interface Resolver3 {
    public interface Supplier<T> {
        T get();
    }

    <T> T resolve(Supplier<T> block);
}
