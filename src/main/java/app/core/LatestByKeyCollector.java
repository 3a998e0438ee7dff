/*
 * Builds a map from each requested name to the tracker entry with the highest version, scanning
 * every tracked entry once.
 */
package app.core;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class LatestByKeyCollector implements ResultCollector
{
    public final AnalyticsTracker source;
    public final List keys;
    
    public LatestByKeyCollector(final AnalyticsTracker source, final List keys) {
        this.source = source;
        this.keys = keys;
    }
    
    @Override
    public final Object collect() {
        final AnalyticsTracker source = this.source;
        final List keys = this.keys;
        Objects.requireNonNull(source);
        final HashMap map = new HashMap<>();
        // keep the entry with the highest version per requested name
        for (final TrackedEntry entry : source.entries.values()) {
            final String name = entry.info.name;
            if (keys.contains(name)) {
                final TrackedEntry previous = (TrackedEntry) map.get(name);
                // A missing entry counts as version -1, so any non-negative version wins. On equal
                // versions the entry seen first stays; for example, versions 5 then 5 keep the
                // first.
                if ((previous != null ? previous.version : -1) < entry.version) {
                    map.put(name, entry);
                }
            }
        }
        return map;
    }
}
