/*
 * Holds an app handle, a provider of session token sources, and a map of storage reference holders
 * keyed by string, which starts empty.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public class RequestRegistry {

    public final AppHandle environment;

    public final ValueProvider<SessionTokenSource> callback;

    public final Map<String, StorageReferenceHolder> entries = new HashMap<>();

    public RequestRegistry(AppHandle environment, ValueProvider<SessionTokenSource> callback){
        this.environment = environment;
        this.callback = callback;
    }
}
