package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds a time range, a list of sections, a config holder and a token in final fields; the list is
 * stored as given, not copied.
 */
public final class DataBatch {
    public static final int NONE = 0;
    public final TimeRange header;
    public final List<Section> items;
    public final ConfigHolder options;
    public final String token;

    public DataBatch(TimeRange timeRange, List<Section> items, ConfigHolder configHolder, String token) {
        this.header = timeRange;
        this.items = items;
        this.options = configHolder;
        this.token = token;
    }

    static {
        Collections.unmodifiableList(new ArrayList());
    }

    /**
     * Mutable Builder whose header and options start null and whose items start as a new empty
     * ArrayList.
     */
    public static final class Builder {
        public TimeRange header = null;
        public List<Section> items = new ArrayList();
        public ConfigHolder options = null;
        public String token = "";
    }
}
