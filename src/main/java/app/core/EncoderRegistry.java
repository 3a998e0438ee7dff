/*
 * Writes an object through the encoder registered for its exact runtime class, using a ProtoWriter
 * built over the stream and all three encoder tables. The nested builder collects encoders into
 * its own maps, starting with NoOpEncoder as the fallback.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps classes to their encoders and writes objects to an output stream with them.
 */

public class EncoderRegistry {

    public final Map<Class<?>, Subscriber<?>> objectEncoders;
    public final Map<Class<?>, ResultListener<?>> valueEncoders;
    public final Subscriber<Object> fallbackEncoder;


    public EncoderRegistry(
            Map<Class<?>, Subscriber<?>> objectEncoders,
            Map<Class<?>, ResultListener<?>> valueEncoders,
            Subscriber<Object> fallbackEncoder) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * A null object is skipped with no encoder lookup. The lookup uses getClass() alone, so a
     * subclass of a registered type finds no encoder and raises EncodingException.
     */
    public void encode(Object obj, OutputStream stream) throws IOException {
        ProtoWriter writer = new ProtoWriter(stream, objectEncoders, valueEncoders,fallbackEncoder);
        if (obj != null) {
            Subscriber<Object> encoder = (Subscriber<Object>) objectEncoders.get(obj.getClass());
            if (encoder == null) {
                throw new EncodingException(ViewLogUtils.newBuilderWith("No encoder for ").append(obj.getClass()).toString());
            }
            encoder.encode(obj, writer);
        }
    }

    public static final class EncoderBuilder implements TypedRegistrar {

        public final Map<Class<?>, Subscriber<?>> objectEncoders = new HashMap<>();
        public final Map<Class<?>, ResultListener<?>> valueEncoders = new HashMap<>();
        public Subscriber<Object> fallbackEncoder = NoOpEncoder.INSTANCE;

        @Override
        public TypedRegistrar register(Class tClass, Subscriber subscriber) {
            objectEncoders.put(tClass, subscriber);
            // Registering an object encoder removes any value encoder for the same class, so a
            // class is never in both maps, and the last registration wins.
            valueEncoders.remove(tClass);
            return this;
        }
    }
}
