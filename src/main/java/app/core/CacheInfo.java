package app.core;

import java.util.List;

// The cache of one app found by the cache scan.
public class CacheInfo {
    public float size;
    public String packageName;
    public String label;
    public boolean system;
    public boolean restricted;
    public List<String> paths;
}
