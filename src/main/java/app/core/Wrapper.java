/*
 * Final holder for a single Configurable set at construction; it adds no behavior.
 */
package app.core;

public final class Wrapper {
    public final Configurable delegate;
    public Wrapper(Configurable configurable) {
    this.delegate= configurable;
    }
}
