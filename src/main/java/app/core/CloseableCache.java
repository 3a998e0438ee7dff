/*
 * Owns a map of KeyedStore entries by string key and tears them all down in one call. For each
 * store, closeAll marks it closed, closes each Closeable value while holding the lock on its
 * values map, and calls onCleared. It then empties the map. An IOException is rethrown unchecked,
 * which stops the loop, so later stores stay open and the map is not cleared.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;

public class CloseableCache {

    public final HashMap<String, KeyedStore> cache = new HashMap<>();

    public final void closeAll() {
        for (KeyedStore viewModel : cache.values()) {
            viewModel.closed = true;
            if (viewModel.values != null) {
                synchronized (viewModel.values) {
                    for (Object value : viewModel.values.values()) {
                        if (value instanceof Closeable) {
                            try {
                                ((Closeable) value).close();
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                }
            }
            viewModel.onCleared();
        }
        cache.clear();
    }
}
