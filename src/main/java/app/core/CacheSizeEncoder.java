/*
 * Writes the current and maximum cache sizes of a CacheStats object as two fields into an
 * ObjectEncoderContext. The static block builds one shared instance and two field descriptors,
 * tagged 1 and 2 with the default integer encoding, and encode reuses them on every call.
 */
package app.core;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class CacheSizeEncoder implements Subscriber1 {
    public static final CacheSizeEncoder INSTANCE;

    public static final FieldDescriptor currentCacheSizeBytesField;

    public static final FieldDescriptor maxCacheSizeBytesField;

    static {
        // One encoding value serves both tags, so the two descriptors differ only in name and tag
        // number.
        ProtoTag.IntEncoding encoding = ProtoTag.IntEncoding.DEFAULT;
        INSTANCE = new CacheSizeEncoder();
        Annotation currentTag = new ProtoField(1, encoding);
        HashMap currentProperties = new HashMap<>();
        currentProperties.put(currentTag.annotationType(), currentTag);
        currentCacheSizeBytesField = new FieldDescriptor("currentCacheSizeBytes", currentProperties == null ? Collections.emptyMap() : MapUtils.copyOf(currentProperties), null);
        Annotation maxTag = new ProtoField(2, encoding);
        HashMap maxProperties = new HashMap<>();
        maxProperties.put(maxTag.annotationType(), maxTag);
        maxCacheSizeBytesField = new FieldDescriptor("maxCacheSizeBytes", maxProperties == null ? Collections.emptyMap() : MapUtils.copyOf(maxProperties), null);
    }

    @Override
    public void encode(Object cacheStats,  Object context) throws IOException {
        // Both arguments arrive as Object, so a wrong type fails here with ClassCastException
        // before any field is added.
        final CacheStats cacheStatsCasted=(CacheStats)cacheStats;
        final ObjectEncoderContext objectEncoderContext=(ObjectEncoderContext)context;
        objectEncoderContext.add(currentCacheSizeBytesField, cacheStatsCasted.currentCacheSizeBytes);
        objectEncoderContext.add(maxCacheSizeBytesField, cacheStatsCasted.maxCacheSizeBytes);
    }
}
