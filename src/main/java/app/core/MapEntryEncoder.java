/*
 * Encodes a Map.Entry through an ObjectEncoderContext by writing the key under
 * ProtoWriter.keyField and then the value under ProtoWriter.valueField. The shared INSTANCE holds
 * no state.
 */
package app.core;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements Subscriber {
  public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();

  @Override
  public final void encode(Object obj, Object ctx) throws IOException {
    Map.Entry<?, ?> entry = (Map.Entry<?, ?>) obj;
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) ctx;
    objectEncoderContext.add(ProtoWriter.keyField, entry.getKey());
    objectEncoderContext.add(ProtoWriter.valueField, entry.getValue());
  }
}
