/*
 * Serializes an object to a Writer with a fresh ObjectStreamContext per call. The context is built
 * from the registry's encoders, decoders, fallback encoder and null-skipping flag. Each call
 * encodes, finishes, then flushes the output.
 */
package app.core;

import java.io.IOException;
import java.io.Writer;

public class ObjectStreamWriter implements StreamEncoder {
    public final TypeAdapterRegistry settings;

    public ObjectStreamWriter(TypeAdapterRegistry registry) {
        this.settings = registry;
    }

    public void writeTo(Object value, Writer out) throws IOException {
        TypeAdapterRegistry registry = this.settings;
        ObjectStreamContext writer = new ObjectStreamContext(out, registry.encoders, registry.decoders, registry.fallbackEncoder, registry.ignoreNulls);
        writer.encode(value, false);
        writer.finish();
        writer.output.flush();
    }
}
