/*
 * Component factory that builds a HeartbeatStore from the container's Context, the app object from
 * AppHandle, the set of every Marker17 entry and a lazy provider of Labeled.
 */
package app.core;

import android.content.Context;

public final class ComponentFactory2 implements ComponentRegistrar {
    /**
     * One shared instance is enough because create keeps no state between calls.
     */
    public static final ComponentFactory2 INSTANCE = new ComponentFactory2();

    @Override
    public final Object create(ComponentContainer container) {
        return new HeartbeatStore(
                container.get(Context.class),
                container.get(AppHandle.class).getApp(),
                container.getSet(Marker17.class),
                container.getProvider(Labeled.class));
    }
}
