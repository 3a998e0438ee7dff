/*
 * Component factory that, on each get call, fetches the Context from the container, lets the
 * resolver format it into a string, and pairs that string with the fixed name in a new
 * ComponentNames.
 */
package app.core;

import android.content.Context;

public final class ContextDependentProvider implements ComponentRegistrar {

    public final String name;
    public final Stringifier resolver;

    public ContextDependentProvider(String str, Stringifier resolver) {
        this.name = str;
        this.resolver = resolver;
    }

    @Override
    public final Object get(ComponentContainer componentContainer) {
        String name = this.name;
        String value = this.resolver.format((Context) componentContainer.get(Context.class));
        return new ComponentNames(name, value);
    }
}
