/*
 * Builds the shared encoder registry once, at class load, mapping seven model classes to their
 * singleton object encoders. Each registration puts the object encoder in the builder's object map
 * and removes any value encoder for the same class, so each class is handled only as an object.
 * Both maps are copied into the new registry, so later edits to the builder do not reach REGISTRY.
 */
package app.core;

import java.util.HashMap;

public abstract class AdapterRegistry {

  public static final EncoderRegistry REGISTRY;

  static {
    EncoderRegistry.EncoderBuilder builder = new EncoderRegistry.EncoderBuilder();
    ClientMetricsEncoder clientMetricsEncoder = ClientMetricsEncoder.INSTANCE;
    builder.objectEncoders.put(AdapterRegistry.class, clientMetricsEncoder);
    builder.valueEncoders.remove(AdapterRegistry.class);
    DataBatchEncoder dataBatchEncoder = DataBatchEncoder.INSTANCE;
    builder.objectEncoders.put(DataBatch.class, dataBatchEncoder);
    builder.valueEncoders.remove(DataBatch.class);
    TimeRangeEncoder timeRangeEncoder = TimeRangeEncoder.INSTANCE;
    builder.objectEncoders.put(TimeRange.class, timeRangeEncoder);
    builder.valueEncoders.remove(TimeRange.class);
    SectionEncoder sectionEncoder = SectionEncoder.INSTANCE;
    builder.objectEncoders.put(Section.class, sectionEncoder);
    builder.valueEncoders.remove(Section.class);
    LogSourceEncoder logSourceEncoder = LogSourceEncoder.INSTANCE;
    builder.objectEncoders.put(LogSource.class, logSourceEncoder);
    builder.valueEncoders.remove(LogSource.class);
    ConfigHolderEncoder configHolderEncoder = ConfigHolderEncoder.INSTANCE;
    builder.objectEncoders.put(ConfigHolder.class, configHolderEncoder);
    builder.valueEncoders.remove(ConfigHolder.class);
    CacheSizeEncoder cacheSizeEncoder = CacheSizeEncoder.INSTANCE;
    builder.objectEncoders.put(CacheStats.class, cacheSizeEncoder);
    builder.valueEncoders.remove(CacheStats.class);

    REGISTRY = new EncoderRegistry(new HashMap<>(builder.objectEncoders),
        new HashMap<>(builder.valueEncoders), builder.fallbackEncoder);
  }

  /**
   * Subclasses must supply this DataBatch; there is no default here.
   */
  public abstract DataBatch getDefaultType();
}
