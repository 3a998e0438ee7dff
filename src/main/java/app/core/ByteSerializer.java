/*
 * Turns a ConfigHolder3 into bytes by handing it to the shared encoder registry with an in-memory
 * stream, then returning whatever was written.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Objects;

/**
 * Serializes a {@link ConfigHolder3} to a byte array.
 */
public final class ByteSerializer implements Transformer {

  public static final ByteSerializer INSTANCE = new ByteSerializer();

  @Override
  public final Object apply(final Object input) {
    ConfigHolder3 object = (ConfigHolder3) input;
    // A null input fails here with a NullPointerException.
    Objects.requireNonNull(object);

    EncoderRegistry r = SerializerRegistry.serializers;
    Objects.requireNonNull(r);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try{
      // An IOException is dropped, so the result holds only the bytes written before it.
      r.encode(object, out);
    } catch(IOException e){
      // ignored
    }

    return out.toByteArray();
  }
}
