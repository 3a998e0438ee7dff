package app.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The ad unit lists per placement key; nothing fetches a remote source here, so they stay empty.
public class WhitelistConfig {
    public static volatile WhitelistConfig instance;
    public static final Map<String, String> disabledKeys = new HashMap<>();
    public final Map<String, List<String>> entries = new HashMap<>();
    public String source;
    public long lastFetchTime;
}
