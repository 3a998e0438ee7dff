/*
 * Groups three object pools, each constructed with 256, and a fixed array of 32 weighted-node
 * slots.
 */
package app.core;

public class ResourceCache {
    public ObjectPool<CachedEntry> primaryCache = new ObjectPool<>(256);
    public ObjectPool<CachedEntry> secondaryCache = new ObjectPool<>(256);
    public ObjectPool<WeightedNode> bitmapCache = new ObjectPool<>(256);
    public WeightedNode[] slots = new WeightedNode[32];
}
