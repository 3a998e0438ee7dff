/*
 * Holds a Context, a supplier of EventBridge values and a HashMap from string keys to
 * ProviderEntry records, empty at construction.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ProviderRegistry {
    public final Map<String, ProviderEntry> entries;
    public final Context context;
    public final ValueSupplier<EventBridge> provider;

    public ProviderRegistry(Context context, ValueSupplier<EventBridge> backendProvider) {
        this.entries = new HashMap<>();
        this.context = context;
        this.provider = backendProvider;
    }
}
