/*
 * Mapper that throws NullPointerException when its source is null and otherwise returns the input,
 * cast to Element.
 */
package app.core;

import java.util.Objects;

public final class NonNullMapper implements Mapper {
    public final Source source;

    public NonNullMapper(Source source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object input) {
        Source source = this.source;
        Objects.requireNonNull(source);
        return (Element) input;
    }
}
