package app.core;

import java.util.Set;

// The cache of one app found by the cache scan.
public class CacheInfo {
    public float size;
    public String packageName;
    public String label;
    public boolean system;
    public boolean restricted;
    public Set<String> paths;
}
