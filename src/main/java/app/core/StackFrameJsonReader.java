/*
 * Deserializer that reads one JSON object into a stack frame through
 * StackFrames.StackFrameBuilder, accepting the fields pc, symbol, file, offset and importance in
 * any order.
 */
package app.core;

import android.util.JsonReader;

import java.io.IOException;
import java.util.Objects;

public final class StackFrameJsonReader implements JsonSerializers.Deserializer {

  public static final StackFrameJsonReader INSTANCE = new StackFrameJsonReader();

  @Override
  public Object read(JsonReader reader) throws IOException {
    ConfigMarker2 defaultRegistry = JsonSerializers.defaultRegistry;
    reader.beginObject();
    StackFrames.StackFrameBuilder builder = new StackFrames.StackFrameBuilder();
    while (reader.hasNext()) {
      String name = reader.nextName();
      // For unknown names the value is skipped so the reader stays aligned; fields missing from
      // the JSON keep whatever the builder already holds.
      switch (name) {
          case "pc":
              builder.pc = reader.nextLong();;
              break;
          case "symbol":
              // A null symbol raises NullPointerException with the message "Null symbol".
              builder.symbol = Objects.requireNonNull(
                      reader.nextString(), "Null symbol");
              break;
          case "file":
              builder.file =reader.nextString();
              break;
          case "offset":
              builder.offset = reader.nextLong();
              break;
          case "importance":
              builder.importance = reader.nextInt();
              break;
          default:
              reader.skipValue();
              break;
      }
    }
    // Consumes the closing brace, so the caller's reader ends up just past this object.
    reader.endObject();
    return builder.build();
  }
}
